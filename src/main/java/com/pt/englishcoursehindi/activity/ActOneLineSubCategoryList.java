/*
 * Lists the one-line sub-categories of a chosen category in a two-column grid and opens
 * ActSingleLine when an item is tapped. The list arrives as a serializable intent extra, and the
 * same list object feeds the adapter. After the adapter is set up, a batch of native ads is
 * requested; once the loader finishes, the ads are inserted into that list as extra OneLineModel
 * entries, so content and ads share one data set. A loading indicator covers the screen from the
 * ad request until insertion ends or every ad fails. The ads are destroyed in onDestroy.
 */
package com.pt.englishcoursehindi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.adapter.OneLineListDataAdapter;
import com.pt.englishcoursehindi.model.OneLineModel;
import com.pt.englishcoursehindi.utils.CommonUtils;
import com.pt.englishcoursehindi.utils.Config;
import com.pt.englishcoursehindi.utils.PreferenceConnector;

import java.util.ArrayList;

public class ActOneLineSubCategoryList extends AppCompatActivity {

    private TextView txtOneLineCategoryName;
    private Context mContext;
    private RelativeLayout relativeLayoutBack,toolbarShare;
    private RecyclerView mRecyclerView;
    private OneLineListDataAdapter mAdapter;
    private GridLayoutManager gridLayoutManager;
    private ArrayList<OneLineModel> oneLineModelArrayList;



    /**
     * Number of native ads requested in the single loadAds call.
     */
    public static final int NUMBER_OF_ADS = 5;
    private AdLoader adLoader;

    /**
     * Ads in the order they arrived, reused in a cycle when the list needs more ad slots than
     * there are ads.
     */
    ArrayList<UnifiedNativeAd> unifiedNativeAdArrayList = new ArrayList<UnifiedNativeAd>();
    /**
     * Content items left between two ads, and the index of the first ad.
     */
    int indexGap = 4;
    /**
     * Index into unifiedNativeAdArrayList of the next ad to insert.
     */
    int nativeAdPos = 0;
    /**
     * List position just after the last inserted ad, where the next gap count starts.
     */
    int lastAdIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_one_line_sub_category_list);

        // The SDK is initialised before the ad loader is built later in onCreate.
        MobileAds.initialize(this, Config.BANNER_AD_MOB_APP_ID);

        // The intent must carry this list; if it is null, the adapter and the size log later in
        // onCreate fail.
        oneLineModelArrayList= (ArrayList<OneLineModel>) getIntent().getSerializableExtra(Config.TAG_ONE_LINE_SUBCATEGORY_LIST);
        mContext=this;
        initView();
        // The adapter must exist before ads load, because addNativeAd calls
        // mAdapter.notifyDataSetChanged.
        setUpRecyclerView();
        loadMultipleNativeUnifiedAd();
        Log.e("MockSubCategory", "=" + oneLineModelArrayList.size());
    }


    private void initView(){
        txtOneLineCategoryName=findViewById(R.id.txtOneLineCategoryName);
        relativeLayoutBack=findViewById(R.id.relativeNavback);
        mRecyclerView=findViewById(R.id.recyclerMockSubCategory);
        toolbarShare=findViewById(R.id.toolbarShare);

        // Heading comes from the category name stored in preferences; it is empty if none was
        // saved.
        txtOneLineCategoryName.setText(PreferenceConnector.readString(mContext,"TAG_ONE_LINE_SELECTED_CATEGORY",""));

        toolbarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.shareIntent(mContext);
            }
        });

        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setUpRecyclerView(){
        mAdapter=new OneLineListDataAdapter(mContext,oneLineModelArrayList);
        // Two columns per row.
        gridLayoutManager=new GridLayoutManager(mContext,2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemClickListener(new OneLineListDataAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                // position indexes the same list that holds the inserted ad entries, so content
                // positions shift after each ad.
                OneLineModel oneLineModel=oneLineModelArrayList.get(position);

                Intent intent=new Intent(mContext,ActSingleLine.class);
                // The sub-category name goes to preferences, while the category and line ids
                // travel as extras to ActSingleLine.
                PreferenceConnector.writeString(mContext,"TAG_ONE_LINE_SELECTED_SUB_CATEGORY",oneLineModel.getStr_oneline_name());
                intent.putExtra(Config.TAG_ONE_LINE_CAT_ID, oneLineModel.getStr_category_id_online());
                intent.putExtra(Config.TAG_ONE_LINE_ID, oneLineModel.getStr_oneline_id());
                mContext.startActivity(intent);
            }
        });
    }


    // Inserts loaded native ads into the list after every indexGap items, cycling through the ads.
    private void addNativeAd() {
        int index = lastAdIndex;

        // Wraps back to the first ad when each loaded ad has been used once.
        if (nativeAdPos >= unifiedNativeAdArrayList.size()) {
            nativeAdPos = 0;
        }
        index = index + indexGap;
        // Worked trace: 10 items, 2 ads, lastAdIndex 0: ad 0 goes in at 4 (size 11, lastAdIndex
        // 5); ad 1 goes in at 9 (size 12, lastAdIndex 10); the position counter wraps to 0, 14 is
        // not below 12, and the recursion stops. Each gap holds exactly four items.
        if (index < oneLineModelArrayList.size()) {
            OneLineModel categoryModel = new OneLineModel();
            categoryModel.setUnifiedNativeAd(unifiedNativeAdArrayList.get(nativeAdPos));

            oneLineModelArrayList.add(index, categoryModel);

            Log.e("AdmobMainActivity", "categoryModelArrayList size = " + oneLineModelArrayList.size());
            nativeAdPos = nativeAdPos + 1;
            index = index + 1;
            lastAdIndex = index;
            // Recursion continues until the next slot falls beyond the list end; each returning
            // level then runs the notify and dismiss below.
            addNativeAd();
        }

        mAdapter.notifyDataSetChanged();
        CommonUtils.dismissLoader();

    }


    private void loadMultipleNativeUnifiedAd() {
        Log.e("AdmobMainActivity", "loadMultipleNativeUnifiedAd");
        // The loader stays visible until addNativeAd finishes or every ad in the batch has failed.
        CommonUtils.showLoader(mContext);
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        adLoader = new AdLoader.Builder(mContext, "YOUR_NATIVE_AD_UNIT_ID")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        unifiedNativeAdArrayList.add(unifiedNativeAd);

                        Log.e("AdmobMainActivity", "unifiedNativeAdArrayList count = " + unifiedNativeAdArrayList.size());
                        // Insertion runs only once the loader has stopped, that is, after the last
                        // ad of the batch arrives, so all ads are placed in one pass rather than
                        // one call per ad.
                        if (unifiedNativeAdArrayList.size() > 0 && !adLoader.isLoading()) {
                            addNativeAd();
                        }
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("AdmobMainActivity", "The previous Native Express ad failed to load. Attempting to"
                                + " load the next Native Express ad in the items list at index = ");

                        Log.e("AdmobMainActivity", "errorCode :: " + errorCode);
                        // Once the batch has finished, insert what was loaded or hide the loader.
                        if (!adLoader.isLoading()) {
                            if (unifiedNativeAdArrayList.size() > 0) {
                                addNativeAd();
                            } else {
                                CommonUtils.dismissLoader();
                            }
                        }
                    }

                }).withNativeAdOptions(adOptions).build();
        // One request asks for up to NUMBER_OF_ADS ads; each success or failure comes back through
        // the callbacks above.
        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
    }

    // Releases the loaded native ads with the screen.
    @Override
    protected void onDestroy() {
        // Every ad collected in the list is destroyed before the activity itself is torn down.
        for (UnifiedNativeAd unifiedNativeAd : unifiedNativeAdArrayList) {
            unifiedNativeAd.destroy();
        }
        super.onDestroy();
    }
}
