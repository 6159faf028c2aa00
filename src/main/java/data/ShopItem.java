package data;

import app.list.Titled;

/**
 * One entry of the shopping-list pickers: a category or a catalog item. The id of a catalog item
 * is "item_eng / item_tam / item_tng", so its item names are read from it; the category names are
 * "cat_eng / cat_tam".
 */
public class ShopItem implements Titled {
    String id, title, categoryNames;

    public ShopItem(String id, String title, String categoryNames) {
        this.id = id;
        this.title = title;
        this.categoryNames = categoryNames;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getCategoryNames() {
        return categoryNames;
    }

    public String getItemNames() {
        return id;
    }
}
