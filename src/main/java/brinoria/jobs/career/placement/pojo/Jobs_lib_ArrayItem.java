/*
 * Plain holder for one selectable entry: an id, a label string, a selected flag and a nested list
 * of Jobs_lib_Item. Fields stay at 0, null and false until a setter runs.
 */
package brinoria.jobs.career.placement.pojo;

import java.util.List;

public class Jobs_lib_ArrayItem {
    int id;
    boolean selected;
    String item;
    List<Jobs_lib_Item> list;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public List<Jobs_lib_Item> getList() {
        return list;
    }

    public void setList(List<Jobs_lib_Item> list) {
        this.list = list;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
