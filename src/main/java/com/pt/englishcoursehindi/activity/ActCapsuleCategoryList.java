package com.pt.englishcoursehindi.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Started by the first commit's screens; its screen comes with its own issue.
 */
public class ActCapsuleCategoryList extends AppCompatActivity {
}
