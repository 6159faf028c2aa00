/*
 * Keeps scores and progress in a separate database, "wsearch.db". onCreate builds all tables, and
 * onUpgrade re-runs the creation statements, so existing tables and their rows survive a version
 * bump. open() must be called first: it stores the writable handle that every insert and update
 * method uses. Best rows are keyed in practice by the Cat and Level pair, and completetab rows by
 * Category.
 */
package wordsearch;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ScoreDbHelper extends SQLiteOpenHelper {

	/**
	 * Null until open() is called; the insert and update methods throw NullPointerException before
	 * that.
	 */
	public SQLiteDatabase database;

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// Creates eleven tables. IF NOT EXISTS makes every statement a no-op for a table already
		// present, which lets onUpgrade call this method again safely.
		String CREATES_NospellTable = "CREATE TABLE IF NOT EXISTS notify (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,message VARCHAR,date VARCHAR,time VARCHAR,isclose INT(4),isshow INT(4) default 0,type VARCHAR);";

		String CREATES_ScoreTable = "CREATE TABLE IF NOT EXISTS ScoreTab (" +
				"id integer NOT NULL PRIMARY KEY AUTOINCREMENT,Catnum varchar,isComplete integer,time varchar,score integer);";

		String CREATES_Daily = "CREATE TABLE IF NOT EXISTS Daily (" + "id integer NOT NULL PRIMARY KEY AUTOINCREMENT,Scores integer,Date varchar);";

		String CREATES_ScoreTable1 = "CREATE TABLE IF NOT EXISTS Category (" +
				"id integer NOT NULL PRIMARY KEY AUTOINCREMENT,CatId integer,Category varchar,Level integer,Score integer,Time varchar,isFinish integer,Complete integer);";

		String CREATES_ScoreTable2 = "CREATE TABLE IF NOT EXISTS Best(" +
				"Id integer NOT NULL PRIMARY KEY AUTOINCREMENT,Cat integer,Level integer,Scores integer,Time varchar,isFinish integer,Complete integer);";
		
		String CREATES_ScoreTable3 = "CREATE TABLE IF NOT EXISTS Total(" +
				"Id integer NOT NULL PRIMARY KEY AUTOINCREMENT,Total integer);";
		
		String CREATES_ScoreTable4 = "CREATE TABLE IF NOT EXISTS CatScoreTab (" +
				"id integer NOT NULL PRIMARY KEY AUTOINCREMENT,Cat varchar,isComplete integer,Time varchar,Score integer);";
		
		String CRETAE_CompleteTable = "CREATE TABLE IF NOT EXISTS completetab (Id integer NOT NULL PRIMARY KEY AUTOINCREMENT,isComplete varchar,Category varchar);";
		
		String CREATES_ChallengeTotal = "CREATE TABLE IF NOT EXISTS Challenge(Id integer NOT NULL PRIMARY KEY AUTOINCREMENT,Total integer);";
		 
		String CREATES_ChallengeWords = "CREATE TABLE IF NOT EXISTS chwords (Id integer NOT NULL PRIMARY KEY AUTOINCREMENT,Words varchar,Flag integer);";
		
		String CREATES_ChallengeBest = "CREATE TABLE IF NOT EXISTS chbest (Id integer NOT NULL PRIMARY KEY AUTOINCREMENT,Words integer,Score integer,Date varchar);";

		db.execSQL(CREATES_NospellTable);
		db.execSQL(CREATES_ScoreTable);
		db.execSQL(CREATES_Daily);
		db.execSQL(CREATES_ScoreTable1);
		db.execSQL(CREATES_ScoreTable2);
		db.execSQL(CREATES_ScoreTable3);
		db.execSQL(CREATES_ScoreTable4);
		db.execSQL(CRETAE_CompleteTable);
		db.execSQL(CREATES_ChallengeTotal);
		db.execSQL(CREATES_ChallengeWords);
		db.execSQL(CREATES_ChallengeBest);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The four tables made here are created again by onCreate below. IF NOT EXISTS keeps that
		// harmless, and nothing is dropped, so an upgrade from any older version only adds tables
		// that are missing.
		if(newVersion > oldVersion)
		{
			String CRETAE_CompleteTable = "CREATE TABLE IF NOT EXISTS completetab (Id integer NOT NULL PRIMARY KEY AUTOINCREMENT,isComplete varchar,Category varchar);";
					
			String CREATES_ChallengeTotal = "CREATE TABLE IF NOT EXISTS Challenge(Id integer NOT NULL PRIMARY KEY AUTOINCREMENT,Total integer);";
			
			String CREATES_ChallengeWords = "CREATE TABLE IF NOT EXISTS chwords (Id integer NOT NULL PRIMARY KEY AUTOINCREMENT,Words varchar,Flag integer);";
			
			String CREATES_ChallengeBest = "CREATE TABLE IF NOT EXISTS chbest (Id integer NOT NULL PRIMARY KEY AUTOINCREMENT,Words integer,Score integer,Date varchar);";

			db.execSQL(CRETAE_CompleteTable);
			db.execSQL(CREATES_ChallengeTotal);
			db.execSQL(CREATES_ChallengeWords);
			db.execSQL(CREATES_ChallengeBest);
		}
		onCreate(db);

	}

	/**
	 * Always adds a new row without checking for an existing Cat and Level. A duplicate pair is
	 * then changed together by the update methods, which match on those two columns.
	 */
	public void insertBest(int catId, int level, int scores, String time, int isfinish , int complete) 
	{

		ContentValues values = new ContentValues();
		values.put("Cat", catId);
		values.put("Level", level);
		values.put("Scores", scores);
		values.put("Time", time);
		values.put("isFinish", isfinish);
		values.put("Complete", complete);

		database.insert("Best", null, values);
	} 
	
	public void insertCompleteTab(String complete, String category) 
	{

		ContentValues values = new ContentValues();
		values.put("isComplete", complete);
		values.put("Category", category);

		// SQLite table names ignore case, so "completeTab" refers to the completetab table created
		// above.
		database.insert("completeTab", null, values);
	} 

	public ScoreDbHelper open() {
		database =  this.getWritableDatabase();
		return this;
	}

	public void updateFinish(int catid, int level, int finish)
	{
		ContentValues values = new ContentValues();
		values.put("isFinish", finish);

		// The numbers are quoted, but the integer affinity of Cat and Level converts them back.
		// For example, catid 3 and level 2 match rows where Cat is 3 and Level is 2.
		database.update("Best", values,"Cat='"+catid+"' and Level='"+level+"'", null);
	}
	public void updateBest(int categoryid, int levels, int score, String time, int flag ,int completed) 
	{

		ContentValues values = new ContentValues();
		values.put("Scores", score);
		values.put("Time", time);
		values.put("isFinish", flag);
		values.put("Complete", completed);

		// Replaces score, time and both flags on every matching row; no row is created if none
		// matches.
		database.update("Best", values,"Cat='"+categoryid+"' and Level='"+levels+"'", null);


	} 

	public void updateComplete(int CategoryId, int level, int complete) 
	{

		ContentValues values = new ContentValues();
		values.put("Complete", complete);

		database.update("Best", values,"Cat='"+CategoryId+"' and Level='"+level+"'", null);


	} 
	public void updateCompleteTab(String complete, String category) 
	{

		ContentValues values = new ContentValues();
		values.put("isComplete", complete);

		// The category is passed as a bound argument instead of being joined into the clause.
		database.update("completeTab", values,"Category=?", new String[]{category});
	} 

	public ScoreDbHelper(Context context) {
		// Raising version 18 makes SQLiteOpenHelper call onUpgrade on the next open.
		super(context, "wsearch.db", null, 18);
	}

}
