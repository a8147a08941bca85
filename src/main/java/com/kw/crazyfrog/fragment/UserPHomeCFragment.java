/*
 * Shows three selectable count labels on a user's home page: video, music and the type recorded as
 * "Dp". A click posts an EventBus string event tagged with the user id and stores the chosen type
 * in the activity's BTN_FLAG. It then clears the selection here and in the two sibling fragments
 * and selects only its own label. Both sibling fragments and a non-null activity must be supplied
 * before the first click.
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
import com.kw.crazyfrog.activity.UserPHomeActivity;

import de.greenrobot.event.EventBus;

/**
 * The lint suppression covers the non-default constructor; when the framework recreates a fragment
 * it uses the no-argument constructor, which leaves id and context null.
 */
@SuppressLint("ValidFragment")
public class UserPHomeCFragment extends Fragment implements View.OnClickListener {

	private String id;
	private UserPHomeActivity context;
	private View view;
	private LinearLayout ly_dongtai, ly_guanzhu, ly_shangjia;
	public TextView tv_dongtai, tv_guanzhu, tv_shangjia;
	// 每个分类是否已被点击过
	public boolean firstFlagVideo = false;
	public boolean firstFlagMusic = false;
	public boolean firstFlagDP = false;

	private UserPHomeBFragment userPHomeBFragment;

	private UserPHomeAFragment userPHomeAFragment;

	public UserPHomeCFragment() {
		super();
	}

	/**
	 * Stores the user id that is appended to every posted event, and the activity whose BTN_FLAG
	 * each click overwrites.
	 */
	public UserPHomeCFragment(String id, UserPHomeActivity context) {
		super();
		this.id = id;
		this.context = context;
	}

	/**
	 * onClick calls setSelected on this sibling without a null check, so this setter and
	 * setUserPHomeAFragment must both run before any tab is clicked.
	 */
	public void setUserPHomeBFragment(UserPHomeBFragment userPHomeBFragment) {
		this.userPHomeBFragment = userPHomeBFragment;
	}

	public void setUserPHomeAFragment(UserPHomeAFragment userPHomeAFragment) {
		this.userPHomeAFragment = userPHomeAFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_home_p_c, container, false);
		findView();
		return view;
	}

	/**
	 * Relies on view having just been inflated in onCreateView; the label fields stay null until
	 * this runs.
	 */
	private void findView() {
		ly_dongtai = (LinearLayout) view.findViewById(R.id.ly_dongtai);
		ly_dongtai.setOnClickListener(this);
		ly_guanzhu = (LinearLayout) view.findViewById(R.id.ly_guanzhu);
		ly_guanzhu.setOnClickListener(this);
		ly_shangjia = (LinearLayout) view.findViewById(R.id.ly_shangjia);
		ly_shangjia.setOnClickListener(this);
		tv_dongtai = (TextView) view.findViewById(R.id.tv_dongtai);
		tv_guanzhu = (TextView) view.findViewById(R.id.tv_guanzhu);
		tv_shangjia = (TextView) view.findViewById(R.id.tv_shangjia);
	}

	/**
	 * Can only be called after onCreateView, because the labels are assigned in findView. Each
	 * count string is appended to a fixed prefix as is: "12" shows as the prefix followed by 12,
	 * and null shows as "null".
	 */
	public void setData(String totvideonum, String totmusicnum,
			String totdianpingnum) {
		tv_dongtai.setText("视频" + totvideonum);
		tv_guanzhu.setText("音乐" + totmusicnum);
		tv_shangjia.setText("点评" + totdianpingnum);
	}

	/**
	 * The null checks let the sibling fragments clear this row even before its view exists.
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
	}

	@Override
	public void onClick(View v) {
		// Each case follows the same order: post the event, record the type, clear every label in
		// all three fragments, then select its own, so only one label stays highlighted. For
		// example, clicking ly_guanzhu with id "7" posts "UserhomePersonMusic7" and sets BTN_FLAG
		// to "Music".
		switch (v.getId()) {
		case R.id.ly_dongtai:
			EventBus.getDefault().post("UserhomePersonVideo" + id);
			context.BTN_FLAG = "Video";
			setSelected();
			userPHomeAFragment.setSelected();
			userPHomeBFragment.setSelected();
			tv_dongtai.setSelected(true);
			if (!firstFlagVideo) {
				firstFlagVideo = true;
			}
			break;
		case R.id.ly_guanzhu:
			EventBus.getDefault().post("UserhomePersonMusic" + id);
			context.BTN_FLAG = "Music";
			setSelected();
			userPHomeAFragment.setSelected();
			userPHomeBFragment.setSelected();
			tv_guanzhu.setSelected(true);
			if (!firstFlagMusic) {
				firstFlagMusic = true;
			}
			break;
		case R.id.ly_shangjia:
			EventBus.getDefault().post("UserhomePersonDp" + id);
			context.BTN_FLAG = "Dp";
			setSelected();
			userPHomeAFragment.setSelected();
			userPHomeBFragment.setSelected();
			tv_shangjia.setSelected(true);
			if (!firstFlagDP) {
				firstFlagDP = true;
			}
			break;
		}
	}

}
