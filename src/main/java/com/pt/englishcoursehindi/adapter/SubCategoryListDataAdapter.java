/*
 * Shows a category's subcategories as tappable name rows mixed with native ad rows, choosing each
 * row's type from whether its model holds a UnifiedNativeAd. Taps on name rows go, with the
 * adapter position, to a listener registered through the setter. The adapter also keeps the parent
 * category model and has helpers that save selection details through PreferenceConnector. Those
 * helpers then open the mock, one-line, quiz or notes screen, passing that category's matching
 * list as an intent extra.
 */
package com.pt.englishcoursehindi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.activity.ActMockSubCategoryList;
import com.pt.englishcoursehindi.activity.ActOneLineSubCategoryList;
import com.pt.englishcoursehindi.activity.CapsuleListOld;
import com.pt.englishcoursehindi.activity.SubCategoryList;
import com.pt.englishcoursehindi.model.ExpandableCategoryModel;
import com.pt.englishcoursehindi.model.ExpandableSubCategoryModel;
import com.pt.englishcoursehindi.utils.Config;
import com.pt.englishcoursehindi.utils.PreferenceConnector;

import java.util.ArrayList;

/**
 * Sub category list items adapter, with native ad items and multiple view types.
 */

public class SubCategoryListDataAdapter extends RecyclerView.Adapter {

    /**
     * Codes returned by getItemViewType; onCreateViewHolder inflates the ad layout for any code
     * other than DATA_VIEW_TYPE.
     */
    private static final int DATA_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    private Context mContext;
    private ArrayList<ExpandableSubCategoryModel> mDataModelArrayList;
    /**
     * Parent category whose name, id and per-section lists feed the screen-opening helpers at the
     * end of the class.
     */
    private ExpandableCategoryModel categoryModel;
    /**
     * Must be registered through the setter before a name row is tapped, because the click handler
     * calls it without a null check.
     */
    private OnRecyclerViewItemClickListener mListener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(int position);
    }

    public SubCategoryListDataAdapter(Context mContext, ArrayList<ExpandableSubCategoryModel> mDataModelArrayList,
                                      ExpandableCategoryModel categoryModel) {
        this.mContext = mContext;
        this.mDataModelArrayList = mDataModelArrayList;
        this.categoryModel = categoryModel;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == DATA_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_child, parent, false);
            viewHolder = new ProductViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
            viewHolder = new NativeAdViewHolder(view);
        }
        return viewHolder;

    }

    @Override
    public int getItemViewType(int position) {
        // A null ad marks a subcategory row; for example, entries sub, ad, sub give types 0, 1, 0.
        return (mDataModelArrayList.get(position).getUnifiedNativeAd() == null) ? DATA_VIEW_TYPE : NATIVE_EXPRESS_AD_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ExpandableSubCategoryModel item = mDataModelArrayList.get(position);

        // Dispatches on the holder's class. This matches the view type because each type is
        // created with exactly one holder class.
        if (holder instanceof ProductViewHolder) {
            ((ProductViewHolder) holder).bind(item);
        } else {
            ((NativeAdViewHolder) holder).bind(item);
        }
    }

    @Override
    public int getItemCount() {
        return mDataModelArrayList.size();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener mListener) {
        this.mListener = mListener;
    }

    private class ProductViewHolder extends RecyclerView.ViewHolder {
        private TextView txtHeaderItemName;
        private CardView root;

        ProductViewHolder(View itemView) {
            super(itemView);
            txtHeaderItemName = itemView.findViewById(R.id.txtSubCategoryName);
            root = itemView.findViewById(R.id.cardSubCategoryItem);

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or before layout completes, and the value is forwarded
                    // unchecked.
                    mListener.onItemClicked(getAdapterPosition());
                }
            });
        }

        private void bind(ExpandableSubCategoryModel expandableModel) {
            txtHeaderItemName.setText(expandableModel.getName());
        }
    }

    private class NativeAdViewHolder extends RecyclerView.ViewHolder {
        CardView adCardView;
        UnifiedNativeAdView nativeAdView;

        NativeAdViewHolder(View view) {
            super(view);
            adCardView = view.findViewById(R.id.ad_card_container);
            nativeAdView = view.findViewById(R.id.ad_view);
        }

        /**
         * Fills the ad view and then moves it into the card. The card is emptied and the view
         * detached from any parent first, because addView throws IllegalStateException for a view
         * that already has one.
         */
        private void bind(ExpandableSubCategoryModel item) {
            // Without an ad_view in the inflated layout, binding leaves the card as it was
            // inflated.
            if (nativeAdView != null) {
                UnifiedNativeAd unifiedNativeAd = item.getUnifiedNativeAd();
                populateNativeAdView(unifiedNativeAd, nativeAdView);

                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }

                if (nativeAdView.getParent() != null) {
                    ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                }

                adCardView.addView(nativeAdView);
            }
        }
    }

    /**
     * Each asset view is registered on the ad view and then given its text. The casts require the
     * headline and body to be TextViews and the call-to-action to be a Button in ad_unified.
     */
    private void populateNativeAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        // The headline and mediaContent are guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(unifiedNativeAd);
    }

    /**
     * Saves the tapped subcategory's name and an empty term-condition value, then opens
     * ActMockSubCategoryList. position indexes mDataModelArrayList, so it must be a real row index
     * and not -1.
     */
    private void openMockTestList(int position) {
        Intent mockListIntent = new Intent(mContext, ActMockSubCategoryList.class);
        PreferenceConnector.writeString(mContext, "tag_mock_selected_category", mDataModelArrayList.get(position).getName());
        PreferenceConnector.writeString(mContext, "tag_term_condition", "");
        // The extra carries the whole parent category's mock list, not data from the tapped row.
        mockListIntent.putExtra(Config.TAG_MOCK_SUBCATEGORY_LIST, categoryModel.getMock());
        mContext.startActivity(mockListIntent);
    }

    /**
     * Follows the same pattern for one-line content: saves the tapped name under its own key and
     * passes the parent category's one-line list.
     */
    private void openOneLineSubCategoryList(int position) {
        Intent oneLineListIntent = new Intent(mContext, ActOneLineSubCategoryList.class);
        PreferenceConnector.writeString(mContext, "TAG_ONE_LINE_SELECTED_CATEGORY", mDataModelArrayList.get(position).getName());
        oneLineListIntent.putExtra(Config.TAG_ONE_LINE_SUBCATEGORY_LIST, categoryModel.getOneline());
        mContext.startActivity(oneLineListIntent);
    }

    /**
     * Uses only the parent category and takes no position: saves its name and id, clears the
     * description key and opens SubCategoryList with the quiz list.
     */
    private void openQuizList() {
        PreferenceConnector.writeString(mContext, "category_name", categoryModel.getName());
        PreferenceConnector.writeString(mContext, "category_id", categoryModel.getCategoryId());
        PreferenceConnector.writeString(mContext, "tag_category_desciption", "");
        Intent intent = new Intent(mContext, SubCategoryList.class);
        intent.putExtra(Config.GET_SUB_CATEGORY_LIST, categoryModel.getQuiz());
        mContext.startActivity(intent);
    }

    /**
     * Saves the category name and passes both the category id and its notes list to
     * CapsuleListOld.
     */
    private void openNotesList() {
        PreferenceConnector.writeString(mContext, "tag_capsule_category_name", categoryModel.getName());
        Intent intent = new Intent(mContext, CapsuleListOld.class);
        intent.putExtra(Config.GET_CAPSULE_CATEGORY_ID, categoryModel.getCategoryId());
        intent.putExtra(Config.GET_CAPSULE_CATEGORY_LIST, categoryModel.getNotes());
        mContext.startActivity(intent);
    }
}
