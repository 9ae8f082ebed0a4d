/*
 * Shows one list row per category that has at least one capsule. onCreate wires the toolbar and
 * list, then, if a connection is available, requests every category from the server. The response
 * callback keeps only categories with capsules and builds the adapter over the same list the item
 * click handler reads, so a row's position indexes straight into it. Without a connection only a
 * snackbar is shown and the list stays empty.
 */
package com.pt.englishcoursehindi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.adapter.CapsuleCategoryAdapter;
import com.pt.englishcoursehindi.model.CapsuleCategoryModel;
import com.pt.englishcoursehindi.model.ExpandableCategoryModel;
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

/**
 * Lists the categories that have capsules, fetched from the server; a tap opens the category's
 * capsules in CapsuleList.
 */
public class ActCapsuleCategoryList extends AppCompatActivity implements AIOkHttpResponseListener {

    private Context mContext;
    private RelativeLayout relativeLayoutBack, toolbarShare;
    private ListView listCapsuleCategory;
    /**
     * Filled only by the response callback; both the adapter and the click handler read this one
     * list, so their positions agree.
     */
    private ArrayList<CapsuleCategoryModel> capsuleCategoryModelArrayList = new ArrayList<>();
    /**
     * Holds the endpoint of the request in flight; the callback ignores any response when this
     * does not equal GET_CATEGORY_WITH_SUB_CAT.
     */
    private String REQUEST_FOR = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_capsule_category_list);
        mContext = ActCapsuleCategoryList.this;
        relativeLayoutBack = findViewById(R.id.relativeNavback);
        toolbarShare = findViewById(R.id.toolbarShare);
        listCapsuleCategory = findViewById(R.id.listCapsuleCategory);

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

        listCapsuleCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i is valid here because the adapter was built from this same list in
                // callBackAIOKHttpResonse.
                CapsuleCategoryModel model = capsuleCategoryModelArrayList.get(i);
                // The name goes through preferences rather than the intent; CapsuleListOld reads
                // this same key for its header.
                PreferenceConnector.writeString(mContext, "tag_capsule_category_name", model.getStr_category_name());
                Intent capsuleList = new Intent(mContext, CapsuleList.class);
                capsuleList.putExtra(Config.GET_CAPSULE_CATEGORY_ID, model.getStr_category_id());
                // The capsules travel with the intent, so the next screen gets them without
                // another request.
                capsuleList.putExtra(Config.GET_CAPSULE_CATEGORY_LIST, model.getCapsuleModelArrayList());
                mContext.startActivity(capsuleList);
            }
        });

        // REQUEST_FOR is set just before sending, so the callback can tell which request its
        // response answers.
        if (CommonUtils.isConnectingToInternet(mContext)) {
            REQUEST_FOR = Config.GET_CATEGORY_WITH_SUB_CAT;
            HashMap<String, String> params = new HashMap<>();
            // The parameter map is empty: this endpoint returns all categories with their
            // sub-lists, and the filtering happens in the callback.
            new AIOkHttpRequest().sendRequest(mContext, "GET", Config.PRE_URL + Config.GET_CATEGORY_WITH_SUB_CAT, params, this, true);
        } else {
            CommonUtils.showSnackbar("Internet Connection Unavailable..", mContext, toolbarShare);
        }
    }

    @Override
    public void callBackAIOKHttpResonse(String result) {
        if (REQUEST_FOR.equals(Config.GET_CATEGORY_WITH_SUB_CAT)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Any RESULT other than YES, in any letter case, leaves the list empty with no
                // message.
                if (jsonObject.getString("RESULT").equalsIgnoreCase("YES")) {
                    for (ExpandableCategoryModel category : ParseKeys.parseCategoryData(jsonObject.getJSONArray("Data"))) {
                        // Categories with an empty notes list are dropped, so no row opens an
                        // empty capsule list; of three categories with 4, 0 and 2 notes, only the
                        // first and third become rows.
                        if (!category.getNotes().isEmpty()) {
                            capsuleCategoryModelArrayList.add(new CapsuleCategoryModel(category.getCategoryId(), category.getName(), category.getNotes()));
                        }
                    }
                    listCapsuleCategory.setAdapter(new CapsuleCategoryAdapter(this, capsuleCategoryModelArrayList));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
