package model;

/** One abbreviation title listed under its category. */
public class SubCategoryItem {

    String subcategory;

    public SubCategoryItem(String subcategory) {
        this.subcategory = subcategory;
    }

    public String getSubcategory() {
        return subcategory;
    }
}
