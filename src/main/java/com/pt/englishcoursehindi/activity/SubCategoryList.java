/*
 * Shows the subcategory list passed in by the previous screen, mixes native ads into it, and opens
 * the quiz screen when a row is tapped. onCreate reads the serialized list and keeps an ad-free
 * copy in originalSubCategoryList. It then binds the displayed list to the adapter and starts a
 * batch ad load. When the batch finishes, addNativeAd inserts ad rows into that same displayed
 * list. A tapped row is mapped back to its index in the ad-free copy by subcategory id, because
 * inserted ads shift the displayed positions.
 */
package com.pt.englishcoursehindi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.adapter.SubCategoryListAdapter;
import com.pt.englishcoursehindi.model.SubCategoryModel;
import com.pt.englishcoursehindi.utils.CommonUtils;
import com.pt.englishcoursehindi.utils.Config;
import com.pt.englishcoursehindi.utils.PreferenceConnector;

import java.util.ArrayList;

public class SubCategoryList extends AppCompatActivity {
    private Context mContext;
    private RelativeLayout relativeLayoutBack,toolbarShare;
    private RecyclerView recyclerSubView;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<SubCategoryModel> subCategoryModelArrayList;
    /**
     * Ad-free copy of the incoming list; the quiz screen receives this list and an index into it,
     * never the displayed list that holds ad rows.
     */
    private ArrayList<SubCategoryModel> originalSubCategoryList=new ArrayList<>();
    private SubCategoryListAdapter subCategoryListAdapter;
    private TextView txtShowCategoryname;
    /**
     * Number of ads requested in the single loadAds batch; fewer may arrive.
     */
    public static final int NUMBER_OF_ADS = 5;
    private AdLoader adLoader;
    ArrayList<UnifiedNativeAd> unifiedNativeAdArrayList = new ArrayList<>();
    /**
     * Four list rows come before each inserted ad.
     */
    int indexGap = 4;
    /**
     * Index of the next loaded ad to place; it wraps to 0 when it passes the end of the loaded
     * ads.
     */
    int nativeAdPos = 0;
    /**
     * Position just after the most recently inserted ad; the next ad goes indexGap rows further
     * on.
     */
    int lastAdIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category_list);
        mContext=this;
        initView();
        if(getIntent() !=null) {
            subCategoryModelArrayList = (ArrayList<SubCategoryModel>) getIntent().getSerializableExtra(Config.GET_SUB_CATEGORY_LIST);
            // The copy is taken before any ad is inserted, so it stays ad-free even though the
            // displayed list grows later.
            originalSubCategoryList.addAll(subCategoryModelArrayList);
            Log.i("SubCat","="+subCategoryModelArrayList.size());
        }

        // With an empty list neither the recycler view nor the ad loader is set up, so no loader
        // is shown.
        if (subCategoryModelArrayList.size() > 0) {
            setUpRecyclerView();
            loadMultipleNativeUnifiedAd();
        }
    }

    private void initView(){
        relativeLayoutBack=findViewById(R.id.relativeNavback);
        toolbarShare=findViewById(R.id.toolbarShare);
        recyclerSubView=findViewById(R.id.recyclerSubCategory);
        txtShowCategoryname=findViewById(R.id.txtShowCategoryName);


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
        // Shows the category name stored in preferences under "category_name", or an empty title
        // if none was saved.
        txtShowCategoryname.setText(PreferenceConnector.readString(mContext,"category_name",""));

    }

    private void setUpRecyclerView() {
        // The adapter holds this same list object, so ads that addNativeAd inserts into it appear
        // after notifyDataSetChanged.
        subCategoryListAdapter = new SubCategoryListAdapter(this,subCategoryModelArrayList);
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerSubView.setLayoutManager(layoutManager);
        recyclerSubView.setItemAnimator(new DefaultItemAnimator());
        recyclerSubView.setAdapter(subCategoryListAdapter);
        subCategoryListAdapter.setOnRecyclerViewItemClickListener(new SubCategoryListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                PreferenceConnector.writeString(mContext,"subcategory_name",subCategoryModelArrayList.get(position).getSubcategory_name());
                Intent intent=new Intent(mContext,MainQuizLayout.class);
                intent.putExtra("SubCategoryQuiz",originalSubCategoryList);
                intent.putExtra("GONE_THROUGH","");
                // Displayed positions shift once ads are inserted, so the row is found again by
                // id. For example, with an ad at index 4 the row shown at 5 is index 4 in the
                // original list.
                intent.putExtra("SubCategoryPosition",getClickedSubCatItemPosition(subCategoryModelArrayList.get(position).getSubcategory_id()));
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Linear search with a case-insensitive id match; the first match wins, and an id that is not
     * found gives 0, the first subcategory.
     */
    private int getClickedSubCatItemPosition(String sub_catId) {
        for (int i = 0; i < originalSubCategoryList.size(); i++) {
            if (originalSubCategoryList.get(i).getSubcategory_id().equalsIgnoreCase(sub_catId)) {
                return i;
            }
        }
        return 0;
    }

    // Inserts a native ad after every indexGap items, cycling through the loaded ads.
    private void addNativeAd() {

        // Worked example with 10 rows and a gap of 4: an ad goes in at 4 (size 11, lastAdIndex 5),
        // then at 9 (size 12, lastAdIndex 10); 14 is not below 12, so the calls stop.
        int adIndex = lastAdIndex + indexGap;
        if (nativeAdPos >= unifiedNativeAdArrayList.size()) {
            nativeAdPos = 0;
        }
        if (adIndex < subCategoryModelArrayList.size()) {
            SubCategoryModel unified_subCategoryModel = new SubCategoryModel();
            UnifiedNativeAd add = unifiedNativeAdArrayList.get(nativeAdPos);
            unified_subCategoryModel.setUnifiedNativeAd(add);
            subCategoryModelArrayList.add(adIndex, unified_subCategoryModel);
            Log.e("AdmobMainActivity", "categoryModelArrayList size = " + subCategoryModelArrayList.size());
            nativeAdPos++;
            adIndex++;
            lastAdIndex = adIndex;
            // Recurses until the next slot is past the end; each level then runs the notify and
            // dismiss calls below as the calls return.
            addNativeAd();
        }
        subCategoryListAdapter.notifyDataSetChanged();
        CommonUtils.dismissLoader();
    }
    private void loadMultipleNativeUnifiedAd() {
        Log.e("AdmobMainActivity", "loadMultipleNativeUnifiedAd");
        // This loader is dismissed by addNativeAd, or by the failure callback when no ad arrived.
        CommonUtils.showLoader(mContext);
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        AdLoader.Builder build = new AdLoader.Builder(mContext, "YOUR_NATIVE_AD_UNIT_ID");

        adLoader = build.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Ads arrive one callback at a time; they are only inserted once the loader
                // reports that the whole batch is done, so all ads are placed together.
                unifiedNativeAdArrayList.add(unifiedNativeAd);
                Log.e("AdmobMainActivity", "unifiedNativeAdArrayList count = " + unifiedNativeAdArrayList.size());
                if (unifiedNativeAdArrayList.size() > 0) {
                    if (!adLoader.isLoading()) {
                        addNativeAd();
                    }
                }
            }
        })
                .withAdListener(new AdListener() {

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("AdmobMainActivity", "The previous Native Express ad failed to load. Attempting to load the next Native Express ad in the items list at index = ");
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
                })
                .withNativeAdOptions(adOptions)
                .build();

        // Requests NUMBER_OF_ADS ads in one batch; each ad and each failure reaches the listeners
        // above.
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
