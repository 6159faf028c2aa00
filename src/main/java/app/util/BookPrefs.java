/*
 * Writes one string into the private brinoria_book_pref preferences file under the key
 * brinoria_book_ plus valueFinal, committing synchronously before returning.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class BookPrefs {

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    public void saveBookValue(Context context, String valueFinal, String saveValue) {

        pref = context.getSharedPreferences("brinoria_book_pref", Context.MODE_PRIVATE);
        editor = pref.edit();
        editor.putString("brinoria_book" + "_" + valueFinal, saveValue);
        editor.commit();
    }

}
