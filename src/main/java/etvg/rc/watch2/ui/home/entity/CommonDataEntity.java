package etvg.rc.watch2.ui.home.entity;

import java.util.List;

/** One row of a statistics list: its kind, value or values, and the time label. */
public class CommonDataEntity {

    private String type;
    private String data;
    private String time;
    private List<String> datas;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<String> getDatas() {
        return datas;
    }

    public void setDatas(List<String> datas) {
        this.datas = datas;
    }
}
