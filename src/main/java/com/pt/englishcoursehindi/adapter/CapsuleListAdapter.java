/*
 * Lists capsule names in a RecyclerView, one card per capsule. A tapped card opens CapsuleWebview
 * and passes it the whole capsule list, the category id given to the constructor, and the tapped
 * position. The next screen can then show any capsule in the list, starting from the one tapped.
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
import com.pt.englishcoursehindi.activity.CapsuleWebview;
import com.pt.englishcoursehindi.model.CapsuleModel;
import com.pt.englishcoursehindi.utils.Config;

import java.util.ArrayList;

public class CapsuleListAdapter extends RecyclerView.Adapter<CapsuleListAdapter.HeaderListHolder> {
    private final Activity mContext;
    private ArrayList<CapsuleModel> capsuleModelArrayList = new ArrayList<>();
    /**
     * Not used for display; it is only forwarded to CapsuleWebview.
     */
    private String capSuleCategoryId;

    public CapsuleListAdapter(Activity context, ArrayList<CapsuleModel> capsuleModelArrayList, String capSuleCategoryId) {
        this.mContext = context;
        this.capsuleModelArrayList = capsuleModelArrayList;
        this.capSuleCategoryId=capSuleCategoryId;
    }

    @Override
    public HeaderListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the capsule category list, so the same view ids are looked
        // up in the holder.
        View top_category_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.capsule_category_item_row, parent, false);
        return new HeaderListHolder(top_category_view);
    }

    @Override
    public void onBindViewHolder(CapsuleListAdapter.HeaderListHolder holder, int position) {
        holder.txtCapsuleHeaderItemName.setText(capsuleModelArrayList.get(position).getCapsulename());
    }

    @Override
    public int getItemCount() {
        return capsuleModelArrayList.size();
    }

    public class HeaderListHolder extends RecyclerView.ViewHolder{
        private TextView txtCapsuleHeaderItemName;
        private CardView cardCapsuleCategoryItem;

        public HeaderListHolder(View itemView) {
            super(itemView);
            txtCapsuleHeaderItemName=itemView.findViewById(R.id.txtCapsuleCategoryName);
            cardCapsuleCategoryItem=itemView.findViewById(R.id.cardCapsuleCategoryItem);


            // The listener is attached once per holder and read at click time, so a recycled
            // holder always reports the position it is currently bound to.
            cardCapsuleCategoryItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mContext,CapsuleWebview.class);
                    // The whole list goes as a serializable extra, so every CapsuleModel element
                    // must serialize.
                    intent.putExtra(Config.GET_INNER_CAPSULE_LIST,capsuleModelArrayList);
                    intent.putExtra(Config.GET_CAPSULE_CATEGORY_ID,capSuleCategoryId);
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row was
                    // removed and layout has not run yet.
                    intent.putExtra(Config.GET_CAPSULE_CLICKED_POS,getAdapterPosition());
                    mContext.startActivity(intent);
                }
            });

        }
    }

}
