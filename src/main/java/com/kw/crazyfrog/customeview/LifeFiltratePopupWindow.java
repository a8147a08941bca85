/*
 * Shows a non-focusable filter bar on a dimmed background over MainActivity with two text buttons.
 * Each button opens its own selection popup at the bottom of the activity's main_layout and passes
 * itself to that popup. Each click creates a fresh popup instance and stores it in the matching
 * field, replacing the previous one.
 */
package com.kw.crazyfrog.customeview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.MainActivity;
import com.kw.crazyfrog.baseclass.MyPopupWidow;

public class LifeFiltratePopupWindow extends MyPopupWidow {
	private View view;
	public TextView btn_style;
	private SelectStylePopupWindow popupWindow_work;
	private SelectAddressPopupWindow_ popupWindow_address;
	private MainActivity context;
	public TextView btn_address;
	public LifeFiltratePopupWindow(final MainActivity context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.popupw_life_filtrate, null);
		btn_style =  (TextView)view.findViewById(R.id.btn_style);
		btn_style.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

                // A new popup is made on each click, so a previous one that is still showing is
                // neither reused nor closed here.
                popupWindow_work = new SelectStylePopupWindow(context.getApplicationContext(), btn_style,"dianping");
                popupWindow_work.showAtLocation((View) context.findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		btn_address =  (TextView)view.findViewById(R.id.btn_address);
		btn_address.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

                popupWindow_address = new SelectAddressPopupWindow_(context.getApplicationContext(), btn_address);
				popupWindow_address.showAtLocation((View) context.findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Not focusable, so the popup does not take key events and the activity keeps handling
		// them while it is shown.
		setFocusable(false);
		setAnimationStyle(R.style.mypopwindow_anim_top_style);// 设置动画

		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);
		
	}
	
}
