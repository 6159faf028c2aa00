/*
 * Declares bind, which takes the activity, an item and its position.
 */
package app.list;

public interface ItemBinder<T> {
	void bind(FilterableListActivity activity, T item, int position);
}
