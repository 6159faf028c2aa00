package model;

/**
 * One row of an order's status timeline: its title, a detail line (empty hides it) and a status,
 * where "0" draws the row as not reached yet.
 */
public class TimelineItem {
    public String title;
    public String detail;
    public String status;

    public TimelineItem(String title, String detail, String status) {
        this.title = title;
        this.detail = detail;
        this.status = status;
    }
}
