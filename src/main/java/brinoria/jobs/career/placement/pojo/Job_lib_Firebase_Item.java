/*
 * Holds an int id, a String item, a long size and a String count behind plain getters and setters;
 * as Serializable with no transient fields, all four are written when an instance goes through
 * Java object serialization.
 */
package brinoria.jobs.career.placement.pojo;

import java.io.Serializable;

public final class Job_lib_Firebase_Item implements Serializable {


    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private String item;

    private long size;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    private String count;


}
