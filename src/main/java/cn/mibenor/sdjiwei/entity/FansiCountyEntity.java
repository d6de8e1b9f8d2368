/*
 * A serializable county with an id, a name and a reference back to its city. toString returns only
 * the name, which is null until it is set.
 */
package cn.mibenor.sdjiwei.entity;

import java.io.Serializable;

public class FansiCountyEntity implements Serializable{

    private String countyId;
    private String countyName;
    /**
     * A back-reference that forms a cycle with the city's county list. Java serialization handles
     * the cycle by writing each object only once.
     */
    private FansiCityEntity city;

    public FansiCityEntity getCity() {
        return city;
    }

    public String getCountyId() {
        return countyId;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCity(FansiCityEntity city) {
        this.city = city;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }
    @Override
    public String toString() {
        return countyName;
    }

}
