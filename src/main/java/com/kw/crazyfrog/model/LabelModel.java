/*
 * Holds four String values; equality and hashing depend on name alone, so labels differing only in
 * content, flag or idFlag count as duplicates in sets and as the same key in maps.
 */
package com.kw.crazyfrog.model;

public class LabelModel {
    private String content;
    private String flag;
    private String idFlag;
    private String name;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getIdFlag() {
        return idFlag;
    }

    public void setIdFlag(String idFlag) {
        this.idFlag = idFlag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * String.valueOf turns a null name into the text "null", so two labels with null names are
     * equal, and a null name also equals a name set to "null".
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof LabelModel && String.valueOf(name).equals(String.valueOf(((LabelModel) o).name));
    }

    /**
     * Hashes the same String.valueOf(name) that equals compares, so labels that are equal always
     * share a hash code.
     */
    @Override
    public int hashCode() {
        return String.valueOf(name).hashCode();
    }
}
