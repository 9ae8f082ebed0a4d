/*
 * Shows a grid of the categories that hold one-line lists. onCreate wires the toolbar, then
 * requests all categories. The callback keeps those with a non-empty oneline list, and only then
 * builds the grid adapter and click handler over that same list, so grid positions index directly
 * into it. A tap stores the category name in preferences and starts ActOneLineSubCategoryList with
 * the category's lists as an extra.
 */
package com.pt.englishcoursehindi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.adapter.OneLineCategoryAdapter;
import com.pt.englishcoursehindi.model.ExpandableCategoryModel;
import com.pt.englishcoursehindi.model.OneLineCategoryModel;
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
 * Lists the categories that have one-line lists. Tapping a category opens its lists in
 * ActOneLineSubCategoryList.
 */
public class ActSingleLineCategoryList extends AppCompatActivity implements AIOkHttpResponseListener {

    private Context mContext;
    private RelativeLayout relativeLayoutBack, toolbarShare;
    private GridView gridOneLineCategory;
    private String REQUEST_FOR = "";
    /**
     * Filled only by the response callback and read by both the grid adapter and the click
     * handler.
     */
    private ArrayList<OneLineCategoryModel> oneLineCategoryModelArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_single_line_category_list);
        mContext = this;
        initView();
        requestGetContent();
    }

    private void initView() {
        relativeLayoutBack = findViewById(R.id.relativeNavback);
        toolbarShare = findViewById(R.id.toolbarShare);
        gridOneLineCategory = findViewById(R.id.gridOneLineCategory);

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
        // Without a connection only a snackbar is shown, and the grid gets neither an adapter nor
        // a click handler.
        if (CommonUtils.isConnectingToInternet(mContext)) {
            REQUEST_FOR = Config.GET_CATEGORY_WITH_SUB_CAT;
            HashMap<String, String> params = new HashMap<>();
            // No parameters: the endpoint returns every category with all its sub-lists, and the
            // filtering happens in the callback.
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
                // The check ignores letter case, so YES and yes are both accepted; any other
                // result leaves the grid empty.
                if (jsonObject.getString("RESULT").equalsIgnoreCase("yes")) {
                    for (ExpandableCategoryModel model : ParseKeys.parseCategoryData(jsonObject.getJSONArray("Data"))) {
                        // A category with no one-line lists is skipped; of categories with 3, 0
                        // and 5 lists, only two get cells.
                        if (!model.getOneline().isEmpty()) {
                            oneLineCategoryModelArrayList.add(new OneLineCategoryModel(model.getCategoryId(), model.getName(), model.getOneline()));
                        }
                    }
                    // Called after the filtered list is complete, so the adapter and click handler
                    // see every kept category.
                    setUpGridView();
                }
            } catch (JSONException e) {
                // A parse error is only logged, and the grid is never set up.
                e.printStackTrace();
            }
        }
    }

    private void setUpGridView() {
        gridOneLineCategory.setAdapter(new OneLineCategoryAdapter(this, oneLineCategoryModelArrayList));
        gridOneLineCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                OneLineCategoryModel model = oneLineCategoryModelArrayList.get(position);
                // The name is passed through preferences, while the lists travel in the intent.
                PreferenceConnector.writeString(mContext, "TAG_ONE_LINE_SELECTED_CATEGORY", model.getStr_category_name());
                Intent intent = new Intent(mContext, ActOneLineSubCategoryList.class);
                intent.putExtra(Config.TAG_ONE_LINE_SUBCATEGORY_LIST, model.getOneLineModelArrayList());
                mContext.startActivity(intent);
            }
        });
    }
}
