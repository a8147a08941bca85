/*
 * Builds three wheels of number strings and keeps the day wheel valid for the chosen year and
 * month. Wheel positions map straight to values: year = 1950 + index, month = index + 1, day =
 * index + 1. The constructor sets year and month, builds the day wheel, then attaches listeners
 * and writes the text. Afterwards each wheel change goes through onChanged, which rebuilds the
 * days when year or month moved and then rewrites the text.
 */
package com.kw.crazyfrog.customeview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.wheel.widget.OnWheelChangedListener;
import com.kw.crazyfrog.wheel.widget.WheelView;
import com.kw.crazyfrog.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom birthday popup with year, month and day wheels (years 1950 to this year). It starts on
 * the date already in text (8 digits yyyyMMdd, with or without 年月日) or 1990-01-01, and writes
 * "yyyy年MM月dd日" into text on every change.
 */
public class SelectDatePopupWindow extends PopupWindow implements OnWheelChangedListener {

    /**
     * Value of index 0 on the year wheel; every year conversion adds or subtracts it.
     */
    private static final int START_YEAR = 1950;
    private Context context;
    private TextView text;
    private View view;
    private WheelView mViewYear, mViewMonth, mViewDay;

    public SelectDatePopupWindow(Activity context, TextView text) {
        super(context);
        this.context = context;
        this.text = text;
        view = LayoutInflater.from(context).inflate(R.layout.popupw_date, null);
        mViewYear = (WheelView) view.findViewById(R.id.id_year);
        mViewMonth = (WheelView) view.findViewById(R.id.id_month);
        mViewDay = (WheelView) view.findViewById(R.id.id_day);
        mViewYear.setViewAdapter(new ArrayWheelAdapter<String>(context,
                numbers(START_YEAR, Calendar.getInstance().get(Calendar.YEAR))));
        mViewMonth.setViewAdapter(new ArrayWheelAdapter<String>(context, numbers(1, 12)));
        // Every non-digit is removed, so "1990年01月01日" becomes "19900101". Any length other than 8
        // falls back to the defaults below.
        String old = text.getText().toString().replaceAll("\\D", "");
        int year = 1990, month = 1, day = 1;
        if (old.length() == 8) {
            year = Integer.parseInt(old.substring(0, 4));
            month = Integer.parseInt(old.substring(4, 6));
            day = Integer.parseInt(old.substring(6));
        }
        // The default year 1990 maps to index 40.
        mViewYear.setCurrentItem(year - START_YEAR);
        mViewMonth.setCurrentItem(month - 1);
        // Must follow the year and month selection, because updateDays reads both wheels to find
        // the month's length.
        updateDays(day - 1);
        // Listeners come last, so the setup calls above do not trigger onChanged.
        for (WheelView wheel : new WheelView[]{mViewYear, mViewMonth, mViewDay}) {
            wheel.setVisibleItems(7);
            wheel.addChangingListener(this);
        }
        updateText();

        this.setContentView(view);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // A release above pop_layout dismisses; every touch on the content view is consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.pop_layout).getTop();
                if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < height) {
                    dismiss();
                }
                return true;
            }
        });
    }

    /**
     * Inclusive range as strings: numbers(1, 12) gives "1" to "12", twelve items.
     */
    private static String[] numbers(int from, int to) {
        String[] items = new String[to - from + 1];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(from + i);
        }
        return items;
    }

    /** Fills the day wheel for the chosen month and selects dayIndex (or the month's last day). */
    private void updateDays(int dayIndex) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based like the month wheel index. Day 1 keeps set from rolling
        // into the next month.
        calendar.set(START_YEAR + mViewYear.getCurrentItem(), mViewMonth.getCurrentItem(), 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        mViewDay.setViewAdapter(new ArrayWheelAdapter<String>(context, numbers(1, max)));
        // Clamps to the month's last day: index 30 (the 31st) in a 28-day month selects index 27.
        mViewDay.setCurrentItem(Math.min(dayIndex, max - 1));
    }

    private void updateText() {
        text.setText(String.format(Locale.US, "%d年%02d月%02d日", START_YEAR + mViewYear.getCurrentItem(),
                mViewMonth.getCurrentItem() + 1, mViewDay.getCurrentItem() + 1));
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A year or month change keeps the current day index, clamped by updateDays. A change on
        // the day wheel needs no rebuild.
        if (wheel != mViewDay) {
            updateDays(mViewDay.getCurrentItem());
        }
        updateText();
    }
}
