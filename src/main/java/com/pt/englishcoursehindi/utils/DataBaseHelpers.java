/*
 * Copies a prebuilt SQLite file from the app's assets into the app's database folder, then answers
 * word lookups from its word table and keeps two user lists, tbl_history and tbl_saved, which
 * onCreate adds. createDataBase has to run before any word query, because the word table exists
 * only in the copied file. Read methods open the helper's database, turn each cursor row into a
 * model and close both. Write methods build a second helper from the Context they are given, and
 * the add methods skip a word_id that CheckIsDataAlreadyInDBorNot already finds.
 */
package com.pt.englishcoursehindi.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import com.pt.englishcoursehindi.model.HistoryModel;
import com.pt.englishcoursehindi.model.WordJointModel;
import com.pt.englishcoursehindi.model.WordModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHelpers extends SQLiteOpenHelper {

	// The application's database folder, taken from the context in the constructor.
	private static String DB_PATH = "";

	/**
	 * The same name is used for the asset and for the file in the database folder, so
	 * copyDataBase, checkDataBase and openDataBase all depend on it.
	 */
	private static String DB_NAME = "englishcoursehindiv2.db";

	/**
	 * Set only by openDataBase and closed in close; the query methods below do not use it, they go
	 * through getReadableDatabase instead.
	 */
	private SQLiteDatabase myDataBase;

	private final Context myContext;

	/**
	 * Passed to SQLiteOpenHelper; raising it on an installed copy makes the helper call onUpgrade,
	 * which drops and recreates the history and saved tables.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * 
	 * @param context
	 */
	public DataBaseHelpers(Context context) {

		super(context, DB_NAME, null, DATABASE_VERSION);
		this.myContext = context;
		// DB_PATH is static, so every new helper rewrites it with the same folder; copyDataBase
		// and openDataBase build their file paths from it.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {

		// If checkDataBase throws, dbExist stays false and the asset is copied again over whatever
		// file is already there.
		boolean dbExist = false;
		try {
			dbExist = checkDataBase();

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!dbExist) {
			// Opening through the helper first creates the databases folder and an empty file, so
			// the FileOutputStream in copyDataBase has somewhere to write. It is closed again so
			// that the next open reads the copied file and onCreate adds its tables there.
			getReadableDatabase();
			close();
			try {
				copyDataBase();

			} catch (IOException e) {
				// An IOException from the copy becomes an unchecked Error, so callers never see
				// the declared IOException from this step.
				throw new Error("Error copying database");
			}
		}

	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {

		// DB_PATH is the context's database folder, so this checks the file that copyDataBase
		// and openDataBase use.
		return myContext.getDatabasePath(DB_NAME).exists();
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 * */
	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		// read returns -1 at the end of the asset, which ends the loop; each pass writes only the
		// bytes actually read, so a last chunk of 300 bytes is not padded to 1024.
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	public void openDataBase() throws SQLException {

		// Open the database
		String myPath = DB_PATH + DB_NAME;
		// Opens a separate read-write connection on the copied file; it throws SQLException if the
		// file is not there, so createDataBase has to come first.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {

		// myDataBase is null until openDataBase runs, hence the check; super.close then closes the
		// helper's own cached connection.
		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Only the two user tables are made here, since the word table comes from the copied
		// asset; IF NOT EXISTS keeps this harmless if the copied file already holds them.
		String sqlQuery = "CREATE TABLE IF NOT EXISTS tbl_history ("
				+ " history_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "word_id INTEGER ,"
				+ " created_at TEXT NOT NULL );";

		db.execSQL(sqlQuery);
		db.execSQL("CREATE TABLE IF NOT EXISTS tbl_saved ("
				+ " saved_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "word_id INTEGER ,"
				+ " created_at TEXT NOT NULL );");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only user data is dropped; the word table is left alone, so an upgrade empties the
		// history and saved lists but keeps every word.
		String sqlQuery = "DROP TABLE IF EXISTS tbl_history;";
		db.execSQL(sqlQuery);
		sqlQuery = "DROP TABLE IF EXISTS tbl_saved;";
		db.execSQL(sqlQuery);
		onCreate(db);

	}

	public ArrayList<WordModel> getWordList() {

		SQLiteDatabase db_list = this.getReadableDatabase();

		// WordModel is built from columns 0 to 3 by position, so each SELECT * on word depends on
		// that table's column order.
		Cursor cursor = db_list.rawQuery("SELECT * FROM word", null);

		ArrayList<WordModel> list = new ArrayList<WordModel>();

		if (cursor.getCount() > 0) {

			// The cursor starts before the first row and moves once per counted row, so rows 0 to
			// count-1 are read; an empty table gives an empty list.
			for (int i = 0; i < cursor.getCount(); i++) {

				cursor.moveToNext();
				list.add(new WordModel(cursor.getString(0), cursor.getString(1),
						cursor.getString(2),cursor.getInt(3)));

			}
		}

		cursor.close();
		// Closing the helper's database means the next getReadableDatabase call opens it again.
		db_list.close();

		return list;
	}
	public WordModel getWordById(String wordId) {

		SQLiteDatabase db_list = this.getReadableDatabase();

		// wordId is bound as a text argument; the first matching row is returned, or null when
		// none matches.
		Cursor cursor = db_list.rawQuery("SELECT * FROM word where word_id=?", new String[]{String.valueOf(wordId)});


		if (cursor.moveToFirst()) {
			WordModel model=new WordModel(cursor.getString(0), cursor.getString(1),
					cursor.getString(2),cursor.getInt(3));
			cursor.close();
			db_list.close();
			return model;
		}

		cursor.close();
		db_list.close();

		return null;
	}

	public ArrayList<WordModel> getWordSearchList(String searchWord) {

		SQLiteDatabase db_list = this.getReadableDatabase();

		// Exact match on eng, not a prefix or partial search: "go" does not find "going".
		Cursor cursor = db_list.rawQuery("SELECT * FROM word where eng=?", new String[]{String.valueOf(searchWord)});

		ArrayList<WordModel> list = new ArrayList<WordModel>();

		if (cursor.getCount() > 0) {

			for (int i = 0; i < cursor.getCount(); i++) {

				cursor.moveToNext();
				list.add(new WordModel(cursor.getString(0), cursor.getString(1),
						cursor.getString(2),cursor.getInt(3)));

			}
		}

		cursor.close();
		db_list.close();

		return list;
	}

	public WordModel getWordByText(String wordText) {

		SQLiteDatabase db_list = this.getReadableDatabase();

		// Returns the first row whose eng equals wordText exactly, or null when there is none.
		Cursor cursor = db_list.rawQuery("SELECT * FROM word where eng=?", new String[]{String.valueOf(wordText)});


		if (cursor.moveToFirst()) {
			WordModel model=new WordModel(cursor.getString(0), cursor.getString(1),
					cursor.getString(2),cursor.getInt(3));
			cursor.close();
			db_list.close();
			return model;
		}

		cursor.close();
		db_list.close();

		return null;
	}

	public ArrayList<WordJointModel> getHistoryWordDetailsList() {

		SQLiteDatabase db_list = this.getReadableDatabase();
		ArrayList<WordJointModel> list = new ArrayList<WordJointModel>();

		// The join puts word's columns first and tbl_history's after them; index 4 is read as
		// history_id and index 6 as created_at, skipping the repeated word_id at 5, which holds
		// only while word has four columns. Newest entries come first.
		Cursor cursor = db_list.rawQuery("select * from word inner join tbl_history on word.word_id = tbl_history.word_id order by history_id desc ; ", null);

		if (cursor.getCount() > 0) {

			// Runs from 1 to count inclusive, so it still makes exactly count moves, like the
			// other loops.
			for (int i =1; i <= cursor.getCount(); i++) {

				cursor.moveToNext();

				list.add(new WordJointModel(cursor.getString(0), cursor.getString(1),
						cursor.getString(2), cursor.getInt(3), cursor.getInt(4), cursor.getString(6)));

			}
		}
		cursor.close();
		db_list.close();
		return list;
	}

	public ArrayList<WordJointModel> getSavedWordDetailsList() {

		SQLiteDatabase db_list = this.getReadableDatabase();
		ArrayList<WordJointModel> list = new ArrayList<WordJointModel>();

		// Same column layout as the history join, with saved_id at index 4; the newest saves come
		// first.
		Cursor cursor = db_list.rawQuery("select * from word inner join tbl_saved on word.word_id = tbl_saved.word_id order by saved_id desc ;", null);

		if (cursor.getCount() > 0) {

			for (int i = 0; i < cursor.getCount(); i++) {

				cursor.moveToNext();

				list.add(new WordJointModel(cursor.getString(0), cursor.getString(1),
						cursor.getString(2), cursor.getInt(3), cursor.getInt(4), cursor.getString(6)));

			}
		}
		cursor.close();
		db_list.close();
		return list;
	}


	public ArrayList<HistoryModel> getWordHistoryList() {

		SQLiteDatabase db_list = this.getReadableDatabase();

		// Reads only history_id and word_id from tbl_history, without joining word; newest first.
		Cursor cursor = db_list.rawQuery("SELECT * FROM tbl_history ORDER BY history_id DESC ", null);

		ArrayList<HistoryModel> list = new ArrayList<HistoryModel>();

		if (cursor.getCount() > 0) {

			Log.i("HistoryModel", "="+ cursor.getCount());

			for (int i = 0; i < cursor.getCount(); i++) {

				cursor.moveToNext();
				list.add(new HistoryModel(cursor.getInt(0), cursor.getInt(1)));

			}
		}

		cursor.close();
		db_list.close();

		return list;
	}

	public void deleteHistory(int historyId, Context context) {

		// A separate helper is built from the given context and its connection is closed
		// afterwards; this helper's own connection is not touched.
		DataBaseHelpers dataBaseHelpers = new DataBaseHelpers(context);
		SQLiteDatabase db = dataBaseHelpers.getWritableDatabase();
		// historyId is an int, so the concatenated SQL can only hold a number; an id with no row
		// deletes nothing.
		db.execSQL("delete from tbl_history where history_id = " + historyId);
		db.close();
	}
	public void deleteAllHistory(Context context) {

		DataBaseHelpers dataBaseHelpers = new DataBaseHelpers(context);
		SQLiteDatabase db = dataBaseHelpers.getWritableDatabase();
		// Removes every history row; AUTOINCREMENT keeps its counter, so new ids continue above
		// the old highest.
		db.execSQL("delete from tbl_history");
		db.close();
	}

	public void deleteAllSaved(Context context) {

		DataBaseHelpers dataBaseHelpers = new DataBaseHelpers(context);
		SQLiteDatabase db = dataBaseHelpers.getWritableDatabase();
		db.execSQL("delete from tbl_saved");
		db.close();
	}

	public void deleteSaved(int savedId, Context context) {

		DataBaseHelpers dataBaseHelpers = new DataBaseHelpers(context);
		SQLiteDatabase db = dataBaseHelpers.getWritableDatabase();
		db.execSQL("delete from tbl_saved where saved_id = " + savedId);
		db.close();
	}

	public void addHistoryRecord(Context context, WordModel model, long created_at) {

		DataBaseHelpers dataBaseHelpers = new DataBaseHelpers(context);
		SQLiteDatabase db = dataBaseHelpers.getWritableDatabase();

		ContentValues initialValues = new ContentValues();

		initialValues.put("word_id", model.getIntWordId());
		// created_at is stored as the decimal text of the long, so 12345 is stored as "12345".
		initialValues.put("created_at", String.valueOf(created_at));

		// A word already in history is not inserted again and its created_at is not refreshed, so
		// it keeps the place in the newest-first list it got when first added.
		boolean isExist = CheckIsDataAlreadyInDBorNot("tbl_history", "word_id", model.getIntWordId());

		if(!isExist) {
			try {
				db.insertOrThrow("tbl_history", null, initialValues);
			} catch (SQLException e) {

				e.printStackTrace();
			}
		}
		db.close();

	}

	public void addSavedRecord(Context activity, int id, long created_at, String wordName) {

		DataBaseHelpers dataBaseHelpers = new DataBaseHelpers(activity);
		SQLiteDatabase db = dataBaseHelpers.getWritableDatabase();

		ContentValues initialValues = new ContentValues();

		initialValues.put("word_id", id);
		initialValues.put("created_at", String.valueOf(created_at));

		boolean isExist = CheckIsDataAlreadyInDBorNot("tbl_saved", "word_id", id);

		// An existing word_id gives the "already saved" message and no insert; a failed insert
		// only logs the exception and shows no message.
		if(isExist) {
			Toast.makeText(activity, wordName + " was already saved!",
					Toast.LENGTH_SHORT).show();

		} else {

			try {

				db.insertOrThrow("tbl_saved", null, initialValues);

				Toast.makeText(activity, wordName + " has been saved!",
						Toast.LENGTH_SHORT).show();

			} catch (SQLException e) {

				e.printStackTrace();
			}

		}

		db.close();
	}

	public boolean CheckIsDataAlreadyInDBorNot(String tableName,
												String dbfield, int fieldValue) {
		SQLiteDatabase sqldb = this.getReadableDatabase();
		// Table and field names are joined into the SQL text, fieldValue is an int; for
		// ("tbl_saved", "word_id", 42) the query is Select * from tbl_saved where word_id = 42,
		// and any row found gives true.
		String Query = "Select * from " + tableName + " where " + dbfield
				+ " = " + fieldValue;
		Cursor cursor = sqldb.rawQuery(Query, null);
		if (cursor.getCount() <= 0) {
			cursor.close();
			return false;
		}
		cursor.close();
		return true;
	}

	public WordModel getWordOfDay() {

		SQLiteDatabase db = this.getReadableDatabase();
		WordModel random_word=null;

			// ORDER BY RANDOM() LIMIT 1 picks one row at random on each call, so repeated calls
			// can return different words; the result is null when word is empty.
			Cursor cursor = db.rawQuery("SELECT * FROM word ORDER BY RANDOM() LIMIT 1;", null);

			if (cursor.moveToNext()) {

				random_word = new WordModel(cursor.getString(0), cursor.getString(1),
						cursor.getString(2), cursor.getInt(3));


				cursor.close();
			}

		return random_word;
	}

	public WordModel[] getWordListArray(int total) {

		SQLiteDatabase db_list = this.getReadableDatabase();

		// total is joined into LIMIT; the subquery picks up to total random word_ids among words
		// whose eng is longer than two characters. The array is sized from the cursor, so asking
		// for 10 with 6 such words gives length 6; in SQLite a negative LIMIT means no limit.
		Cursor cursor = db_list.rawQuery("SELECT * FROM word where word_id IN (SELECT word_id FROM word where LENGTH(eng) > 2 ORDER BY RANDOM() LIMIT " + total + ")", null);

		WordModel[] words = new WordModel[cursor.getCount()];

		if (cursor.getCount() > 0) {

			for (int i = 0; i < cursor.getCount(); i++) {

				cursor.moveToNext();
				// The first column's text is uppercased here, unlike in the lookup methods above.
				words[i] = new WordModel(cursor.getString(0).toUpperCase(), cursor.getString(1),
						cursor.getString(2), cursor.getInt(3));
			}
		}

		cursor.close();
		db_list.close();

		return words;
	}

	public WordModel getRandomWord() {

		SQLiteDatabase db = this.getReadableDatabase();
		WordModel random_word=null;

		// Same filter as getWordListArray but one row; returns null when no word has an eng longer
		// than two characters.
		Cursor cursor = db.rawQuery("SELECT * FROM word where word_id IN (SELECT word_id FROM word where LENGTH(eng) > 2 ORDER BY RANDOM() LIMIT 1)", null);

		if (cursor.moveToFirst()) {

			random_word = new WordModel(cursor.getString(0).toUpperCase(), cursor.getString(1),
					cursor.getString(2), cursor.getInt(3));
			cursor.close();
			db.close();
			return random_word;
		}
		cursor.close();
		db.close();

		return random_word;
	}

}
