package data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The shopping-list catalog (database "shop_catalog"): shop_list holds one row per item with its
 * category in English and Tamil and the item in English, Tamil and Tanglish; shop_category and
 * shop_units hold what DataImporter reads in with them. The saved lists live apart, in "myDB".
 */
public class ShopDatabase extends SQLiteOpenHelper {

    public ShopDatabase(Context context) {
        super(context, "shop_catalog", null, 1);
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS shop_list (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,cat_tam VARCHAR,cat_eng VARCHAR,item_tam VARCHAR,item_eng VARCHAR,item_tng VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS shop_category (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,cat_eng VARCHAR,cat_tam VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS shop_units (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,unit VARCHAR);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor query(String sql) {
        return getReadableDatabase().rawQuery(sql, null);
    }

    public Cursor query(String sql, String[] args) {
        return getReadableDatabase().rawQuery(sql, args);
    }

    public void execute(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    public void execute(String sql, Object[] args) {
        getWritableDatabase().execSQL(sql, args);
    }
}
