/*
 * Runs the launch menu: it initializes the mobile ads SDK, wires eight rows to other screens or
 * outside links, and loads an interstitial and one native ad. The interstitial reloads each time
 * it is closed, so one is usually ready when back is pressed. Back shows the interstitial if
 * loaded and then always opens an exit dialog, and only its Exit button finishes the activity. A
 * loaded native ad is kept in a field, bound to the ad view, and destroyed with the screen in
 * onDestroy.
 */
package com.pt.englishcoursehindi.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.utils.CommonUtils;
import com.pt.englishcoursehindi.utils.Config;

public class ActLaunch extends AppCompatActivity implements View.OnClickListener {

    public Toolbar         mToolbar;
    private RelativeLayout            toolbarShare;
    private RelativeLayout            relativeLayoutBack;
    private LinearLayout linearDictionary,linearVisitWebsite;
    private LinearLayout              linearShareUs;
    private LinearLayout              linearLikeUs;
    private LinearLayout              linearMoreApps,linearVisitWebsite1;
    private LinearLayout              linearContactUs;
    private LinearLayout              linearGames;
    private              Context      context;
    /**
     * Single interstitial reused for the activity's lifetime; reloaded through
     * requestNewInterstitial.
     */
    private              InterstitialAd interstitialAd;
    private              AdLoader     adLoader;
    private UnifiedNativeAdView     nativeAdView;
    /**
     * Held only so onDestroy can release it; stays null if no native ad ever loads.
     */
    private UnifiedNativeAd         nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_launch);
        context = this;
        mToolbar = findViewById(R.id.toolbar);

        relativeLayoutBack = findViewById(R.id.relativeNavback);
        toolbarShare  = findViewById(R.id.toolbarShare);
        // The shared toolbar's back and share controls are both hidden on this screen.
        relativeLayoutBack.setVisibility(View.GONE);
        // The SDK is initialized with the configured app id before any ad request is made.
        MobileAds.initialize(this, Config.BANNER_AD_MOB_APP_ID);

        linearDictionary = findViewById(R.id.linear_dictionary);
        linearShareUs = findViewById(R.id.linear_share_us);
        linearLikeUs = findViewById(R.id.linear_like_us);
        linearMoreApps = findViewById(R.id.linear_more_apps);
        linearContactUs = findViewById(R.id.linear_contact_us);
        linearVisitWebsite = findViewById(R.id.linearVisitWebsite);
        linearVisitWebsite1 = findViewById(R.id.linear_visitwebsite1);
        linearGames = findViewById(R.id.linear_games);
        nativeAdView = findViewById(R.id.ad_view);
        mToolbar = findViewById(R.id.toolbar);
        toolbarShare.setVisibility(View.GONE);

        linearDictionary.setOnClickListener(this);
        linearShareUs.setOnClickListener(this);
        linearLikeUs.setOnClickListener(this);
        linearMoreApps.setOnClickListener(this);
        linearContactUs.setOnClickListener(this);
        linearVisitWebsite.setOnClickListener(this);
        linearVisitWebsite1.setOnClickListener(this);
        linearGames.setOnClickListener(this);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_interstitial_ads));
        // Reloading on close keeps a fresh interstitial queued for the next back press.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        // First interstitial load; later loads come only from onAdClosed.
        requestNewInterstitial();
        loadNativeUnifiedAd();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);
    }

    /**
     * Tries the on-device store app first through the market scheme. If no activity handles it, it
     * opens the store's web page for the same package name.
     */
    public void rateApp() {
        final String appName = getPackageName();
        try {
            startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + appName)));
        }
        catch (ActivityNotFoundException anfe) {
            startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id="
                                    + appName)));
        }
    }

    /**
     * Each of these link methods opens a fixed web address through ACTION_VIEW. startActivity
     * throws ActivityNotFoundException if no app on the device can view it.
     */
    private void moreApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(
                Uri.parse(
                        "https://play.google.com/store/apps/developer?id=Example+Developer"));
        startActivity(intent);
    }
    private void dictionaryApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(
                Uri.parse(
                        "https://play.google.com/store/apps/details?id=net.dcrowd.hindidictionary"));
        startActivity(intent);
    }

    private void bankExamApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(
                Uri.parse(
                        "https://play.google.com/store/apps/developer?id=Example+Developer"));
        startActivity(intent);
    }

    public final void launchFacebook() {
        Intent chat = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.facebook.com/ExamplePage/" ));
        startActivity(chat);
    }

    private void openWebsiteIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(
                Uri.parse(
                        "http://app-site.example"));
        startActivity(intent);
    }

    /**
     * Shares a fixed HTML line, converted to styled text, through the system chooser.
     */
    public void shareIntentData() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/html");
        sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("<p>This is the English Speaking Course App</p>"));

        startActivity(Intent.createChooser(sendIntent, "Share using"));

    }

    @Override
    public void onClick(View view) {
        // Actions follow the view ids, not the row names. The dictionary row opens the quiz
        // category list, the share row opens the game screen, the like row opens the social page,
        // and the more-apps row opens the developer listing. The contact row shares through
        // CommonUtils, the website row rates the app, the second website row opens the site, and
        // the games row opens the dictionary listing.
        switch (view.getId()) {
            case R.id.linear_dictionary:
                startActivity(new Intent(ActLaunch.this, ActExpandableCategoryList.class));

                break;
            case R.id.linear_share_us:
                startActivity(new Intent(ActLaunch.this, ActLaunchGame.class));
                break;
            case R.id.linear_like_us:
                launchFacebook();
                break;
            case R.id.linear_more_apps:
                moreApp();
                break;

            case R.id.linear_contact_us:
                CommonUtils.shareIntent(ActLaunch.this);
                break;
            case R.id.linearVisitWebsite:
                rateApp();
                break;
            case R.id.linear_visitwebsite1:
                openWebsiteIntent();
                break;
            case R.id.linear_games:
                dictionaryApp();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The dialog is shown whether or not the ad appeared, so when an ad shows it covers the
        // dialog. super.onBackPressed is not called, so back alone never leaves this screen.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        showExitDialog();
    }

    private void showExitDialog() {
        // No title bar and no dismissal by tapping outside, so the user must choose Exit, Rate or
        // Cancel.
        final Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dial_exit);
        Button btnExit = dialog.findViewById(R.id.btnExit);
        Button btnRateApp = dialog.findViewById(R.id.btnRateApp);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        btnRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rating leaves the dialog open, so it is still showing on return.
                rateApp();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void loadNativeUnifiedAd() {
        // Requests one native ad with video starting unmuted. A successful load is bound to the ad
        // view, and a failure is only logged, leaving the view without content.
        Log.e("AdmobMainActivity","loadNativeUnifiedAd");
        // Set the ad options that you want to use with AdLoader
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        adLoader = new AdLoader.Builder(context, "YOUR_NATIVE_AD_UNIT_ID")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    // OnUnifiedNativeAdLoadedListener implementation.
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Kept in a field so onDestroy can release it.
                        nativeAd = unifiedNativeAd;
                        populateNativeAdView(unifiedNativeAd, nativeAdView);
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("AdmobMainActivity","The previous Native Express ad failed to load. Attempting to"
                                + " load the next Native Express ad in the items list at index = ");
                        Log.e("AdmobMainActivity","errorCode :: " + errorCode);
                    }
                })
                .withNativeAdOptions(adOptions)
                .build();
        // The count argument asks for exactly one ad.
        adLoader.loadAds(new AdRequest.Builder().build(), 1);
    }


    /**
     * Each asset view must be registered with the ad view before setNativeAd, so clicks and
     * impressions are tracked against them. The casts expect the layout's headline and body to be
     * TextViews and the action view to be a Button.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // Called last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }

    // Releases the loaded native ad with the screen.
    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
