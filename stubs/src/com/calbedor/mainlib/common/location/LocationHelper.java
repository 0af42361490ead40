package com.calbedor.mainlib.common.location;

/**
 * Stand-in for the host's location service (a device, not rebuilt): the current city comes from
 * the settings usergrowth.city.id and usergrowth.city.name, Beijing by default.
 */
public class LocationHelper {
    private static final LocationHelper INSTANCE = new LocationHelper();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    public String getCurrentCityId() {
        return System.getProperty("usergrowth.city.id", "110100");
    }

    public String getCurrentCityName() {
        return System.getProperty("usergrowth.city.name", "北京");
    }
}
