/*
 * Lets the user edit an address passed in the "address" extra while a counter shows its length.
 * Both the back arrow and the system back button return the current text under "address" with
 * result code 555, then finish with a slide animation. ButterKnife binds the views in onCreate and
 * releases them in onDestroy.
 */
package com.kw.crazyfrog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

public class EditAdressActivity extends BaseActivity {

    @BindView(R.id.ly_back) LinearLayout lyBack;
    @BindView(R.id.txt_topbar_b) TextView txtTopbarB;
    @BindView(R.id.ly_top_bar) RelativeLayout lyTopBar;
    @BindView(R.id.ly_top) LinearLayout lyTop;
    @BindView(R.id.tv_name) EditText tvName;
    @BindView(R.id.tv_number) TextView tvNumber;
    @BindView(R.id.ly_name) RelativeLayout lyName;
    private EditAdressActivity context;
    private String text;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);
        context = this;
        text = getIntent().getStringExtra("address");
        CommonUtil.setBG_LIB(this, R.color.main_color);
        // Must follow setContentView, because binding looks views up in the layout, and must
        // precede any use of tvName or tvNumber.
        unbinder = ButterKnife.bind(this);
        tvName.setText(text);

        // Shows the starting length over 30; for example, a 9-character address shows "9/30".
        tvNumber.setText(tvName.getText().length() + "/30");

        tvName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole new text, not the changed span, so the counter always shows the
                // full length.
                tvNumber.setText(s.length() + "/30");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields, so no view field may be used after this point.
        unbinder.unbind();
    }

    /**
     * There is no cancel path: leaving this way always returns the edited text, even if it was not
     * changed.
     */
    @OnClick(R.id.ly_back) public void onClick() {
        Intent intent = new Intent();
        intent.putExtra("address", tvName.getText().toString());
        setResult(555, intent);
        finish();
        overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
    }

    @Override
    public void onBackPressed() {
        // Mirrors onClick so that the system back button delivers the same result as the back
        // arrow.
        Intent intent = new Intent();
        intent.putExtra("address", tvName.getText().toString());
        setResult(555, intent);
        finish();
        overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
    }
}
