/*
 * Declares one callback, onResults, which receives an ArrayList of T.
 */
package app.list;

import java.util.ArrayList;

public interface FilterResultListener<T> {
	public void onResults(ArrayList<T> results);
}
