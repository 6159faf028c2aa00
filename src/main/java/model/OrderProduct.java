package model;

import java.io.Serializable;

/**
 * One book of an order: id, title, thumbnail, quantity, price and the book's app_url, which the
 * order screen opens as the product's link.
 */
public class OrderProduct implements Serializable {
    private String id = "";
    private String title = "";
    private String thumbnailImage = "";
    private String quantity = "";
    private String price = "";
    private String appUrl = "";

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPrice() {
        return price;
    }

    public String getImageUrl() {
        return thumbnailImage;
    }

    public String getProductId() {
        return appUrl;
    }
}
