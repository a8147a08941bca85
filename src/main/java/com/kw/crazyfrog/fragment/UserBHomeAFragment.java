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

/**
 * First tab page of the business home page: 动态, 粉丝, 点评, 闪惠. Lint is silenced because of the
 * constructor with arguments.
 */
@SuppressLint("ValidFragment")
public class UserBHomeAFragment extends Fragment implements View.OnClickListener {

    private View view;
    private LinearLayout ly_dongtai, ly_guanzhu, ly_shangjia, ly_huiquan;
    public TextView tv_dongtai, tv_guanzhu, tv_shangjia, tv_huiquan;
    private String id;
    private UserBHomeActivity context;
    private UserBHomeBFragment userBHomeBFragment;
    private UserBHomeCFragment userBHomeCFragment;

    public UserBHomeAFragment() {

    }

    @SuppressLint("ValidFragment")
    public UserBHomeAFragment(String id, UserBHomeActivity context) {
        this.id = id;
        this.context = context;
    }

    public void setUserBHomeBFragment(UserBHomeBFragment userBHomeBFragment) {
        this.userBHomeBFragment = userBHomeBFragment;
    }

    public void setUserBHomeCFragment(UserBHomeCFragment userBHomeCFragment) {
        this.userBHomeCFragment = userBHomeCFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_b_a, container, false);
        findView();
        return view;
    }

    /**
     * Call only after onCreateView. Each label is a word plus the count, so "3" shows as "动态3".
     */
    public void setData(String dt, String fans, String dp, String shh) {
        tv_dongtai.setText("动态" + dt);
        tv_guanzhu.setText("粉丝" + fans);
        tv_shangjia.setText("点评" + dp);
        tv_huiquan.setText("闪惠" + shh);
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

        // Opens the page with 动态 selected and its list loading; context and both siblings must
        // be set before onCreateView runs.
        if (context != null && userBHomeBFragment != null && userBHomeCFragment != null) {
            ly_dongtai.performClick();
        }
    }

    /**
     * Clears every label here; the null checks let a sibling call this before this view exists.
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
        // Posts the tab's event (tab name joined to id), records the tab on the activity and
        // leaves only the tapped label selected across the three fragments.
        switch (v.getId()) {
            case R.id.ly_dongtai: // 动态
                EventBus.getDefault().post("UserhomeBusinessDT" + id);
                context.image.setFocusable(true);
                context.image.setFocusableInTouchMode(true);
                context.BTN_FLAG = "DongTai";
                setSelected();
                userBHomeBFragment.setSelected();
                userBHomeCFragment.setSelected();
                tv_dongtai.setSelected(true);
                break;

            case R.id.ly_guanzhu: // 粉丝
                EventBus.getDefault().post("UserhomeBusinessFans" + id);
                context.BTN_FLAG = "Fans";
                setSelected();
                userBHomeBFragment.setSelected();
                userBHomeCFragment.setSelected();
                tv_guanzhu.setSelected(true);
                break;

            case R.id.ly_shangjia: // 点评
                EventBus.getDefault().post("UserhomeBusinessDp" + id);
                context.BTN_FLAG = "Dp";
                setSelected();
                userBHomeBFragment.setSelected();
                userBHomeCFragment.setSelected();
                tv_shangjia.setSelected(true);
                break;

            case R.id.ly_huiquan: // 闪惠
                EventBus.getDefault().post("UserhomeBusinessShh" + id);
                context.BTN_FLAG = "Shh";
                setSelected();
                userBHomeBFragment.setSelected();
                userBHomeCFragment.setSelected();
                tv_huiquan.setSelected(true);
                break;

            default:
                break;
        }
    }

}
