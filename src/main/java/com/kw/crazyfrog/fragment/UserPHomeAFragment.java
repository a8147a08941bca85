/*
 * Shows four tappable count labels that form the first part of a tab strip on the person home
 * page, shared with two sibling fragments. The activity supplies an id and itself through the
 * constructor and links both siblings through the setters; when all three are in place before the
 * view is built, findView taps the first label itself so that tab starts selected. Each tap posts
 * a string event on the default EventBus, writes a mode string into the activity, clears selection
 * across all three fragments and selects the tapped label. setData fills the labels with counts
 * once the view exists.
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

@SuppressLint("ValidFragment")
public class UserPHomeAFragment extends Fragment implements View.OnClickListener {

	private View view;
	private LinearLayout ly_dongtai, ly_guanzhu, ly_shangjia, ly_huiquan;
	public TextView tv_dongtai, tv_guanzhu, tv_shangjia, tv_huiquan;
	/**
	 * Each flag turns true on the first tap of its tab and stays true; they are public for outside
	 * reads.
	 */
	public boolean firstFlagDT = false;
	public boolean firstFlagGZ = false;
	public boolean firstFlagBS = false;
	public boolean firstFlagHQ = false;
	private String id;
	private UserPHomeActivity context;
	private UserPHomeBFragment userPHomeBFragment;
	private UserPHomeCFragment userPHomeCFragment;

	public UserPHomeAFragment() {

	}

	@SuppressLint("ValidFragment")
	public UserPHomeAFragment(String id, UserPHomeActivity context) {
		this.id = id;
		this.context = context;
	}

	/**
	 * Returns whatever was last passed to setUserPHomeCFragment, or null if nothing was.
	 */
	public UserPHomeCFragment getUserPHomeCFragment() {
		return userPHomeCFragment;
	}

	public void setUserPHomeCFragment(UserPHomeCFragment userPHomeCFragment) {
		this.userPHomeCFragment = userPHomeCFragment;
	}

	public void setUserPHomeBFragment(UserPHomeBFragment userPHomeBFragment) {
		this.userPHomeBFragment = userPHomeBFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_home_p_a, container, false);
		findView();
		return view;
	}

	/**
	 * Needs the view created first, since the labels are assigned in findView; a null argument
	 * shows as the text "null" after its prefix.
	 */
	public void setData(String dt, String gz, String bs, String hq) {
		tv_dongtai.setText("动态" + dt);
		tv_guanzhu.setText("关注" + gz);
		tv_shangjia.setText("商家" + bs);
		tv_huiquan.setText("惠券" + hq);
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

		// Selects the first tab automatically only when the activity and both siblings are known,
		// because onClick dereferences all three. performClick runs onClick at once, inside
		// onCreateView, so the event is posted before the view is returned; siblings whose views
		// are not yet built are skipped by the null checks in their setSelected.
		if (context != null && userPHomeBFragment != null && userPHomeCFragment != null) {
			ly_dongtai.performClick();
		}
	}

	/**
	 * Removes selection from every label here; the null checks allow calls before onCreateView.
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
		switch (v.getId()) {
		case R.id.ly_dongtai: // 动态
			EventBus.getDefault().post(
					"UserhomePersonDT" + id);
			// Only this tab makes the activity's image focusable, in touch mode too; the other
			// three tabs leave it as it is.
			context.image.setFocusable(true);
			context.image.setFocusableInTouchMode(true);
			context.BTN_FLAG = "DongTai";
			// Clear all three fragments before selecting the tapped label, or this local call
			// would undo the selection.
			setSelected();
			userPHomeBFragment.setSelected();
			userPHomeCFragment.setSelected();
			tv_dongtai.setSelected(true);
			if (!firstFlagDT) {
				firstFlagDT = true;
			}
			break;

		case R.id.ly_guanzhu: // 关注
			EventBus.getDefault().post(
					"UserhomePersonGZ" + id);
			context.BTN_FLAG = "GuanZhu";
			setSelected();
			userPHomeBFragment.setSelected();
			userPHomeCFragment.setSelected();
			tv_guanzhu.setSelected(true);
			if (!firstFlagGZ) {
				firstFlagGZ = true;
			}
			break;

		case R.id.ly_shangjia: // 商家
			EventBus.getDefault().post(
					"UserhomePersonBS" + id);
			context.BTN_FLAG = "Business";
			setSelected();
			userPHomeBFragment.setSelected();
			userPHomeCFragment.setSelected();
			tv_shangjia.setSelected(true);
			if (!firstFlagBS) {
				firstFlagBS = true;
			}
			break;

		case R.id.ly_huiquan: // 惠券
			EventBus.getDefault().post(
					"UserhomePersonHQ" + id);
			context.BTN_FLAG = "HuiQuan";
			setSelected();
			userPHomeBFragment.setSelected();
			userPHomeCFragment.setSelected();
			tv_huiquan.setSelected(true);
			if (!firstFlagHQ) {
				firstFlagHQ = true;
			}
			break;

		default:
			break;
		}
	}

}
