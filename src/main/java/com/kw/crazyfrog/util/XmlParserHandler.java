/*
 * SAX handler that builds a list of provinces in document order, each holding the names of the
 * cities that follow it.
 */
package com.kw.crazyfrog.util;

import com.kw.crazyfrog.model.ProvinceModel;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads province assets: {@code <root><province name=".."><city name=".."/></province></root>}.
 */
public class XmlParserHandler extends DefaultHandler {
    private List<ProvinceModel> dataList = new ArrayList<ProvinceModel>();

    public List<ProvinceModel> getDataList() {
        return dataList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("province".equals(qName)) {
            ProvinceModel province = new ProvinceModel();
            province.setName(attributes.getValue("name"));
            dataList.add(province);
        } else if ("city".equals(qName)) {
            // A city goes to the province opened most recently; a city before any province makes
            // the lookup at index -1 throw.
            dataList.get(dataList.size() - 1).getCityList().add(attributes.getValue("name"));
        }
    }
}
