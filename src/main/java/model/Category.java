package model;

/** One category name of the abbreviation lists. */
public class Category {

    String name;

    public Category(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
