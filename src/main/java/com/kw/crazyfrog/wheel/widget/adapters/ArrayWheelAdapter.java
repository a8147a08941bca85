/*
 * Wraps an array for WheelView: the count is the array length, and each item's text comes from
 * String.valueOf, so a null item shows as "null".
 */
package com.kw.crazyfrog.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> {
    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItemText(int index) {
        return String.valueOf(items[index]);
    }
}
