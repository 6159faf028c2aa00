/*
 * Wraps a DataBaseHelper for one caller. create() replaces the on-disk word database with the
 * bundled copy, openDatabase() opens it, and close() releases it.
 */
package wordsearch;

import android.content.Context;
import android.database.SQLException;
import android.util.Log;

public class DataAdapter
{
	String name;

	private DataBaseHelper dbHelper;	

	private final Context context;

	public DataAdapter(Context context, String name)
	{
		this.context = context;
		this.name = name;
		dbHelper = new DataBaseHelper(context);
	}

	public void close(){
		// The helper is closed only when the name given at construction is empty; any other name
		// leaves it open.
		if(name.equals(""))
			dbHelper.close();
	}
	public DataAdapter create()
	{
		dbHelper.createDatabase();
		return this;
	}

	public DataAdapter openDatabase()
	{
		try 
		{
			dbHelper.openDatabase();
			dbHelper.close();
			dbHelper.getReadableDatabase();
		}
		catch (SQLException msqlException)
		{
			Log.e("DataAdapter", "open >>"+ msqlException.toString());
			throw msqlException;
		}
		return this;
	}
}
