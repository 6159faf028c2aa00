/*
 * Base screen for a searchable list of Titled items. Subclasses supply the layout and view ids.
 * onCreate inflates the layout, hands the adapter to a vertical RecyclerView, and runs the filter
 * on every search-text change while searchEnabled is true. The filter is either passed in or built
 * lazily from items and resultListener.
 */
package app.list;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.app.i_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import filter.ItemFilter;

public abstract class FilterableListActivity<T extends Titled> extends i_2 implements Filterable {

    private ArrayList<T> items;
    private RecyclerView.Adapter adapter;
    private Filter filter;
    private FilterResultListener<T> resultListener;

    protected boolean searchEnabled = true;

    protected abstract void bindViews(View root);

    protected abstract int getSearchFieldId();

    protected abstract int getRecyclerId();

    protected abstract int getLayoutId();

    /**
     * Runs the one-argument constructor first, then stores the list, filter, adapter and result
     * listener. A null filter leaves the default to be built in getFilter.
     */
    public FilterableListActivity(Context context, ArrayList<T> items, Filter filter, RecyclerView.Adapter adapter, FilterResultListener resultListener) {
        this(context);
        this.items = items;
        this.filter = filter;
        this.adapter = adapter;
        this.resultListener = resultListener;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public ArrayList<T> getItems() {
        return items;
    }

    @Override
    public Filter getFilter() {
        // The default filter is built once, on first use. A result listener set through
        // withResultListener after that call doesn't reach the default filter.
        if (filter == null) {
            filter = new ItemFilter<T>(items, resultListener, true, 0.33f);
        }
        return filter;
    }

    public boolean isSearchEnabled() {
        return searchEnabled;
    }

    /**
     * Takes effect only if called before onCreate, which is where the adapter is given to the
     * RecyclerView.
     */
    public FilterableListActivity withAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public FilterableListActivity withResultListener(FilterResultListener<T> resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent. bindViews runs before the search field and the
        // list are looked up by the subclass's ids.
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        bindViews(view);
        EditText filterView = view.findViewById(getSearchFieldId());
        RecyclerView recyclerView = view.findViewById(getRecyclerId());

        filterView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The flag is checked on each change, so toggling searchEnabled pauses filtering
                // without removing the watcher.
                if (isSearchEnabled())
                    getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    public FilterableListActivity(Context context) {
        super(context);
    }
}
