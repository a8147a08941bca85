/*
 * Builds a filter popup with a style button and an address button. A tap on either creates a new
 * picker, built from the application context and given the tapped TextView, and shows it at the
 * bottom of the MainActivity layout. The popup itself uses a top animation and does not take
 * focus.
 */
package com.kw.crazyfrog.customeview;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.MainActivity;
import com.kw.crazyfrog.baseclass.MyPopupWidow;

/**
 * 社交过滤器
 */

public class ShejiaoFiltratePopupWindow extends MyPopupWidow {
    private View view;
    /**
     * Must be a MainActivity whose layout contains R.id.main_layout, where both pickers are shown.
     */
    private MainActivity context;

    public TextView btn_style;
    private SelectStylePopupWindow popupWindow_work;// style

    public TextView btn_address;
    private SelectAddressPopupWindow_ popupWindow_address;



    public ShejiaoFiltratePopupWindow(final MainActivity context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);

        view = inflater.inflate(R.layout.popupw_shejiao_filtrate, null);


        //社交风格
        btn_style = (TextView) view.findViewById(R.id.btn_style);
        btn_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap replaces the earlier picker reference with a new instance; "shejiao" is
                // passed as its mode string.
                popupWindow_work = new SelectStylePopupWindow(context.getApplicationContext(), btn_style, "shejiao");
                //设置PopupWindow出现的位置
                popupWindow_work.showAtLocation((View) context.findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        //选择地区
        btn_address = (TextView) view.findViewById(R.id.btn_address);
        btn_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_address = new SelectAddressPopupWindow_(context.getApplicationContext(), btn_address);
                //设置PopupWindow出现的位置
                popupWindow_address.showAtLocation((View) context.findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });



        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Without focus the back key and input stay with the activity.
        this.setFocusable(false);
        this.setAnimationStyle(R.style.mypopwindow_anim_top_style);
        // 0xB0000000 is black with alpha 0xB0, i.e. 176 of 255 or about 69 percent opaque.
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        this.setBackgroundDrawable(dw);
    }

}
