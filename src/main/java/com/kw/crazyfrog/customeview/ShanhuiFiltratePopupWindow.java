/*
 * A translucent filter bar with two buttons, each of which opens a full picker that writes its
 * result back into that same button's label. The style button opens SelectStylePopupWindow in
 * "shanhui" mode, and the address button opens SelectAddressPopupWindow_. Both pickers are shown
 * at the bottom of the activity's main_layout.
 */
package com.kw.crazyfrog.customeview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.MainActivity;
import com.kw.crazyfrog.baseclass.MyPopupWidow;

public class ShanhuiFiltratePopupWindow extends MyPopupWidow {

	public TextView btn_style,btn_address;
	
	private View view;
	
	/**
	 * Typed as MainActivity because the click handlers need its findViewById to find main_layout
	 * as the anchor for the pickers.
	 */
	private MainActivity context;
	
	private SelectAddressPopupWindow_ popupWindow_address;
	
	private SelectStylePopupWindow popupWindow_work;
	
	public ShanhuiFiltratePopupWindow(final MainActivity context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.popupw_shanhui_filtrate, null);
		
		btn_style = (TextView) view.findViewById(R.id.btn_style);
		btn_style.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new picker is built on each tap, so every opening reloads the asset and starts
				// again at the first category; the application context is passed, not the
				// activity.
				popupWindow_work = new SelectStylePopupWindow(context.getApplicationContext(), btn_style, "shanhui");	
				popupWindow_work.showAtLocation((View) context.findViewById(R.id.main_layout),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);	
			}
		});
		
		btn_address = (TextView) view.findViewById(R.id.btn_address);
		btn_address.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow_address = new SelectAddressPopupWindow_(context.getApplicationContext(), btn_address);	
				popupWindow_address.showAtLocation((View) context.findViewById(R.id.main_layout),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);	
			}
		});
		
	    this.setContentView(view);
	    this.setWidth(LayoutParams.MATCH_PARENT);
	    this.setHeight(LayoutParams.WRAP_CONTENT);
	    // Unlike the pickers it opens, which make themselves focusable, this bar does not take
	    // focus.
	    this.setFocusable(false);	    
	    // 设置动画效果
	    this.setAnimationStyle(R.style.mypopwindow_anim_top_style);
	    ColorDrawable dw = new ColorDrawable(0xb0000000);
	    this.setBackgroundDrawable(dw);
	}
	
	
}
