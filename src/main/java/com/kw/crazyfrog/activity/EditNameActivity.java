/*
 * Lets the user edit a name passed in the "name" extra, with no length counter. Both the back
 * arrow and the system back button return the current text under "name" with result code 111 and
 * finish with a slide animation. ButterKnife binds the views after setContentView and releases
 * them in onDestroy.
 */
package com.kw.crazyfrog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.util.CommonUtil;

import de.greenrobot.event.EventBus;

public class EditNameActivity extends BaseActivity {

    @BindView(R.id.ly_back) LinearLayout lyBack;
    @BindView(R.id.txt_topbar_b) TextView txtTopbarB;
    @BindView(R.id.ly_top_bar) RelativeLayout lyTopBar;
    @BindView(R.id.ly_top) LinearLayout lyTop;
    @BindView(R.id.tv_name) EditText tvName;
    @BindView(R.id.ly_name) RelativeLayout lyName;
    private EditNameActivity context;
    private String name;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_edit);

        context = this;
        name = getIntent().getStringExtra("name");
        CommonUtil.setBG_LIB(this, R.color.main_color);
        // Must come after setContentView and before tvName is filled in.
        unbinder = ButterKnife.bind(this);

        tvName.setText(name);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The clicked view is passed in but not used; the method returns the text as it is when
     * pressed, edited or not.
     */
    @OnClick(R.id.ly_back) public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("name", tvName.getText().toString());
        // The caller receives code 111 together with the "name" extra.
        setResult(111, intent);
        finish();
        overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("name", tvName.getText().toString());
        setResult(111, intent);
        finish();
        overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
    }
}
