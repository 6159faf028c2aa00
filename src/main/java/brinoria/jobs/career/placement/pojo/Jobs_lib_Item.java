package brinoria.jobs.career.placement.pojo;

/**
 * One area of a district: its id and its name.
 */
public class Jobs_lib_Item {
    int id;
    String item;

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
}
