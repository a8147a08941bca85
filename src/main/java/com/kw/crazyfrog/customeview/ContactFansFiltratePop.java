/*
 * Builds a non-focusable popup from popupw_contact_fans holding one grid with two choices, all and
 * same city. It fills list_a, binds it to the grid through a ChanelBlogPopAdapter, and applies the
 * same window settings as the other filter popups. The public list lets callers read each entry's
 * flag.
 */
package com.kw.crazyfrog.customeview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.MainActivity;
import com.kw.crazyfrog.adapter.ChanelBlogPopAdapter;
import com.kw.crazyfrog.baseclass.MyPopupWidow;
import com.kw.crazyfrog.model.ChancelBlogModel_;

import java.util.ArrayList;

/**
 * 联系粉丝过滤选框
 * 
 */
public class ContactFansFiltratePop extends MyPopupWidow {
	
	private View view;
	@SuppressWarnings("unused")
	private MainActivity context;
	public ArrayList<ChancelBlogModel_> list_a;
	private MyGridView grid_type;
	private ChanelBlogPopAdapter adapter_a;
	
	
	@SuppressWarnings("deprecation")
	public ContactFansFiltratePop(final MainActivity context) {

		this.context = context;

		view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popupw_contact_fans, null);

		list_a = new ArrayList<ChancelBlogModel_>();
		
		// Index 0, the all entry, is the only one created with its flag set. Index 1 is named same
		// city and keeps the model's default flag.
		for(int i=0;i<2;i++){
			ChancelBlogModel_ model = new ChancelBlogModel_();
			switch (i) {
				case 0:
					model.setName("全部");
					model.setFlag(true);
					break;
				case 1:
					model.setName("同城");
					break;
	
				default:
					break;
				}
			list_a.add(model);
		}
		
		grid_type = (MyGridView) view.findViewById(R.id.grid_type);
		adapter_a = new ChanelBlogPopAdapter(context, list_a);
		// The adapter is built after list_a is filled, so the grid starts with both entries.
		grid_type.setAdapter(adapter_a);
		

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
