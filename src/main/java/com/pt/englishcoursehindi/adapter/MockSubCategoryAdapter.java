/*
 * Fills a grid with mock sub category test names and, on tap, starts the mock terms screen for
 * that entry. getView reuses a recycled row when one is given, sets the test name, and attaches a
 * new click listener on every call. Each handler therefore refers to the position of that call.
 * The handler stores the test name, category id and mock id in preferences, then passes the test's
 * instruction text to ActMockTermsCondition on the intent.
 */
package com.pt.englishcoursehindi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.activity.ActMockTermsCondition;
import com.pt.englishcoursehindi.model.MockSubCategoryModel;
import com.pt.englishcoursehindi.utils.Config;
import com.pt.englishcoursehindi.utils.PreferenceConnector;

import java.util.ArrayList;

/**
 * This adapter is used for showing sub category list item in gridview....
 */

public class MockSubCategoryAdapter extends BaseAdapter {
    private final Activity mContext;
    private ArrayList<MockSubCategoryModel> MockSubCategoryModelArrayList = new ArrayList<>();

    public MockSubCategoryAdapter(Activity c, ArrayList<MockSubCategoryModel> MockSubCategoryModelArrayList) {
        mContext = c;
        this.MockSubCategoryModelArrayList = MockSubCategoryModelArrayList;
    }

    @Override
    public int getCount() {
        return MockSubCategoryModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return MockSubCategoryModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View gridView = convertView;
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only when nothing is recycled is the capsule category row layout inflated. A reused row
        // keeps its views, and its text and listener are replaced below.
        if (gridView == null) {

            gridView = layoutInflater.inflate(R.layout.capsule_category_item_row, null);

        }

        TextView txtName = gridView.findViewById(R.id.txtCapsuleCategoryName);
        CardView cardItem = gridView.findViewById(R.id.cardCapsuleCategoryItem);
        txtName.setText(MockSubCategoryModelArrayList.get(position).getStr_mock_test_name());

        // Setting a new listener replaces the one left on a recycled row. Without it, a reused
        // view would still open the entry it showed before, for example position 0 instead of
        // position 7.
        gridView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three preference writes happen before startActivity, so the selection is
                // already stored when the terms screen is created.
                PreferenceConnector.writeString(mContext, "tag_mock_selected_sub_category", MockSubCategoryModelArrayList.get(position).getStr_mock_test_name());
                PreferenceConnector.writeString(mContext, "tag_mock_category_id", MockSubCategoryModelArrayList.get(position).getStr_mock_obj_category_id());
                PreferenceConnector.writeString(mContext, "tag_mock_mock_id", MockSubCategoryModelArrayList.get(position).getStr_mock_obj_mock_id());
                Intent termsConditionIntent = new Intent(mContext, ActMockTermsCondition.class);
                termsConditionIntent.putExtra(Config.TAG_INSTRUCTION, MockSubCategoryModelArrayList.get(position).getStr_instruction());
                mContext.startActivity(termsConditionIntent);
            }
        });

        return gridView;
    }


}
