/*
 * Keeps two lists in step: the adapter's visible titles, and shown, which holds each visible row's
 * index in items. filter rebuilds both from scratch when the dialog is created and on every change
 * of the search text. A row tap translates its position through shown before calling OnPick.
 * Picking does not dismiss the dialog; the callback, which receives the dialog, decides that.
 */
package picker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.list.Titled;

import com.ixvemex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog that lists items by title with a search box that narrows the list as one types. A
 * picked item goes to the OnPick callback with its index in the full list. When the screen that
 * opens it is a Listener, an add button at the bottom closes the picker and calls onAddClicked.
 */
public class ListPicker<T extends Titled> extends Dialog {

    public interface Listener {
        void onAddClicked();
    }

    public interface OnPick<T> {
        void onPick(Dialog dialog, T item, int position);
    }

    private final Context context;
    private final String title, searchHint, message;
    private final List<T> items;
    private final OnPick<T> onPick;
    private final boolean showAdd;
    /**
     * Maps row position to index in items, e.g. [0, 2] when only the first and third items match;
     * it is cleared and refilled on each filter call.
     */
    private final List<Integer> shown = new ArrayList<>();

    public ListPicker(Context context, String title, String searchHint, String message, ArrayList<T> items, OnPick<T> onPick) {
        this(context, title, searchHint, message, items, onPick, context instanceof Listener);
    }

    /**
     * Lets subclasses set showAdd themselves. Passing true requires context to be a Listener,
     * because the add button casts it to one.
     */
    protected ListPicker(Context context, String title, String searchHint, String message, ArrayList<T> items, OnPick<T> onPick, boolean showAdd) {
        super(context);
        this.context = context;
        this.title = title;
        this.searchHint = searchHint;
        this.message = message;
        this.items = items;
        this.onPick = onPick;
        this.showAdd = showAdd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_picker);
        ((TextView) findViewById(R.id.picker_title)).setText(title);
        TextView messageText = findViewById(R.id.picker_message);
        // A null message hides the line instead of showing empty text.
        if (message != null) messageText.setText(message);
        else messageText.setVisibility(View.GONE);
        EditText search = findViewById(R.id.picker_search);
        search.setHint(searchHint);
        ListView list = findViewById(R.id.picker_list);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        // An empty query matches every title, so the list first shows all items.
        filter(adapter, "");
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(adapter, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        // position counts visible rows, so it is looked up in shown: with shown [0, 2], tapping
        // the second row passes items.get(2) and 2.
        list.setOnItemClickListener((parent, view, position, id) ->
                onPick.onPick(this, items.get(shown.get(position)), shown.get(position)));
        Button add = findViewById(R.id.picker_add);
        add.setVisibility(showAdd ? View.VISIBLE : View.GONE);
        add.setOnClickListener(v -> {
            // The picker is dismissed before the callback, so the screen's add flow starts with
            // the picker already closed.
            dismiss();
            ((Listener) context).onAddClicked();
        });
    }

    private void filter(ArrayAdapter<String> adapter, String text) {
        // Matches a trimmed, lowercased substring: " Ap" searches for "ap", so it matches both
        // "Apple" and "Grape".
        String query = text.trim().toLowerCase();
        shown.clear();
        adapter.clear();
        for (int i = 0; i < items.size(); i++) {
            String itemTitle = String.valueOf(items.get(i).getTitle());
            if (itemTitle.toLowerCase().contains(query)) {
                shown.add(i);
                adapter.add(itemTitle);
            }
        }
    }
}
