/*
 * Shows a list that mixes subcategory name rows with native ad rows, choosing each row's type from
 * whether its model carries a UnifiedNativeAd. Name rows pass taps, with the adapter position, to
 * a listener registered through the setter. Ad rows move the ad view into a card and fill in its
 * headline, body and call-to-action. Ads are placed by whoever builds the shared model list, and
 * the listener must be set before the first tap.
 */
package com.pt.englishcoursehindi.adapter;

import android.app.Activity;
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
import com.pt.englishcoursehindi.model.SubCategoryModel;

import java.util.ArrayList;

/**
 * Sub Category List items adapter, with native ad items and multiple view types.
 */

public class SubCategoryListAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; any value
     * other than DATA_VIEW_TYPE gets the ad layout.
     */
    private static final int DATA_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    private final Activity mContext;
    private ArrayList<SubCategoryModel> SubCategoryModelArrayList;
    /**
     * Set through setOnRecyclerViewItemClickListener. The click handler calls it without a null
     * check, so it must be registered before any row can be tapped.
     */
    private OnRecyclerViewItemClickListener mListener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(int position);
    }

    public SubCategoryListAdapter(Activity context, ArrayList<SubCategoryModel> SubCategoryModelArrayList) {
        this.mContext = context;
        this.SubCategoryModelArrayList = SubCategoryModelArrayList;
    }

    @Override
    public int getItemViewType(int position) {
        // A null ad marks a plain data row; for example, entries name, ad, name give types 0, 1,
        // 0.
        return (SubCategoryModelArrayList.get(position).getUnifiedNativeAd() == null) ? DATA_VIEW_TYPE : NATIVE_EXPRESS_AD_VIEW_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == DATA_VIEW_TYPE) {
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_category_list_item_row, parent, false);
            viewHolder = new HeaderListHolder(listItem);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
            viewHolder = new NativeAdViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        SubCategoryModel item = SubCategoryModelArrayList.get(i);
        // Dispatches on the holder's class rather than the view type. This holds because
        // onCreateViewHolder pairs each type with exactly one holder class.
        if (holder instanceof HeaderListHolder) {
            ((HeaderListHolder) holder).txtHeaderItemName.setText(SubCategoryModelArrayList.get(i).getSubcategory_name());
        } else {
            ((NativeAdViewHolder) holder).bind(item);
        }
    }

    @Override
    public int getItemCount() {
        return SubCategoryModelArrayList.size();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener mListener) {
        this.mListener = mListener;
    }

    class HeaderListHolder extends RecyclerView.ViewHolder {
        private TextView txtHeaderItemName;
        private  CardView cardCategoryItem;

        HeaderListHolder(View view) {
            super(view);
            txtHeaderItemName = view.findViewById(R.id.txtCategoryName);
            cardCategoryItem = view.findViewById(R.id.cardCategoryItem);

            cardCategoryItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or before layout completes, and that value is passed on
                    // unchanged.
                    mListener.onItemClicked(getAdapterPosition());
                }
            });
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
         * Fills the ad view first and then moves it into the card. addView throws
         * IllegalStateException if the view still has a parent, and the two removals below prevent
         * that.
         */
        private void bind(SubCategoryModel item) {
            // If the inflated layout has no ad_view, the card is left as inflated and no ad is
            // shown.
            if (nativeAdView != null) {
                UnifiedNativeAd unifiedNativeAd = item.getUnifiedNativeAd();
                populateNativeAdView(unifiedNativeAd, nativeAdView);

                // Emptying the card also detaches nativeAdView when it is already a direct child
                // of the card.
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
     * Registers each asset view on the ad view and then sets its text. The casts require the
     * layout's headline and body views to be TextViews and its call-to-action view to be a Button.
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
}
