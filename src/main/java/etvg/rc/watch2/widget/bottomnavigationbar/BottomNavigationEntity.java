package etvg.rc.watch2.widget.bottomnavigationbar;

/** One item of the bottom bar: its icon when not selected, its icon when selected, and its text. */
public class BottomNavigationEntity {

    private final int normalRes;
    private final int selectedRes;
    private String text;

    public BottomNavigationEntity(int normalRes, int selectedRes) {
        this.normalRes = normalRes;
        this.selectedRes = selectedRes;
    }

    public int getNormalRes() {
        return normalRes;
    }

    public int getSelectedRes() {
        return selectedRes;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
