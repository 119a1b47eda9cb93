// Stand-in for the Baidu location SDK fix: the address of a place, never null ("" when unknown),
// and a POI list holding at least one entry.
package com.baidu.location;

import java.util.List;

public class BDLocation {
    private final String addrStr;
    private final String country;
    private final String province;
    private final String city;
    private final String district;
    private final String street;
    private final List<Poi> poiList;

    BDLocation(String addrStr, String country, String province, String city, String district,
               String street, List<Poi> poiList) {
        this.addrStr = addrStr;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.poiList = poiList;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }
}
