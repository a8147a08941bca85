/*
 * Offers a fixed list of exchange packages, posts the chosen amount to the wallet exchange
 * endpoint, then updates the shown balance. onCreate builds the rows from the parallel arrays
 * textA and textB and shows the balance from the "num" extra. Tapping a row asks for confirmation,
 * sets wp and calls getData(). The exchange button opens ExchangePopwindow. getData() signs uid,
 * time and wp and sends them through getData(int, String, Map), whose Volley callbacks update num
 * and the label on success or show a dialog otherwise. Cookies received in responses are stored
 * and sent back on later requests.
 */
package com.kw.crazyfrog.activity;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.adapter.ExchangeAdapter;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.ExchangePopwindow;
import com.kw.crazyfrog.model.NormalModel;
import com.kw.crazyfrog.network.MeNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class ExchangeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * textA and textB are read as pairs by index, with textA the amount received and textB the
     * amount paid, as the confirmation text in onItemClick shows. The loop runs over textA.length,
     * so textB must hold at least as many entries.
     */
    private String[] textA = {"70", "210", "700", "1400", "3500"};
    private String[] textB = {"100蛙票", "300蛙票", "1000蛙票", "2000蛙票", "5000蛙票"};
    private LinearLayout ly_back;
    private ListView my_listview;
    private ArrayList<NormalModel> list;
    private ExchangeAdapter exchangeAdapter;
    private RequestQueue CustomerQueue;
    private String uid;
    private TextView btn_exchange, tv_wp;
    /**
     * Current balance as a string, first taken from the "num" extra and reduced after each
     * successful exchange.
     */
    private String num;
    private MeNetwork network;
    private ExchangePopwindow exchangePopwindow;
    /**
     * Amount to spend, as a plain number string. It is public and read by getData() at call time,
     * so whatever sets it last decides the request.
     */
    public String wp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        CommonUtil.setBG_LIB(this, R.color.main_color);
        uid = CommonUtil.getUerMessage(this, "uid");
        num = getIntent().getStringExtra("num");
        network = new MeNetwork();
        tv_wp = (TextView) findViewById(R.id.tv_wp);
        btn_exchange = (TextView) findViewById(R.id.btn_exchange);
        btn_exchange.setOnClickListener(this);
        ly_back = (LinearLayout) findViewById(R.id.ly_back);
        ly_back.setOnClickListener(this);
        my_listview = (ListView) findViewById(R.id.my_listview);
        my_listview.setOnItemClickListener(this);
        list = new ArrayList<>();
        tv_wp.setText(num);

        for (int i = 0; i < textA.length; i++) {
            NormalModel model = new NormalModel();
            model.setTextA(textA[i]);
            model.setTextB(textB[i]);
            list.add(model);
        }

        exchangeAdapter = new ExchangeAdapter(this, list);
        my_listview.setAdapter(exchangeAdapter);
    }

    //兑换蛙钻
    public void getData() {
        Map<String, String> params = new LinkedHashMap<>();
        // The same timestamp goes both into the request and into the signed string, so the two
        // match.
        String str_time = String.valueOf(System.currentTimeMillis());
        // The signed text joins the three values in the same order as params, followed by a fixed
        // suffix. For example, uid 7, time 1000 and wp 300 give "uid=7&time=1000&ditobi=300&" plus
        // that suffix.
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&ditobi=" + wp +"&SIGN_SECRET_PLACEHOLDER";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("ditobi", wp);
        // LinkedHashMap keeps insertion order, so the form fields are sent as uid, time, ditobi,
        // sign.
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // Flag 1000 selects the exchange branch in the response switch.
        getData(1000, "https://app.service.example/wallet/doappexchange", params);
    }

    //请求网络
    public void getData(final int flag, String url, final Map<String, String> params) {
        CustomerQueue = SingleRequestQueue.getRequestQueue(ExchangeActivity.this);
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                Log.e("Test", json);
                switch (flag) {
                    case 1000:
                        // The reply is passed through MeNetwork.loadData and cast to JSONObject,
                        // and its "status" field picks the outcome.
                        JSONObject object = (JSONObject) network.loadData(flag,json,0,"");
                        if ("0".equals(JSONObjectUtil.optString_JX(object, "status"))) {
                            // The popup may not exist, since a row tap sends a request without
                            // ever creating it.
                            if(exchangePopwindow!=null&&exchangePopwindow.isShowing()){
                                exchangePopwindow.dismiss();
                            }

                            // The balance is updated only when both strings are non-empty. For
                            // example, num "500" and wp "300" leave "200" both in num and on
                            // screen.
                            if (!CommonUtil.isEmpty(num) && !CommonUtil.isEmpty(wp)) {
                                int num_wp= Integer.valueOf(num)-Integer.valueOf(wp);
                                num = String.valueOf(num_wp);
                                tv_wp.setText(num_wp + "");

                                // Posts the string "EditMessageSave" on the default EventBus for
                                // any subscribers accepting that event.
                                EventBus.getDefault().post("EditMessageSave");
                                Snackbar.make(tv_wp, "兑换成功", Snackbar.LENGTH_SHORT).show();

                            }
                        } else if ("2".equals(JSONObjectUtil.optString_JX(object, "status"))) {
                            // Status "2" shows a dialog saying the ticket balance is insufficient
                            // and asking the user to recharge first.
                            try {
                                new AlertDialog(ExchangeActivity.this).builder().setMsg("蛙票不足，请先充值").setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                }).show();
                            } catch (Exception e) {

                            }
                        } else if ("3".equals(JSONObjectUtil.optString_JX(object, "status"))) {
                            // Status "3" shows a dialog saying the amount must be a whole multiple
                            // of 100.
                            try {
                                new AlertDialog(ExchangeActivity.this).builder().setMsg("必须是100的整数倍").setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                }).show();
                            } catch (Exception e) {

                            }
                        } else {
                            // Any other status shows a generic failure dialog.
                            try {
                                new AlertDialog(ExchangeActivity.this).builder().setMsg("兑换失败").setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                }).show();
                            } catch (Exception e) {

                            } }
                        break;
                    default:
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network or HTTP errors show a dialog asking the user to check the connection and
                // retry, and nothing else changes.
                try {
                    new AlertDialog(ExchangeActivity.this).builder().setMsg("网络异常，请检查网络重新请求").setNegativeButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).show();
                } catch (Exception e) {

                }
            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                Response<String> superResponse = null;
                try {
                    // A Set-Cookie header, when present, is saved under the "cookie" key that
                    // getHeaders() reads back, so later requests carry it.
                    String mString = response.headers.get("Set-Cookie");
                    if (!CommonUtil.isEmpty(mString)) {
                        CommonUtil.setUerMessageMore(ExchangeActivity.this, "cookie", mString);
                    }
                    // The body is decoded as UTF-8 whatever charset the response declares, and the
                    // encoding exception maps to a Volley ParseError.
                    String parsed = new String(response.data, "UTF-8");
                    superResponse = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    superResponse = Response.error(new ParseError(e));
                }
                return superResponse;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these as the form-encoded POST body.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Sends the stored cookie back on every request built here.
                headers.put("Cookie", CommonUtil.getUerMessage(ExchangeActivity.this, "cookie"));

                return headers;
            }
        };
        CustomerQueue.add(sr);
    }

    @Override
    public void onBackPressed() {
        finish();
        // Back navigation finishes with the push-left animation pair, matching the back view in
        // onClick.
        overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);

                break;
            case R.id.btn_exchange:
                // The popup gets the current balance num when it is created.
                exchangePopwindow = new ExchangePopwindow(this, num);
                exchangePopwindow.backgroundAlpha(0.5f);
                // Shown horizontally centred, a quarter of the window height below the top, with
                // the background dimmed to half opacity by the previous call.
                exchangePopwindow.showAtLocation((View) findViewById(R.id.main_layout), Gravity.CENTER_HORIZONTAL|Gravity.TOP, 0, CommonUtil.getWindowHeight(ExchangeActivity.this)/4);


                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        try {
            // For the second row the confirmation reads "300蛙票兑换210钻石": the textB amount followed
            // by the textA amount.
            new AlertDialog(ExchangeActivity.this).builder().setMsg(list.get(position).getTextB() + "兑换" + list.get(position).getTextA() + "钻石").setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Strips the unit suffix, so "300蛙票" becomes the wp value "300" that getData()
                    // sends.
                    wp = list.get(position).getTextB().replace("蛙票", "");
                    getData();
                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            }).show();
        } catch (Exception e) {

        }


    }
}
