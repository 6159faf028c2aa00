package app.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves a prebuilt database shipped in assets. The version stays 1 and onCreate and onUpgrade are
 * empty because the schema and data come from the copied file.
 */
public class DictionaryDbHelper extends SQLiteOpenHelper {

	/**
	 * This path is static and set by each constructor, so checkDatabase sees an empty path until a
	 * helper has been created.
	 */
	private static String dbPath = "";
	private static String dbName = "dic_new.db";
	private SQLiteDatabase database;
	private final Context context;
	Cursor cursor;


	public DictionaryDbHelper(Context context) {
		super(context, dbName, null, 1);

		dbPath = context.getApplicationInfo().dataDir + "/databases/";
		this.context = context;
		// Nothing else copies the shipped database, so the first helper made (the hub's, or
		// whichever screen opens first) copies it before any query reads it.
		if (!checkDatabase())
			createDatabase();

	}

	public static boolean checkDatabase() {
		File dbFile = new File(dbPath + dbName);
		return dbFile.exists();
	}

	/**
	 * Copies the database from the assets folder to the just created
	 * database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream
	 * */
	public void copyDatabase() {
		String outFileName = dbPath + dbName;
		InputStream dbStream = null;
		OutputStream dbOutputStream = null;
		try {
			dbStream = context.getAssets().open(dbName);
			dbOutputStream = new FileOutputStream(outFileName);
			// transfer bytes from the dbStream to the dbOutputStream
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at end of stream, which ends the loop.
			while ((length = dbStream.read(buffer)) > 0) {
				dbOutputStream.write(buffer, 0, length);
			}
			dbOutputStream.flush();
			dbOutputStream.close();
			dbStream.close();
		} catch (IOException e) {
			closeQuietly(dbOutputStream);
			closeQuietly(dbStream);
			new File(outFileName).delete();
			// The IOException reaches callers unchecked, without a throws clause.
			throw sneakyThrow(e);
		}

	}

	private static void closeQuietly(Closeable closeable) {
		if (closeable == null)
			return;
		try {
			closeable.close();
		} catch (IOException ignored) {
		}
	}

	@Override
	public synchronized void close() {
		if (database != null)
			database.close();
		super.close();
	}

	// Always replaces the on-device copy with the one bundled in the assets.
	public void createDatabase() {
		// Deleting first means the copy below always runs.
		if (checkDatabase()) {
			 new File(dbPath + dbName).delete();
		}
		if (!checkDatabase()) {
			// Opening once creates the databases directory, so the FileOutputStream can write
			// there. close releases the handle before the file is overwritten.
			getReadableDatabase();
			close();
			copyDatabase();
		}
	}

	public Cursor query (String sql)
	{
		
		try{
		SQLiteDatabase sqlite = getReadableDatabase();
	 	 // On SQLException the message is printed and the exception goes on to the caller, as in
	 	 // the query with arguments, rather than an earlier query's cursor coming back.
	 	 cursor = sqlite.rawQuery(sql, null);
		}catch(SQLException e){
			System.out.println("SQLException---------");
			throw e;
		}

		return cursor;
	}

	public Cursor query (String sql, String[] args)
	{
		
		try{
		SQLiteDatabase sqlite = getReadableDatabase();
	 	 cursor = sqlite.rawQuery(sql, args);
		}catch(SQLException e){
			System.out.println("SQLException---------");
			throw e;
		}

		return cursor;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public boolean openDatabase() {
		// CREATE_IF_NECESSARY makes an empty database when the file is missing instead of failing.
		database = SQLiteDatabase.openDatabase(dbPath + dbName, null,
				SQLiteDatabase.CREATE_IF_NECESSARY);
		return database != null;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so the checked exception escapes
		// undeclared. The return type only lets callers write "throw".
		throw (T) thrown;
	}
}
