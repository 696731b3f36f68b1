/*
 * Fills each device-list row with one device's signal value, name and address.
 */
package etvg.rc.watch2.ui.device.adapter;

import com.belratro.blesdk.encapsulation.entity.SNBLEDevice;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import etvg.rc.watch2.R;

public class DeviceAdapter extends BaseQuickAdapter<SNBLEDevice, BaseViewHolder> {

    public DeviceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SNBLEDevice item) {
        // For mRssi -67 and name W2, the row reads "[-67]W2 " followed by the address. A null name
        // appears as the text null.
        helper.setText(R.id.tv, "[" + item.mRssi + "]" + item.mDeviceName + " " + item.mDeviceAddress);
    }
}
