/*
 * Holds one row of the SPORT_NEW_ENTITY table for SportNewEntityDao. The DAO builds instances
 * through the eight-argument constructor when loading, reads field values through the getters when
 * binding an insert or update, and writes the generated row id back through setId. The three int
 * totals map to NOT NULL columns, while id, date and the three String fields may be null.
 */
package etvg.rc.watch2.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** Table SPORT_NEW_ENTITY. */
@Entity
public class SportNewEntity {

    @Id
    private Long id;
    private int calorieTotal;
    private String calories;
    private String date;
    private int distanceTotal;
    private String distances;
    private int stepTotal;
    private String steps;

    /**
     * Parameter order must match the column order the DAO reads in readEntity, because it passes
     * cursor values positionally.
     */
    public SportNewEntity(Long id, int calorieTotal, String calories, String date, int distanceTotal, String distances, int stepTotal, String steps) {
        this.id = id;
        this.calorieTotal = calorieTotal;
        this.calories = calories;
        this.date = date;
        this.distanceTotal = distanceTotal;
        this.distances = distances;
        this.stepTotal = stepTotal;
        this.steps = steps;
    }

    public SportNewEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCalorieTotal() {
        return this.calorieTotal;
    }

    public void setCalorieTotal(int calorieTotal) {
        this.calorieTotal = calorieTotal;
    }

    public String getCalories() {
        return this.calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDistanceTotal() {
        return this.distanceTotal;
    }

    public void setDistanceTotal(int distanceTotal) {
        this.distanceTotal = distanceTotal;
    }

    public String getDistances() {
        return this.distances;
    }

    public void setDistances(String distances) {
        this.distances = distances;
    }

    public int getStepTotal() {
        return this.stepTotal;
    }

    public void setStepTotal(int stepTotal) {
        this.stepTotal = stepTotal;
    }

    public String getSteps() {
        return this.steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }
}
