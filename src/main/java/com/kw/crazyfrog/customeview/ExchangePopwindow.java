/*
 * Shows a focusable popup in an ExchangeActivity with a balance line built from num, an input
 * field, and cancel and confirm buttons bound by Butter Knife. Confirming writes the input into
 * the activity's wp field and calls its getData when the text is not empty. The constructor also
 * posts a delayed keyboard toggle. Dismissing the popup resets the activity window's alpha to 1.
 */
package com.kw.crazyfrog.customeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.ExchangeActivity;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DensityUtil;

public class ExchangePopwindow extends PopupWindow {
	/**
	 * These four views stay null until ButterKnife.bind runs in the constructor.
	 */
	@BindView(R.id.tv_wp)
	TextView tvWp;
	@BindView(R.id.td_input)
	EditText tdInput;
	@BindView(R.id.btn_cancel)
	TextView btnCancel;
	@BindView(R.id.btn_sure)
	TextView btnSure;

	private String num;
	private View view;
	private ExchangeActivity context;
	public ExchangePopwindow(ExchangeActivity context,String num) {
		super(context);

		this.context = context;
		this.num = num;
		view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.exchange_popwind, null);

		ButterKnife.bind(this, view);

		// Uses the bound tvWp, so it must follow the bind call. A null num appears as the text
		// "null".
		tvWp.setText("余额：" + num + "蛙票");
		int Width = CommonUtil.getWindowWidth(context);

		this.setContentView(view);
		// The width is the window width minus the value DensityUtil.dip2px returns for 60, so the
		// popup leaves a margin rather than filling the screen.
		this.setWidth(Width - DensityUtil.dip2px(context, 60));
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
		// The second call overwrites the first, so the soft input mode in effect is
		// SOFT_INPUT_ADJUST_RESIZE.
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		this.setAnimationStyle(R.style.mypopwindow_anim_top_style);
		// 实例化一个ColorDrawable颜色为全透明
		ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// Dismissal from any path, including the cancel button, restores the activity window to
		// full opacity.
		this.setOnDismissListener(new poponDismissListener());
		// Runs from the constructor, so the toggle fires about 100 ms later, normally after the
		// caller has shown the popup.
		openKeyboard();
	}

	public void openKeyboard() {
		// The Handler binds to the looper of the constructing thread, so the popup must be built
		// on a thread that has one, normally the main thread.
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// toggleSoftInput flips the keyboard's current state, so it hides the keyboard if
				// it was already showing.
				imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
			}

		}, 100);

	}

	/**
	 * Butter Knife routes clicks on both buttons here, so any new button id needs its own case.
	 */
	@OnClick({ R.id.btn_cancel, R.id.btn_sure })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_cancel:
			dismiss();
			break;
		case R.id.btn_sure:
			// The text is written to the activity even when empty; only the getData call is
			// skipped. The popup stays open after confirming.
			context.wp = tdInput.getText().toString();
			if(!CommonUtil.isEmpty(context.wp)){
				context.getData();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 设置添加屏幕的背景透明度
	 * 
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Changes the whole activity window's alpha, from 0.0 to 1.0; in this class it is only
		// called with 1f, from the dismiss listener.
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		context.getWindow().setAttributes(lp);
	}

	/**
	 * 添加pop窗口关闭事件
	 * 
	 */
	class poponDismissListener implements OnDismissListener {

		@Override
		public void onDismiss() {

			backgroundAlpha(1f);

		}

	}
}
