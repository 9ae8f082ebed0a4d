/*
 * Plain JUnit test, using org.json, of ParseKeys.parseCategoryData. It checks that a category
 * without a name, and a quiz set without subcategory_name, are dropped while their siblings stay.
 * The category helper builds one category object around a given quiz-set list.
 */
package com.pt.englishcoursehindi.utils;

import com.pt.englishcoursehindi.model.ExpandableCategoryModel;

import org.json.JSONArray;
import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

public class ParseKeysTest {

    /**
     * The id fills both sequence and category_id, and quiz is pasted raw inside the data array. A
     * null name omits the "name" key entirely instead of leaving it empty.
     */
    private static String category(String id, String name, String quiz) {
        return "{\"sequence\":\"" + id + "\",\"category_id\":\"" + id + "\",\"default_tab\":\"quiz\","
                + (name == null ? "" : "\"name\":\"" + name + "\",")
                + "\"status\":\"1\",\"seen\":\"show\",\"description\":\"d\",\"short_description\":\"s\","
                + "\"subtabs\":[\"Quiz\"],\"mock\":[],\"oneline\":[],\"capsules\":[],\"data\":[" + quiz + "]}";
    }

    @Test
    public void anElementWithoutARequiredKeyIsDropped_theOthersStay() throws Exception {
        String goodSet = "{\"subcategory_id\":\"11\",\"status\":\"1\",\"subcategory_name\":\"Set\",\"sequence_sub\":\"1\"}";
        String setWithoutName = "{\"subcategory_id\":\"12\",\"status\":\"1\",\"sequence_sub\":\"2\"}";
        // Category 1 is complete, category 2 lacks a name, and category 3 holds set 12, which has
        // no name, followed by the good set 11.
        JSONArray data = new JSONArray("[" + category("1", "First", goodSet) + "," + category("2", null, goodSet) + ","
                + category("3", "Third", setWithoutName + "," + goodSet) + "]");

        ArrayList<ExpandableCategoryModel> categories = ParseKeys.parseCategoryData(data);

        // Only category 2 is dropped, and the others keep their input order.
        assertEquals(2, categories.size());
        assertEquals("First", categories.get(0).getName());
        assertEquals("Third", categories.get(1).getName());
        // Within category 3, set 12 is dropped and set 11 remains as the only quiz.
        assertEquals(1, categories.get(1).getQuiz().size());
        assertEquals("11", categories.get(1).getQuiz().get(0).getSubcategory_id());
        // The subtab strings become models whose name is the string itself.
        assertEquals("Quiz", categories.get(1).getSubtabs().get(0).getName());
    }
}
