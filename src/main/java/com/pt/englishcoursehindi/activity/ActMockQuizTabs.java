package com.pt.englishcoursehindi.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The mock test. Its screen comes with its own issue; the members here are those the first
 * commit's adapters use.
 */
public class ActMockQuizTabs extends AppCompatActivity {

    public static boolean IS_SLIDER_OPEN = false;
    public boolean IS_QUIZ_SUBMIT = false;
    public ViewPager viewPager;

    public void mockSectionQuizCallAdapter(String sectionId) {
    }

    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<Fragment> fragmentList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
