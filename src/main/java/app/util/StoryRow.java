/*
 * Plain holder for one story row: a title, sub-category name, category id and integer SNo, each
 * with a getter and setter. The fields start as null or 0.
 */
package app.util;

public class StoryRow {

    private String title;
    private int sNo;
    private String catId;

    public String getTitle() {
        return title;
    }
    public String getSubCatName() {
        return subCatName;
    }
    private String subCatName;
    public int getSNo() { return sNo; }
    public String getCatId() {return catId;}

    public void setTitle(String title) {
        this.title = title;
    }


    public void setSubCatName(String subCatName) { this.subCatName = subCatName; }

    public void setSNo(int sNo) {
        this.sNo = sNo;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }
}
