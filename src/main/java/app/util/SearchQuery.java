/*
 * Holds one query string, which starts empty rather than null.
 */
package app.util;

public class SearchQuery {
    private String query="";

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
