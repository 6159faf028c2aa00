package data;

import android.content.Context;
import android.database.Cursor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills the ShopDatabase catalog from the files the app ships in assets/shoplist/ (one record a
 * line, fields split on commas): categories first, then the items, whose Tamil category name is
 * taken from the categories, then the units.
 */
public class DataImporter {
    private final Context context;
    private final ShopDatabase db;

    public DataImporter(Context context) {
        this.context = context;
        this.db = new ShopDatabase(context);
    }

    /** categories.csv: cat_eng,cat_tam */
    public void importCategories() {
        for (String[] row : read("shoplist/categories.csv")) {
            if (row.length < 2) continue;
            db.execute("INSERT INTO shop_category(cat_eng,cat_tam) values (?,?)", new Object[]{row[0], row[1]});
        }
    }

    /** items.csv: cat_eng,item_eng,item_tam,item_tng */
    public void importItems() {
        for (String[] row : read("shoplist/items.csv")) {
            if (row.length < 4) continue;
            Cursor cursor = db.query("select cat_tam from shop_category where cat_eng = ?", new String[]{row[0]});
            String catTam = cursor.moveToFirst() ? cursor.getString(0) : row[0];
            cursor.close();
            db.execute("INSERT INTO shop_list(cat_tam,cat_eng,item_tam,item_eng,item_tng) values (?,?,?,?,?)",
                    new Object[]{catTam, row[0], row[2], row[1], row[3]});
        }
    }

    /** units.csv: one unit a line */
    public void importUnits() {
        for (String[] row : read("shoplist/units.csv")) {
            db.execute("INSERT INTO shop_units(unit) values (?)", new Object[]{row[0]});
        }
    }

    private List<String[]> read(String asset) {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(asset), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() != 0) rows.add(line.trim().split("\\s*,\\s*"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rows;
    }
}
