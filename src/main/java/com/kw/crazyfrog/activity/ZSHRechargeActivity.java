/*
 * Lists five diamond packages built from two parallel arrays. A tap passes the package price to
 * PayService.pay. When pay returns true, the screen posts "EditMessageSave" and closes; otherwise
 * it shows a failure dialog. The back row is the only view with this as its click listener, so
 * onClick just closes.
 */
package com.kw.crazyfrog.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import billing.PayService;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.adapter.ExchangeAdapter;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.model.NormalModel;
import com.kw.crazyfrog.util.CommonUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Diamond recharge: shows the balance passed in "num" (null before the caller has it) and the
 * packages; a package is bought through the payment service (PayService).
 */
public class ZSHRechargeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * textA (diamonds) and textB (price) pair by index and must stay the same length, since the
     * loop runs over textA.
     */
    private String[] textA = {"60", "300", "680", "1280", "3280"};
    private String[] textB = {"6元", "30元", "68元", "128元", "328元"};
    private ArrayList<NormalModel> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zsh_recharge);
        CommonUtil.setBG_LIB(this, R.color.main_color);
        String num = getIntent().getStringExtra("num");
        ((TextView) findViewById(R.id.tv_balance)).setText(CommonUtil.isEmpty(num) ? "0" : num);
        findViewById(R.id.ly_back).setOnClickListener(this);
        ListView my_listview = (ListView) findViewById(R.id.my_listview);
        my_listview.setOnItemClickListener(this);
        list = new ArrayList<>();
        for (int i = 0; i < textA.length; i++) {
            NormalModel model = new NormalModel();
            model.setTextA(textA[i]);
            model.setTextB(textB[i]);
            list.add(model);
        }
        my_listview.setAdapter(new ExchangeAdapter(this, list));
    }

    @Override
    public void onBackPressed() {
        finish();
        CommonUtil.setAnimationFinish(this);
    }

    @Override
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The price is the textB label without 元, e.g. "68元" becomes "68".
        if (PayService.pay(list.get(position).getTextB().replace("元", ""))) {
            // This is a plain String event, not an EventBusModel, so only subscribers taking a
            // String receive it.
            EventBus.getDefault().post("EditMessageSave");
            onBackPressed();
        } else {
            try {
                new AlertDialog(this).builder().setMsg("支付未成功，充值失败").setNegativeButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            } catch (Exception e) {
            }
        }
    }
}
