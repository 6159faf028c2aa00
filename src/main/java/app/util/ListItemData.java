/*
 * Plain holder for a category name, sub-category name and category id, set and read through its
 * accessors, plus two methods that take an argument and return at once.
 */
package app.util;

public class ListItemData {


    private String catName;
    private String subCatName;
    private String catId;

    public String getCatName() {
        return catName;
    }

    public String getSubCatName() {return subCatName;}
    public String getCatId() {return catId;}
    public void setCatName(String catName) {
        this.catName = catName;
    }


    public void setSubCatName(String subCatName) {
        this.subCatName = subCatName;

    }
    public void setCatId(String catId) {this.catId = catId;}

    public void ignoreText(String id) {
        return;
    }
    public void ignoreIndex(int index) {
        return;
    }

}
