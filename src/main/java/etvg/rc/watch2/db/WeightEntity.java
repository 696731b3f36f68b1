/*
 * Holds one row of WEIGHT_ENTITY for WeightEntityDao. id, weight, weightDetailBeans and type are
 * persisted through the four-argument constructor and the accessors. count and postion stay in
 * memory only and read as 0 on any entity the DAO loads.
 */
package etvg.rc.watch2.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/** Table WEIGHT_ENTITY (fields marked @Transient hold sums and positions while the statistics aggregate rows). */
@Entity
public class WeightEntity {

    @Id
    private Long id;
    /**
     * Stored as an SQLite REAL column and read back with getDouble.
     */
    private double weight;
    /**
     * May be null, in which case the DAO leaves its parameter unbound and the column holds NULL.
     */
    private String weightDetailBeans;
    private int type;
    @Transient
    private int count;
    @Transient
    private int postion;

    /**
     * Parameter order matches the DAO's column order, which readEntity relies on.
     */
    public WeightEntity(Long id, double weight, String weightDetailBeans, int type) {
        this.id = id;
        this.weight = weight;
        this.weightDetailBeans = weightDetailBeans;
        this.type = type;
    }

    public WeightEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public double getWeight() {
        return this.weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getWeightDetailBeans() {
        return this.weightDetailBeans;
    }

    public void setWeightDetailBeans(String weightDetailBeans) {
        this.weightDetailBeans = weightDetailBeans;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPostion() {
        return this.postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }
}
