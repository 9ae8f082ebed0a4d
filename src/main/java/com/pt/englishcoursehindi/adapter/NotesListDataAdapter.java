/*
 * Feeds a RecyclerView from a list of CapsuleModel entries, each either a plain item or one
 * carrying a UnifiedNativeAd. getItemViewType decides per position by whether that ad is null,
 * onCreateViewHolder inflates the matching row layout and holder, and onBindViewHolder chooses the
 * binding path by holder class. Plain rows show the capsule name and report taps to the listener
 * given through setOnRecyclerViewItemClickListener. Ad rows are filled by populateNativeAdView and
 * placed inside a card. The list is kept by reference, so what the caller puts in it is what the
 * adapter counts and shows.
 */
package com.pt.englishcoursehindi.adapter;

import android.content.Context;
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
import com.pt.englishcoursehindi.model.CapsuleModel;

import java.util.ArrayList;

public class NotesListDataAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder tests only for
     * DATA_VIEW_TYPE, so any other code gets the ad layout.
     */
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    private static final int DATA_VIEW_TYPE = 0;

    private Context mContext;
    /**
     * Shared with the caller: an index in this list is the adapter position, and ad entries take
     * positions just like plain ones.
     */
    private ArrayList<CapsuleModel> mDataModelArrayList;
    /**
     * Called by the click handler set up in HeaderListHolder, so it has to be set before plain
     * rows can be tapped.
     */
    private OnRecyclerViewItemClickListener mListener;


    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(int position);
    }

    public NotesListDataAdapter(Context context, ArrayList<CapsuleModel> dataModelArrayList) {
        mContext = context;
        mDataModelArrayList = dataModelArrayList;
    }

    @Override
    public int getItemViewType(int position) {
        // An entry whose getUnifiedNativeAd returns an ad gives type 1 and an ad row; a null ad
        // gives type 0 and a plain row.
        return (mDataModelArrayList.get(position).getUnifiedNativeAd() == null) ? DATA_VIEW_TYPE
                : NATIVE_EXPRESS_AD_VIEW_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == DATA_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.capsule_category_item_row,
                    parent, false);
            viewHolder = new HeaderListHolder(view);


        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified,
                    parent, false);
            viewHolder = new NativeAdViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        CapsuleModel modal = mDataModelArrayList.get(position);

        // Branching on the holder class agrees with the view type, because onCreateViewHolder
        // builds a HeaderListHolder only for type 0.
        if (holder instanceof HeaderListHolder) {
            HeaderListHolder headerListHolder = (HeaderListHolder) holder;
            headerListHolder.txtCapsuleHeaderItemName.setText(mDataModelArrayList.get(position).getCapsulename());
        } else {
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
            nativeAdViewHolder.bind(modal);
        }

    }

    @Override
    public int getItemCount() {
        return mDataModelArrayList.size();
    }


    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link UnifiedNativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd,
                                      UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // Registering each asset view tells the ad view where headline, body and call to action
        // live; the casts below need the ad_unified layout to use a TextView, a TextView and a
        // Button for them.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad. The SDK will populate the adView's MediaView
        // with the media content from this native ad.
        adView.setNativeAd(nativeAd);

    }

    private class NativeAdViewHolder extends RecyclerView.ViewHolder {

        CardView adCardView;
        UnifiedNativeAdView nativeAdView;

        NativeAdViewHolder(View itemView) {
            super(itemView);

            adCardView = itemView.findViewById(R.id.ad_card_container);
            nativeAdView = itemView.findViewById(R.id.ad_view);
        }

        private void bind(CapsuleModel modal) {
            // If the inflated layout has no ad_view, binding leaves the row as it was inflated.
            if (nativeAdView != null) {

                // Get the ad.
                UnifiedNativeAd nativeAd = modal.getUnifiedNativeAd();

                // Show the ad.
                populateNativeAdView(nativeAd, nativeAdView);

                // A view can have only one parent and addView throws if it still has one, so the
                // card is emptied and the ad view detached before it goes back in; when the ad
                // view starts inside the card, removeAllViews already detaches it.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                if (nativeAdView.getParent() != null) {
                    ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                }

                // Place the ad in the app.
                adCardView.addView(nativeAdView);
            }
        }
    }

    public class HeaderListHolder extends RecyclerView.ViewHolder {

        private CardView cardCapsuleCategoryItem;
        private TextView txtCapsuleHeaderItemName;

        HeaderListHolder(View itemView) {
            super(itemView);
            txtCapsuleHeaderItemName = itemView.findViewById(R.id.txtCapsuleCategoryName);
            cardCapsuleCategoryItem = itemView.findViewById(R.id.cardCapsuleCategoryItem);

            cardCapsuleCategoryItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current position, which can be
                    // RecyclerView.NO_POSITION (-1) while a layout update is pending.
                    mListener.onItemClicked(getAdapterPosition());
                }
            });
        }
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mListener = listener;
    }
}
