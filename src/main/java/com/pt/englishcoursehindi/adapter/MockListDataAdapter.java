/*
 * Shows a recycler list of mock tests in which some entries hold a native ad instead of test data.
 * Each model's ad field decides the view type, which picks both the inflated layout and the holder
 * class, and binding then dispatches on the holder class. Test rows show the test name and report
 * taps through a listener that the owner must set with setOnRecyclerViewItemClickListener before
 * rows can be tapped. Ad rows move the ad view from their layout into the card container and fill
 * it from the model's ad.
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
import com.pt.englishcoursehindi.model.MockSubCategoryModel;

import java.util.ArrayList;

public class MockListDataAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private OnRecyclerViewItemClickListener mListener;
    /**
     * These two constants are the only view types returned by getItemViewType, and
     * onCreateViewHolder treats every type other than 0 as an ad.
     */
    private static final int DATA_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    private ArrayList<MockSubCategoryModel> mDataModelArrayList;

    public MockListDataAdapter(Context context, ArrayList<MockSubCategoryModel> dataList) {
        mContext = context;
        mDataModelArrayList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == DATA_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.capsule_category_item_row, parent, false);
            holder = new MockListDataAdapter.ProductViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
            holder = new MockListDataAdapter.NativeAdViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // An entry with a null native ad becomes a data row (type 0). Any entry holding an ad
        // becomes type 1 and gets the ad_unified layout.
        return mDataModelArrayList.get(position).getUnifiedNativeAd() == null ? DATA_VIEW_TYPE : NATIVE_EXPRESS_AD_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MockSubCategoryModel dataModel = mDataModelArrayList.get(position);
        // The holder class chooses the bind method. It always matches the view type, because
        // onCreateViewHolder built the holder from that same type.
        if (holder instanceof MockListDataAdapter.ProductViewHolder) {
            ((MockListDataAdapter.ProductViewHolder) holder).bind(dataModel);
        } else {
            ((MockListDataAdapter.NativeAdViewHolder) holder).bind(dataModel);
        }
    }

    @Override
    public int getItemCount() {
        return mDataModelArrayList.size();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mListener = listener;
    }

    private class ProductViewHolder extends RecyclerView.ViewHolder {

        private CardView root;
        private TextView txtItemName;

        ProductViewHolder(View itemView) {
            super(itemView);
            txtItemName = itemView.findViewById(R.id.txtCapsuleCategoryName);
            root = itemView.findViewById(R.id.cardCapsuleCategoryItem);

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the holder's current adapter position, not a model, so the listener
                    // must look up the entry in the same list the adapter shows.
                    mListener.onItemClicked(getAdapterPosition());
                }
            });
        }

        private void bind(MockSubCategoryModel dataModels) {
            txtItemName.setText(dataModels.getStr_mock_test_name());

        }

    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(int position);
    }

    private class NativeAdViewHolder extends RecyclerView.ViewHolder {

        CardView adCardView;
        UnifiedNativeAdView nativeAdView;

        NativeAdViewHolder(View view) {
            super(view);
            adCardView = view.findViewById(R.id.ad_card_container);
            nativeAdView = view.findViewById(R.id.ad_view);

        }

        private void bind(MockSubCategoryModel dataModels) {
            // Show the ad.
            if (nativeAdView != null) {
                UnifiedNativeAd nativeAd = dataModels.getUnifiedNativeAd();
                populateNativeAdView(nativeAd, nativeAdView);
                // The card is emptied and the ad view detached from any parent, because a view can
                // have only one parent and addView would fail otherwise. On first bind the ad view
                // still sits in its inflated layout.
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
     * The media, headline, body and call-to-action views are registered before the text is filled.
     * The casts require those ids to be a TextView, a TextView and a Button.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

    }
}
