/*
 * A serializable city with an id, a name and a list of its counties. toString returns only the
 * name, so the city displays as its name and gives null when no name was set.
 */
package cn.mibenor.sdjiwei.entity;

import java.io.Serializable;
import java.util.List;

public class FansiCityEntity implements Serializable {

    private String cityId;
    private String cityName;
    /**
     * Holds FansiCountyEntity items, and each county can point back to this city.
     */
    private List<FansiCountyEntity> countryList;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public List<FansiCountyEntity> getCountryList() {
        return countryList;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryList(List<FansiCountyEntity> countryList) {
        this.countryList = countryList;
    }
    @Override
    public String toString() {
        return cityName;
    }

}
