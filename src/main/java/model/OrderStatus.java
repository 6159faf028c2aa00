package model;

import java.io.Serializable;

/**
 * One step of an order's status timeline as the server sends it: msg, at and isconformed. The
 * order screen reads them as title, subtitle and value.
 */
public class OrderStatus implements Serializable {
    private String message = "";
    private String time = "";
    private String confirmed = "";

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setConfirmed(String confirmed) {
        this.confirmed = confirmed;
    }

    public String getTitle() {
        return message;
    }

    public String getSubtitle() {
        return time;
    }

    public String getValue() {
        return confirmed;
    }
}
