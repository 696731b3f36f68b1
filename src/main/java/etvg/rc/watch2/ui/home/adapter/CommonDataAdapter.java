/*
 * Renders one row per CommonDataEntity in a load-more-capable list. The row shows the time and a
 * value whose unit suffix and text colour depend on the entity's type string. For heart rate and
 * temperature, the value is parsed as a number and compared with fixed limits to choose a high,
 * low or normal colour.
 */
package etvg.rc.watch2.ui.home.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import etvg.rc.watch2.R;
import etvg.rc.watch2.ui.home.entity.CommonDataEntity;

public class CommonDataAdapter extends BaseQuickAdapter<CommonDataEntity, BaseViewHolder> implements LoadMoreModule {
    public CommonDataAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonDataEntity item) {
        helper.setText(R.id.tv_time, item.getTime());
        // For heart rate, data must be an integer string, or parseInt throws
        // NumberFormatException. For example, 140 or more gets the high colour, 50 or less gets
        // the low colour, and 75 stays black.
        if (TextUtils.equals(item.getType(), "heartRate")) {
            if (Integer.parseInt(item.getData()) >= 140) {
                helper.setTextColor(R.id.tv_data, Color.parseColor("#FE4110"));
            } else if (Integer.parseInt(item.getData()) <= 50) {
                helper.setTextColor(R.id.tv_data, Color.parseColor("#1C5DCE"));
            } else {
                helper.setTextColor(R.id.tv_data, Color.parseColor("#000000"));
            }
            helper.setText(R.id.tv_data, item.getData() + "bpm");
        } else if (TextUtils.equals(item.getType(), "bloodOxy")) {
            helper.setTextColor(R.id.tv_data, Color.parseColor("#000000"));
            helper.setText(R.id.tv_data, item.getData() + "%");
        } else if (TextUtils.equals(item.getType(), "temperature")) {
            // Both limits are strict, so 37.0 and 35.6 count as normal, while 37.1 gets the high
            // colour and 35.5 gets the low colour.
            if (Double.parseDouble(item.getData()) > 37) {
                helper.setTextColor(R.id.tv_data, Color.parseColor("#FE4110"));
            } else if (Double.parseDouble(item.getData()) < 35.6) {
                helper.setTextColor(R.id.tv_data, Color.parseColor("#1C5DCE"));
            } else {
                helper.setTextColor(R.id.tv_data, Color.parseColor("#000000"));
            }
            helper.setText(R.id.tv_data, item.getData() + "℃");
        } else if (TextUtils.equals(item.getType(), "bpm")) {
            helper.setTextColor(R.id.tv_data, Color.parseColor("#000000"));
            // When the datas list is present, its first three entries are combined into a pressure
            // pair plus a per-minute count. Otherwise the single data string is shown as it is.
            if (item.getDatas() != null && item.getDatas().size() > 0) {
                helper.setText(R.id.tv_data, item.getDatas().get(0) + "/" + item.getDatas().get(1) + "mmHg" + "    " + item.getDatas().get(2) + "次/分");
            } else {
                helper.setText(R.id.tv_data, "" + item.getData());
            }
        } else {
            helper.setTextColor(R.id.tv_data, Color.parseColor("#000000"));
            helper.setText(R.id.tv_data, "" + item.getData());
        }
    }
}
