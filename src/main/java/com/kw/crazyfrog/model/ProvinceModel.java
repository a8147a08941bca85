/*
 * Pairs a name with a city list that exists from construction and has no setter. getCityList
 * returns the live list, so callers add cities to it directly.
 */
package com.kw.crazyfrog.model;

import java.util.ArrayList;

public class ProvinceModel {
    private String name;
    private ArrayList<String> cityList = new ArrayList<String>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<String> getCityList() {
        return cityList;
    }
}
