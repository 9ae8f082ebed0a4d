/*
 * Shows the mock tests of one category in a two-column grid and mixes native ads into the same
 * list. The list arrives as an intent extra from ActMockCategoryList, and the title comes from the
 * category name that screen saved in preferences. A tap stores the chosen test's name and ids in
 * preferences before opening ActMockTermsCondition with its instruction text. After the grid is
 * set up, a batch of native ads is requested behind a loading indicator; when the batch finishes,
 * addNativeAd inserts ad entries every few items and refreshes the adapter, and onDestroy releases
 * the ads.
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
import com.pt.englishcoursehindi.adapter.MockListDataAdapter;
import com.pt.englishcoursehindi.model.MockSubCategoryModel;
import com.pt.englishcoursehindi.utils.CommonUtils;
import com.pt.englishcoursehindi.utils.Config;
import com.pt.englishcoursehindi.utils.PreferenceConnector;

import java.util.ArrayList;

public class ActMockSubCategoryList extends AppCompatActivity {

    private TextView txtShowMockSubCategoryName;
    private Context mContext;
    private RelativeLayout relativeLayoutBack,toolbarShare;
    private ArrayList<MockSubCategoryModel> mockSubCategoryModelArrayList;
    private RecyclerView mRecyclerView;
    private GridLayoutManager gridLayoutManager;
    private MockListDataAdapter mAdapter;
    private AdLoader adLoader;
    /**
     * Loaded native ads, in arrival order; addNativeAd reuses them in turn and onDestroy destroys
     * each one.
     */
    private ArrayList<UnifiedNativeAd> unifiedNativeAdArrayList= new ArrayList<>();
    /**
     * Batch size requested from the loader; fewer ads may arrive if some fail.
     */
    public static final int NUMBER_OF_ADS = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_moc_sub_category_list);
        MobileAds.initialize(this, Config.BANNER_AD_MOB_APP_ID);
        // The caller must supply this extra; the adapter, the click handler and the ad insertion
        // below all work on this same list object.
        mockSubCategoryModelArrayList = (ArrayList<MockSubCategoryModel>) getIntent().getSerializableExtra(Config.TAG_MOCK_SUBCATEGORY_LIST);
        mContext=this;

        initView();
        setUpRecyclerView();
        loadMultipleNativeUnifiedAd();
        Log.e("MockSubCategory","="+mockSubCategoryModelArrayList.size());
    }

    private void initView() {

        txtShowMockSubCategoryName = findViewById(R.id.txtShowMockSubCategoryName);
        relativeLayoutBack = findViewById(R.id.relativeNavback);
        mRecyclerView = findViewById(R.id.recyclerMockSubCategory);

        toolbarShare=findViewById(R.id.toolbarShare);
        txtShowMockSubCategoryName.setText(PreferenceConnector.readString(mContext,"tag_mock_selected_category",""));
        toolbarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.shareIntent(mContext);
            }
        });

        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onBackPressed();
            }
        });
    }

    private void setUpRecyclerView() {
        mAdapter = new MockListDataAdapter(mContext, mockSubCategoryModelArrayList);
        gridLayoutManager = new GridLayoutManager(mContext, 2);//a recycler view be 2 column
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);


        mAdapter.setOnRecyclerViewItemClickListener(new MockListDataAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                // position indexes the shared list, which after ad insertion also holds ad entries
                // built with the no-argument constructor, so indices here count those ads too.
                MockSubCategoryModel mockSubCategoryModel = mockSubCategoryModelArrayList.get(position);
                // The name and both ids are saved for later screens to read; only the instruction
                // text goes through the intent.
                PreferenceConnector.writeString(mContext, "tag_mock_selected_sub_category",mockSubCategoryModel.getStr_mock_test_name());
                PreferenceConnector.writeString(mContext,"tag_mock_category_id",mockSubCategoryModel.getStr_mock_obj_category_id());
                PreferenceConnector.writeString(mContext,"tag_mock_mock_id",mockSubCategoryModel.getStr_mock_obj_mock_id());

                Intent terms_condition = new Intent(mContext,ActMockTermsCondition.class);
                terms_condition.putExtra(Config.TAG_INSTRUCTION,mockSubCategoryModel.getStr_instruction());
                mContext.startActivity(terms_condition);
            }



        });

    }

    /**
     * Inserts ads recursively into the content list: each call moves indexGap places past the last
     * ad and, if that index is still inside the list, puts an ad entry there. Example with 10
     * tests, indexGap 4 and lastAdIndex 0: an ad goes in at 4 (size 11, lastAdIndex 5), the next
     * at 9 (size 12, lastAdIndex 10), then 14 is past the end and the recursion stops.
     */
    private void addNativeAd() {
        int i = lastAdIndex;
        // Wraps to the first ad once all loaded ads have been used, so with 5 ads the sixth
        // insertion reuses ad 0.
        if (nativeAdPos >= unifiedNativeAdArrayList.size()) {
            nativeAdPos = 0;
        }

        i = i + indexGap;
        if (i < mockSubCategoryModelArrayList.size()) {
            MockSubCategoryModel categoryModel = new MockSubCategoryModel();
            categoryModel.setUnifiedNativeAd(unifiedNativeAdArrayList.get(nativeAdPos));
            mockSubCategoryModelArrayList.add(i, categoryModel);
            Log.e("AdmobMainActivity",
                    "categoryModelArrayList size = " + mockSubCategoryModelArrayList.size());
            nativeAdPos++;
            i = i + 1;
            lastAdIndex = i;
            addNativeAd();
        }
        // Runs in every recursive frame as it returns, so the adapter is refreshed and the loader
        // dismissed after the last insertion as well.
        mAdapter.notifyDataSetChanged();
        CommonUtils.dismissLoader();
    }

    /**
     * These three counters persist across calls, so a later addNativeAd continues after the last
     * inserted ad rather than starting over.
     */
    int lastAdIndex = 0;
    int indexGap = 4; //ex- after 4 position ads will be loaded
    int nativeAdPos = 0;

    private void loadMultipleNativeUnifiedAd() {


        Log.e("AdmobMainActivity", "loadMultipleNativeUnifiedAd");
        // The loader stays up until addNativeAd finishes or the batch ends with no ads at all.
        CommonUtils.showLoader(mContext);
        VideoOptions videoOptions =
                new VideoOptions.Builder()
                        .setStartMuted(false)
                        .build();

        NativeAdOptions adOptions =
                new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .build();

        adLoader = new AdLoader.Builder(mContext, "YOUR_NATIVE_AD_UNIT_ID")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        unifiedNativeAdArrayList.add(unifiedNativeAd);
                        Log.e("AdmobMainActivity", "unifiedNativeAdArrayList count = "
                                + unifiedNativeAdArrayList.size());

                        // isLoading stays true until the whole batch has resolved, so ads are
                        // inserted once, after the last one arrives, instead of once per ad.
                        if (unifiedNativeAdArrayList.size() > 0 && !adLoader.isLoading()) {
                            addNativeAd();
                        }
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("AdmobMainActivity","The previous Native Express ad failed to load. Attempting to load the next Native Express ad in the items list at index = ");
                        Log.e("AdmobMainActivity","errorCode" + " :: " + errorCode);
                        // Once the batch has finished, insert what was loaded or hide the loader.
                        if (!adLoader.isLoading()) {
                            if (unifiedNativeAdArrayList.size() > 0) {
                                addNativeAd();
                            } else {
                                CommonUtils.dismissLoader();
                            }
                        }

                    }
                }).withNativeAdOptions(adOptions)
                .build();

        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
    }

    // Releases the loaded native ads with the screen.
    @Override
    protected void onDestroy() {
        for (UnifiedNativeAd unifiedNativeAd : unifiedNativeAdArrayList) {
            unifiedNativeAd.destroy();
        }
        super.onDestroy();
    }
}
