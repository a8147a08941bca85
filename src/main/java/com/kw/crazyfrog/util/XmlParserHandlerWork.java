/*
 * SAX handler that builds a two-level category list, attaching each second element to the first
 * element opened before it.
 */
package com.kw.crazyfrog.util;

import com.kw.crazyfrog.model.WorkFirstModel;
import com.kw.crazyfrog.model.WorkSecondModel;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;

/**
 * Reads two-level category assets: {@code <root><first name=".."><second name=".."/></first></root>}.
 * The first entry of each level starts flagged, matching the pickers' starting selection.
 */
public class XmlParserHandlerWork extends DefaultHandler {
    private ArrayList<WorkFirstModel> dataList = new ArrayList<WorkFirstModel>();

    public ArrayList<WorkFirstModel> getDataList() {
        return dataList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("first".equals(qName)) {
            WorkFirstModel first = new WorkFirstModel();
            first.setName(attributes.getValue("name"));
            // True only while the list is still empty, so only the first first is flagged.
            first.setFlag(dataList.isEmpty());
            dataList.add(first);
        } else if ("second".equals(qName)) {
            // A second before any first would make this lookup at index -1 throw.
            ArrayList<WorkSecondModel> seconds = dataList.get(dataList.size() - 1).getList();
            WorkSecondModel second = new WorkSecondModel();
            second.setName(attributes.getValue("name"));
            // Example: the first second under the first first is flagged; its later siblings are
            // not, and no second under a later first is flagged.
            second.setFlag(dataList.size() == 1 && seconds.isEmpty());
            seconds.add(second);
        }
    }
}
