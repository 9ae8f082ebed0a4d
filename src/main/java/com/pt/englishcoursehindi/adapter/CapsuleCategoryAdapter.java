/*
 * Supplies rows to a list widget through BaseAdapter, one row per capsule category, showing only
 * its name. It inflates capsule_category_item_row only when no recycled view is handed in. The
 * position doubles as the row id, and the adapter handles no clicks.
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
import com.pt.englishcoursehindi.model.CapsuleCategoryModel;

import java.util.ArrayList;

public class CapsuleCategoryAdapter extends BaseAdapter {
    private ArrayList<CapsuleCategoryModel> capsuleCategoryModelArrayList=new ArrayList<>();
    private final Activity mContext;

    public CapsuleCategoryAdapter(Activity context,ArrayList<CapsuleCategoryModel> capsuleCategoryModelArrayList){
        this.mContext=context;
        // Keeps the caller's list object rather than a copy, so the caller's changes show on the
        // next refresh.
        this.capsuleCategoryModelArrayList=capsuleCategoryModelArrayList;
    }


    @Override
    public int getCount() {
        return capsuleCategoryModelArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return capsuleCategoryModelArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it is not stable if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vi;

        // A recycled row is reused as is; its text is overwritten below, so stale content does not
        // remain.
        if (view == null) {
            // Inflated with a null parent, so the layout parameters set on the XML root are not
            // applied.
            vi = inflater.inflate(R.layout.capsule_category_item_row, null);
        }
        else {
            vi = view;
        }
        TextView txtCapsuleCategoryName=vi.findViewById(R.id.txtCapsuleCategoryName);
        CardView cardCapsuleCategoryItem=vi.findViewById(R.id.cardCapsuleCategoryItem);

        String strCategory_Name = capsuleCategoryModelArrayList.get(i).getStr_category_name();
        txtCapsuleCategoryName.setText(strCategory_Name);


        return vi;
    }
}
