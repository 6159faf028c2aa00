package a3;

/** One old post in the list: its title, image URL and uid (ad rows hold "ADS" and 0). */
public class PostItem {
    private String title;
    private String imageUrl;
    private int uid;

    public String getTitle() {
        return title;
    }

    public void f(String title) {
        this.title = title;
    }

    public String b() {
        return imageUrl;
    }

    public void e(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getUid() {
        return uid;
    }

    public void d(int uid) {
        this.uid = uid;
    }
}
