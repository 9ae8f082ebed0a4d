/*
 * Runs a hangman-style word guessing game. A random English word is drawn from the database and
 * shown as one dash per character, with the first comma-separated piece of its Hindi text as a
 * hint. The player guesses through a 26-key letter grid. onCreate builds the views, the keyboard
 * model and its adapter, then calls resetGame to start a round. Each key tap either reveals
 * matching dashes or spends one of six chances, and gameOver swaps the keyboard for a win or loss
 * panel. The keyboard model arrWordGuess and the btn labels share positions, and each entry's
 * selected flag both blocks repeat taps and sets the key's colours in CustomAdapter.
 */
package com.pt.englishcoursehindi.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.model.WordGuessModel;
import com.pt.englishcoursehindi.model.WordModel;
import com.pt.englishcoursehindi.utils.Config;
import com.pt.englishcoursehindi.utils.DataBaseHelpers;

import java.io.IOException;
import java.util.ArrayList;

public class ActWordGuess extends AppCompatActivity implements View.OnClickListener {

    private Context context;
    private GridView gridKeyboard;
    private ArrayList<WordGuessModel> arrWordGuess;
    private Toolbar toolbar;
    private ImageView imgLevelCount;
    private ImageView imgShare;
    private ImageView imgMore;
    private ImageView imgBackArrow;
    private TextView txtHint;
    private TextView txtCharLeft;
    private TextView txtCharLeftCnt;
    /**
     * Chances left in the round: set to 6 by resetGame and lowered once per missed letter;
     * reaching 0 ends the round as a loss.
     */
    private int wrongCnt;
    /**
     * One dash view per character of currentWord; each view's tag holds that character as a
     * one-character string, and its text changes from "-" to the letter once revealed, so "-"
     * marks a slot still hidden.
     */
    private TextView[] textView;
    private LinearLayout linearLayout;
    private ImageView imgHangLevel;
    /**
     * Key labels in grid order; index i here is the same letter as arrWordGuess entry i and grid
     * position i.
     */
    private String[] btn = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private TextView btnNewGame;
    private TextView btnShowResult;
    private DataBaseHelpers dataBaseHelpers;
    private WordModel currentWordModel = null;
    /**
     * Answer for the current round; it starts empty and keeps its previous value when the database
     * returns no word.
     */
    private String currentWord = "";
    private LinearLayout gameResultLayout;
    /**
     * Set when the round is won, lost or given up; key taps and a second give-up are ignored until
     * resetGame clears it.
     */
    private boolean isGameOver;
    private ImageView imgGameStatus;
    private TextView lblGameResult;
    private Button btnNextGame;
    /**
     * Loaded once in onCreate and shown, if ready, when the user leaves with back.
     */
    private RewardedVideoAd mRewardedVideoAd;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_guess);
        // initializeView must run first: it creates dataBaseHelpers, which resetGame below needs
        // for the random word.
        initializeView();
        txtHint = findViewById(R.id.act_word_guess_hint);
        linearLayout = findViewById(R.id.wg_LinearLayout1);
        txtCharLeft = findViewById(R.id.lblCharLeft);
        txtCharLeftCnt = findViewById(R.id.lblCharLeftCnt);
        imgHangLevel = findViewById(R.id.img_hang_level);
        btnNewGame = findViewById(R.id.btnNewGame);
        btnShowResult = findViewById(R.id.btmShowResult);
        gridKeyboard = findViewById(R.id.gridKeyboard);
        gameResultLayout = findViewById(R.id.ll_wg_game_result);
        gameResultLayout.setVisibility(View.GONE);
        imgGameStatus = findViewById(R.id.imgGameStatus);
        lblGameResult = findViewById(R.id.text_wg_game_result);
        btnNextGame = findViewById(R.id.btn_wg_next_game);
        btnNewGame.setOnClickListener(this);
        btnShowResult.setOnClickListener(this);
        btnNextGame.setOnClickListener(this);
        // Builds the keyboard model with one unselected entry per label in btn.
        arrWordGuess = new ArrayList<>();
        for (int i = 0; i < btn.length; i++) {
            arrWordGuess.add(new WordGuessModel(btn[i], false));
        }
        // The adapter is set before resetGame because resetGame casts the grid's adapter to
        // refresh it.
        gridKeyboard.setAdapter(new CustomAdapter(this));
        resetGame();
        gridKeyboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Taps on a key already used are ignored, so repeating a letter never costs a
                // chance.
                if (!arrWordGuess.get(position).isSelected()) {
                    if (!isGameOver) {
                        arrWordGuess.get(position).setSelected(true);
                        ((CustomAdapter) gridKeyboard.getAdapter()).notifyDataSetChanged();
                        // gameOverCnt starts at the word length and loses one for every still
                        // hidden slot that does not match this letter; if none is lost, every
                        // hidden slot was this letter. For example, with "CAT" showing C and A,
                        // guessing T leaves the count at 3 and wins; guessing A first on a fresh
                        // "CAT" drops it to 1.
                        int gameOverCnt = textView.length;
                        boolean isFound = false;
                        for (int i = 0; i < textView.length; i++) {
                            // Only slots still showing the dash are checked; revealed slots count
                            // neither way.
                            if (textView[i].getText().equals("-")) {
                                String strTagData = (String) textView[i].getTag();
                                System.out.println("strTagData ============ " + strTagData);
                                // Exact, case-sensitive match of the uppercase key label against
                                // the slot's stored character.
                                if (arrWordGuess.get(position).getStrCharacter().equals(strTagData)) {
                                    textView[i].setText(arrWordGuess.get(position).getStrCharacter());
                                    isFound = true;

                                } else {
                                    gameOverCnt--;
                                }
                            }
                        }
                        if (!isFound) {
                            // The image is picked from the count before it is lowered. The first
                            // miss (6) matches no case and keeps img_hang_1, and misses two to six
                            // show img_hang_2 through img_hang_6; the last of these comes as the
                            // count drops from 1 to 0.
                            switch (wrongCnt) {
                                case 1:
                                    imgHangLevel.setImageResource(R.drawable.img_hang_6);
                                    break;
                                case 2:
                                    imgHangLevel.setImageResource(R.drawable.img_hang_5);
                                    break;
                                case 3:
                                    imgHangLevel.setImageResource(R.drawable.img_hang_4);
                                    break;
                                case 4:
                                    imgHangLevel.setImageResource(R.drawable.img_hang_3);
                                    break;
                                case 5:
                                    imgHangLevel.setImageResource(R.drawable.img_hang_2);
                                    break;
                            }

                            wrongCnt--;
                            // Sixth miss: the round is lost, and the answer is shown in uppercase
                            // where the count was.
                            if (wrongCnt == 0) {
                                isGameOver = true;
                                txtCharLeft.setText("Answer : ");
                                txtCharLeftCnt.setText(" " + currentWord.toUpperCase());
                                txtCharLeftCnt.setTextColor(Color.parseColor("#047308"));
                                gameOver(0);

                            } else {
                                txtCharLeftCnt.setText(" " + String.valueOf(wrongCnt));
                                txtCharLeftCnt.setTextColor(Color.RED);
                            }
                        } else {
                            // Every still hidden letter matched the guess, so the word is complete
                            if (gameOverCnt == textView.length) {
                                isGameOver = true;
                                gameOver(1);
                            }
                        }
                    }
                }
            }
        });
        // The rewarded ad instance is kept for onBackPressed.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        loadRewardedVideoAd();
    }

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(Config.REWARDED_VIDEO_AD_ID, new AdRequest.Builder().build());
    }

    /**
     * Ends the round visually by hiding the keyboard and showing the result panel. An i of 1 shows
     * the smile and "You got it right"; any other value shows the sad face and "You Are Hanged".
     */
    private void gameOver(int i) {
        gridKeyboard.setVisibility(View.GONE);
        if (i == 1) {
            gameResultLayout.setVisibility(View.VISIBLE);
            imgGameStatus.setImageResource(R.drawable.img_smile);
            lblGameResult.setText("You got it right");
            lblGameResult.setTextColor(Color.parseColor("#74D0A1"));
        } else {
            lblGameResult.setText("You Are Hanged");
            gameResultLayout.setVisibility(View.VISIBLE);
            imgGameStatus.setImageResource(R.drawable.img_sad);
            lblGameResult.setTextColor(Color.parseColor("#D80027"));
        }
    }

    /**
     * Starts a round: restores keyboard and panel visibility, six chances and the first hang
     * image, fetches a random word, rebuilds one dash view per character and clears every key's
     * selected flag. If getRandomWord returns null, the previous word and hint stay; before any
     * word has loaded, currentWord is empty, so no dash views are made.
     */
    private void resetGame() {
        gridKeyboard.setVisibility(View.VISIBLE);
        gameResultLayout.setVisibility(View.GONE);
        isGameOver = false;
        wrongCnt = 6;
        imgHangLevel.setImageResource(R.drawable.img_hang_1);
        currentWordModel = dataBaseHelpers.getRandomWord();
        if (currentWordModel != null) {
            currentWord = currentWordModel.getStrEng();
            System.out.println("Current Word ============ " + currentWord);
            // Only the part of the Hindi text before the first comma becomes the hint, e.g. "a, b"
            // shows "a".
            txtHint.setText(currentWordModel.getStrHindi().split(",")[0]);
        }
        txtCharLeft.setText("Chances Left : ");
        txtCharLeftCnt.setText(" " + String.valueOf(wrongCnt));
        txtCharLeftCnt.setTextColor(Color.RED);
        // Old dash views are removed before the array is replaced, so the row always matches the
        // new word.
        linearLayout.removeAllViews();
        textView = new TextView[currentWord.length()];
        for (int n = 0; n < currentWord.length(); n++) {
            textView[n] = new TextView(this);
            textView[n].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView[n].setText("-");
            textView[n].setPadding(5, 5, 5, 5);
            textView[n].setTextSize(20f);
            // The tag keeps the hidden character for the key handler to compare against.
            textView[n].setTag(String.valueOf(currentWord.charAt(n)));
            linearLayout.addView(textView[n]);
        }
        // Clearing the flags and notifying the adapter repaints all 26 keys as unused.
        for (int i = 0; i < arrWordGuess.size(); i++) {
            arrWordGuess.get(i).setSelected(false);
        }
        ((CustomAdapter) gridKeyboard.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Sets up the toolbar, with each icon routed to onClick, then the database helper and the
     * banner ad. A failed createDataBase is only printed, and the screen carries on.
     */
    private void initializeView() {
        MobileAds.initialize(this, Config.BANNER_AD_MOB_APP_ID);
        context = this;
        toolbar = findViewById(R.id.toolbar_game_one);
        imgLevelCount = toolbar.findViewById(R.id.img_level);
        imgShare = toolbar.findViewById(R.id.img_share_one);
        imgMore = toolbar.findViewById(R.id.img_more);
        imgBackArrow = toolbar.findViewById(R.id.imgBackArrow);
        imgMore.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        imgBackArrow.setOnClickListener(this);
        imgLevelCount.setOnClickListener(this);
        imgLevelCount.setImageResource(R.drawable.img_game_level);
        TextView txtTitle = toolbar.findViewById(R.id.Toolbar_lblTitle);
        txtTitle.setText("Word Guess");

        dataBaseHelpers = new DataBaseHelpers(this);
        try {
            dataBaseHelpers.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        adView = findViewById(R.id.adView_game_one);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Opens the level menu anchored on the level icon; choosing level_one only shows a toast, and
     * the listener returns false for every item.
     */
    private void openPopUpMenu() {
        final PopupMenu popupMenu = new PopupMenu(context, imgLevelCount);
        popupMenu.inflate(R.menu.level_menu);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.level_one) {
                    Toast.makeText(context, "clicked", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
        popupMenu.show();
    }

    @Override
    public void onClick(View view) {
        // Dispatches every click this activity registers: toolbar icons, give-up, new game and
        // next game.
        switch (view.getId()) {
            case R.id.img_more:
                // The more menu is also anchored on the level icon; rate is the only item it
                // handles.
                final PopupMenu popupMenuMore = new PopupMenu(context, imgLevelCount);
                popupMenuMore.inflate(R.menu.more_menu);
                popupMenuMore.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_rate:
                                rateApp();
                                break;
                        }
                        return false;
                    }
                });
                popupMenuMore.show();
                break;
            case R.id.img_share_one:
                shareIntent();
                break;
            case R.id.img_level:
                openPopUpMenu();
                break;
            case R.id.imgBackArrow:
                onBackPressed();
                break;
            case R.id.btmShowResult:
                // Giving up counts as a loss: later key taps are ignored and the answer is shown
                // just as on the sixth miss. A round that is already over keeps its result.
                if (isGameOver) {
                    break;
                }
                isGameOver = true;
                txtCharLeft.setText("Answer : ");
                txtCharLeftCnt.setText(" " + currentWord.toUpperCase());
                txtCharLeftCnt.setTextColor(Color.parseColor("#047308"));
                gameOver(0);
                break;
            // New game and next game both start a fresh round, even in the middle of one.
            case R.id.btnNewGame:
                resetGame();
                break;
            case R.id.btn_wg_next_game:
                resetGame();
                break;
        }
    }

    /**
     * Opens this app's store page through the store's market URI, falling back to the web page
     * when no activity handles that URI.
     */
    public void rateApp() {
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Sends a plain-text message with the app's store web address through an ACTION_SEND intent,
     * without a chooser.
     */
    public void shareIntent() {
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        String shareBody = "Hey check out my app at: https://play.google.com/store/apps/details?id=" + appPackageName;
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        intent.setType("text/plain");
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The rewarded ad is shown only if it finished loading; the activity finishes through
        // super either way.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
        super.onBackPressed();
    }

    /**
     * Static helper that requests an interstitial and, once it closes or fails to load, opens
     * ActLaunchGame and finishes the caller, so context must be an Activity. The ad is shown from
     * onAdLoaded when loading completes; the isLoaded check right after loadAd shows it only if it
     * is already loaded. Exceptions while setting up or showing are printed, not rethrown.
     */
    public static void setInterStitialAdd(final Context context) {
        try {
            final InterstitialAd interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(Config.FULL_ADMOB_AD_ID);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    try {
                        interstitialAd.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(context, ActLaunchGame.class);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Intent intent = new Intent(context, ActLaunchGame.class);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the letter text and card of one keyboard cell.
     */
    private class ViewHandler {
        CardView cardView;
        TextView textView;

        public ViewHandler(View view) {
            textView = view.findViewById(R.id.wg_txtChar);
            cardView = view.findViewById(R.id.CardView1);
        }
    }

    /**
     * Supplies the 26 key cells; getItem and getItemId carry no data, so clicks are resolved by
     * position against arrWordGuess.
     */
    public class CustomAdapter extends BaseAdapter {

        Context myContext;

        public CustomAdapter(Context c) {
            this.myContext = c;
        }

        @Override
        public int getCount() {
            return btn.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call and convertView is not reused, so each cell's
            // colours are set fresh from its selected flag.
            LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View gridView = inflater.inflate(R.layout.grid, parent, false);
            ViewHandler viewHandler = new ViewHandler(gridView);
            gridView.setTag(viewHandler);

            gridView.setPadding(5, 5, 5, 5);
            // Used keys are dark with white text; unused keys are white with dark text.
            if (arrWordGuess.get(position).isSelected()) {
                viewHandler.textView.setBackgroundColor(Color.parseColor("#4a4a4a"));
                viewHandler.textView.setTextColor(Color.parseColor("#ffffff"));
            } else {
                viewHandler.textView.setBackgroundColor(Color.parseColor("#ffffff"));
                viewHandler.textView.setTextColor(Color.parseColor("#4a4a4a"));
            }
            viewHandler.textView.setText(btn[position]);
            return gridView;
        }
    }
}
