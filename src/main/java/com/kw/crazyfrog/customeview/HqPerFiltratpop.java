/*
 * Filter popup for the list shown by HqPActivity, offering all, not consumed and consumed. It has
 * no counts and no refund option. A tap resets the activity's page to 1, calls getSearch with "",
 * "0" or "1" and closes the popup.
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
import com.kw.crazyfrog.activity.HqPActivity;

public class HqPerFiltratpop extends PopupWindow {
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
    /**
     * Typed as HqPActivity because onClick sets its page field and calls getSearch.
     */
    private HqPActivity context;
    private View view;
    /**
     * Holds the status code of the last option tapped.
     */
    private String status;

    public HqPerFiltratpop(HqPActivity context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.hq_per_filtrate_pop, null);
        ButterKnife.bind(this, view);
        this.setContentView(view);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimationPreview);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        this.setBackgroundDrawable(dw);
    }

    @OnClick({R.id.ly_all, R.id.ly_no_cost, R.id.ly_cost})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_all:
                // The page is reset before the search so that the filtered results start from the
                // first page.
                context.page = 1;
                status = "";
                context.getSearch(status);
                dismiss();
                break;
            case R.id.ly_no_cost:
                context.page = 1;
                // "0" selects not consumed and "1" below selects consumed.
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
        }
    }
}
