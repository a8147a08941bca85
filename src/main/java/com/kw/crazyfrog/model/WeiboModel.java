/*
 * Serializable holder of five Strings, a String-to-String map and a String list. The map and list
 * are declared by interface, so writing the object with Java serialization succeeds only if the
 * Map and List implementations passed to the setters are themselves serializable; a HashMap and an
 * ArrayList both are.
 */
package com.kw.crazyfrog.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class WeiboModel implements Serializable {
    private String btype;
    private String content;
    private String dataJson;
    private Map<String, String> dataMap;
    private List<String> list;
    private String showDay;
    private String sorF;

    public String getBtype() {
        return btype;
    }

    public void setBtype(String btype) {
        this.btype = btype;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public Map<String, String> getDataMap() {
        return dataMap;
    }

    /**
     * Stores the caller's map reference, so later changes the caller makes to that map show
     * through getDataMap.
     */
    public void setDataMap(Map<String, String> dataMap) {
        this.dataMap = dataMap;
    }

    public List<String> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference as is; null stays null.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    public String getShowDay() {
        return showDay;
    }

    public void setShowDay(String showDay) {
        this.showDay = showDay;
    }

    public String getSorF() {
        return sorF;
    }

    public void setSorF(String sorF) {
        this.sorF = sorF;
    }
}
