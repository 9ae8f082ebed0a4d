/*
 * Plays the two games behind the launch screen's share tile, guess-the-word and word search,
 * entirely through their views. The hidden answers are read back from the views, and each meaning
 * is checked against DataBaseHelpers. For the word game, the answer is rebuilt from the slot tags,
 * letters are pressed by their A–Z keyboard position, and the gallows picture is compared by
 * resource id. For the word search, each listed word is located by scanning the 10 × 10 letter
 * grid, then solved by tapping its two end cells. Every expectation is derived from what the
 * screen holds, not from fixed words.
 */
package com.pt.englishcoursehindi.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.TestScreens;
import com.pt.englishcoursehindi.utils.DataBaseHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /**
     * The games menu is reached from ActLaunch's share tile, and its header confirms the right
     * screen opened.
     */
    private static ActLaunchGame gamesMenu() {
        ActLaunch launch = TestScreens.launch(ActLaunch.class);
        TestScreens.click(launch, R.id.linear_share_us);
        ActLaunchGame menu = TestScreens.next(launch, ActLaunchGame.class);
        assertEquals("Games", TestScreens.text(menu, R.id.txtHeadder));
        return menu;
    }

    private static <T extends Activity> T openGame(ActLaunchGame menu, int tileId, Class<T> game) {
        TestScreens.click(menu, tileId);
        return TestScreens.next(menu, game);
    }

    /** The hidden word, read from the slots' tags. */
    private static String hiddenWord(ActWordGuess game) {
        // Each slot's tag holds its letter while its text shows a dash until that letter is
        // guessed, so joining the tags gives the answer.
        LinearLayout slots = game.findViewById(R.id.wg_LinearLayout1);
        StringBuilder word = new StringBuilder();
        for (int i = 0; i < slots.getChildCount(); i++) {
            word.append(slots.getChildAt(i).getTag());
        }
        return word.toString();
    }

    private static String slots(ActWordGuess game) {
        LinearLayout slots = game.findViewById(R.id.wg_LinearLayout1);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < slots.getChildCount(); i++) {
            shown.append(((TextView) slots.getChildAt(i)).getText());
        }
        return shown.toString();
    }

    private static void press(ActWordGuess game, char letter) {
        GridView keyboard = game.findViewById(R.id.gridKeyboard);
        // Keyboard positions follow the alphabet, so 'A' is 0 and 'Z' is 25. The click passes a
        // view built from the adapter, and settle then lets the game react.
        int position = letter - 'A';
        keyboard.performItemClick(keyboard.getAdapter().getView(position, null, keyboard), position, position);
        TestScreens.settle();
    }

    private static int picture(ActWordGuess game) {
        return shadowOf(((ImageView) game.findViewById(R.id.img_hang_level)).getDrawable()).getCreatedFromResId();
    }

    private static void tapPopupItem(int position) {
        // The game's menus open as popup windows whose content is a ListView, taken from the
        // application shadow's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView();
        items.performItemClick(items.getChildAt(position), position, position);
    }

    private static TextView cell(ActCrossWord game, int row, int col) {
        // linearLetterGrid holds one row group per grid line, each holding one TextView per
        // letter.
        return (TextView) ((ViewGroup) ((ViewGroup) game.findViewById(R.id.linearLetterGrid)).getChildAt(row)).getChildAt(col);
    }

    private static void tap(ActCrossWord game, int[] cell) {
        cell(game, cell[0], cell[1]).performClick();
    }

    /** The listed rows, each "WORD : meanings". */
    private static ArrayList<TextView> listed(ActCrossWord game) {
        ViewGroup list = game.findViewById(R.id.linearWordList);
        ArrayList<TextView> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add((TextView) list.getChildAt(i));
        }
        return rows;
    }

    /** The first and last cell of the word in the grid, scanning every cell in the 8 directions. */
    private static int[][] ends(ActCrossWord game, String word) {
        // For each start cell and each of the eight non-zero steps (dr, dc), only the far end is
        // bounds-checked, because a line whose two ends lie inside the grid stays inside. i counts
        // matching letters, and i > last means every letter matched. Example: "CAT" starting at
        // (2,3) and going right gives last = 2 and ends (2,3) and (2,5).
        int last = word.length() - 1;
        for (int row = 0; row < 10; row++) {
            for (int col = 0; col < 10; col++) {
                for (int dr = -1; dr <= 1; dr++) {
                    for (int dc = -1; dc <= 1; dc++) {
                        int i = 0;
                        while ((dr != 0 || dc != 0) && i <= last && row + dr * last >= 0 && row + dr * last < 10
                                && col + dc * last >= 0 && col + dc * last < 10
                                && cell(game, row + dr * i, col + dc * i).getText().charAt(0) == word.charAt(i)) {
                            i++;
                        }
                        if (i > last) {
                            return new int[][]{{row, col}, {row + dr * last, col + dc * last}};
                        }
                    }
                }
            }
        }
        // Reached only when no start cell and direction spell the word, which fails the test with
        // this message.
        throw new AssertionError(word + " is not in the grid");
    }

    private static int colour(View cell) {
        // Cell states are compared by the colour of their ColorDrawable background.
        return ((ColorDrawable) cell.getBackground()).getColor();
    }

    private static boolean struck(TextView row) {
        return (row.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }

    /**
     * Gathers the text of every TextView under a view, one per line, so the help text can be
     * searched without knowing its layout.
     */
    private static String allText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(allText(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    @Test
    public void wordGuess_wonAndLostRounds_menusShareBack() {
        ActLaunchGame menu = gamesMenu();
        TestScreens.click(menu, R.id.toolbarShare);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(menu).getNextStartedActivity().getAction());
        ActWordGuess game = openGame(menu, R.id.linear_dictionary, ActWordGuess.class);
        String word = hiddenWord(game);
        // The hidden word has at least three capital letters and starts as one dash per letter.
        assertTrue(word, word.matches("[A-Z]{3,}"));
        assertEquals(word.replaceAll(".", "-"), slots(game));
        String meanings = new DataBaseHelpers(game).getWordByText(word.toLowerCase()).getStrHindi();
        // The hint is the first comma-separated meaning the dictionary stores for the lower-case
        // word.
        assertEquals(meanings.split(",")[0], TestScreens.text(game, R.id.act_word_guess_hint));
        // Pressing each letter of the word in turn, repeats included, fills every slot and wins
        // the round, which hides the keyboard.
        for (char letter : word.toCharArray()) {
            press(game, letter);
        }
        assertEquals(word, slots(game));
        assertEquals("You got it right", TestScreens.text(game, R.id.text_wg_game_result));
        assertEquals(View.GONE, game.findViewById(R.id.gridKeyboard).getVisibility());

        TestScreens.click(game, R.id.btn_wg_next_game);
        assertEquals(View.VISIBLE, game.findViewById(R.id.gridKeyboard).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.ll_wg_game_result).getVisibility());
        word = hiddenWord(game);
        int[] pictures = {R.drawable.img_hang_1, R.drawable.img_hang_2, R.drawable.img_hang_3,
                R.drawable.img_hang_4, R.drawable.img_hang_5, R.drawable.img_hang_6};
        int misses = 0;
        // Presses only letters absent from the word, in alphabetical order, until six misses.
        // Before each miss the counter shows the misses left with a leading space (" 6", " 5", …),
        // and after the nth miss the picture is img_hang_n. After the sixth, the label switches to
        // showing the answer.
        for (char letter = 'A'; misses < 6; letter++) {
            if (word.indexOf(letter) < 0) {
                assertEquals(" " + (6 - misses), TestScreens.text(game, R.id.lblCharLeftCnt));
                press(game, letter);
                assertEquals(pictures[misses++], picture(game));
            }
        }
        assertEquals("Answer : ", TestScreens.text(game, R.id.lblCharLeft));
        assertEquals(" " + word, TestScreens.text(game, R.id.lblCharLeftCnt));
        assertEquals("You Are Hanged", TestScreens.text(game, R.id.text_wg_game_result));

        // A new game resets the counter to " 6" and the first picture. Show result then gives up
        // the round and reveals the new word.
        TestScreens.click(game, R.id.btnNewGame);
        assertEquals(" 6", TestScreens.text(game, R.id.lblCharLeftCnt));
        assertEquals(R.drawable.img_hang_1, picture(game));
        TestScreens.click(game, R.id.btmShowResult);
        assertEquals(" " + hiddenWord(game), TestScreens.text(game, R.id.lblCharLeftCnt));
        assertEquals("You Are Hanged", TestScreens.text(game, R.id.text_wg_game_result));

        // The level menu's item 0 only shows the "clicked" toast. The more menu's item 0 opens a
        // market link for this package, and share sends ACTION_SEND.
        TestScreens.click(game, R.id.img_level);
        tapPopupItem(0);
        assertEquals("clicked", ShadowToast.getTextOfLatestToast());
        TestScreens.click(game, R.id.img_more);
        tapPopupItem(0);
        assertEquals("market://details?id=com.pt.englishcoursehindi", shadowOf(game).getNextStartedActivity().getDataString());
        TestScreens.click(game, R.id.img_share_one);
        assertEquals(Intent.ACTION_SEND, shadowOf(game).getNextStartedActivity().getAction());
        TestScreens.click(game, R.id.imgBackArrow);
        assertTrue(game.isFinishing());
        TestScreens.click(menu, R.id.relativeNavback);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void wordSearch_tappingEachListedWordsEndsSolvesIt_backToTheGamesMenu() {
        ActCrossWord game = openGame(gamesMenu(), R.id.linear_dictionary_game, ActCrossWord.class);
        assertEquals("Word Search", TestScreens.text(game, R.id.txtHeadder));
        TestScreens.click(game, R.id.txtWordSearchHelp);
        ActWordSearchHelp help = TestScreens.next(game, ActWordSearchHelp.class);
        assertTrue(allText(help.getWindow().getDecorView()).contains("tap its first letter and then its last letter"));
        TestScreens.click(game, R.id.toolbarShare);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(game).getNextStartedActivity().getAction());

        ArrayList<TextView> rows = listed(game);
        // The list holds one to six words, each row "WORD : meanings", with the meanings as stored
        // in the dictionary.
        assertTrue(rows.size() >= 1 && rows.size() <= 6);
        DataBaseHelpers dictionary = new DataBaseHelpers(game);
        int green = ContextCompat.getColor(game, R.color.colorGreen);
        for (TextView row : rows) {
            assertFalse(game.isFinishing());
            String[] entry = row.getText().toString().split(" : ");
            assertEquals(dictionary.getWordByText(entry[0].toLowerCase()).getStrHindi(), entry[1]);
            int[][] ends = ends(game, entry[0]);
            assertFalse(struck(row));
            // Tapping the first cell and then the last strikes the row through and paints both end
            // cells green. The game stays open until the last word is solved, then starts the
            // games menu and finishes.
            tap(game, ends[0]);
            tap(game, ends[1]);
            assertTrue(entry[0], struck(row));
            assertEquals(green, colour(cell(game, ends[0][0], ends[0][1])));
            assertEquals(green, colour(cell(game, ends[1][0], ends[1][1])));
        }
        TestScreens.nextIntent(game, ActLaunchGame.class);
        assertTrue(game.isFinishing());
    }

    @Test
    public void rules_repeatedLetterCostsNothing_wrongPairFindsNothing() {
        ActWordGuess guess = openGame(gamesMenu(), R.id.linear_dictionary, ActWordGuess.class);
        String word = hiddenWord(guess);
        char miss = 'A';
        while (word.indexOf(miss) >= 0) {
            miss++;
        }
        // A wrong letter pressed twice costs one miss, and a right letter pressed twice costs
        // none, leaving 6 − 1 = 5.
        press(guess, miss);
        press(guess, miss);
        press(guess, word.charAt(0));
        press(guess, word.charAt(0));
        assertEquals(" 5", TestScreens.text(guess, R.id.lblCharLeftCnt));

        ActCrossWord game = openGame(gamesMenu(), R.id.linear_dictionary_game, ActCrossWord.class);
        TextView row = listed(game).get(0);
        int[][] ends = ends(game, row.getText().toString().split(" : ")[0]);
        int[] first = ends[0], last = ends[1];
        // offLine is one row and two columns away from the first cell, stepping back where that
        // would leave the grid. That offset is never straight or diagonal, so no word can join the
        // two cells.
        int[] offLine = {first[0] < 9 ? first[0] + 1 : first[0] - 1, first[1] < 8 ? first[1] + 2 : first[1] - 2};
        // The wrong pairs are the first cell with an off-line cell, the two ends in reverse order,
        // and the first cell twice. None strikes the row or changes the first cell's white
        // background, and tapping the ends in the right order afterwards still solves the word.
        int[][][] wrongPairs = {{first, offLine}, {last, first}, {first, first}};
        for (int[][] pair : wrongPairs) {
            tap(game, pair[0]);
            tap(game, pair[1]);
            assertFalse(struck(row));
            assertEquals(ContextCompat.getColor(game, R.color.colorWhite), colour(cell(game, first[0], first[1])));
        }
        tap(game, first);
        tap(game, last);
        assertTrue(struck(row));
        TestScreens.click(game, R.id.relativeNavback);
        assertTrue(game.isFinishing());
    }
}
