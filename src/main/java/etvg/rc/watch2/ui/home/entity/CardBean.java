package etvg.rc.watch2.ui.home.entity;

import com.contrarywind.interfaces.IPickerViewData;

/** One choice of a picker: its number and the text shown for it. */
public class CardBean implements IPickerViewData {

    private final int id;
    private final String cardNo;

    public CardBean(int id, String cardNo) {
        this.id = id;
        this.cardNo = cardNo;
    }

    @Override
    public String getPickerViewText() {
        return cardNo;
    }
}
