/*
 * Builds a word-search puzzle: onCreate pulls WORD_COUNT words from the bundled database, tries to
 * hide each in the letters grid, lists only those that fit, then fills the blanks and builds one
 * TextView per cell. letters, cells and foundCells are parallel GRID_SIZE by GRID_SIZE arrays
 * indexed [row][col], and wordRows maps each unfound word to its list row. Play is a two-tap
 * protocol held in firstCell: the first tap selects, and the second reads the straight line
 * between the taps and strikes the word out on a match. When wordRows empties, control passes to
 * ActWordGuess.setInterStitialAdd.
 */
package com.pt.englishcoursehindi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.model.WordModel;
import com.pt.englishcoursehindi.utils.CommonUtils;
import com.pt.englishcoursehindi.utils.DataBaseHelpers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Random;

/**
 * Word search game. Words from the database are hidden in a letter grid in straight lines and
 * listed with their Hindi meaning; tapping a word's first and then its last letter finds it. When
 * every word is found the game returns to the games menu.
 */
public class ActCrossWord extends AppCompatActivity {

    private static final int GRID_SIZE = 10;
    private static final int WORD_COUNT = 6;
    /**
     * Row and column steps for the eight straight-line directions, including the four reversed
     * ones, so a hidden word may read backwards or upwards.
     */
    private static final int[][] DIRECTIONS = {{0, 1}, {1, 0}, {1, 1}, {-1, 1}, {0, -1}, {-1, 0}, {-1, -1}, {1, -1}};

    private Context mContext;
    private RelativeLayout relativeLayoutBack, toolbarShare;
    private TextView txtWordSearchHelp;
    private LinearLayout linearLetterGrid, linearWordList;
    /**
     * A char of 0 marks a cell no word has claimed yet; placeWord treats it as free, and setUpGrid
     * later replaces it with a random letter.
     */
    private char[][] letters = new char[GRID_SIZE][GRID_SIZE];
    private TextView[][] cells = new TextView[GRID_SIZE][GRID_SIZE];
    /**
     * Cells of found words; colourCell keeps them green once the selection moves on.
     */
    private boolean[][] foundCells = new boolean[GRID_SIZE][GRID_SIZE];
    /** The words not found yet, with their rows in the list. */
    private HashMap<String, TextView> wordRows = new HashMap<>();
    /**
     * Null between tap pairs; otherwise the {row, col} of the first tap, waiting for its partner.
     */
    private int[] firstCell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cross_word);
        mContext = ActCrossWord.this;
        initView();
        DataBaseHelpers dataBaseHelpers = new DataBaseHelpers(mContext);
        // A createDataBase failure is only logged, and the word query below still runs.
        try {
            dataBaseHelpers.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Random random = new Random();
        // Words are placed in the order returned; a word that cannot be placed gets no list row,
        // so the list can hold fewer than WORD_COUNT words.
        for (WordModel wordModel : dataBaseHelpers.getWordListArray(WORD_COUNT)) {
            if (placeWord(wordModel.getStrEng(), random)) {
                addWordRow(wordModel);
            }
        }
        dataBaseHelpers.close();
        // Runs after every word is placed, so random filler never overwrites a hidden letter.
        setUpGrid(random);
    }

    private void initView() {
        relativeLayoutBack = findViewById(R.id.relativeNavback);
        toolbarShare = findViewById(R.id.toolbarShare);
        txtWordSearchHelp = findViewById(R.id.txtWordSearchHelp);
        linearLetterGrid = findViewById(R.id.linearLetterGrid);
        linearWordList = findViewById(R.id.linearWordList);
        ((TextView) findViewById(R.id.txtHeadder)).setText("Word Search");

        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.shareIntent(mContext);
            }
        });
        txtWordSearchHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ActWordSearchHelp.class));
            }
        });
    }

    /** Tries random starts and directions; a word that does not fit after 100 tries is left out. */
    private boolean placeWord(String word, Random random) {
        for (int attempt = 0; attempt < 100; attempt++) {
            int[] direction = DIRECTIONS[random.nextInt(DIRECTIONS.length)];
            int row = random.nextInt(GRID_SIZE), col = random.nextInt(GRID_SIZE);
            // End cell of the word: a 4-letter word from (7,2) in direction {1,1} ends at (10,5),
            // outside the 10-cell grid, so this start is rejected without scanning.
            int endRow = row + direction[0] * (word.length() - 1), endCol = col + direction[1] * (word.length() - 1);
            if (endRow < 0 || endRow >= GRID_SIZE || endCol < 0 || endCol >= GRID_SIZE) {
                continue;
            }
            boolean fits = true;
            for (int i = 0; i < word.length() && fits; i++) {
                char letter = letters[row + direction[0] * i][col + direction[1] * i];
                // Crossing is allowed only where the cell is empty or already holds the same
                // letter, so two words can share a letter.
                fits = letter == 0 || letter == word.charAt(i);
            }
            if (fits) {
                // Letters are written only after the whole path has passed, so a failed try leaves
                // the grid unchanged.
                for (int i = 0; i < word.length(); i++) {
                    letters[row + direction[0] * i][col + direction[1] * i] = word.charAt(i);
                }
                return true;
            }
        }
        return false;
    }

    private void addWordRow(WordModel wordModel) {
        TextView wordRow = new TextView(mContext);
        wordRow.setText(wordModel.getStrEng() + " : " + wordModel.getStrHindi());
        wordRow.setTextSize(16f);
        wordRow.setPadding(0, 6, 0, 6);
        wordRow.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextDark));
        linearWordList.addView(wordRow);
        // A repeated English word replaces the earlier map entry, so only the later row is struck
        // through when that word is found.
        wordRows.put(wordModel.getStrEng(), wordRow);
    }

    /** Fills the empty cells with random letters and lays the grid out as rows of TextViews. */
    private void setUpGrid(Random random) {
        for (int row = 0; row < GRID_SIZE; row++) {
            LinearLayout rowLayout = new LinearLayout(mContext);
            for (int col = 0; col < GRID_SIZE; col++) {
                if (letters[row][col] == 0) {
                    // Filler letters are uppercase A to Z only.
                    letters[row][col] = (char) ('A' + random.nextInt(26));
                }
                // Final copies for the click listener, since the loop variables change.
                final int cellRow = row, cellCol = col;
                TextView cell = new TextView(mContext);
                // Width 0 with weight 1 gives each of the ten cells an equal share of the row.
                cell.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, 8, 0, 8);
                cell.setTextSize(18f);
                cell.setText(String.valueOf(letters[row][col]));
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCellClicked(cellRow, cellCol);
                    }
                });
                cells[row][col] = cell;
                // Sets the starting white colours, since no cell is found yet at this point.
                colourCell(row, col, false);
                rowLayout.addView(cell);
            }
            linearLetterGrid.addView(rowLayout);
        }
    }

    private void colourCell(int row, int col, boolean selected) {
        // Selection outranks found: a selected cell is accent, a found cell green, any other
        // white; text is white on the coloured cells and dark on white.
        int colour = selected ? R.color.colorAccent : foundCells[row][col] ? R.color.colorGreen : R.color.colorWhite;
        cells[row][col].setBackgroundColor(ContextCompat.getColor(mContext, colour));
        cells[row][col].setTextColor(ContextCompat.getColor(mContext,
                selected || foundCells[row][col] ? R.color.colorWhite : R.color.colorTextDark));
    }

    /**
     * The first tap selects a cell. The second reads the letters in a straight line from the first
     * cell to this one; if they spell a word not yet found, it is marked. Either way the selection
     * is cleared.
     */
    private void onCellClicked(int row, int col) {
        if (firstCell == null) {
            firstCell = new int[]{row, col};
            colourCell(row, col, true);
            return;
        }
        // Steps are -1, 0 or 1 toward the second tap, and length counts both end cells. For taps
        // at (2,3) then (2,7), the steps are 0 and 1 and length is 5, so (2,3) through (2,7) are
        // read.
        int rowStep = Integer.signum(row - firstCell[0]), colStep = Integer.signum(col - firstCell[1]);
        int length = Math.max(Math.abs(row - firstCell[0]), Math.abs(col - firstCell[1])) + 1;
        StringBuilder line = new StringBuilder();
        // Only horizontal, vertical or exact diagonal pairs are read; a pair such as (2,3) to
        // (4,8), or the same cell twice, leaves line empty. Direction matters: tapping a word's
        // last letter first reads it reversed.
        if (length > 1 && (row == firstCell[0] || col == firstCell[1] || Math.abs(row - firstCell[0]) == Math.abs(col - firstCell[1]))) {
            for (int i = 0; i < length; i++) {
                line.append(letters[firstCell[0] + rowStep * i][firstCell[1] + colStep * i]);
            }
        }
        // remove both tests for and consumes the match, so each word can be found only once.
        TextView wordRow = wordRows.remove(line.toString());
        if (wordRow != null) {
            // Every cell along the line turns green, cells shared with other words included.
            for (int i = 0; i < length; i++) {
                foundCells[firstCell[0] + rowStep * i][firstCell[1] + colStep * i] = true;
                colourCell(firstCell[0] + rowStep * i, firstCell[1] + colStep * i, false);
            }
            wordRow.setPaintFlags(wordRow.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            wordRow.setTextColor(ContextCompat.getColor(mContext, R.color.colorGreen));
        }
        // The first cell is repainted even on a miss; on a hit it is already marked found, so it
        // stays green.
        colourCell(firstCell[0], firstCell[1], false);
        firstCell = null;
        // Checked after every second tap; if no word was placed the map starts empty, so the first
        // pair of taps already reaches this.
        if (wordRows.isEmpty()) {
            ActWordGuess.setInterStitialAdd(this);
        }
    }
}
