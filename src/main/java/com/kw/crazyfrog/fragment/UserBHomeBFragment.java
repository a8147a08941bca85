/*
 * Shows a row of four tappable count labels on the business home page and forms one part of a tab
 * strip split across three sibling fragments. The host activity passes an id and itself through
 * the constructor, links the two sibling fragments through the setters, and pushes totals through
 * setData once the view exists. A tap posts a string event on the default EventBus, writes a mode
 * string into the activity's BTN_FLAG, clears selection in all three fragments and then marks the
 * tapped label.
 */
package com.kw.crazyfrog.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.UserBHomeActivity;

import de.greenrobot.event.EventBus;

@SuppressLint("ValidFragment")
public class UserBHomeBFragment extends Fragment implements View.OnClickListener {

	private View view;
	/**
	 * Clickable containers whose ids onClick switches on; each one pairs with the label of the
	 * same suffix.
	 */
	private LinearLayout ly_dongtai, ly_guanzhu, ly_shangjia, ly_huiquan;
	public TextView tv_dongtai, tv_guanzhu, tv_shangjia, tv_huiquan;
	/**
	 * Each flag turns true on the first tap of its tab and is never reset in this class; they are
	 * public so other classes can read them.
	 */
	public boolean firstFlagWeibo = false;
	public boolean firstFlagBlog = false;
	public boolean firstFlagPhoto = false;
	public boolean firstFlagPsh = false;
	private String id;
	private UserBHomeActivity context;
	private UserBHomeAFragment userBHomeAFragment;
	private UserBHomeCFragment userBHomeCFragment;

	/**
	 * Leaves id and context null, and onClick reads both, so a fragment that gets tapped must come
	 * from the two-argument constructor.
	 */
	public UserBHomeBFragment() {

	}

	@SuppressLint("ValidFragment")
	public UserBHomeBFragment(String id, UserBHomeActivity context) {
		this.id = id;
		this.context = context;
	}

	/**
	 * Call only after onCreateView, because the labels are looked up there and are null before.
	 * Each label is a fixed prefix joined to the raw count string, so a null count shows as the
	 * text "null".
	 */
	public void setData(String totweibonum, String totblognum,
			String totphotonum, String totpshnum) {
		tv_dongtai.setText("微博" + totweibonum);
		tv_guanzhu.setText("博客" + totblognum);
		tv_shangjia.setText("照片" + totphotonum);
		tv_huiquan.setText("短拍" + totpshnum);
	}

	public void setUserBHomeCFragment(UserBHomeCFragment userBHomeCFragment) {
		this.userBHomeCFragment = userBHomeCFragment;
	}

	public void setUserBHomeAFragment(UserBHomeAFragment userBHomeAFragment) {
		this.userBHomeAFragment = userBHomeAFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_home_b_b, container, false);
		findView();
		return view;
	}

	private void findView() {

		ly_dongtai = (LinearLayout) view.findViewById(R.id.ly_dongtai);
		ly_dongtai.setOnClickListener(this);
		ly_guanzhu = (LinearLayout) view.findViewById(R.id.ly_guanzhu);
		ly_guanzhu.setOnClickListener(this);
		ly_shangjia = (LinearLayout) view.findViewById(R.id.ly_shangjia);
		ly_shangjia.setOnClickListener(this);
		ly_huiquan = (LinearLayout) view.findViewById(R.id.ly_huiquan);
		ly_huiquan.setOnClickListener(this);

		tv_dongtai = (TextView) view.findViewById(R.id.tv_dongtai);
		tv_guanzhu = (TextView) view.findViewById(R.id.tv_guanzhu);
		tv_shangjia = (TextView) view.findViewById(R.id.tv_shangjia);
		tv_huiquan = (TextView) view.findViewById(R.id.tv_huiquan);
	}

	/**
	 * Clears the selected state of all four labels; the null checks let a sibling call this before
	 * this fragment's view exists.
	 */
	public void setSelected() {
		if (tv_dongtai != null && tv_dongtai.isSelected()) {
			tv_dongtai.setSelected(false);
		}
		if (tv_guanzhu != null && tv_guanzhu.isSelected()) {
			tv_guanzhu.setSelected(false);
		}
		if (tv_shangjia != null && tv_shangjia.isSelected()) {
			tv_shangjia.setSelected(false);
		}
		if (tv_huiquan != null && tv_huiquan.isSelected()) {
			tv_huiquan.setSelected(false);
		}
	}

	@Override
	public void onClick(View v) {
		// Every case keeps the same order: post the event, set the mode, clear every label in all
		// three fragments, then select the tapped one. Selecting last matters, since the local
		// setSelected() call would otherwise undo it.
		switch (v.getId()) {
		case R.id.ly_dongtai: // 微博
			// The event is a category key joined to id, so id "42" posts
			// "UserhomeBusinessWeibo42"; subscribers tell tabs and users apart only from this
			// string.
			EventBus.getDefault().post(
					"UserhomeBusinessWeibo" + id);
			context.BTN_FLAG = "Weibo";
			setSelected();
			// Both sibling references must have been set through the setters before any tap, as
			// these calls have no null check.
			userBHomeAFragment.setSelected();
			userBHomeCFragment.setSelected();
			tv_dongtai.setSelected(true);
			if (!firstFlagWeibo) {
				firstFlagWeibo = true;
			}
			break;

		case R.id.ly_guanzhu: // 博客
			EventBus.getDefault().post(
					"UserhomeBusinessBlog" + id);
			context.BTN_FLAG = "Blog";
			setSelected();
			userBHomeAFragment.setSelected();
			userBHomeCFragment.setSelected();
			tv_guanzhu.setSelected(true);
			if (!firstFlagBlog) {
				firstFlagBlog = true;
			}
			break;

		case R.id.ly_shangjia: // 照片
			EventBus.getDefault().post(
					"UserhomeBusinessPhoto" + id);
			context.BTN_FLAG = "Photo";
			setSelected();
			userBHomeAFragment.setSelected();
			userBHomeCFragment.setSelected();
			tv_shangjia.setSelected(true);
			if (!firstFlagPhoto) {
				firstFlagPhoto = true;
			}
			break;

		case R.id.ly_huiquan: // 短拍
			EventBus.getDefault().post(
					"UserhomeBusinessPsh" + id);
			context.BTN_FLAG = "Psh";
			setSelected();
			userBHomeAFragment.setSelected();
			userBHomeCFragment.setSelected();
			tv_huiquan.setSelected(true);
			if (!firstFlagPsh) {
				firstFlagPsh = true;
			}
			break;

		default:
			break;
		}
	}

}
