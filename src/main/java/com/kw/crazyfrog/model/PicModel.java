/*
 * Serializable holder of one path String, which is null until set.
 */
package com.kw.crazyfrog.model;

import java.io.Serializable;

public class PicModel implements Serializable {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
