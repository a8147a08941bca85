/*
 * SAX handler that builds a three-level category tree. It keeps the current second in a field, so
 * that both third elements and the end of a second know where to attach.
 */
package com.kw.crazyfrog.util;

import com.kw.crazyfrog.model.WorkFirstModel;
import com.kw.crazyfrog.model.WorkSecondModel;
import com.kw.crazyfrog.model.WorkThirdModel;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;

/**
 * Reads three-level category assets:
 * {@code <root><first name=".."><second name=".."><third name=".."/></second></first></root>}.
 * A second without thirds gets one nameless third, so the picker's text stops at the second.
 * The first entry of each level starts flagged, matching the picker's starting selection.
 */
public class XmlParserHandlerBusiWork extends DefaultHandler {
    private ArrayList<WorkFirstModel> dataList = new ArrayList<WorkFirstModel>();
    /**
     * The second element opened last; thirds and the nameless padding third attach to it.
     */
    private WorkSecondModel second;

    public ArrayList<WorkFirstModel> getDataList() {
        return dataList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("first".equals(qName)) {
            WorkFirstModel first = new WorkFirstModel();
            first.setName(attributes.getValue("name"));
            // Only the first first is flagged, because the list is empty only at that point.
            first.setFlag(dataList.isEmpty());
            dataList.add(first);
        } else if ("second".equals(qName)) {
            ArrayList<WorkSecondModel> seconds = dataList.get(dataList.size() - 1).getList();
            second = new WorkSecondModel();
            second.setName(attributes.getValue("name"));
            // Flagged only for the first second under the first first.
            second.setFlag(dataList.size() == 1 && seconds.isEmpty());
            seconds.add(second);
        } else if ("third".equals(qName)) {
            addThird(attributes.getValue("name"));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // This runs after all of a second's thirds have been read, so an empty list here means
        // none came.
        if ("second".equals(qName) && second.getList().isEmpty()) {
            addThird("");
        }
    }

    private void addThird(String name) {
        WorkThirdModel third = new WorkThirdModel();
        third.setName(name);
        // True only for the first third of the first second of the first first. The padding third
        // counts as well, so a first second with no thirds gets a flagged nameless third.
        third.setFlag(dataList.size() == 1 && dataList.get(0).getList().size() == 1
                && second.getList().isEmpty());
        second.getList().add(third);
    }
}
