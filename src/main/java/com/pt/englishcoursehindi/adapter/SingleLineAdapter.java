/*
 * Lists one-line words, one per row, in alternating background colours, and lets a speaker icon
 * read a row's text aloud. The TextToSpeech engine comes from the caller rather than being created
 * here. Each tap lowers the engine's pitch and queues the text behind any speech already pending.
 */
package com.pt.englishcoursehindi.adapter;

import android.app.Activity;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.model.SingleLineModel;

import java.util.ArrayList;

public class SingleLineAdapter extends RecyclerView.Adapter<SingleLineAdapter.HeaderListHolder> {
    private final Activity mContext;
    private String capSuleCategoryId;
    private ArrayList<SingleLineModel> SingleLineModelArrayList = new ArrayList<>();
    private TextToSpeech tts;

    public SingleLineAdapter(Activity context, ArrayList<SingleLineModel> SingleLineModelArrayList,
                             TextToSpeech tts) {
        this.mContext = context;
        this.SingleLineModelArrayList = SingleLineModelArrayList;
        this.tts = tts;
    }

    @NonNull
    @Override
    public HeaderListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_line_category_item_row, parent, false);
        return new HeaderListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HeaderListHolder holder, int position) {
        // Even positions are light gray and odd ones white, so rows 0 and 2 are gray and row 1 is
        // white. Both branches set a colour, so a recycled row never keeps its previous stripe.
        if (position % 2 == 0) {
            holder.relative_single_line_root.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorLightGray));
        } else {
            holder.relative_single_line_root.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        }
        holder.txtWordSingleLine.setText(SingleLineModelArrayList.get(position).getStr_oneline_word());
    }

    @Override
    public int getItemCount() {
        return SingleLineModelArrayList.size();
    }

    public class HeaderListHolder extends RecyclerView.ViewHolder {
        private RelativeLayout relative_single_line_root;
        private TextView txtWordSingleLine;
        private CardView cardSingleLine;
        private ImageView imgSpeaker;

        public HeaderListHolder(View view) {
            super(view);
            txtWordSingleLine = view.findViewById(R.id.txtWordSingleLine);
            imgSpeaker = view.findViewById(R.id.imgSpeaker);
            relative_single_line_root = view.findViewById(R.id.relative_single_line_root);
            relative_single_line_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Reads the text from the TextView at tap time, so it speaks whatever item the holder
            // was last bound to, not a value fixed when the holder was created.
            imgSpeaker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    speakOut(txtWordSingleLine.getText().toString());
                }
            });
        }
    }

    private void speakOut(String content_hindi) {
        // A pitch of 0.6 is below the default of 1.0 and gives a lower voice. The setting stays on
        // the shared engine, so later speech through that engine also uses it.
        tts.setPitch(0.6f);
        // The four-argument speak with an utterance id exists from API 21, and older versions use
        // the three-argument form. QUEUE_ADD appends to pending speech, so rapid taps play one
        // after another instead of cutting each other off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tts.speak(content_hindi, TextToSpeech.QUEUE_ADD, null, null);
        } else {
            tts.speak(content_hindi, TextToSpeech.QUEUE_ADD, null);
        }
    }
}
