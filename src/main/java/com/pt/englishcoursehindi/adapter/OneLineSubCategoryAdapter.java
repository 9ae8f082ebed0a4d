/*
 * Lists OneLineModel entries by name in the capsule_category_item_row layout and opens
 * ActSingleLine for the tapped entry. Before starting it, the click stores the chosen name in
 * preferences under a fixed key and passes the entry's category id and line id as intent extras.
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
import com.pt.englishcoursehindi.activity.ActSingleLine;
import com.pt.englishcoursehindi.model.OneLineModel;
import com.pt.englishcoursehindi.utils.Config;
import com.pt.englishcoursehindi.utils.PreferenceConnector;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class OneLineSubCategoryAdapter extends BaseAdapter {
    private final Activity mContext;
    private ArrayList<OneLineModel> OneLineModelArrayList = new ArrayList<>();


    public OneLineSubCategoryAdapter(Activity context, ArrayList<OneLineModel> modelArray) {
        mContext = context;
        OneLineModelArrayList = modelArray;
    }

    @Override
    public int getCount() {
        return OneLineModelArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return OneLineModelArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Recycled rows keep their layout; only the text and the click listener are replaced
        // below.
        if (view == null) {
            view = inflater.inflate(R.layout.capsule_category_item_row, null);
        }

        TextView txtCategoryName = view.findViewById(R.id.txtCapsuleCategoryName);
        CardView cardCategoryName = view.findViewById(R.id.cardCapsuleCategoryItem);

        txtCategoryName.setText(OneLineModelArrayList.get(position).getStr_oneline_name());

        // The listener is set again on every call, so a recycled row opens the entry at its new
        // position rather than the one it first showed.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ActSingleLine.class);
                // The name is stored before the activity is started, and the two ids travel in the
                // intent itself.
                PreferenceConnector.writeString(mContext, "TAG_ONE_LINE_SELECTED_SUB_CATEGORY", OneLineModelArrayList.get(position).getStr_oneline_name());
                intent.putExtra(Config.TAG_ONE_LINE_CAT_ID, OneLineModelArrayList.get(position).getStr_category_id_online());
                intent.putExtra(Config.TAG_ONE_LINE_ID, OneLineModelArrayList.get(position).getStr_oneline_id());
                mContext.startActivity(intent);
            }
        });
        return view;
    }
}
