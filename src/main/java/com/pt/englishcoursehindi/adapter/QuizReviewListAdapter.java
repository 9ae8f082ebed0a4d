/*
 * Builds the review list after a quiz: each QuestionModel becomes a row with the question, the
 * user's chosen option, the correct option, an HTML explanation in a WebView and a right or wrong
 * mark. The correct option's text is picked from the four option fields by the stored answer
 * number. The row is marked by comparing that text with the user's option text. The WebView is
 * configured anew on every getView call, for new and recycled rows alike.
 */
package com.pt.englishcoursehindi.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.model.QuestionModel;
import com.pt.englishcoursehindi.utils.CommonUtils;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class QuizReviewListAdapter extends BaseAdapter {
    private final Activity mContext;
    private ArrayList<QuestionModel> QuestionModelArrayList = new ArrayList<>();


    public QuizReviewListAdapter(Activity context, ArrayList<QuestionModel> modelArray) {
        mContext = context;
        QuestionModelArrayList = modelArray;
    }

    @Override
    public int getCount() {
        return QuestionModelArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return QuestionModelArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Recycled rows are reused, so every view in the row is set again below to replace the
        // previous question's data.
        if (view == null) {
            view = inflater.inflate(R.layout.quiz_review_list_row, null);

        }

        TextView txtQuestion = view.findViewById(R.id.txtQuestionReview);
        TextView txtYourAnswer = view.findViewById(R.id.txtYourAnswerOption);
        TextView txtYourAnswerText = view.findViewById(R.id.txtYourAnswer);
        TextView txtCorrectAnswerOption = view.findViewById(R.id.txtCorrectAnswerOption);
        TextView txtExplanationAnswerStr = view.findViewById(R.id.txtExplanationAnswer);
        ImageView imgMark = view.findViewById(R.id.imgQuestionMark);
        WebView webViewExplanation = view.findViewById(R.id.webViewExpanation);
        WebSettings webSettings = webViewExplanation.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Versions from Honeycomb up to before KitKat, and versions before Honeycomb, get a
        // software layer, no cache and high render priority; KitKat and later get text autosizing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webViewExplanation.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webViewExplanation.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webViewExplanation.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat and above: let the text size adapt to the view
            webViewExplanation.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            // older android version, disable hardware acceleration
            webViewExplanation.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webViewExplanation.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webViewExplanation.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        }

        // These three settings apply on every version after the branch above, so KitKat and later
        // also render in software without cache.
        webViewExplanation.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webViewExplanation.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewExplanation.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Consuming long clicks, with haptics and long-click turned off, keeps presses on the
        // explanation from starting text selection or a context menu.
        webViewExplanation.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webViewExplanation.setHapticFeedbackEnabled(false);
        webViewExplanation.setLongClickable(false);

        // The explanation is loaded as HTML with the charset given in the MIME type; a null
        // encoding means the data is not decoded as base64.
        webViewExplanation.loadData(QuestionModelArrayList.get(position).getStrExplanation(), "text/html; charset=UTF-8", null);

        // Question id and question text are converted from HTML separately and joined with a
        // space.
        txtQuestion.setText(CommonUtils.fromHtml(QuestionModelArrayList.get(position).getStrQID()) + " "
                + CommonUtils.fromHtml(QuestionModelArrayList.get(position).getStrQuestionText()));
        txtYourAnswer.setText(CommonUtils.fromHtml(QuestionModelArrayList.get(position).getStrUserSelectedOption()));

        // The stored answer "1" to "4" selects which option's text is shown; for example "3" shows
        // option three, and any other value leaves the field's text as it was.
        switch (QuestionModelArrayList.get(position).getStrCorrectAnswer()) {
            case "1":
                txtCorrectAnswerOption.setText(CommonUtils.fromHtml(QuestionModelArrayList.get(position).getStrOptionOne()));
                break;
            case "2":
                txtCorrectAnswerOption.setText(CommonUtils.fromHtml(QuestionModelArrayList.get(position).getStrOptionTwo()));
                break;
            case "3":
                txtCorrectAnswerOption.setText(CommonUtils.fromHtml(QuestionModelArrayList.get(position).getStrOptionThree()));
                break;
            case "4":
                txtCorrectAnswerOption.setText(CommonUtils.fromHtml(QuestionModelArrayList.get(position).getStrOptionFour()));
                break;
        }

        // Correctness is judged by comparing the displayed texts: green and the correct icon
        // appear whenever the user's option text equals the correct option's text, otherwise red
        // and the wrong icon.
        if (txtCorrectAnswerOption.getText().toString().equals(txtYourAnswer.getText().toString())) {
            txtYourAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.colorGreen));
            txtYourAnswerText.setTextColor(ContextCompat.getColor(mContext, R.color.colorGreen));
            imgMark.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.correct));
        } else {
            txtYourAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
            txtYourAnswerText.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
            imgMark.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.wrong));
        }

        return view;
    }


}
