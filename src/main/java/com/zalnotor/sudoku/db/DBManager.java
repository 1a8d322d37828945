/*
 * Owns one read-write SQLite connection to sudoku.db in the app's databases directory, copying the
 * file from a bundled raw resource when it is absent. The constructor must finish before any other
 * method runs, since each of them uses the database field it opens. Play records live in one table
 * per difficulty (easy, medium, difficult, expert) and go through getRecords and insertRecord;
 * saved games are rows of the sudoku table keyed by _id, written by saveGame and rebuilt by
 * fetchPuzzleGame. The two lookup methods return -1 when no row matches.
 */
package com.zalnotor.sudoku.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.SystemClock;

import com.zalnotor.sudoku.R;

import app.sudoku.command.CommandHistory;
import app.sudoku.model.Board;
import app.sudoku.model.PuzzleGame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.sudoku.data.PlayRecord;

public class DBManager {
	
	public final SQLiteDatabase database;
	public final String         databaseDir;
	
	public DBManager(final Context context) {
		// The path ends in a slash, so file names are appended to it directly.
		databaseDir = context.getApplicationInfo().dataDir + "/databases/";
		
		final File dir = new File(databaseDir);
		if (!dir.exists()) {
			dir.mkdir();
		}
		
		// Stays false if the existence check throws, which leads to a fresh copy.
		boolean dbFile = false;
		try {
			String dbPath = databaseDir + "sudoku.db";
			dbFile = new File(dbPath).exists();
		}
		catch (final Exception e) {
		}
		
		System.out.println(" mDatabaseDir " + databaseDir);
		
		if (!dbFile) {
			try {
				// A failed copy leaves no partial file behind, so the next start copies again.
				copyDatabase(context);
			}
			catch (Exception e) {
				new File(databaseDir + "sudoku.db").delete();
				throw new Error("Error copying database");
			}
		}
		
		// Opened without a create flag, so the file must exist by now, either found or copied
		// above.
		database = SQLiteDatabase.openDatabase(databaseDir + "sudoku.db", null, SQLiteDatabase.OPEN_READWRITE);
	}
	
	/**
	 * Overwrites sudoku.db with the raw resource in 8192-byte chunks. Read and write errors are
	 * printed and thrown on.
	 */
	public final void copyDatabase(final Context context) throws IOException {
		
		String outFileName = databaseDir + "sudoku.db";
		
		FileOutputStream output = null;
		InputStream      input  = null;
		try {
			output = new FileOutputStream(outFileName);
			input  = context.getResources().openRawResource(R.raw.opensudoku);
			
			byte[] buf = new byte[8192];
			int    len;
			// read returns -1 at the end of the stream, which ends the loop; each chunk is flushed
			// as it is written.
			while ((len = input.read(buf)) > 0) {
				output.write(buf, 0, len);
				output.flush();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			if (input != null) {
				input.close();
			}
			if (output != null) {
				output.close();
			}
		}
	}
	
	@SuppressLint("Range")
	public ArrayList getRecords(long difficulty) {
		SQLiteQueryBuilder sudokuQuery = new SQLiteQueryBuilder();
		
		// Difficulty 1 to 4 selects easy, medium, difficult or expert; any other value leaves no
		// table set.
		String databaseTable = "";
		if (difficulty == 1L) {
			sudokuQuery.setTables(databaseTable = "easy");
		}
		else if (difficulty == 2L) {
			sudokuQuery.setTables(databaseTable = "medium");
		}
		else if (difficulty == 3L) {
			sudokuQuery.setTables(databaseTable = "difficult");
		}
		else if (difficulty == 4L) {
			sudokuQuery.setTables(databaseTable = "expert");
		}
		
		Cursor cursor = null;
		ArrayList list = new ArrayList();
		try {
			// Newest records come first; a failure while querying or reading is printed, and the
			// records read so far are returned, possibly none.
			cursor = sudokuQuery.query(database, null, null, null, null, null, "created DESC");
			while (cursor.moveToNext()) {
				long puzzle_id = cursor.getLong(cursor.getColumnIndex("puzzle_id"));
				long created   = cursor.getLong(cursor.getColumnIndex("created"));
				long finish    = cursor.getLong(cursor.getColumnIndex("finish"));
				long use_time  = cursor.getLong(cursor.getColumnIndex("use_time"));
				PlayRecord record = new PlayRecord();
				// The long column value is narrowed to int to fit PlayRecord.
				record.puzzleId = (int) puzzle_id;
				record.created  = created;
				record.finish   = finish;
				record.useTime  = use_time;
				list.add(record);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}
	
	public void insertRecord(int difficulty, PlayRecord record) {
		ContentValues values = new ContentValues();
		values.put("puzzle_id", record.puzzleId);
		values.put("finish", record.finish);
		values.put("use_time", record.useTime);
		values.put("created", record.created);
		
		// Unlike getRecords, any difficulty other than 2, 3 or 4 falls back to easy, so 1, 0 and 7
		// all insert into easy.
		String table = "easy";
		if (difficulty == 2) {
			table = "medium";
		}
		else if (difficulty == 3) {
			table = "difficult";
		}
		else if (difficulty == 4) {
			table = "expert";
		}
		database.insert(table, "puzzle_id", values);
	}
	
	/**
	 * 保存棋局数据。
	 */
	public void saveGame(final PuzzleGame pg) {
		ContentValues values = new ContentValues();
		values.put("data", pg.grid.serialize());
		values.put("last_played", pg.lastPlayed);
		values.put("state", pg.state);
		// add the time of the running session, if any
		values.put("time", pg.runStartTime != -1 ? SystemClock.uptimeMillis() + pg.elapsedMillis - pg.runStartTime : pg.elapsedMillis);
		values.put("puzzle_note", pg.note);
		values.put("ad_times", pg.adTimes);
		String command_stack=null;
		// The command history is stored only in state 0; any other state writes null to
		// command_stack.
		if(pg.state == 0){
		command_stack=	pg.history.serialize();
		}
		values.put("command_stack", command_stack);
		// Updates only the row whose _id matches the game; no row is inserted when none matches.
		String       where  = "_id=" + pg.id;
		database.update("sudoku", values, where, null);
	}
	
	/**
	 * Loads the game of the sudoku row with the given _id, or returns null if there is no such row.
	 */
	@SuppressLint("Range")
	public PuzzleGame fetchPuzzleGame(long id) {
		Cursor cursor = database.query("sudoku", null, "_id=?", new String[]{String.valueOf(id)}, null, null, null);
		PuzzleGame game = null;
		try {
			// Only the first row is read; the board is parsed before the command history because
			// the history is rebuilt against it.
			if (cursor.moveToFirst()) {
				game = new PuzzleGame();
				game.id            = cursor.getLong(cursor.getColumnIndex("_id"));
				game.created       = cursor.getLong(cursor.getColumnIndex("created"));
				game.state         = cursor.getInt(cursor.getColumnIndex("state"));
				game.elapsedMillis = cursor.getLong(cursor.getColumnIndex("time"));
				game.lastPlayed    = cursor.getLong(cursor.getColumnIndex("last_played"));
				game.note          = cursor.getString(cursor.getColumnIndex("puzzle_note"));
				game.grid          = Board.fromString(cursor.getString(cursor.getColumnIndex("data")));
				game.adTimes       = cursor.getInt(cursor.getColumnIndex("ad_times"));
				game.history       = CommandHistory.fromString(cursor.getString(cursor.getColumnIndex("command_stack")), game.grid);
			}
		}
		finally {
			// Closed even when parsing throws; the exception still reaches the caller.
			cursor.close();
		}
		return game;
	}
	
	@SuppressLint("Range")
	public long getDifficultyIdById(long t_id) {
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		
		builder.setTables("sudoku");
		builder.appendWhere("_id==" + t_id);
		Cursor cursor = builder.query(this.database, null, null, null, null, null, "created DESC");
		// Returns the difficulty_id of the matching sudoku row, or -1 if there is none or reading
		// it fails.
		long category_id = -1L;
		try {
			if (cursor.moveToFirst()) {
				category_id = cursor.getLong(cursor.getColumnIndex("difficulty_id"));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return category_id;
	}
	
	@SuppressLint("Range")
	public long getFirstPuzzleId(long t_category_id, SudokuListFilter filter) {
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		
		builder.setTables("sudoku");
		builder.appendWhere("difficulty_id=" + t_category_id);
		// Each disabled filter excludes one state: completed 2, not started 1, playing 0. For
		// category 3 with only completed hidden, the condition is difficulty_id=3 and state!=2.
		if (!filter.showCompleted) {
			builder.appendWhere(" and state!=2");
		}
		if (!filter.showNotStarted) {
			builder.appendWhere(" and state!=1");
		}
		if (!filter.showPlaying) {
			builder.appendWhere(" and state!=0");
		}
		
		// The newest matching game comes first and its _id is returned; -1 if none matches or
		// reading fails.
		Cursor cursor = builder.query(this.database, null, null, null, null, null, "created DESC");
		long account = -1L;
		try {
			if (cursor.moveToFirst()) {
				account = cursor.getLong(cursor.getColumnIndex("_id"));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			return account;
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return account;
	}
}
