/*
 * Holds a list of SearchQuery items and a title. The title starts empty, while items stays null
 * until setItems is called.
 */
package app.util;

import java.util.ArrayList;

public class SearchResult {

    private ArrayList<SearchQuery> items;
    private String title="";

    public SearchResult() {
    }

    public ArrayList<SearchQuery> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public void setItems(ArrayList<SearchQuery> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
