/*
 * Holds constants only, so nothing here is computed. Being static final strings, these values are
 * compile-time constants that Java inlines into the classes using them, so after changing one,
 * rebuild those classes too.
 */
package com.pt.englishcoursehindi.utils;

/**
 * Ad unit ids, the content server's address and request names, and the intent-extra keys that the
 * screens pass to each other.
 */
public class Config {

    public static final String BANNER_AD_MOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
    public static final String FULL_ADMOB_AD_ID = "ca-app-pub-0000000000000000/0000000001";
    public static final String REWARDED_VIDEO_AD_ID = "ca-app-pub-0000000000000000/0000000002";

    /** The content server; README tells how to start it on this machine. */
    public static final String PRE_URL = "http://localhost:8089/api/";

    /**
     * Names of the server's requests, in lower case; unlike the keys below, these values differ
     * from their constant names.
     */
    public static final String GET_HOME_DETAILS = "home_details";
    public static final String GET_CATEGORY_WITH_SUB_CAT = "category_with_sub_cat";
    public static final String GET_MOCK_TEST = "mock_test";
    public static final String GET_TERM_CONDITION = "term_condition";
    public static final String GET_QUIZ_QUESTIONS = "quiz_questions";
    public static final String GET_CAPSULE_CONTENT = "capsule_content";
    public static final String GET_ONE_LINE_WORDS = "one_line_words";
    public static final String GET_MOCK_SECTIONS = "mock_sections";
    public static final String GET_MOCK_QUESTIONS = "mock_questions";

    /**
     * Intent-extra keys that the sending and the receiving screen must share. The tests spell
     * several of them out as literal strings, so renaming a value also breaks those assertions.
     */
    public static final String GET_SUB_CATEGORY_LIST = "GET_SUB_CATEGORY_LIST";
    public static final String GET_CAPSULE_CATEGORY_ID = "GET_CAPSULE_CATEGORY_ID";
    public static final String GET_CAPSULE_CATEGORY_LIST = "GET_CAPSULE_CATEGORY_LIST";
    public static final String GET_INNER_CAPSULE_LIST = "GET_INNER_CAPSULE_LIST";
    public static final String GET_CAPSULE_CLICKED_POS = "GET_CAPSULE_CLICKED_POS";
    public static final String TAG_MOCK_SUBCATEGORY_LIST = "TAG_MOCK_SUBCATEGORY_LIST";
    public static final String TAG_ONE_LINE_SUBCATEGORY_LIST = "TAG_ONE_LINE_SUBCATEGORY_LIST";
    public static final String TAG_INSTRUCTION = "TAG_INSTRUCTION";
    public static final String TAG_ONE_LINE_CAT_ID = "TAG_ONE_LINE_CAT_ID";
    public static final String TAG_ONE_LINE_ID = "TAG_ONE_LINE_ID";
}
