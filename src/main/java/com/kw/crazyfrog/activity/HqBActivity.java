/*
 * Shows a merchant's paged list of HqBusinessModel rows in a pull-to-refresh WaterDropListView. A
 * search header looks up rows by the number typed into it, and a toolbar image opens an
 * HqFiltratPop built from three counts returned with the list. getSearch, getSearchPID and getCost
 * each build a signed parameter map and hand it to getData. getData posts the map through the
 * shared Volley queue and routes each reply by an integer flag: 1000 for the list, 2000 for search
 * and 3000 for a status change. The page, status, pid and searchMode fields carry state between
 * those requests and the refresh and load-more callbacks, and stop ends whichever list animation
 * RefreshFlag records.
 */
package com.kw.crazyfrog.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.kw.crazyfrog.adapter.HqBusinessAdapter;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.HqFiltratPop;
import com.kw.crazyfrog.customeview.MyDialog;
import com.kw.crazyfrog.model.HqBusinessModel;
import com.kw.crazyfrog.network.HqBusinessNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;
import com.kw.crazyfrog.waterdrop.WaterDropListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

    /**
    * 商家-闪惠界面
    */
    public class HqBActivity extends BaseActivity implements WaterDropListView.IWaterDropListViewListener{

    @BindView(R.id.ly_back)
    LinearLayout lyBack;
    @BindView(R.id.txt_topbar_b)
    TextView txtTopbarB;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.ly_top)
    RelativeLayout lyTop;
    @BindView(R.id.ly_listview)
    WaterDropListView lyListview;
    @BindView(R.id.main)
    LinearLayout main;
    private HqBActivity context;
    private RequestQueue CustomerQueue;
    private Unbinder unbinder;
    private EditText ed_search;
    private TextView btn_search;
    /**
     * Page numbers start at 1, and page 1 has a special role in getData: a page-1 reply replaces
     * the rows, while a higher page appends to them.
     */
    public int page = 1;
    /**
     * Holds "1" after a pull-to-refresh and "2" after a load-more, so stop knows which animation
     * to end; it stays null until the first gesture, so the initial load ends neither.
     */
    private String RefreshFlag;
    /**
     * The adapter is built over this same instance, so replies change it in place and then only
     * call notifyDataSetChanged.
     */
    private ArrayList<HqBusinessModel> list = null;
    private HqBusinessAdapter adapter;
    private HqBusinessNetwork network;
    private String uid;
    private MyDialog dialog;
    /**
     * weinum, paynum and tuinum are copied from the network object after each accepted list reply
     * and passed to the popup when it is next built.
     */
    private String weinum;
    private String paynum;
    private String tuinum;

    /**
     * pid holds the last search text and is also what getCost sends; status starts empty, so the
     * first list request sends an empty status value.
     */
    private String pid = "";
    private String status = "";
    /**
     * The popup is cached between clicks, but each accepted list reply sets it back to null so the
     * next click rebuilds it with fresh counts.
     */
    private HqFiltratPop hqFiltratPop;
    private View headview;
    /**
     * Tells onLoadMore which request to page: true after a search, false after a plain list load.
     */
    private boolean searchMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hq_list);
        CommonUtil.setBG_LIB(this, R.color.main_color);
        // Binding must happen before txtTopbarB and lyListview are used just below.
        unbinder = ButterKnife.bind(this);
        context = this;
        txtTopbarB.setText("闪惠管理");
        network = new HqBusinessNetwork();
        list = new ArrayList<HqBusinessModel>();
        uid = CommonUtil.getUerMessage(context, "uid");
        dialog = new MyDialog(this);
        // The search box is inflated without a parent and then added as a list header, so it
        // scrolls with the rows.
        headview = getLayoutInflater().inflate(R.layout.search_view, null);
        ed_search = (EditText) headview.findViewById(R.id.ed_search);
        btn_search = (TextView) headview.findViewById(R.id.tv_search);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing the text in the pid field lets later search pages and getCost reuse it.
                pid = ed_search.getText().toString();
                // Empty input only shows a prompt and sends nothing; any exception thrown while
                // showing the dialog is swallowed.
                if (CommonUtil.isEmpty(pid)) {
                    try {
                        new AlertDialog(context).builder().setMsg("输入闪惠号码")
                                .setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                    }
                                }).show();
                    } catch (Exception e) {
                    }
                } else {
                    // A new search restarts at page 1 so its reply replaces the current rows
                    // instead of appending.
                    page = 1;
                    getSearchPID(status);
                }

            }
    });

        // The header is added here, before any reply calls setAdapter on the list.
        lyListview.addHeaderView(headview);
        lyListview.setWaterDropListViewListener(this);
        // Pull-to-load must be enabled, or onLoadMore would never fire.
        lyListview.setPullLoadEnable(true);
        // The first load uses page 1 and the empty status.
        getSearch(status);
}
    /**
     * 获取商家-闪惠列表数据
     * @param status
     */
    public void getSearch(String status) {
        // Saving the status lets refresh and load-more repeat the same filter.
        this.status = status;
        searchMode = false;
        Map<String, String> params = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // The sign string repeats the parameter values in the order they go into the map, so
        // changing one requires changing the other; e.g. uid 7, page 2 and empty status give
        // "uid=7&time=<now>&pid=&status=&page=2&" plus the fixed suffix, and the MD5 differs per
        // request because time is the current millisecond count.
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&pid=&status=" + status + "&page=" + page
                + "&SIGN_SECRET_PLACEHOLDER";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("pid", "");
        params.put("status", status);
        params.put("page", "" + page);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        getData(1000, "https://api.shop.example/tg/appbuylist", params);
    }

    /**
     * 获取搜索后的数据
     * @param status
     */
    public void getSearchPID(String status) {
        this.status = status;
        searchMode = true;
        Map<String, String> params = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // The search always sends status 0, whatever argument is passed, although the argument is
        // still stored in this.status.
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&pid=" + pid + "&status=0&page=" + page
                + "&SIGN_SECRET_PLACEHOLDER";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("pid", pid);
        params.put("status", "0");
        params.put("page", "" + page);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // Flag 2000 sends the reply to the search branch of getData, which tags each row and
        // alerts when nothing is found.
        getData(2000, "https://api.shop.example/tg/appbuylist", params);

    }

    /**
     * 提交闪惠处理状态
     */
    public void getCost() {
        // Sends only uid, time, pid and sign, with no page or status; its reply is handled by flag
        // 3000, which marks the first row done.
        Map<String, String> params = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&pid=" + pid
                + "&SIGN_SECRET_PLACEHOLDER";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("pid", pid);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        getData(3000, "https://api.shop.example/tg/appdostatus", params);
    }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // Cancels every request tagged with this activity, which getData does for each
            // request, so no reply runs after the views are unbound.
            if (CustomerQueue != null) {
                CustomerQueue.cancelAll(this);
            }
            // Unbinding nulls the bound view fields and clears their click listeners.
            unbinder.unbind();
        }

    /**
     * 重写返回键
     */
    @Override
    public void onBackPressed() {
        // The activity finishes before the exit animation is set, matching the back area's handler
        // below.
        finish();
        CommonUtil.setAnimationFinish(context);
    }
        @OnClick({R.id.ly_back, R.id.imageView})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ly_back:
                    finish();
                    CommonUtil.setAnimationFinish(context);
                    break;
                case R.id.imageView:
                    if (hqFiltratPop != null) {
                        // The popup is shown below the image, shifted 38dp left and 6dp down.
                        hqFiltratPop.showAsDropDown(findViewById(R.id.imageView),
                                -DensityUtil.dip2px(context, 38), DensityUtil.dip2px(context, 6));
                    }else{
                        // The popup is built lazily from the counts of the last accepted list
                        // reply; before any such reply, those counts are still null.
                        hqFiltratPop = new HqFiltratPop(context, weinum, paynum, tuinum);
                        hqFiltratPop.showAsDropDown(findViewById(R.id.imageView),
                                -DensityUtil.dip2px(context, 38), DensityUtil.dip2px(context, 6));
                    }

                    break;
            }
        }


        /**
         * 发起POST请求，按flag处理返回数据
         */
        public void getData(final int flag, String url, final Map<String, String> params) {
            // The queue is stored in a field so that onDestroy can cancel this activity's
            // requests.
            CustomerQueue = SingleRequestQueue.getRequestQueue(context);
            StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Log.e("Test", response);
                    switch (flag) {
                        case 1000:
                            // loadData parses the body according to the flag; here it yields a
                            // list of rows.
                            ArrayList<HqBusinessModel> arraylist = (ArrayList<HqBusinessModel>) network.loadData(flag,
                                    response, 0, null);
                            // A reply is applied only when it is non-null and either non-empty or
                            // for page 1, so an empty first page still clears the list; e.g. an
                            // empty reply for page 3 changes nothing, though stop still runs.
                            if (arraylist != null && (arraylist.size() > 0 || page == 1)) {
                                weinum = network.getWeinum();
                                paynum = network.getPaynum();
                                tuinum = network.getTuinum();
                                hqFiltratPop = null;
                                // Later pages are appended only when the parser reports
                                // isLoadMore; page 1 is always applied.
                                if (network.isLoadMore() || page == 1) {
                                    if (page == 1 && list != null) {
                                        list.clear();
                                    }
                                    list.addAll(arraylist);
                                    if (adapter == null) {
                                        adapter = new HqBusinessAdapter(context, list);
                                        lyListview.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            // The wait dialog is dismissed only if it is currently showing.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // Runs on every list reply, accepted or not, so the refresh or
                            // load-more animation always ends.
                            stop();
                            break;
                        case 2000:
                            ArrayList<HqBusinessModel> arraylistPID = (ArrayList<HqBusinessModel>) network.loadData(flag,
                                    response, 0, null);
                            if (arraylistPID != null && arraylistPID.size() > 0) {
                                for (int i = 0; i < arraylistPID.size(); i++) {
                                    // Each search row is tagged "SearchPid" before it joins the
                                    // list.
                                    arraylistPID.get(i).setFlag("SearchPid");
                                }
                                if (page == 1 && list != null) {
                                    list.clear();
                                }
                                list.addAll(arraylistPID);
                                if (adapter == null) {
                                    adapter = new HqBusinessAdapter(context, list);
                                    lyListview.setAdapter(adapter);
                                } else {

                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // With no matches, page 1 empties the list and shows the not-found
                                // alert, while a later empty page leaves the rows and stays
                                // silent.
                                if (page == 1 && list != null) {
                                    list.clear();
                                }
                                if (adapter == null) {
                                    adapter = new HqBusinessAdapter(context, list);
                                    lyListview.setAdapter(adapter);
                                } else {

                                    adapter.notifyDataSetChanged();
                                }
                                if (page == 1) {
                                    try {
                                        new AlertDialog(context).builder().setMsg("闪惠号码不存在")
                                                .setNegativeButton("确定", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View arg0) {

                                                    }
                                                }).show();
                                    } catch (Exception e) {

                                    }
                                }
                            }
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            stop();
                            break;
                        case 3000:
                            // For flag 3000 the parser yields a JSONObject or null.
                            JSONObject jsonObject = (JSONObject) network.loadData(flag, response, 0, null);
                            if (jsonObject != null) {
                                // Status "0" marks the first row as "1" and gives it the searched
                                // pid; this expects at least one row and an existing adapter, as
                                // after a search.
                                if ("0".equals(JSONObjectUtil.optString_JX(jsonObject, "status"))) {
                                    list.get(0).setStatus("1");
                                    list.get(0).setPid(pid);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // Any other status, like a null parse below, shows the same
                                    // failure alert and leaves the list unchanged.
                                    try {
                                        new AlertDialog(context).builder().setMsg("请求数据失败")
                                                .setNegativeButton("确定", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View arg0) {

                                                    }
                                                }).show();
                                    } catch (Exception e) {

                                    }
                                }

                            } else {
                                try {
                                    new AlertDialog(context).builder().setMsg("请求数据失败")
                                            .setNegativeButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View arg0) {

                                                }
                                            }).show();
                                } catch (Exception e) {

                                }
                            }

                            break;

                        default:
                            break;
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error the dialog and animation are ended first, then the alert
                    // is shown; the list keeps its rows.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    stop();
                    try {
                        new AlertDialog(context).builder().setMsg("网络异常，请检查网络重新请求").setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {

                            }
                        }).show();
                    } catch (Exception e) {

                    }
                }
            }) {
                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    Response<String> result;
                    try {
                        // A Set-Cookie value is saved whenever one is present, and getHeaders
                        // sends it back on every later request.
                        String cookie = response.headers.get("Set-Cookie");
                        if (!CommonUtil.isEmpty(cookie)) {
                            CommonUtil.setUerMessageMore(context, "cookie", cookie);
                        }
                        // The body is always decoded as UTF-8, whatever charset the headers name;
                        // cache details still come from the headers.
                        String str = new String(response.data, "UTF-8");
                        result = Response.success(str, HttpHeaderParser.parseCacheHeaders(response));
                    } catch (UnsupportedEncodingException e) {
                        result = Response.error(new ParseError(e));
                    }
                    return result;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley form-encodes this map as the POST body, so the order set by
                    // LinkedHashMap is kept.
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                    return headers;
                }
            };
            // The tag is the activity itself, matching cancelAll(this) in onDestroy.
            sr.setTag(context);
            CustomerQueue.add(sr);
        }
        /**
        * 刷新
        */
        @Override
        public void onRefresh() {
            // A refresh always reloads the plain list at page 1, which also sets searchMode back
            // to false after a search.
            RefreshFlag = "1";
            page = 1;
            getSearch(status);
        }

        /**
        * 加载
        */
        @Override
        public void onLoadMore() {
            RefreshFlag = "2";
            // The page is advanced before the request; e.g. after page 1, a load-more asks for
            // page 2 in whichever mode is active.
            page++;
            if (searchMode) {
                getSearchPID(status);
            } else {
                getSearch(status);
            }
        }

        /**
        * 停止加载数据，还原状态
        */
        public void stop() {
            // Any exception from the list's stop calls is swallowed.
            try {
                if ("1".equals(RefreshFlag)) {
                    lyListview.stopRefresh();
                } else if ("2".equals(RefreshFlag)) {
                    lyListview.stopLoadMore();
                }
            } catch (Exception e) {

            }
        }


    }
