/*
 * Builds the home screen: three cards and a row open the quiz, capsule, mock test and one-line
 * category screens, a banner ad loads, and a GET for the home details is sent only when the device
 * is online. The HTTP helper hands the raw response back through callBackAIOKHttpResonse, which
 * parses it only while REQUEST_FOR still names the home-details request. Each category in the
 * response becomes one HomeContainerModel. The category's default tab picks which nested list is
 * rebuilt for it: quiz, capsule, mock or one-line. The finished list goes to a HomeContentAdapter
 * shown in a vertical RecyclerView.
 */
package com.pt.englishcoursehindi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.adapter.HomeContentAdapter;
import com.pt.englishcoursehindi.model.CapsuleModel;
import com.pt.englishcoursehindi.model.GkCategoryModel;
import com.pt.englishcoursehindi.model.HomeContainerModel;
import com.pt.englishcoursehindi.model.MockSubCategoryModel;
import com.pt.englishcoursehindi.model.OneLineModel;
import com.pt.englishcoursehindi.model.SubCategoryModel;
import com.pt.englishcoursehindi.utils.AIOkHttpRequest;
import com.pt.englishcoursehindi.utils.AIOkHttpResponseListener;
import com.pt.englishcoursehindi.utils.CommonUtils;
import com.pt.englishcoursehindi.utils.Config;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActHome extends AppCompatActivity implements View.OnClickListener, AIOkHttpResponseListener {

    private Context mContext;
    private Toolbar mToolbar;
    private CardView cardViewCapsule;
    private CardView cardViewMockTest;
    private CardView cardViewQuiz;
    private RelativeLayout relativeLayoutBack;
    private RelativeLayout toolbarShare;
    private RecyclerView recyclerHomeContent;
    private RecyclerView.LayoutManager layoutManager;

    private HomeContentAdapter homeContentAdapter;

    private LinearLayout linear_single_line;
    /**
     * Starts as an empty list in onCreate and is replaced by a fresh list each time a one-line
     * category is parsed.
     */
    private ArrayList<OneLineModel> oneLineModelArrayList;

    /**
     * Keys of the response envelope; the Data object is read only after RESULT equals YES,
     * ignoring case.
     */
    public static final String TAG_RESULT = "RESULT";
    public static final String TAG_MESSAGE = "Message";
    public static final String TAG_DATA = "Data";

    public static final String TAG_STATUS = "status";
    public static final String TAG_CATEGORY = "category";
    public static final String TAG_DEFAULT_TAB = "default_tab";

    public static final String TAG_SEQUENCE = "sequence";
    public static final String TAG_SHORT_DESCRIPTION = "short_description";
    public static final String TAG_CATEGORY_ID = "category_id";
    public static final String TAG_CATEGORY_NAME = "category_name";
    public static final String TAG_CONTENT = "content";

    public static final String TAG_NAME = "name";
    public static final String TAG_DESCRIPTION = "description";
    public static final String TAG_SUBCATEGORY = "subcategory";
    public static final String TAG_SEEN = "seen";
    public static final String TAG_CREATED_AT = "created_at";
    public static final String TAG_MODIFIED_AT = "modified_at";

    public static final String TAG_SUBCATEGORY_ID = "subcategory_id";
    public static final String TAG_SUBCATEGORY_NAME = "subcategory_name";
    public static final String TAG_SUBCATSTATUS = "subcatstatus";
    public static final String TAG_SEQUENCE_SUB = "sequence_sub";

    public static final String TAG_CAPSULE = "capsule";
    public static final String TAG_CAPSULE_ID = "capsule_id";
    public static final String TAG_CAPSULE_NAME = "capsulename";
    public static final String TAG_CAPSULE_STATUS = "capsulestatus";
    public static final String TAG_SEQUENCE_CAPSULE = "sequence_capsule";

    /**
     * Several of these keys repeat strings declared above; for example category_id is held under
     * three names.
     */
    public static final String TAG_JSON_CATEGORY_ID = "category_id";
    public static final String TAG_JSON_NAME = "name";
    public static final String TAG_JSON_STATUS = "status";

    public static final String TAG_MOCK = "mock";
    public static final String TAG_MOCK_ID = "mock_id";
    public static final String TAG_MOCK_OBJ_CATEGORY_ID = "category_id";
    public static final String TAG_MOCK_OBJ_CREATED_AT = "created_at";
    public static final String TAG_MOCK_OBJ_MOCK_ID = "mock_id";
    public static final String TAG_MOCK_TEST_NAME = "mock_test_name";
    public static final String TAG_SEQUENCE_MOCK = "sequence_mock";
    public static final String TAG_TIME = "time";

    public static final String TAG_ONELINE = "oneline";
    public static final String TAG_ONELINE_ID = "oneline_id";
    public static final String TAG_ONELINE_NAME = "oneline_name";
    public static final String TAG_ONELINE_SEQUENCE = "oneline_sequence";
    private AdView adView;

    /**
     * These fields are reassigned per category in the parse loop, not per response. A container
     * built for a category of another kind receives whatever the field last held, which is null if
     * no category of that kind came earlier.
     */
    private ArrayList<SubCategoryModel> subCategoryModelArrayList;
    private ArrayList<CapsuleModel> capsuleModelArrayList;
    private ArrayList<MockSubCategoryModel> mockSubCategoryModelArrayList;

    /**
     * Created once in onCreate, so every successful parse appends to it rather than replacing it.
     */
    private ArrayList<HomeContainerModel> homeContentModelArrayList;
    /**
     * Collects only quiz categories; its size is what the HomeDataSize log reports, not the number
     * of containers shown.
     */
    private ArrayList<GkCategoryModel> gkCategoryModelArrayList;

    /**
     * Tags the request in flight so the shared callback knows which response it is handling; it is
     * set just before sending.
     */
    private String REQUEST_FOR = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mContext = this;
        gkCategoryModelArrayList = new ArrayList<>();
        homeContentModelArrayList = new ArrayList<>();

        mToolbar = findViewById(R.id.toolbar);
        relativeLayoutBack = findViewById(R.id.relativeNavback);
        toolbarShare = findViewById(R.id.toolbarShare);

        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        cardViewQuiz = findViewById(R.id.card_view_quiz_inner);
        cardViewCapsule = findViewById(R.id.card_view_capsule);
        cardViewMockTest = findViewById(R.id.card_view_mock_test);
        recyclerHomeContent = findViewById(R.id.recyclerHomeContent);
        linear_single_line = findViewById(R.id.linear_single_line);
        oneLineModelArrayList = new ArrayList<>();
        // The shared toolbar's share control is hidden here, though it still serves as the
        // snackbar anchor below.
        toolbarShare.setVisibility(View.INVISIBLE);
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // Tells the RecyclerView that item changes do not resize it, so layout passes can be
        // skipped.
        recyclerHomeContent.setHasFixedSize(true);
        recyclerHomeContent.setLayoutManager(layoutManager);
        recyclerHomeContent.setItemAnimator(new DefaultItemAnimator());
        // All four tappable views share this activity as listener, and onClick tells them apart by
        // view id.
        cardViewQuiz.setOnClickListener(this);
        cardViewCapsule.setOnClickListener(this);
        cardViewMockTest.setOnClickListener(this);
        linear_single_line.setOnClickListener(this);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // When offline, no request is sent and no retry is scheduled, so the list stays empty
        // until the screen is created again.
        if (CommonUtils.isConnectingToInternet(mContext)) {
            requestGetContent();
        } else {
            CommonUtils.showSnackbar("Internet Connection Unavailable..", mContext, toolbarShare);
        }
    }

    private void requestGetContent() {
        // Must be set before sending, because the callback compares it with
        // Config.GET_HOME_DETAILS and ignores the response otherwise.
        REQUEST_FOR = Config.GET_HOME_DETAILS;
        HashMap<String, String> params = new HashMap<>();
        // Sends no parameters; the URL is the base prefix joined directly to the home-details
        // path.
        new AIOkHttpRequest().sendRequest(mContext, "GET", Config.PRE_URL + Config.GET_HOME_DETAILS, params, this, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_view_quiz_inner:
                startActivity(new Intent(mContext, ActExpandableCategoryList.class));
                break;
            case R.id.card_view_capsule:
                startActivity(new Intent(mContext, ActCapsuleCategoryList.class));
                break;
            case R.id.card_view_mock_test:
                startActivity(new Intent(mContext, ActMockCategoryList.class));
                break;
            case R.id.linear_single_line:
                startActivity(new Intent(mContext, ActSingleLineCategoryList.class));
                break;
        }
    }

    @Override
    public void callBackAIOKHttpResonse(String strResponse) {
        // Responses tagged for any other request are ignored here.
        if (REQUEST_FOR.equals(Config.GET_HOME_DETAILS)) {

            Log.i("StringResponse", "=" + strResponse);
            try {
                JSONObject jsonObjectResponse = new JSONObject(strResponse);
                // Any RESULT other than YES ends the parse silently, with no message shown and no
                // adapter set.
                if (jsonObjectResponse.getString(TAG_RESULT).equalsIgnoreCase("YES")) {
                    String message = jsonObjectResponse.getString(TAG_MESSAGE);
                    JSONObject jsonObjectData = jsonObjectResponse.getJSONObject(TAG_DATA);
                    JSONArray jsonArrayCate = jsonObjectData.getJSONArray(TAG_CATEGORY);
                    for (int i = 0; i < jsonArrayCate.length(); i++) {
                        JSONObject jsonObject = jsonArrayCate.getJSONObject(i);

                        // getString calls need the key present, while optString returns an empty
                        // string when it is missing. A missing sequence, category_id, seen,
                        // default_tab or status throws a JSONException. The catch below then ends
                        // the whole parse, so no category is shown, not even those already parsed.
                        String sequence = jsonObject.getString(TAG_SEQUENCE);
                        String shortDescription = jsonObject.optString(TAG_SHORT_DESCRIPTION);
                        String categoryId = jsonObject.getString(TAG_CATEGORY_ID);
                        String name = jsonObject.optString(TAG_NAME);
                        String description = jsonObject.optString(TAG_DESCRIPTION);
                        String seen = jsonObject.getString(TAG_SEEN);
                        String defaultTab = jsonObject.getString(TAG_DEFAULT_TAB);
                        String status = jsonObject.getString(TAG_STATUS);
                        String isQuiz = jsonObject.optString("is_quiz");
                        String isCapsule = jsonObject.optString("is_capsule");

                        // The default tab decides which nested list this category carries
                        if (defaultTab.equals("quiz")) {
                            subCategoryModelArrayList = new ArrayList<>();
                            JSONArray jsonArraySub = jsonObject.optJSONArray(TAG_SUBCATEGORY);
                            // Each subcategory must have id, status, name and sequence, or the
                            // parse stops. A category without the array keeps an empty list.
                            for (int j = 0; jsonArraySub != null && j < jsonArraySub.length(); j++) {
                                JSONObject jsonObjectSub = jsonArraySub.getJSONObject(j);
                                String subcatId = jsonObjectSub.getString(TAG_SUBCATEGORY_ID);
                                String subcatStatus = jsonObjectSub.getString(TAG_SUBCATSTATUS);
                                String subcatName = jsonObjectSub.getString(TAG_SUBCATEGORY_NAME);
                                String subSequence = jsonObjectSub.getString(TAG_SEQUENCE_SUB);
                                subCategoryModelArrayList.add(new SubCategoryModel(subcatId, subcatName, subcatStatus, subSequence, ""));
                            }
                            gkCategoryModelArrayList.add(new GkCategoryModel(name, categoryId, defaultTab, sequence, status,
                                    description, shortDescription, seen, isQuiz, isCapsule, subCategoryModelArrayList));
                        }

                        if (defaultTab.equals("capsule")) {
                            capsuleModelArrayList = new ArrayList<>();
                            JSONArray jsonArrayCapsule = jsonObject.optJSONArray(TAG_CAPSULE);
                            // Each capsule must have id, name, sequence and status, or the parse
                            // stops. A category without the array keeps an empty list.
                            for (int j = 0; jsonArrayCapsule != null && j < jsonArrayCapsule.length(); j++) {
                                JSONObject jsonObjectSub = jsonArrayCapsule.getJSONObject(j);
                                String capsuleId = jsonObjectSub.getString("capsule_id");
                                String capsuleName = jsonObjectSub.getString("capsulename");
                                String capsuleSequence = jsonObjectSub.getString("sequence_capsule");
                                String capsuleStatus = jsonObjectSub.getString("capsulestatus");
                                capsuleModelArrayList.add(new CapsuleModel(capsuleId, capsuleName, capsuleSequence, capsuleStatus));
                            }
                        }

                        // Unlike the other tabs, the mock array is read with getJSONArray. A mock
                        // category without it throws and ends the whole parse. Every one of the
                        // ten mock fields is also required.
                        if (defaultTab.equals(TAG_MOCK)) {
                            mockSubCategoryModelArrayList = new ArrayList<>();
                            JSONArray jsonArrayMetadata = jsonObject.getJSONArray(TAG_MOCK);

                            for (int k = 0; k < jsonArrayMetadata.length(); k++) {
                                JSONObject object = jsonArrayMetadata.getJSONObject(k);
                                String mockCategoryId = object.getString("category_id");
                                String mockId = object.getString("mock_id");
                                String instruction = object.getString("instruction");
                                String nameMock = object.getString(TAG_NAME);
                                String mockCreatedAt = object.getString("created_at");
                                String time = object.getString("time");
                                String mockTestName = object.getString("mock_test_name");
                                String modifiedAt = object.getString("modified_at");
                                String sequenceMock = object.getString("sequence_mock");

                                String mockStatus = object.getString(TAG_STATUS);
                                mockSubCategoryModelArrayList.add(new MockSubCategoryModel(mockCategoryId, mockId, instruction,
                                        nameMock, mockCreatedAt, time, mockTestName, modifiedAt,
                                        sequenceMock, mockStatus));
                            }
                        }
                        // The one-line list is replaced for this category even when the array is
                        // absent, so the container never reuses an earlier category's one-line
                        // entries.
                        if (defaultTab.equals(TAG_ONELINE)) {
                            oneLineModelArrayList = new ArrayList<>();
                            JSONArray jsonArraySub = jsonObject.optJSONArray(TAG_ONELINE);

                            Log.i("OneLine", "::OneLine=" + jsonArraySub);
                            // An empty or missing array leaves oneLineModelArrayList empty for
                            // this category.
                            if(jsonArraySub != null && jsonArraySub.length() > 0){
                                Log.i("OneLine", "::OneLineLength=" + jsonArraySub.length());
                                for (int j = 0; j < jsonArraySub.length(); j++) {
                                    JSONObject jsonObjectSub = jsonArraySub.getJSONObject(j);
                                    String onelineId = jsonObjectSub.getString("oneline_id");
                                    String onelineName = jsonObjectSub.getString("oneline_name");
                                    String onelineCategoryId = jsonObjectSub.getString("category_id");
                                    String onelineNameMain = jsonObjectSub.getString(TAG_NAME);
                                    String onelineCreatedat = jsonObjectSub.getString("created_at");
                                    String onelineSequence = jsonObjectSub.getString("oneline_sequence");
                                    String onelineModifiedat = jsonObjectSub.getString("modified_at");
                                    String onelineStatus = jsonObjectSub.getString(TAG_STATUS);
                                    oneLineModelArrayList.add(new OneLineModel(onelineId, onelineName, onelineCategoryId,
                                            onelineNameMain, onelineCreatedat, onelineSequence, onelineModifiedat, onelineStatus));
                                }
                            }
                        }
                        // Every category gets a container whatever its tab, including tab values
                        // matched by none of the branches above. Example: the categories quiz then
                        // oneline. The first container gets a new subcategory list, null capsule
                        // and mock lists, and the empty one-line list from onCreate. The second
                        // gets the first category's subcategory list, still in the field, plus its
                        // own new one-line list.
                        homeContentModelArrayList.add(new HomeContainerModel(name, categoryId, defaultTab, sequence, status,
                                description, shortDescription, seen, isQuiz, isCapsule, "", subCategoryModelArrayList,
                                capsuleModelArrayList, mockSubCategoryModelArrayList, oneLineModelArrayList));
                    }
                    Log.i("HomeDataSize", "=" + gkCategoryModelArrayList.size());
                    // The adapter is built once, after the loop, so the list appears only when
                    // every category parsed without error.
                    homeContentAdapter = new HomeContentAdapter(ActHome.this, homeContentModelArrayList);
                    recyclerHomeContent.setAdapter(homeContentAdapter);

                }

            } catch (JSONException e) {
                // Any parse error lands here and is only logged; the screen keeps whatever adapter
                // it had, none on the first load.
                Log.i("JsonArray", "Called");
                e.printStackTrace();
            }
        }
    }
}
