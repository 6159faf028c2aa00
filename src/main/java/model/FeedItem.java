package model;

/**
 * One post of the feed: its title, its image address and its id (uid) on the server. A title of
 * "ads" (the letters' old posts: "ADS") marks an ad placeholder row.
 */
public class FeedItem {
    private String title;
    private String imageUrl;
    private int uid;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
