/*
 * Shows the user's blacklist as a paged list with pull-to-refresh and load-more, and opens the
 * matching profile screen when a row is tapped. onRefresh or onLoadMore sets page and RefreshFlag,
 * then getData builds a signed request for that page. The response listener replaces or extends
 * the shared list, creates the adapter on the first data, closes the progress dialog and ends
 * whichever list gesture is active. On a network error, a failed load-more rolls page back so the
 * next attempt asks for the same page again. Cookies from replies are stored and sent back on
 * later requests.
 */
package com.kw.crazyfrog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.adapter.BlackAdapter;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.MyDialog;
import com.kw.crazyfrog.model.BlackNameModel;
import com.kw.crazyfrog.network.BlackNameNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;
import com.kw.crazyfrog.waterdrop.WaterDropListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BlackNameActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, WaterDropListView.IWaterDropListViewListener {

    /**
     * Self reference used as the Context inside the anonymous listeners.
     */
    private BlackNameActivity context;
    private LinearLayout ly_back;
    private WaterDropListView ly_listview;
    private RequestQueue CustomerQueue;
    private BlackNameNetwork network;
    private String uid;
    /**
     * Created on the first page that adds rows and reused after that; later pages only notify it.
     */
    private BlackAdapter adapter;
    /**
     * Progress dialog shown for the first load in onCreate; both listeners dismiss it only if it
     * is still showing.
     */
    private MyDialog dialog;
    /**
     * Backing data shared with the adapter; it is changed in place and never replaced, so the
     * adapter keeps seeing the same object.
     */
    private ArrayList<BlackNameModel> list;
    /**
     * 1-based page number sent to the server and passed to the parser; onRefresh resets it and
     * onLoadMore advances it before each request.
     */
    private int page = 1;
    /**
     * Empty until the first gesture, so the initial load from onCreate stops neither list
     * indicator.
     */
    public String RefreshFlag = "";//1表示为下拉刷新，2表示为上拉加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_name);
        CommonUtil.setBG_LIB(this, R.color.main_color);
        context = this;
        dialog = new MyDialog(context);
        uid = CommonUtil.getUerMessage(context, "uid");
        network = new BlackNameNetwork();
        list = new ArrayList<BlackNameModel>();

        ly_back = (LinearLayout) findViewById(R.id.ly_back);
        ly_back.setOnClickListener(this);
        ly_listview = (WaterDropListView) findViewById(R.id.ly_listview);
        ly_listview.setOnItemClickListener(this);
        ly_listview.setWaterDropListViewListener(this);
        // Turns on the load-more footer, so scrolling to the end calls onLoadMore.
        ly_listview.setPullLoadEnable(true);

        // The dialog covers the first load; the response or error listener dismisses it.
        dialog.show();
        getData();//获取黑名单列表数据
    }

    //获取黑名单列表数据
    public void getData() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // The signature covers uid, time and page in this order. For example, uid 7, time 1234 and
        // page 2 hash "uid=7&time=1234&page=2&" plus the fixed suffix. The params below carry the
        // same three values.
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&page=" + page + "&YOUR_SIGN_SECRET";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("page", "" + page);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        getData(1000, "https://app.example/relation/appblacks", params);
    }

    /**
     * 网络请求
     *
     * @param flag   接口标志
     * @param url    接口地址
     * @param params 请求参数
     */
    public void getData(final int flag, String url, final Map<String, String> params) {
        // Only flag 1000 is handled in the listener; params is captured for getParams.
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest sr = new StringRequest(com.android.volley.Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.e("Test", s);
                        switch (flag) {
                            case 1000:
                                // The current page is passed to the parser; a null result shows
                                // the failure alert.
                                ArrayList<BlackNameModel> arraylist = (ArrayList<BlackNameModel>) network.loadData(flag, s, page, "");
                                if (arraylist != null) {
                                    // Rows are added only when the parser's isLoadMore reports
                                    // true; otherwise a non-null result leaves the list and
                                    // adapter unchanged and shows no alert.
                                    if (network.isLoadMore()) {
                                        // Page 1, for example after a pull-to-refresh, replaces
                                        // the list, and higher pages append to it. The list is
                                        // cleared only after the new page arrives, so a failed
                                        // refresh keeps the old rows.
                                        if (page == 1) {//如果为下拉刷新
                                            if (list != null) {
                                                list.clear();
                                            }
                                        }
                                        list.addAll(arraylist);
                                        // The adapter wraps the same list object, so later
                                        // in-place changes need only notifyDataSetChanged.
                                        if (adapter == null) {
                                            adapter = new BlackAdapter(context, list);
                                            ly_listview.setAdapter(adapter);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                } else {
                                    try {
                                        new AlertDialog(context).builder()
                                                .setMsg("获取信息失败，请重新获取")
                                                .setNegativeButton("确定", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                    }
                                                })
                                                .show();
                                    } catch (Exception e) {
                                    }
                                }
                                // Every reply for this flag, whether success or failure, reaches
                                // this point, so the progress dialog and the active gesture
                                // indicator both close.
                                if (null != dialog && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                stop();
                                break;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only a failed load-more rolls back. For example, if page 3 fails, page returns
                // to 2, so the next onLoadMore asks for 3 again. A failed refresh stays on page 1.
                if ("2".equals(RefreshFlag) && page > 1) {
                    page--;
                }
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
                stop();
                try {
                    new AlertDialog(context).builder()
                            .setMsg("网络异常，请检查网络重新请求")
                            .setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                }
                            })
                            .show();
                } catch (Exception e) {
                }
            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                Response<String> result;
                try {
                    // Runs on a Volley worker thread; a non-empty Set-Cookie value replaces the
                    // stored cookie before the body is decoded.
                    String rawCookies = response.headers.get("Set-Cookie");
                    if (!CommonUtil.isEmpty(rawCookies)) {
                        CommonUtil.setUerMessageMore(context, "cookie", rawCookies);//将抓取到的cookie存入本地
                    }
                    // The body is decoded as UTF-8 whatever charset the response headers declare.
                    String strContent = new String(response.data, "UTF-8");
                    result = Response.success(strContent, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    result = Response.error(new ParseError(e));
                }
                return result;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Resends the cookie stored from an earlier reply, so this request carries the
                // user's session.
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));//从本地获取cookie赋值
                return headers;
            }
        };
        CustomerQueue.add(sr);
    }

    //停止上拉加载或者下拉刷新
    public void stop() {
        // The try swallows any exception thrown by the list view's stop calls.
        try {
            // The last gesture decides which indicator to close; while RefreshFlag is still empty,
            // nothing is stopped.
            if ("1".equals(RefreshFlag)) {
                ly_listview.stopRefresh();
            } else if ("2".equals(RefreshFlag)) {
                ly_listview.stopLoadMore();
            }
        } catch (Exception e) {
        }
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the reply clear the list before it adds rows.
        page = 1;
        RefreshFlag = "1";
        getData();
    }

    //上拉加载
    @Override
    public void onLoadMore() {
        // Advanced before the request, so the signature and params carry the next page; the error
        // listener undoes this if the request fails.
        page++;
        RefreshFlag = "2";
        getData();
    }

    /**
     * Skips super.onBackPressed; finish plus the exit animation matches the on-screen back button.
     */
    @Override
    public void onBackPressed() {
        finish();
        CommonUtil.setAnimationFinish(context);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // header and footer rows have no list entry
        if (position - 1 < 0 || position - 1 >= list.size()) {
            return;
        }
        // The adapter position is one ahead of the list index, so position 1 is list index 0. The
        // row's type chooses the personal ("1") or business ("2") profile screen, and its uid is
        // passed as the id extra.
        Intent intent = null;
        if ("1".equals(list.get(position - 1).getType())) {//个人用户
            intent = new Intent(context, UserPHomeActivity.class);
            intent.putExtra("id", list.get(position - 1).getUid());
            startActivity(intent);
        } else if ("2".equals(list.get(position - 1).getType())) {//商家用户
            intent = new Intent(context, UserBHomeActivity.class);
            intent.putExtra("id", list.get(position - 1).getUid());
            startActivity(intent);
        }
        // Runs even when the row's type matches neither case and no activity was started.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);//跳转动画
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                CommonUtil.setAnimationFinish(context);
                break;
        }
    }
}
