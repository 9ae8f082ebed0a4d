/*
 * Loads the list of mock-test categories from the server and shows them in a staggered grid. On a
 * tap it opens the sub-category screen for that category, showing an interstitial ad first when
 * one is ready. onCreate sets up the toolbar buttons, a banner and the interstitial, then sends a
 * GET request only if the device is online; the JSON reply arrives in callBackAIOKHttpResonse,
 * which builds MockCategoryModel objects that each hold their MockSubCategoryModel list. The
 * tapped position is kept in clickedPosition so the ad's close callback can finish the navigation
 * the tap started, and the chosen category's name and terms are passed on through
 * PreferenceConnector.
 */
package com.pt.englishcoursehindi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.etsy.android.grid.StaggeredGridView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.adapter.MockCategoryAdapter;
import com.pt.englishcoursehindi.model.MockCategoryModel;
import com.pt.englishcoursehindi.model.MockSubCategoryModel;
import com.pt.englishcoursehindi.utils.AIOkHttpRequest;
import com.pt.englishcoursehindi.utils.AIOkHttpResponseListener;
import com.pt.englishcoursehindi.utils.CommonUtils;
import com.pt.englishcoursehindi.utils.Config;
import com.pt.englishcoursehindi.utils.PreferenceConnector;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActMockCategoryList extends AppCompatActivity implements AIOkHttpResponseListener {

    private Toolbar mToolbar;
    private StaggeredGridView gridMocTestList;
    private InterstitialAd mInterstitialAd;
    private RelativeLayout relativeLayoutBack,toolbarShare;
    private Context mContext;
    private String REQUEST_FOR = "";
    private ArrayList<MockCategoryModel> mockCategoryModelArrayList;
    private AdView adView;
    /**
     * Index of the last tapped grid item; it is written on every tap and read when the
     * interstitial closes, since the ad callback has no position of its own.
     */
    private int clickedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_moc_category_list);
        MobileAds.initialize(this, Config.BANNER_AD_MOB_APP_ID);

        mContext = this;
        mToolbar = findViewById(R.id.toolbar);
        relativeLayoutBack = findViewById(R.id.relativeNavback);
        gridMocTestList = findViewById(R.id.grid_moc_category_name);
        toolbarShare=findViewById(R.id.toolbarShare);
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
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

         // The interstitial is requested up front so that it can already be loaded by the time the
         // user taps a category.
         mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
         mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_interstitial_ads));
        AdRequest adRequest_interstitial = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest_interstitial);

        // The other three callbacks only log; a failed load leaves isLoaded false, so taps then
        // skip the ad and navigate straight away through showInterstitial.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdClosed() {
                Log.i("AdsClosed", "=");
                // A shown interstitial can't be shown again, so a fresh one is requested for the
                // next tap before navigating to the category chosen by this one.
                AdRequest adRequest_interstitial = new AdRequest.Builder()
                        .build();
                mInterstitialAd.loadAd(adRequest_interstitial);
                loadSubCategoryList(clickedPosition);

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.i("failedToLoad", "=" + i);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.i("AdsOpened", "=");
            }

            @Override
            public void onAdLoaded() {
                Log.i("AdsLoded", "=");
                super.onAdLoaded();
            }
        };

         mInterstitialAd.setAdListener(adListener);

        // Without a connection no request is sent, the grid stays empty and no item click listener
        // is set, since that listener is attached only in the response callback.
        if (CommonUtils.isConnectingToInternet(mContext))
        {
            getmocCategoryRequest();
        }
        else
        {
            Toast.makeText(mContext, "Internet Connection Unavailable ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keys of the JSON reply. Several pairs map to the same key string, such as TAG_MOCK_TEST_NAME
     * and TAG_CATEGORY_OBJ_MOCK_TEST_NAME. The parser reads entries of each category's mock array
     * with the CATEGORY_OBJ_ and MOCK_OBJ_ names, and a few keys such as category_name, terms,
     * instruction and name are written inline instead.
     */
    public static final String TAG_RESULT = "RESULT";
    public static final String TAG_MESSAGE = "Message";
    public static final String TAG_DATA = "Data";
    public static final String TAG_CATEGORY = "category";
    public static final String TAG_SHORT_DESCRIPTION = "short_description";
    public static final String TAG_CATEGORY_ID = "category_id";
    public static final String TAG_CATEGORY_OBJ_STATUS = "status";
    public static final String TAG_CREATED_AT = "created_at";
    public static final String TAG_CATEGORY_OBJ_TIME = "time";
    public static final String TAG_MOCK_TEST_NAME = "mock_test_name";
    public static final String TAG_CATEGORY_OBJ_MOCK_TEST_NAME = "mock_test_name";
    public static final String TAG_MODIFIED_AT = "modified_at";
    public static final String TAG_CATEGORY_OBJ_MODIFIED_AT = "modified_at";
    public static final String TAG_MOCK_ID = "mock_id";


    public static final String TAG_MOCK_OBJ_CATEGORY_ID = "category_id";
    public static final String TAG_DESCRIPTION = "description";
    public static final String TAG_STATUS = "status";
    public static final String TAG_MOCK_OBJ_CREATED_AT = "created_at";
    public static final String TAG_MOCK = "mock";
    public static final String TAG_MOCK_OBJ_MOCK_ID = "mock_id";
    public static final String TAG_TIME = "time";
    public static final String TAG_SEQUENCE_MOCK = "sequence_mock";
    public static final String TAG_CATEGORY_OBJ_SEQUENCE_MOCK = "sequence_mock";

    private void getmocCategoryRequest()
    {
        // Sends the request with an empty parameter map to the configured prefix joined with the
        // mock-test path, with this activity as the listener that receives the body.
        REQUEST_FOR = Config.GET_MOCK_TEST;
        HashMap<String,String> params = new HashMap<>();
        new AIOkHttpRequest().sendRequest(mContext, "GET", Config.PRE_URL + Config.GET_MOCK_TEST, params, this);
    }

    /**
     * Expects RESULT and Message strings and a Data object whose category array holds objects with
     * short_description, category_name, category_id, terms, mock_id, description and a mock array.
     * getString, getJSONObject and getJSONArray throw JSONException on any missing key; the
     * exception is caught below and ends parsing early.
     */
    @Override
    public void callBackAIOKHttpResonse(String response) {

        try {

            JSONObject objectResonse = new JSONObject(response);

            // Only a RESULT of YES, in any letter case, is parsed; any other value leaves
            // mockCategoryModelArrayList as it was, which is null on the first response.
            if(objectResonse.getString(TAG_RESULT).equalsIgnoreCase("YES"))
            {
                // The message is read but not kept; the call still throws if the key is absent,
                // which skips the whole data block.
                objectResonse.getString(TAG_MESSAGE);

                JSONObject objectData = objectResonse.getJSONObject(TAG_DATA);
                // The list is created before the loop, so if a later category fails to parse, the
                // categories already added stay and are still shown below.
                mockCategoryModelArrayList = new ArrayList<>();
                JSONArray categoryArray = objectData.getJSONArray(TAG_CATEGORY);

                for (int i = 0; i < categoryArray.length(); i++){
                        JSONObject obj = categoryArray.getJSONObject(i);
                        String shortDescription = obj.getString(TAG_SHORT_DESCRIPTION);
                        String categoryName = obj.getString("category_name");
                        String categoryId = obj.getString(TAG_CATEGORY_ID);
                        String terms = obj.getString("terms");
                        String mock_id = obj.getString(TAG_MOCK_ID);
                        String description = obj.getString(TAG_DESCRIPTION);

                        JSONArray mockArray = obj.getJSONArray(TAG_MOCK);
                             // Each category gets its own sub-list; with an empty mock array the
                             // category is still added, with an empty list.
                             ArrayList<MockSubCategoryModel> mockSubCategoryModelArrayList = new ArrayList<>();
                            for (int j = 0; j < mockArray.length(); j++)
                                {
                                    JSONObject jsonObject = mockArray.getJSONObject(j);
                                    String category_id_mock = jsonObject.getString(TAG_MOCK_OBJ_CATEGORY_ID);
                                    String mock_id_mock = jsonObject.getString(TAG_MOCK_OBJ_MOCK_ID);
                                    String instruction_mock = jsonObject.getString("instruction");
                                    String name_mock = jsonObject.getString("name");
                                    String created_at_mock = jsonObject.getString(TAG_MOCK_OBJ_CREATED_AT);
                                    String time_mock = jsonObject.getString(TAG_CATEGORY_OBJ_TIME);
                                    String mock_test_name_mock = jsonObject.getString(TAG_CATEGORY_OBJ_MOCK_TEST_NAME);
                                    String modified_at_mock = jsonObject.getString(TAG_CATEGORY_OBJ_MODIFIED_AT);
                                    String sequence_mock_mock = jsonObject.getString(TAG_CATEGORY_OBJ_SEQUENCE_MOCK);
                                    String status_mock = jsonObject.getString(TAG_CATEGORY_OBJ_STATUS);
                                    mockSubCategoryModelArrayList.add(new MockSubCategoryModel(category_id_mock, mock_id_mock, instruction_mock, name_mock, created_at_mock, time_mock, mock_test_name_mock, modified_at_mock, sequence_mock_mock, status_mock));

                                }
                        // A category is added only after all of its mock entries have parsed, so a
                        // failure inside the mock array drops that whole category.
                        mockCategoryModelArrayList.add(new MockCategoryModel(shortDescription,categoryName,categoryId,terms,mock_id,description,mockSubCategoryModelArrayList));

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }if( mockCategoryModelArrayList != null && mockCategoryModelArrayList.size()>0)
        {
            // Runs whether or not parsing threw. The first category's terms are stored as a
            // default under tag_term_condition, and loadSubCategoryList overwrites them with the
            // chosen category's terms.
            PreferenceConnector.writeString(mContext,"tag_term_condition",mockCategoryModelArrayList.get(0).getStr_terms());
            MockCategoryAdapter adapter = new MockCategoryAdapter(this,mockCategoryModelArrayList);
            gridMocTestList.setAdapter(adapter);
        }

        // The listener is set on every response, even an empty one, but an empty grid has no items
        // to tap.
        gridMocTestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                clickedPosition = i;
                showInterstitial(i);
            }
        });

    }

    /**
     * Either shows the ready interstitial and leaves navigation to onAdClosed, or opens the
     * category at once when no ad is loaded, so a tap navigates either now or when the ad closes.
     */
    private void showInterstitial(int i) {
        if(mInterstitialAd != null && mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
        else{
            loadSubCategoryList(i);

        }
    }

    private void loadSubCategoryList(int i) {
        Intent subCategory = new Intent(mContext,ActMockSubCategoryList.class);
        // Both preference values are read by later screens: the category name becomes
        // ActMockSubCategoryList's title, and the terms replace the default stored after parsing.
        PreferenceConnector.writeString(mContext,"tag_mock_selected_category",mockCategoryModelArrayList.get(i).getStr_category_name());
        PreferenceConnector.writeString(mContext,"tag_term_condition",mockCategoryModelArrayList.get(i).getStr_terms());
        // The sub-category ArrayList travels as a Serializable extra under
        // TAG_MOCK_SUBCATEGORY_LIST, the key ActMockSubCategoryList uses to read it back.
        subCategory.putExtra(Config.TAG_MOCK_SUBCATEGORY_LIST,mockCategoryModelArrayList.get(i).getMockSubCategoryModelArrayList());
        mContext.startActivity(subCategory);
    }

    /**
     * Requests a new interstitial only when none is loading and none is waiting to be shown, so a
     * call never replaces a ready ad or stacks a second request.
     */
    public void loadAdsAgain(){
        if(!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()){
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(adRequest);
        }
    }
}
