/*
 * Lists the capsules of one category received through the launching intent and interleaves native
 * ads into that list. onCreate sets the title from a stored preference and copies the received
 * list into an ad-free original. It then binds the recycler to the working list and starts loading
 * ads; once the ad loader finishes, addNativeAd inserts an ad row after every four items. Clicks
 * are mapped from the working list, which contains ad rows, back to the item's index in the
 * original list before CapsuleWebview is opened.
 */
package com.pt.englishcoursehindi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.pt.englishcoursehindi.adapter.NotesListDataAdapter;
import com.pt.englishcoursehindi.model.CapsuleModel;
import com.pt.englishcoursehindi.utils.CommonUtils;
import com.pt.englishcoursehindi.utils.Config;
import com.pt.englishcoursehindi.utils.PreferenceConnector;

import java.util.ArrayList;

public class CapsuleList extends AppCompatActivity {
    private Context mContext;

    private RelativeLayout relativeLayoutBack, toolbarShare;
    private TextView txtShowCategoryCapsuleName;
    private NotesListDataAdapter mAdapter;
    private RecyclerView recyclerCapsuleList;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<CapsuleModel> capsuleModelArrayList;
    /**
     * Ad-free copy of the received capsules; its indexes are what CapsuleWebview receives, while
     * capsuleModelArrayList also holds inserted ad rows.
     */
    private ArrayList<CapsuleModel> originalCapsuleModelArrayList = new ArrayList<>();
    private String capsuleCategoryId = "";

    /* Native Ad Code*/
// The number of native ads to load.
    public static final int NUMBER_OF_ADS = 5;

    // The AdLoader used to load ads.
    private AdLoader adLoader;

    /**
     * Ads returned by the loader, reused in turn when there are more ad slots than ads.
     */
    ArrayList<UnifiedNativeAd> unifiedNativeAdArrayList = new ArrayList<>();
    /**
     * Number of content rows placed before the first ad row and between two ad rows.
     */
    int indexGap = 4;

    /**
     * nativeAdPos is the next ad to insert and wraps to 0; lastAdIndex is the row just after the
     * last inserted ad, from which the next gap is counted.
     */
    int nativeAdPos = 0;
    int lastAdIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capsule_list);
        mContext = CapsuleList.this;
        initView();
        txtShowCategoryCapsuleName.setText(PreferenceConnector.readString(mContext, "tag_capsule_category_name", ""));
        if (getIntent() != null) {
            capsuleCategoryId = (String) getIntent().getExtras().get(Config.GET_CAPSULE_CATEGORY_ID);
            capsuleModelArrayList = (ArrayList<CapsuleModel>) getIntent().getSerializableExtra(Config.GET_CAPSULE_CATEGORY_LIST);
            // Copied before any ad is inserted, so the original keeps only capsules.
            originalCapsuleModelArrayList.addAll(capsuleModelArrayList);

            setUpRecyclerView();
            loadMultipleNativeUnifiedAd();
        }
    }

    private void initView() {
        relativeLayoutBack = findViewById(R.id.relativeNavback);
        toolbarShare = findViewById(R.id.toolbarShare);
        txtShowCategoryCapsuleName = findViewById(R.id.txtShowCategoryCapsuleName);
        recyclerCapsuleList = findViewById(R.id.recyclerCapsuleList);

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

    private void setUpRecyclerView() {
        mAdapter = new NotesListDataAdapter(mContext, capsuleModelArrayList);

        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerCapsuleList.setLayoutManager(layoutManager);
        recyclerCapsuleList.setAdapter(mAdapter);

        mAdapter.setOnRecyclerViewItemClickListener(new NotesListDataAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                Intent innerCapsuleListIntent = new Intent(mContext, CapsuleWebview.class);
                innerCapsuleListIntent.putExtra(Config.GET_INNER_CAPSULE_LIST, originalCapsuleModelArrayList);
                innerCapsuleListIntent.putExtra(Config.GET_CAPSULE_CATEGORY_ID, capsuleCategoryId);
                // The clicked row's position in the mixed list is translated by capsule id into an
                // original-list index.
                innerCapsuleListIntent.putExtra(Config.GET_CAPSULE_CLICKED_POS, getClickedSubCatItemPosition(capsuleModelArrayList.get(position).getCapsule_id()));
                mContext.startActivity(innerCapsuleListIntent);
            }
        });
    }

    /* For finding clicked postion in main/original array */
    private int getClickedSubCatItemPosition(String selectedItemId) {
        // The first case-insensitive id match wins; with no match the method returns 0, so the
        // first capsule is opened.
        for (int i = 0; i < originalCapsuleModelArrayList.size(); i++) {
            if (originalCapsuleModelArrayList.get(i).getCapsule_id().equalsIgnoreCase(selectedItemId)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Inserts ad rows recursively, each indexGap rows after the previous one. For 10 capsules and
     * 2 ads, ad 0 goes in at 4 (size 11, lastAdIndex 5) and ad 1 at 9 (size 12, lastAdIndex 10).
     * Then 14 is past the end and recursion stops, giving four capsules before each ad. Callers
     * only reach it with at least one loaded ad, since get(nativeAdPos) needs one.
     */
    private void addNativeAd() {
        int dataPos = lastAdIndex;
        // Wrapping happens before use, so with fewer ads than slots the same ads repeat.
        if (nativeAdPos >= unifiedNativeAdArrayList.size()) {
            nativeAdPos = 0;
        }
        dataPos = dataPos + indexGap;

        if (dataPos < capsuleModelArrayList.size()) {
            CapsuleModel obj = new CapsuleModel();
            obj.setUnifiedNativeAd(unifiedNativeAdArrayList.get(nativeAdPos));
            capsuleModelArrayList.add(dataPos, obj);
            Log.e("AdmobMainActivity", "categoryModelArrayList size = " + capsuleModelArrayList.size());
            nativeAdPos++;
            lastAdIndex = dataPos + 1;
            addNativeAd();
        }

        // Runs as each recursion level returns, so the adapter refresh and loader dismissal happen
        // once per inserted ad plus once more.
        mAdapter.notifyDataSetChanged();
        CommonUtils.dismissLoader();
    }

    /**
     * Shows the loader and asks for NUMBER_OF_ADS native ads with video sound on; the listeners
     * below insert the results, or dismiss the loader, once the loader is no longer loading.
     */
    private void loadMultipleNativeUnifiedAd() {
        Log.e("AdmobMainActivity", "loadMultipleNativeUnifiedAd");
        CommonUtils.showLoader(mContext);
        /* Load Multiple Native Unified Ad*/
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
                        // A native ad loaded successfully, check if the ad loader has finished loading
                        // and if so, insert the ads into the list.
                        unifiedNativeAdArrayList.add(unifiedNativeAd);
                        Log.e("AdmobMainActivity", "unifiedNativeAdArrayList count = " + unifiedNativeAdArrayList.size());
                        // Ads arriving while the loader is still busy are only collected;
                        // insertion waits for a callback that finds loading done.
                        if (unifiedNativeAdArrayList.size() > 0 && !adLoader.isLoading()) {
                            addNativeAd();
                        }
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A native ad failed to load; log the error code.
                        Log.e("AdmobMainActivity", "The previous Native Express ad failed to load. Attempting to"
                                + " load the next Native Express ad in the items list at index = ");
                        Log.e("AdmobMainActivity", "errorCode :: " + errorCode);
                        // Once loading has finished, insert what was loaded or hide the loader
                        if (!adLoader.isLoading()) {
                            if (unifiedNativeAdArrayList.size() > 0) {
                                addNativeAd();
                            } else {
                                CommonUtils.dismissLoader();
                            }
                        }
                    }
                }).withNativeAdOptions(adOptions).build();

        // Load the native ads.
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
