/*
 * Holds a duration, a path and a view flag. Until set, duration is 0 and view is false; getView
 * uses the get prefix even though it returns a boolean.
 */
package com.kw.crazyfrog.model;

public class Video {
    private long duration;
    private String path;
    private boolean view;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean getView() {
        return view;
    }

    public void setView(boolean view) {
        this.view = view;
    }
}
