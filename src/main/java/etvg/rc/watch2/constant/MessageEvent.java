package etvg.rc.watch2.constant;

import java.util.List;

/** An EventBus message: its type ("device", "sport", "all", "weight"...), an object and a list. */
public class MessageEvent {

    private String type;
    private Object data;
    private List<?> list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public List<?> getList() {
        return list;
    }

    public void setList(List<?> list) {
        this.list = list;
    }
}
