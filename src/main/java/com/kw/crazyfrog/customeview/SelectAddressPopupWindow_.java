package com.kw.crazyfrog.customeview;

import android.content.Context;
import android.widget.TextView;

/**
 * Address picker of the filter panels: its data starts with "全国 - 全部" and every province
 * offers "全部" as first city.
 */
public class SelectAddressPopupWindow_ extends SelectAddressPopupWindow {

    public SelectAddressPopupWindow_(Context context, TextView text) {
        super(context, text, "province_data_.xml");
    }
}
