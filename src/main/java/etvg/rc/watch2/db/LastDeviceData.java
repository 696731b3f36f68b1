/*
 * Holds one LAST_DEVICE_DATA row: a key plus two nullable text fields, mac and name.
 * LastDeviceDataDao reads it through the three-argument constructor and writes it through the
 * getters.
 */
package etvg.rc.watch2.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** Table LAST_DEVICE_DATA. */
@Entity
public class LastDeviceData {

    @Id
    private Long id;
    private String mac;
    private String name;

    public LastDeviceData(Long id, String mac, String name) {
        this.id = id;
        this.mac = mac;
        this.name = name;
    }

    public LastDeviceData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMac() {
        return this.mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
