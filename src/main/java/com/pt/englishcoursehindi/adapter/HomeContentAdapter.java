/*
 * Renders the home screen categories as cards and, when a card is tapped, opens a screen chosen by
 * that item's default tab value. Each row is bound from the list passed to the constructor. The
 * category name goes to the header, the HTML description is parsed and trimmed for the sub header,
 * and the seen value decides whether the card is shown at all. The click handler is attached once
 * per holder and reads the item at the holder's current adapter position. It writes category
 * details into preferences, puts the matching sub list or id on an intent, and starts the next
 * activity.
 */
package com.pt.englishcoursehindi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.activity.ActMockSubCategoryList;
import com.pt.englishcoursehindi.activity.ActOneLineSubCategoryList;
import com.pt.englishcoursehindi.activity.CapsuleListOld;
import com.pt.englishcoursehindi.activity.SubCategoryList;
import com.pt.englishcoursehindi.model.GkCategoryModel;
import com.pt.englishcoursehindi.model.HomeContainerModel;
import com.pt.englishcoursehindi.utils.CommonUtils;
import com.pt.englishcoursehindi.utils.Config;
import com.pt.englishcoursehindi.utils.PreferenceConnector;

import java.util.ArrayList;

/**
 * Adapter to show home content items
 */
public class HomeContentAdapter extends RecyclerView.Adapter<HomeContentAdapter.HeaderListHolder> {

    /**
     * The caller's list is stored as is, not copied, so item count, binding and clicks all read
     * the same list the caller holds.
     */
    private ArrayList<HomeContainerModel> HomeContainerModelArrayList = new ArrayList<>();
    private ArrayList<GkCategoryModel> gkCategoryModelArrayList = new ArrayList<>();
    /**
     * Needed as an Activity because it supplies the layout inflater and is also used to start the
     * next screens and write preferences on click.
     */
    private final Activity mContext;

    /**
     * Creates the adapter for the given home content items
     *
     * @param context, Activity context
     */
    public HomeContentAdapter(Activity context, ArrayList<HomeContainerModel> HomeContainerModelArrayList) {
        mContext = context;
        this.HomeContainerModelArrayList = HomeContainerModelArrayList;
    }

    @Override
    public HeaderListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the activity. attachToRoot is false because RecyclerView adds
        // the row to the parent itself, while passing the parent still applies its layout params.
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.home_content_data, parent, false);
        return new HomeContentAdapter.HeaderListHolder(view);
    }

    @Override
    public void onBindViewHolder(HeaderListHolder holder, int position) {
        Log.i("getDebugcatName", "=" + HomeContainerModelArrayList.get(position).getStr_category_name());

        holder.txtHeaderHome.setText(HomeContainerModelArrayList.get(position).getStr_category_name());
        // The description is stored as HTML, so Html.fromHtml turns it into styled text before
        // CommonUtils.trim is applied.
        holder.txtSubHeaderHome.setText(CommonUtils.trim(Html.fromHtml(HomeContainerModelArrayList.get(position).getStr_description())));

        // Only the exact value "show" keeps the card visible. Any other value collapses it with
        // GONE so it takes no space, and a null value would throw here.
        if (HomeContainerModelArrayList.get(position).getStr_seen().equals("show")) {
            holder.cardHomeContentItem.setVisibility(View.VISIBLE);
        } else {
            holder.cardHomeContentItem.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return HomeContainerModelArrayList.size();
    }

    /**
     * View holder class for home content item
     */
    public class HeaderListHolder extends RecyclerView.ViewHolder {

        private TextView txtSubHeaderHome, txtHeaderHome;
        private CardView cardHomeContentItem;

        public HeaderListHolder(final View view) {
            super(view);
            txtSubHeaderHome = view.findViewById(R.id.txtSubHeaderHome);
            txtHeaderHome = view.findViewById(R.id.txtHeaderHome);
            cardHomeContentItem = view.findViewById(R.id.cardHomeContentItem);

            // The listener is set once per holder, so it looks up getAdapterPosition at tap time
            // to find the row the holder currently shows.
            cardHomeContentItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The four tab values "quiz", "capsule", "mock" and "oneline" each open a
                    // different activity. Any other value matches no branch, and the tap does
                    // nothing.
                    if (HomeContainerModelArrayList.get(getAdapterPosition()).getStr_default_tab().equals("quiz")) {

                        // The quiz branch stores the name, id and short description under three
                        // preference keys, then passes the parcelled sub category list to
                        // SubCategoryList.
                        PreferenceConnector.writeString(mContext, "category_name", HomeContainerModelArrayList.get(getAdapterPosition()).getStr_category_name());
                        PreferenceConnector.writeString(mContext, "category_id", HomeContainerModelArrayList.get(getAdapterPosition()).getStr_category_id());
                        PreferenceConnector.writeString(mContext, "tag_category_desciption", HomeContainerModelArrayList.get(getAdapterPosition()).getStr_short_discription());
                        Intent subCatList = new Intent(mContext, SubCategoryList.class);
                        subCatList.putExtra(Config.GET_SUB_CATEGORY_LIST, HomeContainerModelArrayList.get(getAdapterPosition()).getSubCategoryModelArrayList());
                        mContext.startActivity(subCatList);

                    } else if (HomeContainerModelArrayList.get(getAdapterPosition()).getStr_default_tab().equals("capsule")) {
                        PreferenceConnector.writeString(mContext, "tag_capsule_category_name", HomeContainerModelArrayList.get(getAdapterPosition()).getStr_category_name());
                        // The capsule branch sends the category id plus the fixed marker string
                        // "CAPSULE_CATEGORY_LIST", and stores only the name in preferences.
                        Intent capsuleList = new Intent(mContext, CapsuleListOld.class);
                        capsuleList.putExtra(Config.GET_CAPSULE_CATEGORY_ID, HomeContainerModelArrayList.get(getAdapterPosition()).getStr_category_id());
                        capsuleList.putExtra(Config.GET_CAPSULE_CATEGORY_LIST, "CAPSULE_CATEGORY_LIST");
                        mContext.startActivity(capsuleList);

                    } else if (HomeContainerModelArrayList.get(getAdapterPosition()).getStr_default_tab().equals("mock")) {

                        // The mock branch stores the selected category name, then hands the item's
                        // mock sub category list to ActMockSubCategoryList.
                        Intent subCatList = new Intent(mContext, ActMockSubCategoryList.class);
                        PreferenceConnector.writeString(mContext, "tag_mock_selected_category", HomeContainerModelArrayList.get(getAdapterPosition()).getStr_category_name());
                        subCatList.putExtra(Config.TAG_MOCK_SUBCATEGORY_LIST, HomeContainerModelArrayList.get(getAdapterPosition()).getMockSubCategoryModelArrayList());
                        mContext.startActivity(subCatList);

                    } else if (HomeContainerModelArrayList.get(getAdapterPosition()).getStr_default_tab().equals("oneline")) {
                        // The one-line branch stores the name under its own uppercase key, then
                        // passes the one-line list to ActOneLineSubCategoryList.
                        Intent subCatList = new Intent(mContext, ActOneLineSubCategoryList.class);
                        PreferenceConnector.writeString(mContext, "TAG_ONE_LINE_SELECTED_CATEGORY", HomeContainerModelArrayList.get(getAdapterPosition()).getStr_category_name());
                        subCatList.putExtra(Config.TAG_ONE_LINE_SUBCATEGORY_LIST, HomeContainerModelArrayList.get(getAdapterPosition()).getOneLineModelArrayList());
                        mContext.startActivity(subCatList);
                        // Logs the size of the list just sent. It is called after startActivity,
                        // so a null list would throw only after navigation has begun.
                        Log.i("OneLineCheck", "=" + HomeContainerModelArrayList.get(getAdapterPosition()).getOneLineModelArrayList().size());
                    }
                }
            });
        }
    }


}
