/*
 * Provides the two-label part of the same three-fragment tab strip on the business home page.
 * Wiring matches its siblings: the constructor takes the id and activity, the setters link the
 * other two fragments, and setData fills the counts after the view is built; a tap posts a string
 * event, sets the activity's mode string and moves the selection here.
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
public class UserBHomeCFragment extends Fragment implements View.OnClickListener {

	private View view;
	private LinearLayout ly_dongtai, ly_guanzhu;
	/**
	 * Public so the host can reach them directly; both stay null until onCreateView runs.
	 */
	public TextView tv_dongtai, tv_guanzhu;

	public boolean firstFlagVideo = false;
	public boolean firstFlagMusic = false;
	private String id;
	private UserBHomeActivity context;
	private UserBHomeAFragment userBHomeAFragment;
	private UserBHomeBFragment userBHomeBFragment;

	public UserBHomeCFragment() {

	}

	@SuppressLint("ValidFragment")
	public UserBHomeCFragment(String id, UserBHomeActivity context) {
		this.id = id;
		this.context = context;
	}

	/**
	 * The first parameter fills the first label, whatever its name says; call only after
	 * onCreateView, as both labels are null before.
	 */
	public void setData(String totblognum, String totmusicnum) {
		tv_dongtai.setText("视频" + totblognum);
		tv_guanzhu.setText("音乐" + totmusicnum);
	}

	public void setUserBHomeBFragment(UserBHomeBFragment userBHomeBFragment) {
		this.userBHomeBFragment = userBHomeBFragment;
	}

	public void setUserBHomeAFragment(UserBHomeAFragment userBHomeAFragment) {
		this.userBHomeAFragment = userBHomeAFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_home_b_c, container, false);
		findView();
		return view;
	}

	private void findView() {

		ly_dongtai = (LinearLayout) view.findViewById(R.id.ly_dongtai);
		ly_dongtai.setOnClickListener(this);
		ly_guanzhu = (LinearLayout) view.findViewById(R.id.ly_guanzhu);
		ly_guanzhu.setOnClickListener(this);

		tv_dongtai = (TextView) view.findViewById(R.id.tv_dongtai);
		tv_guanzhu = (TextView) view.findViewById(R.id.tv_guanzhu);

	}

	/**
	 * Deselects both labels, skipping any not yet looked up, so a sibling can call this before
	 * this view is built.
	 */
	public void setSelected() {
		if (tv_dongtai != null && tv_dongtai.isSelected()) {
			tv_dongtai.setSelected(false);
		}
		if (tv_guanzhu != null && tv_guanzhu.isSelected()) {
			tv_guanzhu.setSelected(false);
		}

	}

	@Override
	public void onClick(View v) {
		// Clearing comes before marking the tapped label, since the local setSelected() would
		// otherwise unselect it; both sibling references must already be set.
		switch (v.getId()) {
		case R.id.ly_dongtai: // 视频
			EventBus.getDefault().post(
					"UserhomeBusinessVideo" + id);
			context.BTN_FLAG = "Video";
			setSelected();
			userBHomeAFragment.setSelected();
			userBHomeBFragment.setSelected();
			tv_dongtai.setSelected(true);
			if (!firstFlagVideo) {
				firstFlagVideo = true;
			}
			break;

		case R.id.ly_guanzhu: // 音乐
			EventBus.getDefault().post(
					"UserhomeBusinessMusic" + id);
			context.BTN_FLAG = "Music";
			setSelected();
			userBHomeAFragment.setSelected();
			userBHomeBFragment.setSelected();
			tv_guanzhu.setSelected(true);
			if (!firstFlagMusic) {
				firstFlagMusic = true;
			}
			break;

		default:
			break;
		}
	}

}
