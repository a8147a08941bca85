/*
 * Shows a phone value passed in the "phone" extra in an editable field and hands the edited text
 * back to the caller. ButterKnife binds the views in onCreate and unbinds them in onDestroy.
 * Leaving by the top-bar back view or by the system back key ends the same way: the field's
 * current text goes back under "phone" with result code 444.
 */
package com.kw.crazyfrog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.util.CommonUtil;

public class EditPhoneActivity extends BaseActivity {
    @BindView(R.id.ly_back)
    LinearLayout lyBack;
    @BindView(R.id.txt_topbar)
    TextView txtTopbar;
    @BindView(R.id.ly_top_bar)
    RelativeLayout lyTopBar;
    @BindView(R.id.ly_top)
    LinearLayout lyTop;
    @BindView(R.id.tv_wh)
    EditText tvWh;
    @BindView(R.id.ly_wh)
    RelativeLayout lyWh;
    @BindView(R.id.listview)
    ListView listview;
    private String phone;
    private EditPhoneActivity context;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_edit);
        CommonUtil.setBG_LIB(this, R.color.main_color);
        context = this;
        // Binding has to follow setContentView, because the views are looked up in the layout it
        // inflates.
        unbinder = ButterKnife.bind(this);

        phone = getIntent().getStringExtra("phone");
        tvWh.setText(phone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
    @OnClick(R.id.ly_back)
    public void onClick() {
        Intent intent=new Intent();
        intent.putExtra("phone",tvWh.getText().toString());
        // The result is set before finish() so it reaches the launching activity's
        // onActivityResult.
        setResult(444,intent);
        finish();
        CommonUtil.setAnimationFinish(context);
    }

    @Override
    public void onBackPressed() {
        // Same result as onClick, so the system back key does not discard the edit.
        Intent intent=new Intent();
        intent.putExtra("phone",tvWh.getText().toString());
        setResult(444,intent);
        finish();
        CommonUtil.setAnimationFinish(context);
    }
}
