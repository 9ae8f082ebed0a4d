/*
 * Carries one section of a mock test as received, all as strings: identifiers, names, sequence
 * numbers, timestamps, status, time and question count. An enabled flag comes with them. The
 * constructor sets every field once, and there are no setters, so changing whether a section is
 * enabled means building a new instance. Values that look numeric, such as the question count,
 * stay text, so any arithmetic needs a parse by the caller.
 */
package com.pt.englishcoursehindi.model;

import java.io.Serializable;

/** A section of a mock test and whether it is the selected one. */
public class MockSectionModel implements Serializable {
    private String str_sequence_mock_section;
    private String str_category_id;
    private String str_mock_id;
    private String str_section_name;
    private String str_created_at;
    private String str_mock_section_id;
    private String str_time;
    private String str_modified_at;
    private String str_mock_test_name;
    private String str_status;
    private String str_sequence_mock;
    private String str_question_count;
    private boolean is_section_enabled;

    /**
     * Takes thirteen arguments in a fixed order, twelve strings and then the flag. Because most
     * are String, swapping two of them compiles without warning and silently mislabels fields, so
     * match the argument order to the field list.
     */
    public MockSectionModel(String str_sequence_mock_section, String str_category_id, String str_mock_id,
            String str_section_name, String str_created_at, String str_mock_section_id, String str_time,
            String str_modified_at, String str_mock_test_name, String str_status, String str_sequence_mock,
            String str_question_count, boolean is_section_enabled) {
        this.str_sequence_mock_section = str_sequence_mock_section;
        this.str_category_id = str_category_id;
        this.str_mock_id = str_mock_id;
        this.str_section_name = str_section_name;
        this.str_created_at = str_created_at;
        this.str_mock_section_id = str_mock_section_id;
        this.str_time = str_time;
        this.str_modified_at = str_modified_at;
        this.str_mock_test_name = str_mock_test_name;
        this.str_status = str_status;
        this.str_sequence_mock = str_sequence_mock;
        this.str_question_count = str_question_count;
        this.is_section_enabled = is_section_enabled;
    }

    public String getStr_sequence_mock_section() {
        return str_sequence_mock_section;
    }

    public String getStr_category_id() {
        return str_category_id;
    }

    public String getStr_mock_id() {
        return str_mock_id;
    }

    public String getStr_section_name() {
        return str_section_name;
    }

    public String getStr_created_at() {
        return str_created_at;
    }

    public String getStr_mock_section_id() {
        return str_mock_section_id;
    }

    public String getStr_time() {
        return str_time;
    }

    public String getStr_modified_at() {
        return str_modified_at;
    }

    public String getStr_mock_test_name() {
        return str_mock_test_name;
    }

    public String getStr_status() {
        return str_status;
    }

    public String getStr_sequence_mock() {
        return str_sequence_mock;
    }

    public String getStr_question_count() {
        return str_question_count;
    }

    /**
     * Returns the flag given at construction; nothing in this class changes it afterwards.
     */
    public boolean IS_SECTION_ENABLED() {
        return is_section_enabled;
    }
}
