/*
 * Static helpers that need no instance. Their only shared state is the one progress dialog
 * reference: showLoader replaces it and dismissLoader clears it, so show and dismiss calls from
 * different screens all act on the same dialog. Any call that touches the dialog must run on the
 * main thread.
 */
package com.pt.englishcoursehindi.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

/**
 * Helpers shared by the screens: network state, snackbar, share, the one progress dialog and HTML
 * text.
 */
public class CommonUtils {

    private static ProgressDialog progressDialog;

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showSnackbar(String message, Context context, View view) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /** Shares the app's store link through a chooser. */
    public static void shareIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "Learn English with this app: https://play.google.com/store/apps/details?id="
                + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share using"));
    }

    /** Shows the progress dialog, replacing one that is still showing. */
    public static void showLoader(Context context) {
        // Closing any earlier dialog first means at most one dialog exists, so a single
        // dismissLoader closes whatever was shown.
        dismissLoader();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        // Back cannot close it, so it stays until dismissLoader runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissLoader() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when it was not showing, so a repeated dismiss does nothing.
        progressDialog = null;
    }

    /** Leading and trailing white space off; spans of the text are kept. */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        // For example, "  ab " gives start 2 and end 4, so the result is "ab". An all-blank text
        // leaves start equal to end and gives an empty result.
        return text.subSequence(start, end);
    }

    public static Spanned fromHtml(String html) {
        // FROM_HTML_MODE_LEGACY exists from API 24 on; older releases use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }
}
