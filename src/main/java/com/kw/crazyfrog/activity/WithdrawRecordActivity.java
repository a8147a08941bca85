/*
 * Shows the user's withdrawal history: one signed request at creation returns a running total and
 * a list of records. The response handler fills list and then attaches an inner adapter that reads
 * list by position. Each row shows the amount, the creation time formatted as a date, and a fixed
 * success label. The stored session cookie is sent with the request, and any new one in the reply
 * is saved.
 */
package com.kw.crazyfrog.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.model.NormalModel;
import com.kw.crazyfrog.network.MeNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WithdrawRecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept so the anonymous request callbacks and the inner adapter can reach the activity without
     * qualifying the outer this.
     */
    private Context context;
    private LinearLayout ly_back;
    /**
     * Filled only by the status-0 response; rows are appended, so the adapter shows whatever this
     * holds when it is attached.
     */
    private ArrayList<NormalModel> list;
    private ListView ly_listview;
    private TextView tv_money;
    private MeNetwork network;
    private RequestQueue CustomerQueue;
    private String uid,money;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_record);

        CommonUtil.setBG_LIB(this, R.color.main_color);
        context=this;
        list=new ArrayList<>();
        uid=CommonUtil.getUerMessage(this,"uid");
        tv_money= (TextView) findViewById(R.id.tv_money);
        ly_listview= (ListView) findViewById(R.id.ly_listview);
        ly_back= (LinearLayout) findViewById(R.id.ly_back);
        ly_back.setOnClickListener(this);
        network =new MeNetwork();
        getData();
    }

    public void getData() {
        final Map<String, String> params = new LinkedHashMap<String, String>();
        String time=String.valueOf(System.currentTimeMillis());
        // Same signing scheme as the other wallet calls: MD5 over uid, time and a fixed suffix,
        // with the same time value sent in params.
        String urlpap="uid="+uid+"&time="+time+"&"+"SIGN_SALT_PLACEHOLDER";
        params.put("uid",uid);
        params.put("time", time);
        params.put("sign", MD5.GetMD5Code(urlpap));
        getData(1000, "https://app.service.example/wallet/appcashlist", params);
    }


    /**
     * Only flag 1000 is handled; a response for any other flag is logged and otherwise ignored.
     */
    public void getData(final int flag, String url, final Map<String, String> params) {
        CustomerQueue = SingleRequestQueue.getRequestQueue(this);
        StringRequest sr = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Test", response);
                        switch (flag) {
                            case 1000:
                                JSONObject object= (JSONObject) network.loadData(flag,response,0,"");
                                if ("0".equals(JSONObjectUtil.optString_JX(object,"status"))){
                                    // The total falls back to "0" when toRmb is missing and is
                                    // shown with a yuan suffix.
                                    money= JSONObjectUtil.optString_JX(object,"toRmb","0");
                                    tv_money.setText("累计领取："+money+"元");
                                    // Each element of "data" becomes one model: totrmb goes into
                                    // textA as the amount and createtime into textB as the raw
                                    // timestamp, each defaulting to "0".
                                    JSONArray arraylist=object.optJSONArray("data");
                                    for (int i = 0; i <arraylist.length() ; i++) {
                                        NormalModel model=new NormalModel();
                                        model.setTextA(JSONObjectUtil.optString_JX(arraylist.optJSONObject(i),"totrmb","0"));
                                        model.setTextB(JSONObjectUtil.optString_JX(arraylist.optJSONObject(i),"createtime","0"));
                                        list.add(model);
                                    }
                                    // The adapter is attached only after the loop, so the list is
                                    // complete when the ListView first asks for rows.
                                    ly_listview.setAdapter(new Adapter());
                                }
                                break;
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                try {
                    new AlertDialog(WithdrawRecordActivity.this).builder()
                            .setMsg("网络异常，请检查网络重新请求")
                            .setNegativeButton("确定", new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                }
                            }).show();
                } catch (Exception e) {
                }
            }
        }) {
            @Override
            protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
                com.android.volley.Response<String> result;
                try {
                    // The saved cookie is what getHeaders reads back on the next request.
                    String cookie = response.headers.get("Set-Cookie");
                    if (!CommonUtil.isEmpty(cookie)) {
                        CommonUtil.setUerMessageMore(context, "cookie", cookie);
                    }

                    String str = new String(response.data, "UTF-8");
                    result = com.android.volley.Response.success(str, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    result = com.android.volley.Response.error(new ParseError(e));
                }

                return result;
            }

            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return map;
            }
        };
        CustomerQueue.add(sr);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ly_back:
                finish();
                CommonUtil.setAnimationFinish(this);
                break;
        }
    }
    @Override
    public void onBackPressed() {
        finish();
        CommonUtil.setAnimationFinish(this);

    }

    /**
     * Reads the outer list directly, so row positions map one-to-one onto list indexes and the row
     * count is list.size().
     */
    private class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Standard view recycling: a row is inflated only when no view is offered for reuse,
            // and its holder is stored in the tag so later binds skip findViewById.
            if (convertView==null){
                holder=new ViewHolder();
                convertView= LayoutInflater.from(context).inflate(R.layout.withdraw_record,null);
                holder.tv_money=(TextView) convertView.findViewById(R.id.tv_money);
                holder.tv_time=(TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_flag=(TextView) convertView.findViewById(R.id.tv_flag);
                convertView.setTag(holder);
            }else {
                holder=(ViewHolder) convertView.getTag();
            }
            holder.init(position);
            return convertView;
        }
        private class ViewHolder{
            private TextView tv_money,tv_time,tv_flag;
            /**
             * The timestamp string is taken as seconds and multiplied by 1000 for Date's
             * milliseconds, e.g. "1500000000" becomes 1500000000000; it is formatted in the
             * device's default time zone as year, month and day.
             */
            private String Date(String time){
                long timee=Long.parseLong(time);
                Date d=new Date(timee*1000);
                SimpleDateFormat sf=new SimpleDateFormat("yyyy年MM月dd日");
                return sf.format(d);
            }

            public void init(int position){
                tv_money.setText(list.get(position).getTextA()+"元");
                tv_time.setText(Date(list.get(position).getTextB()));
                // Every row is labelled as successful; no status field from the response is read.
                tv_flag.setText("成功");
            }
        }
    }
}
