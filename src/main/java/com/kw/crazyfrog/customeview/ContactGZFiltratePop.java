/*
 * Builds a non-focusable popup from popupw_contact_gz_filtrate with a job button. The button opens
 * a SelectWorkPopupWindow given the "userwork_data_" name, shown at the bottom centre of the
 * activity's main_layout. The button is a public field.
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
 * 联系关注過濾選框
 * 
 */
public class ContactGZFiltratePop extends MyPopupWidow {
	
	private View view;
	private MainActivity context;
	public TextView btn_job;
	/**
	 * Holds only the chooser from the latest click; each click replaces it.
	 */
	private SelectWorkPopupWindow popupWindow_work;
	
	@SuppressWarnings("deprecation")
	public ContactGZFiltratePop(final MainActivity context) {

		this.context = context;

		view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popupw_contact_gz_filtrate, null);
		
		btn_job = (TextView) view.findViewById(R.id.btn_job);
		btn_job.setOnClickListener(new OnClickListener() {
		
			@Override
			public void onClick(View v) {
				// Uses the application context instead of the activity for the chooser, while the
				// activity itself supplies the anchor view. The button is passed in as well.
				popupWindow_work = new SelectWorkPopupWindow(context.getApplicationContext(),btn_job,"userwork_data_");
				// Pinned with no x or y offset at the bottom centre of main_layout.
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
