/*
 * Lets the user edit a value passed in the "wh" extra, in one of two modes chosen by the boolean
 * "flag" extra. When flag is true, wh is parsed as a JSON array and each element becomes an
 * unselected row in a list backed by SelectWorkAdapter_, with the EditText hidden. Otherwise only
 * the EditText is shown. Leaving by the back view or the back key returns the EditText's current
 * text under "wh" with result code 222, in either mode.
 */
package com.kw.crazyfrog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.kw.crazyfrog.adapter.SelectWorkAdapter_;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.model.WorkSecondModel;
import com.kw.crazyfrog.util.CommonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class EditWhActivity extends BaseActivity {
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
    private String wh;
    private boolean flag;
    private ArrayList<WorkSecondModel> list;
    private EditWhActivity context;
    private JSONArray str_array;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wh_edit);
        context = this;
        unbinder = ButterKnife.bind(this);

        wh = getIntent().getStringExtra("wh");
        // A missing extra defaults to false, which selects the plain text mode.
        flag = getIntent().getBooleanExtra("flag", false);
        CommonUtil.setBG_LIB(this, R.color.main_color);
        if (flag) {
            list = new ArrayList<>();
            tvWh.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            try {
                // For example, wh = ["A","B"] yields two rows named A and B.
                str_array = new JSONArray(wh);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < str_array.length(); i++) {
                WorkSecondModel model = new WorkSecondModel();
                // optString turns each element into its string form, so non-string entries still
                // become row names.
                model.setName(str_array.optString(i));
                // Every row starts unselected.
                model.setFlag(false);
                list.add(model);
            }
            listview.setAdapter(new SelectWorkAdapter_(context, list));
        } else {
            tvWh.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick(R.id.ly_back)
    public void onClick() {
        Intent intent = new Intent();
        intent.putExtra("wh", tvWh.getText().toString());
        // setResult comes before finish() so the caller's onActivityResult receives the text.
        setResult(222, intent);
        finish();
        CommonUtil.setAnimationFinish(context);
    }

    @Override
    public void onBackPressed() {
        // Mirrors onClick so the back key returns the same result.
        Intent intent = new Intent();
        intent.putExtra("wh", tvWh.getText().toString());
        setResult(222, intent);
        finish();
        CommonUtil.setAnimationFinish(context);
    }
}
