/*
 * Supplies an AdapterView with one row per OneLineCategoryModel, each showing the category name in
 * the capsule_category_item_row layout.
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
import com.pt.englishcoursehindi.model.OneLineCategoryModel;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class OneLineCategoryAdapter extends BaseAdapter {
    private final Activity mContext;
    private ArrayList<OneLineCategoryModel> OneLineCategoryModelArrayList = new ArrayList<>();


    public OneLineCategoryAdapter(Activity context, ArrayList<OneLineCategoryModel> oneLineCategoryModelArrayList) {
        mContext = context;
        OneLineCategoryModelArrayList = oneLineCategoryModelArrayList;
    }

    @Override
    public int getCount() {
        return OneLineCategoryModelArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return OneLineCategoryModelArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids do not stay with an entry when the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled row is reused as is and only its text is replaced; a new row is inflated
        // without a parent, so the layout root's own layout parameters are not applied.
        if (view == null) {
            view = inflater.inflate(R.layout.capsule_category_item_row, null);
        }

        TextView txtCategoryName = view.findViewById(R.id.txtCapsuleCategoryName);
        CardView cardCategoryName = view.findViewById(R.id.cardCapsuleCategoryItem);

        txtCategoryName.setText(OneLineCategoryModelArrayList.get(position).getStr_category_name());

        return view;
    }
}
