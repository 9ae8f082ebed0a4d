/*
 * Shows a games menu screen: two tiles open the word-guess and crossword activities, the toolbar
 * gets a back button, a share button and a fixed "Games" title with its search area hidden, and a
 * banner ad is requested once the layout is inflated. Tile clicks go through this activity's own
 * onClick, which dispatches by view id.
 */
package com.pt.englishcoursehindi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.utils.CommonUtils;
import com.pt.englishcoursehindi.utils.Config;

public class ActLaunchGame extends AppCompatActivity implements View.OnClickListener {

    private Context context;
    private LinearLayout linearDictionary, linearDictionaryGame, linearLikeUs, linearMoreApps;
    public Toolbar mToolbar;
    private RelativeLayout relativeToolbarSearch;
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest_interstitial;
    private AdRequest.Builder builder_interstitial_Ads;
    private AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main_game);
        // The ads SDK is initialised with the app id before the banner request at the end of
        // onCreate is made.
        MobileAds.initialize(this, Config.BANNER_AD_MOB_APP_ID);
        context = this;
        linearDictionary = findViewById(R.id.linear_dictionary);
        linearDictionaryGame = findViewById(R.id.linear_dictionary_game);
        linearLikeUs = findViewById(R.id.linear_like_us);
        linearMoreApps = findViewById(R.id.linear_more_apps);
        // Only these two tiles get the activity as their listener, so onClick below only ever sees
        // their ids.
        linearDictionary.setOnClickListener(this);
        linearDictionaryGame.setOnClickListener(this);

        mToolbar = findViewById(R.id.toolbar);
        relativeToolbarSearch = mToolbar.findViewById(R.id.toolbar_search);
        TextView headerText=mToolbar.findViewById(R.id.txtHeadder);
        // The shared toolbar layout carries a search area that is hidden on this screen; GONE
        // removes it from layout rather than just making it invisible.
        relativeToolbarSearch.setVisibility(View.GONE);
        RelativeLayout relativeNavback = findViewById(R.id.relativeNavback);
        relativeNavback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        headerText.setText("Games");

        RelativeLayout toolbarShare = findViewById(R.id.toolbarShare);
        toolbarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses context, set to this activity earlier in onCreate, so the share intent
                // starts from this screen.
                CommonUtils.shareIntent(context);
            }
        });
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onClick(View v) {
        // Each id maps to one target activity started on top of this one; any other view falls to
        // default and does nothing.
        switch (v.getId()){
            case R.id.linear_dictionary:
                startActivity(new Intent(ActLaunchGame.this,ActWordGuess.class));
                break;
            case R.id.linear_dictionary_game:
                startActivity(new Intent(ActLaunchGame.this,ActCrossWord.class));
                break;
            default:
                break;
        }
    }


}
