/*
 * Shows a ranking list fetched from the server, either the gift ranking or the consumption ranking
 * depending on the "flag" extra. onCreate reads the "id" and "flag" extras, picks the endpoint and
 * title, and then calls getData(), which builds signed form parameters and posts them through the
 * shared Volley queue. A successful response is parsed by ContributeNetwork into the list and
 * adapter, and the total goes into tv_wp. The request stores any Set-Cookie it receives and sends
 * the stored cookie back on later requests. Tapping a row opens a personal or a merchant home
 * page, chosen by the row's type.
 */
package com.kw.crazyfrog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.kw.crazyfrog.adapter.ContributeAdapter;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.MyListView;
import com.kw.crazyfrog.model.ContributeModel;
import com.kw.crazyfrog.network.ContributeNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 贡献榜
 */

public class ContributeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private MyListView my_listview;
    /**
     * Turns the raw response into ContributeModel rows and also holds the total that getTotwadi()
     * later returns, so getTotwadi is only meaningful after loadData has run.
     */
    private ContributeNetwork contributeNetwork;
    private TextView tv_wp;
    private TextView txt_topbar;
    private LinearLayout ly_back;
    /**
     * The String flag is the intent extra; the int flag parameter of getData(int, ...) shadows it
     * inside that method.
     */
    private String url, flag, uid;
    /**
     * Replaced on every successful response; onItemClick indexes it by row position, so it must
     * stay the same list the adapter shows.
     */
    private ArrayList<ContributeModel> list;
    // Volley队列
    private RequestQueue CustomerQueue;
    private ContributeAdapter contributeAdapter;// 贡献榜列表adapter

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contribute);
        CommonUtil.setBG_LIB(this, R.color.main_color);

        uid = getIntent().getStringExtra("id");
        flag = getIntent().getStringExtra("flag");

        contributeNetwork = new ContributeNetwork();
        tv_wp = (TextView) findViewById(R.id.tv_wp);
        txt_topbar = (TextView) findViewById(R.id.txt_topbar);
        ly_back = (LinearLayout) findViewById(R.id.ly_back);
        ly_back.setOnClickListener(this);
        my_listview = (MyListView) findViewById(R.id.my_listview);
        my_listview.setOnItemClickListener(this);

        // Any other flag value leaves url null and the title as in the layout, and getData() is
        // still called.
        if ("gifts".equals(flag)) {
            url = "https://api.example/wallet/appgift";
            txt_topbar.setText("礼物贡献榜");
        } else if ("shh".equals(flag)) {
            url = "https://api.example/wallet/appshanhui";
            txt_topbar.setText("闪惠消费榜");
        }
        // Must run after url is chosen, because getData() reads the field at call time.
        getData();
    }

    /**
     * Signs the request by hashing "uid=<uid>&time=<now>&" followed by a fixed suffix. For
     * example, uid 42 and time 123 hash "uid=42&time=123&" plus the suffix. The same time string
     * is sent as a parameter so the receiver can rebuild the hash. The LinkedHashMap keeps the
     * order uid, time, sign.
     */
    public void getData() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        String str_time = String.valueOf(System.currentTimeMillis());
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&YOUR_SIGN_SECRET";
        params.put("uid", uid);//用户id
        params.put("time", str_time);//时间
        params.put("sign", MD5.GetMD5Code(md5_sign));//签名
        // 1000 is the tag that onResponse switches on to pick the parsing branch.
        getData(1000, url, params);
    }

    public void getData(final int flag, String url, final Map<String, String> params) {
        // Takes the queue from SingleRequestQueue rather than creating one per call.
        CustomerQueue = SingleRequestQueue.getRequestQueue(ContributeActivity.this);
        StringRequest sr = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Test", response);
                // Only tag 1000 is handled; any other tag ignores the response.
                switch (flag) {
                    case 1000:

                        // The 0 and null arguments are passed through to loadData unchanged, and
                        // the result is cast to the concrete ArrayList that the adapter receives.
                        list = (ArrayList<ContributeModel>) contributeNetwork.loadData(flag, response, 0, null);
                        // A null or empty result keeps whatever adapter was set before, so an
                        // empty reply does not clear the rows already shown.
                        if (list != null && list.size() > 0) {
                            contributeAdapter = new ContributeAdapter(ContributeActivity.this, list);
                            my_listview.setAdapter(contributeAdapter);
                        }
                        // Runs whether or not rows came back, so the total updates even for an
                        // empty list.
                        tv_wp.setText(contributeNetwork.getTotwadi());

                        tv_wp.setFocusable(true);
                        tv_wp.setFocusableInTouchMode(true);
                        tv_wp.requestFocus();
                        break;
                    default:
                        break;
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Any exception raised while building or showing the dialog is caught and
                // discarded, and the button's listener adds no action of its own.
                try {
                    new AlertDialog(ContributeActivity.this).builder()
                            .setMsg("网络异常，请检查网络重新请求")
                            .setNegativeButton("确定", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                }
                            }).show();

                } catch (Exception e) {
                }
            }
        }) {

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                Response<String> parsed;
                try {
                    // Saves the cookie only when the header is non-empty, so a response without
                    // one keeps the cookie stored earlier; getHeaders sends it on the next
                    // request.
                    String jsonCookie = response.headers.get("Set-Cookie");
                    if (!CommonUtil.isEmpty(jsonCookie)) {
                        CommonUtil.setUerMessageMore(ContributeActivity.this, "cookie", jsonCookie);
                    }
                    // Always decodes the body as UTF-8, whatever charset the headers declare; an
                    // UnsupportedEncodingException becomes a ParseError and goes to the error
                    // listener.
                    String parsedString = new String(response.data, "UTF-8");
                    parsed = Response.success(parsedString, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    parsed = Response.error(new ParseError(e));
                }
                return parsed;
            }


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends this map as the POST form body.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Reads the cookie stored by parseNetworkResponse, so requests after the first
                // carry the session cookie.
                headers.put("Cookie", CommonUtil.getUerMessage(ContributeActivity.this, "cookie"));
                return headers;
            }

        };
        CustomerQueue.add(sr);
    }

    @Override
    public void onBackPressed() {
        // Uses the same exit animation as the back arrow in onClick, so both ways out look alike.
        finish();
        overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_back:
                finish();
                overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's type decides the target screen. A type other than "1" or "2" starts nothing,
        // but the transition below is still applied.
        if ("1".equals(list.get(position).getType())) {//个人
            Intent intentTXLFans = new Intent(this, UserPHomeActivity.class);
            intentTXLFans.putExtra("id", list.get(position).getUid());
            startActivity(intentTXLFans);
        } else if ("2".equals(list.get(position).getType())) {//商家
            Intent intentTXLFans = new Intent(this, UserBHomeActivity.class);
            intentTXLFans.putExtra("id", list.get(position).getUid());
            startActivity(intentTXLFans);
        }
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
