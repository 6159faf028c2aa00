/*
 * Declares getTitle, the String title that FilterableListActivity items must provide.
 */
package app.list;

public interface Titled {

	public String getTitle();
}
