package etvg.rc.watch2.ui.home.entity;

/** One banner image: its address, title and kind. */
public class DataBean {

    public String imageUrl;
    public String title;
    public int viewType;

    public DataBean(String imageUrl, String title, int viewType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
    }
}
