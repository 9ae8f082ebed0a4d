/*
 * Robolectric tests of DataBaseHelpers on the database file shipped with the app. They cover word
 * lookups, history and saved lists, their deletion, and random picks. Each helper calls
 * createDataBase before any query. The field and column helpers read model fields through
 * reflection, so whole orderings can be compared in one assert.
 */
package com.pt.englishcoursehindi.utils;

import android.app.Application;

import com.pt.englishcoursehindi.model.WordJointModel;
import com.pt.englishcoursehindi.model.WordModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelpersTest {

    /**
     * Robolectric's application context, passed both to the helper and to the record methods that
     * show toasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The models have no getters for these columns, so the test reads their fields. */
    private static Object field(Object model, String name) throws Exception {
        // getDeclaredField searches only the model's own class, not its superclasses;
        // setAccessible lets private fields be read.
        Field f = model.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(model);
    }

    /**
     * Collects the named field from each model in list order, so for example [1, 5] checks both
     * the content and the order.
     */
    private static ArrayList<Object> column(ArrayList<?> models, String name) throws Exception {
        ArrayList<Object> values = new ArrayList<>();
        for (Object model : models) {
            values.add(field(model, name));
        }
        return values;
    }

    @Test
    public void dictionaryCallsWorkOnTheShippedDatabase() throws Exception {
        DataBaseHelpers db = new DataBaseHelpers(app);
        db.createDataBase();
        // The shipped history table starts empty, and the word table holds 40 rows.
        assertTrue(db.getWordHistoryList().isEmpty());
        assertEquals(40, db.getWordList().size());
        assertEquals("house", db.getWordById("3").getStrEng());
        // An id with no row yields null rather than an exception.
        assertNull(db.getWordById("99"));
        WordModel river = db.getWordByText("river");
        assertEquals(5, river.getIntWordId());
        // The Hindi column holds several meanings separated by commas.
        assertEquals("नदी,सरिता", river.getStrHindi());
        assertEquals(1, db.getWordSearchList("moon").size());

        db.addHistoryRecord(app, river, 1000L);
        db.addHistoryRecord(app, db.getWordById("1"), 2000L);
        // The history entries are added as word 5 at time 1000 and word 1 at time 2000. The plain
        // history list comes back in word-id order, 1 then 5, while the details list below puts
        // the newest first (book at 2000).
        assertEquals(asList((Object) 1, 5), column(db.getWordHistoryList(), "wordId"));
        ArrayList<WordJointModel> history = db.getHistoryWordDetailsList();
        assertEquals(asList((Object) "book", "river"), column(history, "strEng"));
        assertEquals("2000", field(history.get(0), "strCreatedAt"));

        // A second helper calling createDataBase still sees the 2 history rows, so createDataBase
        // leaves an existing database in place.
        DataBaseHelpers again = new DataBaseHelpers(app);
        again.createDataBase();
        assertEquals(2, again.getWordHistoryList().size());

        // Deleting by the record id of the newest entry (book) leaves only river.
        db.deleteHistory((Integer) field(history.get(0), "intRecordId"), app);
        assertEquals(asList((Object) "river"), column(db.getHistoryWordDetailsList(), "strEng"));
        db.deleteAllHistory(app);
        assertTrue(db.getWordHistoryList().isEmpty());

        db.addSavedRecord(app, 2, 3000L, "water");
        assertEquals("water has been saved!", ShadowToast.getTextOfLatestToast());
        // Saving word id 2 again adds no row and only shows the "already saved" toast, built from
        // the passed text.
        db.addSavedRecord(app, 2, 4000L, "water");
        assertEquals("water was already saved!", ShadowToast.getTextOfLatestToast());
        db.addSavedRecord(app, 6, 5000L, "friend");
        ArrayList<WordJointModel> saved = db.getSavedWordDetailsList();
        // friend (5000) comes before water (3000): saved details are listed newest first.
        assertEquals(asList((Object) "friend", "water"), column(saved, "strEng"));
        db.deleteSaved((Integer) field(saved.get(0), "intRecordId"), app);
        assertEquals(asList((Object) "water"), column(db.getSavedWordDetailsList(), "strEng"));
        db.deleteAllSaved(app);
        assertTrue(db.getSavedWordDetailsList().isEmpty());

        assertTrue(db.getWordOfDay().getStrEng().matches("[a-z]+"));
        // The word of the day is lower-case, while the random word and the array come from
        // upper-case words of 3 or more letters.
        assertTrue(db.getRandomWord().getStrEng().matches("[A-Z]{3,}"));
        WordModel[] words = db.getWordListArray(6);
        HashSet<String> distinct = new HashSet<>();
        for (WordModel word : words) {
            assertTrue(word.getStrEng().matches("[A-Z]{3,}"));
            distinct.add(word.getStrEng());
        }
        // Six distinct words show that getWordListArray(6) repeats none.
        assertEquals(6, distinct.size());
        db.close();
    }

    @Test
    public void historyKeepsNoDuplicate() throws Exception {
        DataBaseHelpers db = new DataBaseHelpers(app);
        db.createDataBase();
        WordModel book = db.getWordById("1");
        db.addHistoryRecord(app, book, 1000L);
        db.addHistoryRecord(app, book, 2000L);
        ArrayList<WordJointModel> history = db.getHistoryWordDetailsList();
        assertEquals(1, history.size());
        // The second add of the same word leaves one row and keeps the first time, 1000.
        assertEquals("1000", field(history.get(0), "strCreatedAt"));
    }
}
