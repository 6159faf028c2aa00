package app.language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.HashMap;

import app.quadevik.PrefsStore;

/**
 * The PDF store's languages ("id", "language") as a list of choices. The chosen one is kept as the
 * pending language (Language1, Language_id1), which Language_Activity's Continue makes the current
 * one; until a row is chosen the pending language is the current one.
 */
public class LanguageAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<HashMap<String, Object>> languages;
    private final PrefsStore prefs = new PrefsStore();

    public LanguageAdapter(Context context, ArrayList<HashMap<String, Object>> languages) {
        this.context = context;
        this.languages = languages;
        prefs.putPrefString(context, "Language1", prefs.getPrefString(context, "Language"));
        prefs.putPrefString(context, "Language_id1", prefs.getPrefString(context, "Language_id"));
    }

    @Override
    public int getCount() {
        return languages.size();
    }

    @Override
    public Object getItem(int position) {
        return languages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RadioButton row = convertView != null ? (RadioButton) convertView
                : (RadioButton) LayoutInflater.from(context).inflate(com.ixvemex.R.layout.pdfstore_language_item, parent, false);
        String name = "" + languages.get(position).get("language");
        String id = "" + languages.get(position).get("id");
        row.setText(name);
        row.setChecked(id.equals(prefs.getPrefString(context, "Language_id1")));
        row.setOnClickListener(v -> {
            prefs.putPrefString(context, "Language1", name);
            prefs.putPrefString(context, "Language_id1", id);
            notifyDataSetChanged();
        });
        return row;
    }
}
