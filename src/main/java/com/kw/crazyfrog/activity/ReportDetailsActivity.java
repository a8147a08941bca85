/*
 * Shows one report's details. onCreate reads the user id from stored user data and tgid and otime
 * from the launching intent, shows a loading dialog and posts a signed form request; the response
 * fills the title and a list of square images. The request callbacks and the adapter share the
 * list, the bound views and the dialog. Cookies make a round trip: parseNetworkResponse saves any
 * Set-Cookie header, and getHeaders sends it back. onDestroy nulls the bound views, so late
 * callbacks check them before use.
 */
package com.kw.crazyfrog.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.MyDialog;
import com.kw.crazyfrog.customeview.MyListView;
import com.kw.crazyfrog.customeview.ReboundScrollView;
import com.kw.crazyfrog.network.MeNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportDetailsActivity extends BaseActivity {

    @BindView(R.id.ly_back)
    LinearLayout lyBack;
    @BindView(R.id.txt_topbar_b)
    TextView txtTopbarB;
    @BindView(R.id.ly_top_bar)
    RelativeLayout lyTopBar;
    @BindView(R.id.ly_top)
    LinearLayout lyTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ly_listview)
    MyListView lyListview;
    @BindView(R.id.main)
    LinearLayout main;
    @BindView(R.id.scrollView)
    ReboundScrollView scrollView;

    private ReportDetailsActivity context;
    private String tgid;
    private String otime;
    /**
     * Relative image paths from the response; MyAdapter reads this list directly.
     */
    private ArrayList<String> list;
    private MyDialog dialog;
    private MeNetwork network;
    private RequestQueue CustomerQueue;
    private Unbinder unbinder;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_details);

        CommonUtil.setBG_LIB(this, R.color.main_color);
        unbinder = ButterKnife.bind(this);
        context = this;

        uid = CommonUtil.getUerMessage(context, "uid");
        tgid = getIntent().getStringExtra("tgid");//获取tgid
        otime = getIntent().getStringExtra("otime");//获取otime
        network = new MeNetwork();
        list = new ArrayList<>();
        dialog = new MyDialog(context);
        // The dialog stays up until a callback dismisses it, either on a handled response or on an
        // error.
        dialog.show();
        getData();
    }

    //获取数据
    public void getData() {
        // The LinkedHashMap keeps the fields in insertion order, which is the same order they have
        // in the signed string, with sign last.
        HashMap<String, String> params = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // The sign is the MD5 of the values joined as uid=…&time=…&tgid=…&otime=… plus a fixed
        // trailing segment. Renaming or reordering a field changes the hash, and the millisecond
        // time makes each signature differ.
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&tgid=" + tgid + "&otime=" + otime + "&SIGN_SECRET_PLACEHOLDER";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("tgid", tgid);
        params.put("otime", otime);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // Flag 1000 selects the only handled branch of the response switch.
        getData(1000, "https://app.host.example/tg/appgetreport", params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields; callbacks that are still pending then find tvTitle or
        // scrollView null and stop.
        unbinder.unbind();
    }


    // 获取信息POST
    public void getData(final int flag, String url, final Map<String, String> params) {
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest sr = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Test", response);
                // unbind nulls tvTitle, so null here means the activity was destroyed while the
                // request was in flight. Nothing is updated and the dialog is left alone.
                if (tvTitle == null) {
                    return;
                }
                switch (flag) {
                    case 1000: {
                        // When loadData gives null, no alert is shown, but the dialog is still
                        // dismissed below.
                        JSONObject jsonObject = (JSONObject) network.loadData(flag, response, 0, "");
                        if (jsonObject != null) {
                            // Status "0" is success; any other status shows a failure alert.
                            if ("0".equals(JSONObjectUtil.optString_JX(jsonObject, "status"))) {
                                JSONArray res = jsonObject.optJSONArray("res");
                                // Only the first entry of res is read: its msg becomes the title
                                // and its imgs array supplies the paths.
                                JSONObject object = res.optJSONObject(0);
                                tvTitle.setText(JSONObjectUtil.optString_JX(object, "msg"));
                                JSONArray imgs = null;
                                if (object != null)
                                    imgs = object.optJSONArray("imgs");

                                // Each imgs entry is appended as a string. If imgs is missing, the
                                // list stays empty and the adapter shows no rows.
                                if (imgs != null) {
                                    for (int i = 0; i < imgs.length(); i++) {
                                        list.add(imgs.optString(i));
                                    }
                                }
                                lyListview.setAdapter(new MyAdapter());
                                // Runs 200 ms later on this thread's looper; the null check skips
                                // the scroll if unbind cleared the view in the meantime.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (scrollView != null) {
                                            scrollView.fullScroll(View.FOCUS_UP);
                                        }
                                    }
                                }, 200);
                            } else {
                                // Any exception while building or showing the alert is ignored, so
                                // the callback still goes on to dismiss the dialog.
                                try {
                                    new AlertDialog(context).builder().setMsg("获取数据失败").setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                                } catch (Exception e) {

                                }
                            }
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network or parse error the dialog is closed first, then the alert is shown;
                // unlike the success path, this runs even after unbind.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                try {
                    new AlertDialog(context).builder().setMsg("网络异常，请检查网络重新请求").setNegativeButton("确定", new View.OnClickListener() {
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
                Response<String> result;
                try {
                    // A non-empty Set-Cookie header replaces the stored cookie that getHeaders
                    // sends on later requests.
                    String rawSetCookie = response.headers.get("Set-Cookie");
                    if (!CommonUtil.isEmpty(rawSetCookie)) {
                        CommonUtil.setUerMessageMore(context, "cookie", rawSetCookie);
                    }
                    // The body is always decoded as UTF-8; the cache entry is still parsed from
                    // the response headers.
                    String str = new String(response.data, "UTF-8");
                    result = Response.success(str, HttpHeaderParser.parseCacheHeaders(response));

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
                // The cookie saved from an earlier response is sent with every request built here.
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }

        };
        CustomerQueue.add(sr);

    }

    @OnClick(R.id.ly_back)
    public void onClick() {
        finish();
        CommonUtil.setAnimationFinish(context);
    }

    @Override
    public void onBackPressed() {
        finish();
        CommonUtil.setAnimationFinish(context);
    }

    //数据适配器
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final Holder holder;
            // A row is inflated and sized only when no recycled view is given. The holder is
            // stored as the tag, so reused rows skip the lookup and sizing.
            if(view==null){
                holder=new Holder();
                view= LayoutInflater.from(context).inflate(R.layout.img_layout,null);
                holder.img=(ImageView) view.findViewById(R.id.img_layout);
                //获取原来控件布局宽高
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.img.getLayoutParams();
                // Each image is a square as wide as the window minus 30 dp. On a 1080 px window at
                // density 3, 30 dp is 90 px, giving 990 by 990 px.
                int real_width= CommonUtil.getWindowWidth(context)- DensityUtil.dip2px(context, 30);
                layoutParams.width=real_width;
                layoutParams.height=real_width;
                holder.img.setLayoutParams(layoutParams);
                view.setTag(holder);
            }else{
                holder=(Holder) view.getTag();
            }
            // The list holds relative paths, so the host is prefixed. A tenth-size thumbnail shows
            // first, and the source data is cached on disk.
            Glide.with(context)
                    .load("https://app.host.example" + list.get(position))
                    .thumbnail(0.1f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.img);
            return view;
        }

        class Holder {
            ImageView img;
        }
    }




}
