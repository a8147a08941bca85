/*
 * Builds a non-focusable popup from popupw_contact_bs_filtrate with a single button. The button
 * opens a SelectBusiWorkPopupWindow given the "businesswork_data_" name, anchored at the bottom
 * centre of the activity's main_layout. The button and prosubt are public fields.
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
 * 联系商家过滤选框
 * 
 */
public class ContactBSFiltratePop extends MyPopupWidow {
	
	private View view;
	private MainActivity context;
	public TextView btn_work;
	private SelectBusiWorkPopupWindow popupWindow_work;
	public String prosubt;
	
	@SuppressWarnings("deprecation")
	public ContactBSFiltratePop(final MainActivity context) {

		this.context = context;

		view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popupw_contact_bs_filtrate, null);
		
		btn_work = (TextView) view.findViewById(R.id.btn_work);
		// A new SelectBusiWorkPopupWindow is created on every click, so popupWindow_work always
		// refers to the most recent one. The popup receives the application context, and the
		// button is passed in too.
		btn_work.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				popupWindow_work = new SelectBusiWorkPopupWindow(context.getApplicationContext(),btn_work,"businesswork_data_");
				popupWindow_work.showAtLocation((View) context.findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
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
