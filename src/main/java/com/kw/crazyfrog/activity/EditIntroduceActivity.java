/*
 * Lets the user edit a profile introduction passed in the "text" extra, with a live counter
 * against 250. The title depends on the stored user "type", one for a personal account and one for
 * a merchant. Both the back arrow and the system back button return the current text under "text"
 * with result code 333 and close the screen. ButterKnife binds the views in onCreate and unbinds
 * them in onDestroy.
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

public class EditIntroduceActivity extends BaseActivity {

    @BindView(R.id.ly_back) LinearLayout lyBack;
    @BindView(R.id.txt_topbar_b) TextView txtTopbarB;
    @BindView(R.id.ly_top_bar) RelativeLayout lyTopBar;
    @BindView(R.id.ly_top) LinearLayout lyTop;
    @BindView(R.id.tv_name) EditText tvName;
    @BindView(R.id.tv_number) TextView tvNumber;
    @BindView(R.id.ly_name) RelativeLayout lyName;
    private EditIntroduceActivity context;
    private String text;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce_edit);
        context = this;
        text = getIntent().getStringExtra("text");
        CommonUtil.setBG_LIB(this, R.color.main_color);
        // Binding has to happen before txtTopbarB is used to set the title.
        unbinder = ButterKnife.bind(this);
        // Reads the stored "type" value and compares it with "1" and "2"; any other value leaves
        // the title from the layout.
        if ("1".equals(CommonUtil.getUerMessage(context, "type"))) {
            txtTopbarB.setText("个人简介");
        } else if ("2".equals(CommonUtil.getUerMessage(context, "type"))) {
            txtTopbarB.setText("商家简介");
        }
        tvName.setText(text);

        // Shows the starting length over 250; for example, a 40-character introduction shows
        // "40/250".
        tvNumber.setText(tvName.getText().length() + "/250");

        tvName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the full current text, so the counter shows the total length, not the
                // number of characters just typed.
                tvNumber.setText(s.length() + "/250");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("text", tvName.getText().toString());
        // Leaving always returns the text, whether or not it was edited.
        setResult(333, intent);
        finish();
        overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Clears every bound view field, so nothing may touch them after this point.
        unbinder.unbind();
    }

    /**
     * Does the same as onBackPressed, so both exits hand back the same result.
     */
    @OnClick(R.id.ly_back) public void onClick() {
        Intent intent = new Intent();
        intent.putExtra("text", tvName.getText().toString());
        setResult(333, intent);
        finish();
        overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
    }
}
