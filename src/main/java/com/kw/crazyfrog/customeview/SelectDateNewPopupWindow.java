/*
 * Shows a platform DatePicker in a popup with cancel and OK buttons. Either button closes it, and
 * only OK writes the picked date into the TextView.
 */
package com.kw.crazyfrog.customeview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kw.crazyfrog.R;

import java.util.Locale;

/**
 * Picks a date from today on and writes it into text as "yyyy年MM月dd日".
 */
public class SelectDateNewPopupWindow extends PopupWindow implements View.OnClickListener {
    private TextView text;
    private DatePicker datePicker;

    public SelectDateNewPopupWindow(Context context, TextView text) {
        super(context);
        this.text = text;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_date_new, null);
        datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        // The lower bound sits one second before the current moment, so earlier days cannot be
        // picked.
        datePicker.setMinDate(System.currentTimeMillis() - 1000);
        view.findViewById(R.id.date_cancel).setOnClickListener(this);
        view.findViewById(R.id.date_ok).setOnClickListener(this);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        this.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.date_ok) {
            // DatePicker months count from 0, hence +1. Locale.US keeps the digits ASCII. %02d
            // pads, so month index 2 with day 5 becomes "03" and "05".
            text.setText(String.format(Locale.US, "%d年%02d月%02d日", datePicker.getYear(),
                    datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
        }
        // Runs for both buttons, after OK has written the text.
        dismiss();
    }
}
