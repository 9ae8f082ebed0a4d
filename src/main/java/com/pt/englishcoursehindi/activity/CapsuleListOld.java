/*
 * Shows the capsules of one category. onCreate reads the header name from the preference key that
 * ActCapsuleCategoryList writes and the category id from the intent, then requests all categories.
 * The callback scans them for that id and attaches a CapsuleListAdapter over the matching
 * category's notes. The layout manager is set in initView before any adapter exists.
 */
package com.pt.englishcoursehindi.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.adapter.CapsuleListAdapter;
import com.pt.englishcoursehindi.model.ExpandableCategoryModel;
import com.pt.englishcoursehindi.utils.AIOkHttpRequest;
import com.pt.englishcoursehindi.utils.AIOkHttpResponseListener;
import com.pt.englishcoursehindi.utils.CommonUtils;
import com.pt.englishcoursehindi.utils.Config;
import com.pt.englishcoursehindi.utils.ParseKeys;
import com.pt.englishcoursehindi.utils.PreferenceConnector;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the capsules of the category that a home row names, fetched with all categories from the
 * server; a tap opens the capsule in CapsuleWebview.
 */
public class CapsuleListOld extends AppCompatActivity implements AIOkHttpResponseListener {

    private Context mContext;
    private RelativeLayout relativeLayoutBack, toolbarShare;
    private TextView txtShowCategoryCapsuleName;
    private RecyclerView recyclerCapsuleList;
    /**
     * Read from the GET_CAPSULE_CATEGORY_ID extra; null when the intent lacks it.
     */
    private String capsuleCategoryId = "";
    private String REQUEST_FOR = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capsule_list);
        mContext = CapsuleListOld.this;
        initView();
        // The header comes from preferences while the id comes from the intent; the two are read
        // independently.
        txtShowCategoryCapsuleName.setText(PreferenceConnector.readString(mContext, "tag_capsule_category_name", ""));
        capsuleCategoryId = getIntent().getStringExtra(Config.GET_CAPSULE_CATEGORY_ID);
        requestGetContent();
    }

    private void initView() {
        relativeLayoutBack = findViewById(R.id.relativeNavback);
        toolbarShare = findViewById(R.id.toolbarShare);
        txtShowCategoryCapsuleName = findViewById(R.id.txtShowCategoryCapsuleName);
        recyclerCapsuleList = findViewById(R.id.recyclerCapsuleList);
        // Set before the request, so the callback only has to attach an adapter.
        recyclerCapsuleList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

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

    private void requestGetContent() {
        if (CommonUtils.isConnectingToInternet(mContext)) {
            REQUEST_FOR = Config.GET_CATEGORY_WITH_SUB_CAT;
            HashMap<String, String> params = new HashMap<>();
            // The whole category list is fetched even though only one category is shown.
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
                // A RESULT other than YES, in any letter case, shows nothing.
                if (jsonObject.getString("RESULT").equalsIgnoreCase("YES")) {
                    for (ExpandableCategoryModel category : ParseKeys.parseCategoryData(jsonObject.getJSONArray("Data"))) {
                        // If no category id matches, including when capsuleCategoryId is null, no
                        // adapter is set and the list stays empty; if several match, the last
                        // one's adapter replaces the earlier ones.
                        if (category.getCategoryId().equals(capsuleCategoryId)) {
                            // The category id is passed to the adapter along with the notes.
                            recyclerCapsuleList.setAdapter(new CapsuleListAdapter(this, category.getNotes(), capsuleCategoryId));
                        }
                    }
                }
            } catch (JSONException e) {
                // A parse error is only logged and leaves the list empty.
                e.printStackTrace();
            }
        }
    }
}
