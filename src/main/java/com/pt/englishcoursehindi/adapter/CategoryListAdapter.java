/*
 * Supplies one row per general knowledge category to a list widget through BaseAdapter, showing
 * only the category name. Recycled rows are reused, and a row is inflated from
 * category_list_item_row only when none is given. Positions serve as row ids, and this adapter
 * handles no clicks.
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
import com.pt.englishcoursehindi.model.GkCategoryModel;

import java.util.ArrayList;

public class CategoryListAdapter extends BaseAdapter {
    private ArrayList<GkCategoryModel> GkCategoryModelArrayList=new ArrayList<>();
    private final Activity mContext;

    public CategoryListAdapter(Activity context,ArrayList<GkCategoryModel> GkCategoryModelArrayList){
        this.mContext=context;
        // Keeps the caller's list object rather than a copy.
        this.GkCategoryModelArrayList=GkCategoryModelArrayList;
    }


    @Override
    public int getCount() {
        return GkCategoryModelArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return GkCategoryModelArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it is not stable if items move.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vi;

        if (view == null) {
            // A null parent means the layout parameters on the XML root are ignored.
            vi = inflater.inflate(R.layout.category_list_item_row, null);
        }
        else {
            vi = view;
        }
        TextView txtCategoryName=vi.findViewById(R.id.txtCategoryName);
        CardView cardCategoryItem=vi.findViewById(R.id.cardCategoryItem);

        String strCategory_Name = GkCategoryModelArrayList.get(i).getStr_category_name();
        txtCategoryName.setText(strCategory_Name);


        return vi;
    }
}
