/*
 * Holds one header entry: a name, a subtitle shown after it unless "0", and the Translation list
 * under it.
 */
package app.dictionary;

import java.util.ArrayList;

public class WordGroup {
    private String name;
    private String subtitle;
    /**
     * Must be set before the adapter counts or draws children, since it calls size on this list.
     */
    private ArrayList<Translation> children;

    public String getSubtitle() {
        return subtitle;
    }

    public ArrayList<Translation> getChildren() {
        return children;
    }

    public String getName() {
        return name;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setChildren(ArrayList<Translation> children) {
        this.children = children;
    }

    public void setName(String name) {
        this.name = name;
    }
}
