/*
 * Shows the word search help screen from its layout resource; onCreate only inflates it and adds
 * no logic of its own.
 */
package com.pt.englishcoursehindi.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pt.englishcoursehindi.R;

public class ActWordSearchHelp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_search_help);
    }
}
