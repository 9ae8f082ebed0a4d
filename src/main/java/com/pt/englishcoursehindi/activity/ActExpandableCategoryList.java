/*
 * Shows course categories fetched from the server as an expandable list, with native ads placed
 * between category rows, and opens a content screen when a sub item is tapped. onCreate builds the
 * views, starts loading an interstitial ad and requests the category data. The HTTP callback
 * parses that data, builds the adapter and then starts a batch native-ad load whose results are
 * inserted into the same list the adapter shows. A sub-item tap shows the interstitial if one is
 * ready and opens the screen when it closes; otherwise the screen opens at once. The chosen
 * positions are kept in fields for the close handler to use.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.adapter.CategoryListDataAdapter;
import com.pt.englishcoursehindi.model.ExpandableCategoryModel;
import com.pt.englishcoursehindi.model.ExpandableSubCategoryModel;
import com.pt.englishcoursehindi.utils.AIOkHttpRequest;
import com.pt.englishcoursehindi.utils.AIOkHttpResponseListener;
import com.pt.englishcoursehindi.utils.CommonUtils;
import com.pt.englishcoursehindi.utils.Config;
import com.pt.englishcoursehindi.utils.ParseKeys;
import com.pt.englishcoursehindi.utils.PreferenceConnector;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ActExpandableCategoryList extends AppCompatActivity implements AIOkHttpResponseListener {

    private Context mContext;
    /**
     * Backing list for the adapter; once native ads arrive it also holds ad-only rows, so
     * positions reported by the adapter index into this mixed list.
     */
    private ArrayList<ExpandableCategoryModel> categoryModelArrayList = new ArrayList<>();

    private RecyclerView recyclerExpandableCategory;
    private CategoryListDataAdapter categoryListAdapter;
    private LinearLayoutManager linearLayoutManager;
    private RelativeLayout toolbarShare, relativeLayoutBack;
    /**
     * Records which request the shared HTTP callback is answering; the callback parses only when
     * this matches the category request.
     */
    private String REQUEST_FOR = "";
    /**
     * Terms text from the category response, handed to the mock test screen through preferences.
     */
    private String terms = "";
    private InterstitialAd mInterstitialAd;
    /**
     * Positions of the last tapped sub item, stored so the interstitial close handler can open
     * that screen after the ad.
     */
    private int parentClickedPosition, childClickedPosition;

    private static final String AD_UNIT_ID = "YOUR_NATIVE_AD_UNIT_ID";
    /**
     * Number of native ads asked for in the single batch request.
     */
    public static final int NUMBER_OF_ADS = 5; //for the AdLoader

    private AdLoader adLoader;
    ArrayList<UnifiedNativeAd> unifiedNativeAdArrayList = new ArrayList<>();

    /**
     * Step used when placing ads: each ad is inserted indexGap rows after the slot following the
     * previous ad.
     */
    private int indexGap = 4;//gap between inserted native ads

    /**
     * Index of the next loaded native ad to place; it wraps to 0, so a few ads can be reused
     * across many slots.
     */
    private int nativeAdPos = 0;
    /**
     * Slot just after the most recently inserted ad, which is where the next gap is counted from.
     */
    private int lastAdIndex = 0;

    //this is used for logs
    private String TAG = ActExpandableCategoryList.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_expandable_category_list);
        mContext = ActExpandableCategoryList.this;

        // The ads SDK is initialized before the interstitial and native ad loaders are created.
        MobileAds.initialize(this, Config.BANNER_AD_MOB_APP_ID);

        // Views must exist before the request, because the no-connection snackbar is anchored on
        // the toolbar share view.
        initView();
        initInterstitialAd();
        requestGetContent();
    }

    /**
     * Initialize Interstitial Ad
     */
    private void initInterstitialAd() {
        mInterstitialAd = new InterstitialAd(ActExpandableCategoryList.this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_interstitial_ads));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // The listener is attached after loadAd is called; the load and fail callbacks are empty,
        // so only a close event does anything.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Starts the next interstitial load right away so a later tap can show it, then
                // opens the screen the user picked before the ad appeared.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                openListByType(parentClickedPosition, childClickedPosition);
            }
        });
    }

    /**
     * Initialize View
     */
    private void initView() {
        relativeLayoutBack = findViewById(R.id.relativeNavback);
        toolbarShare = findViewById(R.id.toolbarShare);
        recyclerExpandableCategory = findViewById(R.id.recyclerExpCatList);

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

    /**
     * Set-up Recycler view adapter and add listener to Recycler view item click
     */
    private void setUpRecyclerView() {
        // Runs only after a successful parse, with the freshly parsed list, so the adapter and
        // this activity share one list instance.
        categoryListAdapter = new CategoryListDataAdapter(ActExpandableCategoryList.this, categoryModelArrayList);
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerExpandableCategory.setLayoutManager(linearLayoutManager);
        recyclerExpandableCategory.setAdapter(categoryListAdapter);

        categoryListAdapter.setOnRecyclerViewItemClickListener(new CategoryListDataAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(int parentPosition) {
                ExpandableCategoryModel parentModel = categoryModelArrayList.get(parentPosition);
                // Flips the expanded flag and redraws only that row, letting the adapter show or
                // hide its sub items.
                if (parentModel.isExpanded()) {
                    parentModel.setExpanded(false);
                } else {
                    parentModel.setExpanded(true);
                }
                categoryListAdapter.notifyItemChanged(parentPosition);
            }
        });

        categoryListAdapter.setOnRecyclerViewSubItemClickListener(new CategoryListDataAdapter.OnRecyclerViewSubItemClickListener() {
            @Override
            public void onItemClicked(int parentPosition, int childPosition) {
                parentClickedPosition = parentPosition;
                childClickedPosition = childPosition;
                // Stores the positions first, since showing the ad defers the navigation to
                // onAdClosed, which reads these fields.
                loadFullScreenAd(parentPosition, childPosition);
            }
        });
    }

    /**
     * open List By position based on Notes, Quiz, Mock test, One Line
     *
     * @param parentPosition: parentPosition
     * @param childPosition:  childPosition
     */
    private void openListByType(int parentPosition, int childPosition) {
        Log.e(TAG, "parentPosition   == " + parentPosition);
        Log.e(TAG, "childPosition    == " + childPosition);

        // The parent row supplies its sub tabs; the child position picks one of them.
        ExpandableSubCategoryModel subCat = categoryModelArrayList.get(parentPosition).getSubtabs().get(childPosition);
        String subcatname = subCat.getName();
        int subcatType = -1;//0 - Quiz, 1 - Notes, 2 - MockTest, 3- One Line

        // Matches the exact sub-tab name. Any other name leaves the type at -1, so the second
        // switch opens nothing.
        switch (subcatname) {
            case "Quiz":
                subcatType = 0;
                break;
            case "Concept or Notes":
                subcatType = 1;
                break;
            case "Speed Test":
                subcatType = 2;
                break;
            case "OneLine":
                subcatType = 3;
                break;
        }

        switch (subcatType) {

            case 0:
                openQuizList(parentPosition);
                break;
            case 1:
                openNotesList(parentPosition);
                break;
            case 2:
                openMockTestList(parentPosition);
                break;
            case 3:
                openOneLineSubCategoryList(parentPosition);
                break;
        }
    }

    /**
     * Request to fetch list from Server
     */
    private void requestGetContent() {
        // Without a connection only a snackbar is shown, no request is sent and the list stays
        // unset.
        if (CommonUtils.isConnectingToInternet(mContext)) {
            REQUEST_FOR = Config.GET_CATEGORY_WITH_SUB_CAT;
            HashMap params = new HashMap<>();
            AIOkHttpRequest aiOkHttpRequest = new AIOkHttpRequest();
            // Sends a GET to the category endpoint with no parameters; the reply arrives in
            // callBackAIOKHttpResonse.
            aiOkHttpRequest.sendRequest(mContext, "GET", Config.PRE_URL + Config.GET_CATEGORY_WITH_SUB_CAT, params, this, true);
        } else {
            CommonUtils.showSnackbar("Internet Connection Unavailable..", mContext, toolbarShare);
        }
    }

    /**
     * Show the Interstitial ad when sub item clicked, or open the list directly if no ad is loaded
     *
     * @param parentPosition: parentPosition
     * @param childPosition:  childPosition
     */
    private void loadFullScreenAd(final int parentPosition, final int childPosition) {
        // A ready interstitial is shown and navigation waits for its close; otherwise the screen
        // opens directly and a new ad load is tried.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            openListByType(parentPosition, childPosition);
            loadAdsAgain();
        }
    }

    public void loadAdsAgain() {
        // Skips the request while a load is in progress or an ad is already waiting, so loads do
        // not pile up.
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void callBackAIOKHttpResonse(String result) {
        Log.e("response", result);
        if (REQUEST_FOR.equals(Config.GET_CATEGORY_WITH_SUB_CAT)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // A missing RESULT or Terms key throws JSONException, which is only printed, so no
                // list is built. Terms is stored before RESULT is checked.
                String requestResult = jsonObject.getString("RESULT");
                terms = jsonObject.getString("Terms");
                // Accepts "yes" in any letter case; any other value leaves the screen without a
                // list.
                if (requestResult.equalsIgnoreCase("yes")) {
                    // Replaces the list object, so the adapter must be created after this line to
                    // see the new data.
                    categoryModelArrayList = ParseKeys.parseCategoryData(jsonObject.getJSONArray("Data"));

                    setUpRecyclerView();
                    loadMultipleNativeUnifiedAd();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void addNativeAd() {
        int adItemIndex = lastAdIndex;//Get Pre ad item index
        // Wraps the ad index: with 2 loaded ads the order used is 0, 1, 0, 1 and so on.
        if (nativeAdPos >= unifiedNativeAdArrayList.size()) {
            nativeAdPos = 0;
        }
        // Example with 10 categories: the first ad goes to index 4 (size becomes 11) and
        // lastAdIndex becomes 5; the next goes to 9 < 11 (size 12) and lastAdIndex becomes 10; 14
        // is not below 12, so insertion stops.
        final int recyclerAdItemIndex = adItemIndex + indexGap;//this is the position where Ad should be added
        if (recyclerAdItemIndex < categoryModelArrayList.size()){
            ExpandableCategoryModel categoryModel = new ExpandableCategoryModel();
            categoryModel.setUnifiedNativeAd(unifiedNativeAdArrayList.get(nativeAdPos));
            // The ad row is an ExpandableCategoryModel carrying only the native ad, so the adapter
            // can tell it from a category.
            categoryModelArrayList.add(recyclerAdItemIndex, categoryModel);
            Log.e("AdmobMainActivity", "categoryModelArrayList size = " + categoryModelArrayList.size());
            nativeAdPos += 1;//increase Ad unified position index by one point
            lastAdIndex = recyclerAdItemIndex + 1;
            // Recurses until the next slot falls past the end of the list; each call inserts at
            // most one ad.
            addNativeAd();//recursive
        }

        // Runs at each recursion level as calls return, refreshing the whole list and dismissing
        // the loader started in loadMultipleNativeUnifiedAd.
        categoryListAdapter.notifyDataSetChanged();
        CommonUtils.dismissLoader();
    }

    private void loadMultipleNativeUnifiedAd() {
        Log.e("AdmobMainActivity", "loadMultipleNativeUnifiedAd");
        // The loader shown here is dismissed in addNativeAd, or on a failure when no ad loaded.
        CommonUtils.showLoader(ActExpandableCategoryList.this);
        // Native ads with video start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        // Built with AD_UNIT_ID, and each loaded ad is appended to unifiedNativeAdArrayList.
        adLoader = new AdLoader.Builder(ActExpandableCategoryList.this, AD_UNIT_ID)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        unifiedNativeAdArrayList.add(unifiedNativeAd);
                        Log.e("AdmobMainActivity", "unifiedNativeAdArrayList count = " + unifiedNativeAdArrayList.size());

                        // Ads are inserted only once the loader reports it is no longer loading,
                        // so placement uses the ads gathered from the batch.
                        if(unifiedNativeAdArrayList.size() > 0 && !adLoader.isLoading()){
                            addNativeAd();
                        }

                    }

                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("AdmobMainActivity", "The previous Native Express ad failed to load. Attempting to"
                                + " load the next Native Express ad in the items list" + " at index = ");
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
                }).withNativeAdOptions(nativeAdOptions)
                .build();

        // One request for up to NUMBER_OF_ADS ads; each result comes back through the listeners
        // above.
        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);

    }

    /**
     * open Mock test
     * @param parentPosition: parent position
     */
    private void openMockTestList(int parentPosition) {
        // Uses the parent row's mock data; the category name and terms go through preferences
        // rather than the intent.
        ExpandableCategoryModel model = categoryModelArrayList.get(parentPosition);
        Intent i = new Intent(mContext, ActMockSubCategoryList.class);
        PreferenceConnector.writeString(mContext, "tag_mock_selected_category", model.getName());
        PreferenceConnector.writeString(mContext, "tag_term_condition", terms);
        i.putExtra(Config.TAG_MOCK_SUBCATEGORY_LIST, model.getMock());
        mContext.startActivity(i);
    }

    /**
     * open One Line Subcategory List
     * @param parentPosition: parent position
     */
    private void openOneLineSubCategoryList(int parentPosition) {
        // The category name is stored in preferences and the one-line data for this category is
        // passed as an extra.
        ExpandableCategoryModel model = categoryModelArrayList.get(parentPosition);
        Intent i = new Intent(mContext, ActOneLineSubCategoryList.class);

        PreferenceConnector.writeString(mContext, "TAG_ONE_LINE_SELECTED_CATEGORY", model.getName());
        i.putExtra(Config.TAG_ONE_LINE_SUBCATEGORY_LIST, model.getOneline());
        mContext.startActivity(i);
    }

    /**
     * open quiz
     * @param position: parent position
     */
    private void openQuizList(int position) {
        // Category name, id and short description are written to preferences for the quiz screen,
        // and the quiz data for this row is sent as an extra.
        ExpandableCategoryModel model = categoryModelArrayList.get(position);
        PreferenceConnector.writeString(mContext, "category_name", model.getName());
        PreferenceConnector.writeString(mContext, "category_id", model.getCategoryId());
        PreferenceConnector.writeString(mContext, "tag_category_desciption", model.getShortDescription());
        Intent i = new Intent(mContext, SubCategoryList.class);
        i.putExtra(Config.GET_SUB_CATEGORY_LIST, categoryModelArrayList.get(position).getQuiz());
        mContext.startActivity(i);
    }

    /**
     * Open Notes List
     * @param position: parent position
     */
    private void openNotesList(int position) {
        // Passes both the category id and the notes data to the notes screen; the name goes
        // through preferences.
        ExpandableCategoryModel model = categoryModelArrayList.get(position);
        PreferenceConnector.writeString(mContext, "tag_capsule_category_name", model.getName());
        Intent i = new Intent(mContext, CapsuleList.class);
        i.putExtra(Config.GET_CAPSULE_CATEGORY_ID, model.getCategoryId());
        i.putExtra(Config.GET_CAPSULE_CATEGORY_LIST, model.getNotes());
        mContext.startActivity(i);
    }

    // Releases the loaded native ads with the screen.
    @Override
    protected void onDestroy() {
        // Each native ad loaded in this activity is destroyed before the activity itself is torn
        // down.
        for (UnifiedNativeAd unifiedNativeAd : unifiedNativeAdArrayList) {
            unifiedNativeAd.destroy();
        }
        super.onDestroy();
    }
}
