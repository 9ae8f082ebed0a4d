/*
 * Shows a RecyclerView of expandable categories mixed with native ad rows. A model that carries an
 * ad becomes an ad row; any other model becomes a header row. Each header row holds a nested
 * RecyclerView of its subtabs, which is shown or hidden by the model's expanded flag. Header taps
 * go to mListener with the row position, and subtab taps go to mSubItemListener with both
 * positions. Both listeners are called without null checks, so the caller must set them before
 * rows can be tapped.
 */
package com.pt.englishcoursehindi.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.model.ExpandableCategoryModel;

import java.util.ArrayList;

public class CategoryListDataAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private OnRecyclerViewItemClickListener mListener;
    private OnRecyclerViewSubItemClickListener mSubItemListener;
    private ArrayList<ExpandableCategoryModel> mDataModelArrayList;
    /**
     * Returned by getItemViewType and checked in onCreateViewHolder; any value other than
     * DATA_VIEW_TYPE creates an ad holder.
     */
    private static final int DATA_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;


    private class ProductViewHolder extends RecyclerView.ViewHolder {
        private TextView txtHeaderItemName;
        private ImageView imgArrow;
        private CardView cardCategoryItem;
        private RecyclerView rvSubCatItem;

        ProductViewHolder(View itemView) {
            super(itemView);
            txtHeaderItemName = itemView.findViewById(R.id.txtCategoryName);
            imgArrow = itemView.findViewById(R.id.imgStateArrow);
            cardCategoryItem = itemView.findViewById(R.id.cardCategoryItem);
            rvSubCatItem = itemView.findViewById(R.id.recyclerSubCat);


            cardCategoryItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the row's current position at tap time rather than a position saved
                    // when the row was bound.
                    mListener.onItemClicked(getAdapterPosition());
                }
            });
        }

        private void bind(ExpandableCategoryModel model) {
            txtHeaderItemName.setText(model.getName());
            // A fresh layout manager and nested adapter are built on every bind, so the subtab
            // list always reflects the model being bound.
            RecyclerView.LayoutManager subCatLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

            SubCategoryListDataAdapter subCategoryListAdapter = new SubCategoryListDataAdapter(mContext,model.getSubtabs(),model);
            rvSubCatItem.setHasFixedSize(true);
            rvSubCatItem.setLayoutManager(subCatLayoutManager);
            rvSubCatItem.setAdapter(subCategoryListAdapter);
            subCategoryListAdapter.setOnRecyclerViewItemClickListener(new SubCategoryListDataAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClicked(int subposition) {
                    // Pairs the outer row's current position with the tapped subtab index from the
                    // nested adapter.
                    mSubItemListener.onItemClicked(getAdapterPosition(), subposition);
                }
            });

            // A rotation of 180 flips the arrow for the expanded state; GONE takes the collapsed
            // nested list out of the layout entirely.
            if (model.isExpanded()) {
                imgArrow.setRotation(180);
                rvSubCatItem.setVisibility(View.VISIBLE);
            } else {
                imgArrow.setRotation(0);
                rvSubCatItem.setVisibility(View.GONE);
            }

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

        private void bind(ExpandableCategoryModel model) {
            // Does nothing if the ad layout has no ad_view.
            if (nativeAdView != null) {
                UnifiedNativeAd ad = model.getUnifiedNativeAd();
                populateNativeAdView(ad, nativeAdView);

                // Clears the card so a recycled holder never shows two ad views.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                // A view can have only one parent, and addView throws IllegalStateException
                // otherwise, so the ad view is detached from wherever it sits first.
                if (nativeAdView.getParent() != null) {
                    ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                }
                adCardView.addView(nativeAdView);
            }
        }
    }



    public CategoryListDataAdapter(Context mContext, ArrayList<ExpandableCategoryModel> headerModelArrayList) {
        this.mContext = mContext;
        this.mDataModelArrayList = headerModelArrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == DATA_VIEW_TYPE) {
            View top_category_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_parent, parent, false);
            viewHolder = new ProductViewHolder(top_category_view);
        } else {
            View native_ad_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
            viewHolder = new NativeAdViewHolder(native_ad_view);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(final int position) {
        // A row is an ad row exactly when its model carries a UnifiedNativeAd; a null ad means a
        // data row.
        return (mDataModelArrayList.get(position).getUnifiedNativeAd() == null)
                ? DATA_VIEW_TYPE : NATIVE_EXPRESS_AD_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExpandableCategoryModel expandableCategoryModel = mDataModelArrayList.get(position);

        // The holder's class matches the view type chosen for this position, so the cast in the
        // else branch holds.
        if (holder instanceof ProductViewHolder) {
            ((ProductViewHolder) holder).bind(expandableCategoryModel);
        }
        else {
            ((NativeAdViewHolder) holder).bind(expandableCategoryModel);
        }
    }

    @Override
    public int getItemCount() {
        return mDataModelArrayList.size();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnRecyclerViewSubItemClickListener(OnRecyclerViewSubItemClickListener listener) {
        this.mSubItemListener = listener;
    }

    public interface OnRecyclerViewSubItemClickListener {
        void onItemClicked(int position, int subposition);
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(int position);
    }
    /**
     * Registers the headline, body, call-to-action and media views with the ad view, fills in the
     * ad's text, and then attaches the ad. setNativeAd is called last so the SDK sees the asset
     * views already registered.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd,
                                      UnifiedNativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        adView.setNativeAd(nativeAd);
    }
}
