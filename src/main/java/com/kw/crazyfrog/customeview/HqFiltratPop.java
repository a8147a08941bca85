/*
 * Filter popup for the list shown by HqBActivity, offering all, not consumed, consumed and
 * refunded. Each option is labelled with its count. A tap resets the activity's page to 1, calls
 * its getSearch with a status code ("" for all, then "0", "1", "2") and closes the popup.
 */
package com.kw.crazyfrog.customeview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.HqBActivity;

public class HqFiltratPop extends PopupWindow {
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.ly_all)
    LinearLayout lyAll;
    @BindView(R.id.tv_no_cost)
    TextView tvNoCost;
    @BindView(R.id.ly_no_cost)
    LinearLayout lyNoCost;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.ly_cost)
    LinearLayout lyCost;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.ly_refund)
    LinearLayout lyRefund;
    /**
     * Typed as HqBActivity rather than Activity because onClick writes its page field and calls
     * getSearch.
     */
    private HqBActivity context;
    private View view;
    /**
     * Holds the status code of the last option tapped.
     */
    private String status;

    /**
     * The three arguments are count strings, and each must parse as an int for the total shown in
     * the all label.
     */
    public HqFiltratPop(HqBActivity context, String weinum, String paynum, String tuinum) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.hq_filtrate_pop, null);
        ButterKnife.bind(this, view);
        this.setContentView(view);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimationPreview);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        this.setBackgroundDrawable(dw);
        // The all count is the sum of the three counts: "3", "5" and "2" show 10.
        tvAll.setText("全    部 " + (Integer.valueOf(weinum) + Integer.valueOf(paynum) + Integer.valueOf(tuinum)));
        tvNoCost.setText("未消费 " + weinum);
        tvCost.setText("已消费 " + paynum);
        tvRefund.setText("已退款 " + tuinum);
    }

    @OnClick({R.id.ly_all, R.id.ly_no_cost, R.id.ly_cost, R.id.ly_refund})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_all:
                // The page is reset before the search so that the filtered results start from the
                // first page rather than the page previously reached.
                context.page = 1;
                status = "";
                context.getSearch(status);
                dismiss();
                break;
            case R.id.ly_no_cost:
                context.page = 1;
                // "0" filters to not consumed; "1" and "2" below select consumed and refunded.
                status = "0";
                context.getSearch(status);
                dismiss();
                break;
            case R.id.ly_cost:
                context.page = 1;
                status = "1";
                context.getSearch(status);
                dismiss();
                break;
            case R.id.ly_refund:
                context.page = 1;
                status = "2";
                context.getSearch(status);
                dismiss();
                break;
        }
    }
}
