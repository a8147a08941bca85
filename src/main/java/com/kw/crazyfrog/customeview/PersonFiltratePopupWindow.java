/*
 * Builds a full-width, non-focusable pop-up with three text buttons, each of which opens its own
 * selection pop-up at the bottom centre of the activity's main_layout view. The constructor
 * inflates the layout, wires each button to create and show its child pop-up, and then sets up the
 * window itself. The buttons are public, and each child pop-up is passed the button that opened
 * it.
 */
package com.kw.crazyfrog.customeview;

import android.content.Context;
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
 * 个人信息筛选对话框
 */
public class PersonFiltratePopupWindow extends MyPopupWidow {

    private View view;
    /**
     * Typed as MainActivity because the click handlers use it both for the application context and
     * to look up main_layout, the view that anchors the child pop-ups.
     */
    private MainActivity context;
    /**
     * Each click replaces the held child pop-up with a fresh instance, so these fields only ever
     * reference the most recently opened one.
     */
    private SelectSexPopupWindow popupWindow_sex;
    private SelectWorkPopupWindow popupWindow_work;
    private SelectAddressPopupWindow_ popupWindow_address;
    public TextView btn_sex, btn_job, btn_from;


    public PersonFiltratePopupWindow(final MainActivity context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.popupw_person_filtrate, null);
        btn_sex = (TextView) view.findViewById(R.id.btn_sex);
        btn_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the sex button is reset to 全部 before its pop-up opens; the job and origin
                // buttons keep their current text.
                btn_sex.setText("全部");
                // The child pop-up gets the application context, but the anchor view comes from
                // the activity; findViewById returns null if main_layout is not in the activity's
                // current layout.
                popupWindow_sex = new SelectSexPopupWindow(context.getApplicationContext(),
                        btn_sex, "filtrate");
                popupWindow_sex.showAtLocation((View) context.findViewById(R.id.main_layout),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        btn_job = (TextView) view.findViewById(R.id.btn_job);
        btn_job.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_work = new SelectWorkPopupWindow(context.getApplicationContext(),
                        btn_job, "userwork_data_");
                popupWindow_work.showAtLocation((View) context.findViewById(R.id.main_layout),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        btn_from = (TextView) view.findViewById(R.id.btn_from);
        btn_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_address = new SelectAddressPopupWindow_(context.getApplicationContext(),
                        btn_from);
                popupWindow_address.showAtLocation((View) context.findViewById(R.id.main_layout),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        // 设置弹出窗体的View

        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体不获取焦点
        this.setFocusable(false);
        // The backdrop colour below, 0xb0000000, is ARGB: alpha 0xb0 is 176 of 255, about 69%
        // opaque, over black.
        this.setAnimationStyle(R.style.mypopwindow_anim_top_style);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }


}
