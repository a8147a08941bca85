/*
 * Shows a withdrawal popup sized to the window width minus 60 dp, holding a balance line, an input
 * field and cancel and confirm buttons bound by ButterKnife. The constructor also schedules a soft
 * keyboard toggle. Confirm copies the input into the activity's wp field, then calls
 * getDataWithdraw only when that text is not empty. Cancel dismisses. Dismissal by any route
 * resets the activity window's alpha to 1.
 */
package com.kw.crazyfrog.customeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.WithdrawActivity;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DensityUtil;

public class WithrawPopwindow extends PopupWindow   {
    @BindView(R.id.tv_wp)
    TextView tvWp;
    @BindView(R.id.td_input)
    EditText tdInput;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    private View view;
    private WithdrawActivity context;
    private String num;

    public WithrawPopwindow(WithdrawActivity context, String num) {
        super(context);
        this .context = context;
        this.num = num;
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.withdraw_popwind, null);
        // Binding must come before the setText below, since the @BindView fields stay null until
        // then.
        ButterKnife.bind(this,view);
        tvWp.setText("余额："+num+"蛙票");
        int Width = CommonUtil.getWindowWidth(context);
        this.setContentView(view);
        this.setWidth(Width-DensityUtil.dip2px(context,60));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setSoftInputMode(INPUT_METHOD_NEEDED); //设置需要输入法
        // Adjust-resize lets the host window shrink for the keyboard so the input is not hidden
        // behind it.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//实现弹起
        this.setAnimationStyle(R.style.mypopwindow_anim_top_style);
        ColorDrawable dw = new ColorDrawable(Color.argb(0,0,0,0));
        this.setBackgroundDrawable(dw);
        this.setOnDismissListener(new poponDismissListener());
        openKeyboard();
    }

    /**
     * Posts the toggle 100 ms later on a Handler for the calling thread, so it runs after the
     * constructor returns and after the caller has had the chance to show the popup.
     * toggleSoftInput flips visibility, so a keyboard that is already up gets hidden instead.
     */
    public void openKeyboard() {
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager)
                        context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                this.dismiss();
                break;
            case R.id.btn_sure:
                // The text is stored on the activity even when empty; the popup stays open after
                // confirm in both cases.
                context.wp = tdInput.getText().toString();
                if (!CommonUtil.isEmpty(context.wp)) {
                    context.getDataWithdraw();
                }
                break;
            default:
                break;
        }

    }
    /**
     * Acts on the whole activity window rather than the popup; the dismiss listener uses it to
     * restore full opacity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
}
