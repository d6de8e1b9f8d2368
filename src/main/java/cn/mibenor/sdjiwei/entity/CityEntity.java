package cn.mibenor.sdjiwei.entity;

import java.io.Serializable;

/**
 * A city whose news can be listed; its name is what a list of cities shows.
 */
public class CityEntity implements Serializable {
    private String cityName;
    private String cityId;

    public CityEntity() {
    }

    public CityEntity(String cityName, String cityId) {
        this.cityName = cityName;
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    @Override
    public String toString() {
        return cityName;
    }
}
