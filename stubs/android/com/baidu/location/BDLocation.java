// Stand-in for Baidu's location SDK (com.baidu.location): one location fix, with the fields the
// app reads. A fix without a position has locType TypeServerError, as the real SDK's failed fix.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int locType = TypeServerError;
    private String time = "";
    private double latitude = 4.9E-324;
    private double longitude = 4.9E-324;
    private float radius;
    private String country;
    private String countryCode;
    private String city;
    private String cityCode;
    private String district;
    private String street;
    private String addrStr;
    private String locationDescribe;
    private List<Poi> poiList = new ArrayList<>();
    private boolean hasAltitude;
    private double altitude = Double.MIN_VALUE;

    public int getLocType() { return locType; }
    public void setLocType(int locType) { this.locType = locType; }
    public String getLocTypeDescription() {
        return locType == TypeServerError ? "server location failed" : "location success";
    }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public float getRadius() { return radius; }
    public void setRadius(float radius) { this.radius = radius; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getStreet() { return street; }
    public void setStreet(String street) { this.street = street; }
    public String getAddrStr() { return addrStr; }
    public void setAddrStr(String addrStr) { this.addrStr = addrStr; }
    public String getLocationDescribe() { return locationDescribe; }
    public void setLocationDescribe(String locationDescribe) { this.locationDescribe = locationDescribe; }
    public List<Poi> getPoiList() { return poiList; }
    public void setPoiList(List<Poi> poiList) { this.poiList = poiList; }
    /**
     * The indoor state, direction, speed, satellite count, GPS accuracy and operators are fixed
     * values in this stub, whereas the real SDK reports them from each fix.
     */
    public int getUserIndoorState() { return -1; }
    public float getDirection() { return -1; }
    public float getSpeed() { return 0; }
    public int getSatelliteNumber() { return 0; }
    public int getGpsAccuracyStatus() { return 0; }
    public boolean hasAltitude() { return hasAltitude; }
    public double getAltitude() { return altitude; }
    public void setAltitude(double altitude) {
        this.altitude = altitude;
        this.hasAltitude = true;
    }
    public String getOperators() { return "0"; }
}
