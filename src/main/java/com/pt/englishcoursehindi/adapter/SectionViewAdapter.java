/*
 * Renders mock-test sections as labels whose background shows each section's enabled flag. Tapping
 * a label rebuilds every model in the list so that only the tapped section is enabled, redraws all
 * rows, and then passes the tapped section's id to the hosting activity. The list given to the
 * constructor is changed in place, so the caller's reference sees the new flags too.
 */
package com.pt.englishcoursehindi.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.activity.ActMockQuizTabs;
import com.pt.englishcoursehindi.model.MockSectionModel;

import java.util.ArrayList;

public class SectionViewAdapter extends RecyclerView.Adapter<SectionViewAdapter.SectionViewHolder> {

    private Context mContext;
    /**
     * Shared with the caller and rewritten by the click handler; its size is the row count.
     */
    private ArrayList<MockSectionModel> mockSectionModelArrayList;

    public SectionViewAdapter(Context mContext, ArrayList<MockSectionModel> mockSectionModelArrayList) {
        this.mContext = mContext;
        this.mockSectionModelArrayList = mockSectionModelArrayList;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, because RecyclerView attaches rows itself
        // and would fail if the view already had a parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.mock_section_layout, parent, false);
        return new SectionViewHolder(view);
    }

    /**
     * setBackground(Drawable) exists only from API 16, hence the annotation. Both branches set a
     * drawable, so a recycled row always takes the state of its new item and never keeps the old
     * one.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(SectionViewHolder holder, final int position) {
        holder.txtSectionName.setText(mockSectionModelArrayList.get(position).getStr_section_name());
        if (mockSectionModelArrayList.get(position).IS_SECTION_ENABLED()) {
            holder.txtSectionName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.blue_rectangle_solid));
        } else {
            holder.txtSectionName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.blue_rectangle_solid_disabled));
        }
        // The listener captures the position at bind time; notifyDataSetChanged after each tap
        // rebinds every row, so each listener is recreated with the current position.
        holder.txtSectionName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disable every section, then enable only the clicked one
                for (int i = 0; i < mockSectionModelArrayList.size(); i++) {
                    // Models are replaced with new instances rather than changed: the twelve other
                    // fields are copied as they are and false is passed as the final flag.
                    // Example: with three sections and a tap on index 1, this loop leaves false,
                    // false, false, and the next statement sets index 1 to true.
                    mockSectionModelArrayList.set(i, new MockSectionModel(
                            mockSectionModelArrayList.get(i).getStr_sequence_mock_section(),
                            mockSectionModelArrayList.get(i).getStr_category_id(),
                            mockSectionModelArrayList.get(i).getStr_mock_id(),
                            mockSectionModelArrayList.get(i).getStr_section_name(),
                            mockSectionModelArrayList.get(i).getStr_created_at(),
                            mockSectionModelArrayList.get(i).getStr_mock_section_id(),
                            mockSectionModelArrayList.get(i).getStr_time(), mockSectionModelArrayList.get(i).getStr_modified_at(),
                            mockSectionModelArrayList.get(i).getStr_mock_test_name(), mockSectionModelArrayList.get(i).getStr_status(),
                            mockSectionModelArrayList.get(i).getStr_sequence_mock(), mockSectionModelArrayList.get(i).getStr_question_count(), false));
                }
                // Rebuilds the tapped entry from the copy the loop just wrote, so only its flag
                // differs, and it becomes true.
                mockSectionModelArrayList.set(position, new MockSectionModel(
                        mockSectionModelArrayList.get(position).getStr_sequence_mock_section(), mockSectionModelArrayList.get(position).getStr_category_id(), mockSectionModelArrayList.get(position).getStr_mock_id(),
                        mockSectionModelArrayList.get(position).getStr_section_name(), mockSectionModelArrayList.get(position).getStr_created_at(),
                        mockSectionModelArrayList.get(position).getStr_mock_section_id(), mockSectionModelArrayList.get(position).getStr_time(), mockSectionModelArrayList.get(position).getStr_modified_at(),
                        mockSectionModelArrayList.get(position).getStr_mock_test_name(), mockSectionModelArrayList.get(position).getStr_status(), mockSectionModelArrayList.get(position).getStr_sequence_mock(), mockSectionModelArrayList.get(position).getStr_question_count(), true));
                // Redraws every row so each background matches the new flags; without it the
                // previously enabled row would keep its enabled drawable. The context must be an
                // ActMockQuizTabs instance, or the cast that follows throws ClassCastException.
                notifyDataSetChanged();
                ((ActMockQuizTabs) mContext).mockSectionQuizCallAdapter(mockSectionModelArrayList.get(position).getStr_mock_section_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mockSectionModelArrayList.size();
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {
        private TextView txtSectionName;

        public SectionViewHolder(View itemView) {
            super(itemView);
            txtSectionName = itemView.findViewById(R.id.txtSectionName);
        }
    }

}
