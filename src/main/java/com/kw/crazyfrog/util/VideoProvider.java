/*
 * Queries the media store for the file path and duration of every external video, newest added
 * first, and copies each row into a new Video model.
 */
package com.kw.crazyfrog.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.kw.crazyfrog.model.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos on the device, newest first.
 */
public class VideoProvider {
    private Context context;

    public VideoProvider(Context context) {
        this.context = context;
    }

    public List<Video> getList() {
        List<Video> list = new ArrayList<Video>();
        // Only two columns are requested, so getString(0) and getLong(1) below read the path and
        // the duration in that order; a null cursor gives an empty list.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION},
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Video video = new Video();
                video.setPath(cursor.getString(0));
                video.setDuration(cursor.getLong(1));
                list.add(video);
            }
            cursor.close();
        }
        return list;
    }
}
