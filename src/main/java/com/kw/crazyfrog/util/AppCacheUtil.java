package com.kw.crazyfrog.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Key/value cache kept as one file per key in getCacheDir()/cacheName. A missing or unreadable
 * entry reads as null.
 */
public class AppCacheUtil {
    private static final Map<String, AppCacheUtil> instances = new HashMap<String, AppCacheUtil>();
    private final File dir;
    private final Resources res;

    private AppCacheUtil(Context context, String cacheName) {
        dir = new File(context.getCacheDir(), cacheName);
        dir.mkdirs();
        res = context.getResources();
    }

    public static synchronized AppCacheUtil get(Context context, String cacheName) {
        AppCacheUtil cache = instances.get(cacheName);
        if (cache == null) {
            cache = new AppCacheUtil(context.getApplicationContext(), cacheName);
            instances.put(cacheName, cache);
        }
        return cache;
    }

    public void put(String key, String value) {
        try {
            write(key, value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, JSONObject value) {
        put(key, value.toString());
    }

    public void put(String key, Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            write(key, bytes.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, Drawable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageTools.drawableToBitmap(value).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        write(key, bytes.toByteArray());
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        try {
            return data == null ? null : new String(data, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public JSONObject getAsJSONObject(String key) {
        String text = getAsString(key);
        try {
            return text == null ? null : new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public Drawable getAsDrawable(String key) {
        byte[] data = read(key);
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        return bitmap == null ? null : new BitmapDrawable(res, bitmap);
    }

    private File file(String key) {
        return new File(dir, MD5.GetMD5Code(key));
    }

    /**
     * Writes to a temporary file first, so a reader never sees half an entry.
     */
    private synchronized void write(String key, byte[] data) {
        File tmp = new File(dir, MD5.GetMD5Code(key) + ".tmp");
        try {
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(tmp);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            if (!tmp.renameTo(file(key))) {
                tmp.delete();
            }
        } catch (IOException e) {
            tmp.delete();
            e.printStackTrace();
        }
    }

    private byte[] read(String key) {
        File f = file(key);
        if (!f.isFile()) {
            return null;
        }
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(f));
            try {
                byte[] data = new byte[(int) f.length()];
                in.readFully(data);
                return data;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
