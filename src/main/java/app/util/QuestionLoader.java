/*
 * Reads every row of one category from a named table of the bundled database into Question
 * objects. Each call builds a new DictionaryDbHelper, which copies the database from assets if it
 * is missing. It then runs one select with the category bound, maps each row by column name, and
 * closes the cursor and the helper before returning.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;

import model.Question;

import java.util.ArrayList;

public class QuestionLoader {

	DictionaryDbHelper database;
	/**
	 * Kept across calls: a second loadQuestions on the same instance appends to this list and
	 * returns the same object.
	 */
	ArrayList<Question> entries = new ArrayList<Question>();

	public ArrayList<Question> loadQuestions(Context context, String table,
			String category) {
		database = new DictionaryDbHelper(context);
		// The table name cannot be a bound parameter, so it is concatenated as a quoted
		// identifier; only the category is bound. If the query throws SQLException, it reaches
		// the caller.
		Cursor cursor = database.query("select * from '" + table
				+ "' where Cat=?", new String[] { category });
		cursor.moveToFirst();
		// With zero matching rows the loop is skipped, and the empty list still comes back after
		// both closes.
		if(cursor.getCount()!=0)
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			Question qs = new Question();
			qs.setCatId(cursor.getString(cursor.getColumnIndex("CatId")));
			qs.setCat(cursor.getString(cursor.getColumnIndex("Cat")));
			qs.setPara(cursor.getString(cursor
					.getColumnIndex("Para")));
			qs.setParaId(cursor.getString(cursor
					.getColumnIndex("Para_ID")));
			qs.setQuestionNo(cursor.getString(cursor
					.getColumnIndex("QNo")));
			qs.setQuestion(cursor.getString(cursor
					.getColumnIndex("Ques")));
			qs.setOption1(cursor
					.getString(cursor.getColumnIndex("Option1")));
			qs.setOption2(cursor
					.getString(cursor.getColumnIndex("Option2")));
			qs.setOption3(cursor
					.getString(cursor.getColumnIndex("Option3")));
			qs.setOption4(cursor
					.getString(cursor.getColumnIndex("Option4")));
			qs.setAnswer(cursor.getString(cursor.getColumnIndex("Answer")));
			// Every loaded question starts with an empty user answer rather than null.
			qs.setUserAnswer("");
			System.out.println("=====######=="+i);
			entries.add(qs);
		}
		cursor.close();
		database.close();
		return entries;
	}

}
