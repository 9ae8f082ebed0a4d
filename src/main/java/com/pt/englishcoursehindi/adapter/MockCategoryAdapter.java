/*
 * Supplies mock category names to an AdapterView through the BaseAdapter contract, one row per
 * entry of the list given to the constructor. The count, item and id lookups all index that same
 * list, and the position doubles as the id. getView reuses a recycled row when one is given,
 * otherwise inflates the capsule category row, then sets only the name text, with no click
 * handling attached.
 */
package com.pt.englishcoursehindi.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.model.MockCategoryModel;

import java.util.ArrayList;

public class MockCategoryAdapter extends BaseAdapter {
    private final Activity mContext;
    private ArrayList<MockCategoryModel> mockCategoryModelArrayList = new ArrayList<>();

    public MockCategoryAdapter(Activity c, ArrayList<MockCategoryModel> mockCategoryModelArrayList) {
        mContext = c;
        this.mockCategoryModelArrayList = mockCategoryModelArrayList;
    }

    @Override
    public int getCount() {
        return mockCategoryModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return mockCategoryModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View gridView = convertView;
        LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A non-null convertView is an earlier row being recycled, so it is reused and only its
        // text is overwritten.
        if (gridView == null) {

            gridView = layoutInflater.inflate(R.layout.capsule_category_item_row, null);

        }

        TextView txtName = gridView.findViewById(R.id.txtCapsuleCategoryName);
        CardView cardItem = gridView.findViewById(R.id.cardCapsuleCategoryItem);
        txtName.setText(mockCategoryModelArrayList.get(position).getStr_category_name());

        return gridView;
    }


}
