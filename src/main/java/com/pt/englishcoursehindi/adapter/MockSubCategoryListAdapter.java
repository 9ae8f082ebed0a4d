/*
 * Does the same job as the grid version for mock sub categories, but in a RecyclerView. Each row
 * shows a test name inside a card, and tapping the card stores the selection in preferences and
 * opens ActMockTermsCondition with the test's instruction text. The holder only looks up its two
 * views. The click listener is attached in onBindViewHolder, so each bind replaces it with one
 * tied to that bind's position.
 */
package com.pt.englishcoursehindi.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.activity.ActMockTermsCondition;
import com.pt.englishcoursehindi.model.MockSubCategoryModel;
import com.pt.englishcoursehindi.utils.Config;
import com.pt.englishcoursehindi.utils.PreferenceConnector;

import java.util.ArrayList;

/**
 * This adapter is used for showing sub category list item in linear layout....
 */
public class MockSubCategoryListAdapter extends RecyclerView.Adapter<MockSubCategoryListAdapter.HeaderListHolder> {

    /**
     * This is the caller's list, not a copy. Row count, names and click data all come from it by
     * position.
     */
    private ArrayList<MockSubCategoryModel> subCategoryModelArrayList = new ArrayList<>();
    private final Activity mContext;

    /**
     * Creates the adapter for the given mock sub categories
     *
     * @param context, Activity context
     */
    public MockSubCategoryListAdapter(Activity context, ArrayList<MockSubCategoryModel> subCategoryModelArrayList) {
        mContext = context;
        this.subCategoryModelArrayList = subCategoryModelArrayList;
    }

    @Override
    public HeaderListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent is passed so its layout params apply, but attachToRoot is false because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sub_category_list_item_row,
                        parent, false);
        return new MockSubCategoryListAdapter.HeaderListHolder(view);
    }

    @Override
    public void onBindViewHolder(HeaderListHolder holder, final int position) {
        holder.txtHeaderItemName.setText(subCategoryModelArrayList.get(position).getStr_mock_test_name());

        // The listener captures the position passed to this bind. For example, a holder bound at
        // position 2 opens entry 2 until it is bound again.
        holder.cardCategoryItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These are the same three preference keys the grid adapter writes, so either list
                // leaves the terms screen with identical stored values.
                PreferenceConnector.writeString(mContext, "tag_mock_selected_sub_category", subCategoryModelArrayList.get(position).getStr_mock_test_name());
                PreferenceConnector.writeString(mContext, "tag_mock_category_id", subCategoryModelArrayList.get(position).getStr_mock_obj_category_id());
                PreferenceConnector.writeString(mContext, "tag_mock_mock_id", subCategoryModelArrayList.get(position).getStr_mock_obj_mock_id());
                Intent termsConditionIntent = new Intent(mContext, ActMockTermsCondition.class);
                termsConditionIntent.putExtra(Config.TAG_INSTRUCTION, subCategoryModelArrayList.get(position).getStr_instruction());
                mContext.startActivity(termsConditionIntent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return subCategoryModelArrayList.size();
    }

    /**
     * View holder class for sub category item
     */
    public class HeaderListHolder extends RecyclerView.ViewHolder {

        private TextView txtHeaderItemName;
        private CardView cardCategoryItem;

        public HeaderListHolder(View view) {
            super(view);
            // The row is found by txtCategoryName and cardCategoryItem in
            // sub_category_list_item_row. These differ from the capsule row ids used by the other
            // mock adapters.
            txtHeaderItemName = view.findViewById(R.id.txtCategoryName);
            cardCategoryItem = view.findViewById(R.id.cardCategoryItem);
        }
    }
}
