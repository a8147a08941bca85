/*
 * Builds a non-focusable popup with two buttons, each opening a further chooser pinned to the
 * bottom centre of the activity's main_layout. The work button opens a SelectBusiWorkPopupWindow
 * given the "businesswork_data_" name, and the address button opens a SelectAddressPopupWindow_.
 * Each chooser receives the button it was opened from, and the buttons are public fields.
 */
package com.kw.crazyfrog.customeview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.MainActivity;
import com.kw.crazyfrog.baseclass.MyPopupWidow;

/**
 * 商家过滤选框
 * 
 */
public class BusinessFiltratePopupWindow extends MyPopupWidow {
	
	private View view;
	private MainActivity context;
	public TextView btn_work;
	public TextView btn_address; 
	private SelectBusiWorkPopupWindow popupWindow_work;
	private SelectAddressPopupWindow_ popupWindow_address;
	
	@SuppressWarnings("deprecation")
	public BusinessFiltratePopupWindow(final MainActivity context) {

		this.context = context;

		view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popupw_business_filtrate, null);
		
		btn_work = (TextView) view.findViewById(R.id.btn_work);
		// Each click builds a fresh SelectBusiWorkPopupWindow with the application context and
		// replaces the previous one held in popupWindow_work.
		btn_work.setOnClickListener(new OnClickListener() {
		
			@Override
			public void onClick(View v) {
				popupWindow_work = new SelectBusiWorkPopupWindow(context.getApplicationContext(),btn_work,"businesswork_data_");
				// Anchoring to main_layout requires the activity's content to contain that id;
				// findViewById returns null otherwise.
				popupWindow_work.showAtLocation((View) context.findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
				 0);
				
			}
		});
		
		btn_address = (TextView) view.findViewById(R.id.btn_address);
		// Like the work button, every click creates a new address chooser rather than reusing the
		// stored one.
		btn_address.setOnClickListener(new OnClickListener() {
		
			@Override
			public void onClick(View v) {
				popupWindow_address = new SelectAddressPopupWindow_(context.getApplicationContext(),btn_address);
				popupWindow_address.showAtLocation((View) context.findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
				0);
				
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
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.mypopwindow_anim_top_style);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
	}

}
