/*
 * Shows a list of channel members as rows and lets the user follow or unfollow each one with a
 * tap. getView inflates or recycles a row and the inner Holder binds it. The binding derives an
 * age or generation label from the birth string, picks the sex, relation and level icons, and
 * loads a rounded avatar with Glide. A tap on the relation button changes the model's type at
 * once, then AddData or CancelData builds a signed parameter map and getData posts it through
 * Volley. The response sets the server's type, or recoverView restores the old one; the shared
 * clickFlag allows only one request at a time.
 */
package com.kw.crazyfrog.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.model.ChancelPersonModel;
import com.kw.crazyfrog.network.ChancelPersonNetwork;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChanelPersonAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing list owned by the caller and changed in place by taps and server replies, so the
     * caller sees type changes without copying.
     */
    private ArrayList<ChancelPersonModel> list = null;
    /**
     * Holds the holder of the row bound most recently; each getView call replaces it, so only the
     * current call may rely on it.
     */
    private Holder holder;
    private AppCacheUtil mCache;
    private ChancelPersonNetwork network;
    private int counter = 0;
    private RequestQueue CustomerQueue;
    private Resources source;
    /**
     * The signed-in user's uid, read once at construction and sent with every follow or unfollow
     * request as the acting user.
     */
    private String uid;
    /**
     * Gate shared by all rows: a tap clears it and only the end of a request, or a tap on an
     * unknown type, sets it again, so a second tap is ignored while a request runs.
     */
    public boolean clickFlag = true;

    /**
     * Reads the cache and the user uid from the context here, so that context must already carry
     * the stored user data.
     */
    public ChanelPersonAdapter(Context context, ArrayList<ChancelPersonModel> list) {
        this.context = context;
        this.list = list;
        mCache = AppCacheUtil.get(context, "AppCache");
        network = new ChancelPersonNetwork(mCache);
        uid = CommonUtil.getUerMessage(context, "uid");
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row exists, so views are looked up once and stored
        // in the tag; recycled rows reuse the tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.fragment_chancel_person_item, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.ticket = (TextView) convertView.findViewById(R.id.ticket_p);
            holder.identity = (TextView) convertView.findViewById(R.id.identity);
            holder.work = (TextView) convertView.findViewById(R.id.work);
            holder.table = (TextView) convertView.findViewById(R.id.table);
            holder.tv_birth = (TextView) convertView.findViewById(R.id.birth);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.image_add = (ImageView) convertView.findViewById(R.id.image_add);
            holder.sex = (ImageView) convertView.findViewById(R.id.sex);
            holder.img_level = (ImageView) convertView.findViewById(R.id.img_level);
            holder.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
            holder.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
            holder.ly_img_add = (LinearLayout) convertView.findViewById(R.id.ly_img_add);
            // The name width is the window width minus 190dp; for example, a 1080px window at
            // density 3 loses 570px, leaving 510px for the name.
            int real_width = CommonUtil.getWindowWidth(this.context) - DensityUtil.dip2px(this.context, 190.0F);
            holder.tv_name.setMaxWidth(real_width);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Rebinds every field for this position, because a recycled view still shows the previous
        // row's data.
        holder.init(position);
        return convertView;
    }

    private class Holder {

        private TextView
                tv_name, work, table,
                identity, ticket, address,
                tv_birth, tv_level;
        private ImageView image, sex, image_add, img_level;
        private LinearLayout ly_img_add;
        private RelativeLayout ly_level;

        /**
         * 视图初始化
         *
         * @param position 列表位置
         */
        @SuppressLint("SimpleDateFormat")
        private void init(final int position) {

            String str_birth = list.get(position).getBirth();
            // Only the first four characters count as the year; a string shorter than four gives
            // an empty year, which later clears the label.
            String Birth = str_birth.length() >= 4 ? str_birth.substring(0, 4) : "";    //Birth为出生年份
            // These specific year prefixes are treated as markers and mapped straight to fixed
            // generation labels instead of an age.
            if ("1800".equals(Birth)) {
                tv_birth.setText("00后");
            } else if ("1790".equals(Birth)) {
                tv_birth.setText("90后");
            } else if ("1780".equals(Birth)) {
                tv_birth.setText("80后");
            } else if ("1770".equals(Birth)) {
                tv_birth.setText("70后");
            } else if ("1760".equals(Birth)) {
                tv_birth.setText("60后");
            } else if ("1750".equals(Birth)) {
                tv_birth.setText("50后");
            } else if (Birth.length() < 4) {
                tv_birth.setText("");
            } else {
                // Age is the current year minus the birth year, with months ignored; a birth year
                // four below the current year shows "4岁", and a year after the current one is
                // clamped to "0岁".
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                String N_Date = sdf.format(new Date());
                String N_Year = N_Date.substring(0, 4);
                int age = Integer.parseInt(N_Year) - Integer.parseInt(Birth);
                if (age < 0) {
                    tv_birth.setText("0岁");
                } else {
                    tv_birth.setText(age + "岁");
                }
            }

            work.setText(list.get(position).getWork());
            // Province and city are joined with a comma even when either is empty.
            address.setText(list.get(position).getProvince() + "," + list.get(position).getCity());
            identity.setText(list.get(position).getIdentity());
            ticket.setText("蛙票:" + list.get(position).getTicket());
            tv_name.setText(list.get(position).getName());
            source = context.getResources();
            // Any sex value other than "男", including null, shows the girl icon.
            if ("男".equals(list.get(position).getSex())) {
                sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
            } else {
                sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
            }

            String str_type = list.get(position).getType();

            // The icon shows the relation: follow, member or friend, fans or none; any other type
            // sets no icon, so the view keeps the drawable it already had.
            if ("follow".equals(str_type)) {
                image_add.setImageDrawable(source.getDrawable(R.mipmap.guanzhu));
            } else if ("member".equals(str_type) || "friend".equals(str_type)) {
                image_add.setImageDrawable(source.getDrawable(R.mipmap.guanzhu_));
            } else if ("fans".equals(str_type) || "none".equals(str_type)) {
                image_add.setImageDrawable(source.getDrawable(R.mipmap.icon_pf));
            }

            String str_level = list.get(position).getLevel();
            // CommonUtil.setLevel fills the level layout, icon and text from the level string
            // using the shared resources.
            CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);
            table.setText(list.get(position).getTable());
            // This local uid is the row user's id and hides the field; it builds the avatar path,
            // and the photo value after the question mark gives a different URL whenever it
            // changes.
            String uid = list.get(position).getUid();

            Glide.with(context)
                    .load("https://app.example/udata/avatar/" + uid + "/avatar_big.jpg?" + list.get(position).getPhoto())
                    .animate(new ObjectAnimatorUtil())
                    .transform(new GlideRoundTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(image);
            // The listener is attached again on every bind, so it always captures the row's
            // current position.
            ly_img_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view changes before the request is sent; the old type goes along in
                    // str_type so a failure can restore it.
                    if (clickFlag) {
                        clickFlag = false;
                        String str_type = list.get(position).getType();
                        // Following, member and friend all become none and send an unfollow; fans
                        // become friend and none becomes follow, and both send a follow.
                        if ("follow".equals(str_type)) {
                            list.get(position).setType("none");
                            notifyDataSetChanged();
                            CancelData(position, ly_img_add, str_type);
                        } else if ("member".equals(str_type) || "friend".equals(str_type)) {
                            list.get(position).setType("none");
                            notifyDataSetChanged();
                            CancelData(position, ly_img_add, str_type);
                        } else if ("fans".equals(str_type)) {
                            list.get(position).setType("friend");
                            notifyDataSetChanged();
                            AddData(position, ly_img_add, str_type);
                        } else if ("none".equals(str_type)) {
                            list.get(position).setType("follow");
                            notifyDataSetChanged();
                            AddData(position, ly_img_add, str_type);
                        } else {
                            // An unknown type sends nothing, so the gate is reopened here or no
                            // row could be tapped again.
                            clickFlag = true;
                        }
                    }
                }
            });
        }
    }

    /***
     * 关注
     * @param position
     * @param ly_img_add
     * @param str_type
     */
    public void AddData(int position, LinearLayout ly_img_add, String str_type) {
        // A LinkedHashMap keeps the parameters in the same order they were added.
        Map<String, String> params = new LinkedHashMap<String, String>();
        String time = String.valueOf(System.currentTimeMillis());
        String fuid = list.get(position).getUid();
        String sign = null;
        // The signature is the MD5 of uid, time and fuid, joined in this fixed order and followed
        // by a trailing constant; the time makes each signature different.
        String str = "uid" + "=" + uid +
                "&" + "time" + "=" + time +
                "&" + "fuid" + "=" + fuid +
                "&" + "SIGN_SECRET_PLACEHOLDER";
        sign = MD5.GetMD5Code(str);
        params.put("uid", uid);
        params.put("time", time);
        params.put("fuid", fuid);
        params.put("sign", sign);
        // Flag 2000 selects the follow branch in getData's response handling.
        getData(2000, "https://app.example/relation/appa", params, ly_img_add, str_type, position);
    }

    /**
     * 取消关注
     *
     * @param position
     * @param ly_img_add
     * @param str_type
     */
    public void CancelData(int position, LinearLayout ly_img_add, String str_type) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        String time = String.valueOf(System.currentTimeMillis());
        String fuid = list.get(position).getUid();
        String sign = null;
        String str = "uid" + "=" + uid +
                "&" + "time" + "=" + time +
                "&" + "fuid" + "=" + fuid +
                "&" + "SIGN_SECRET_PLACEHOLDER";
        sign = MD5.GetMD5Code(str);
        params.put("uid", uid);
        params.put("time", time);
        params.put("fuid", fuid);
        params.put("sign", sign);
        // Flag 3000 selects the unfollow branch; the parameters and signing are the same as in
        // AddData.
        getData(3000, "https://app.example/relation/appd", params, ly_img_add, str_type, position);
    }

    /**
     * Restores the type from before the tap, refreshes the list and shows an alert; any exception
     * from the dialog, such as a context that is not an Activity, is swallowed.
     */
    private void recoverView(String str_type, int position) {
        list.get(position).setType(str_type);
        notifyDataSetChanged();
        try {
            new AlertDialog((Activity) context).builder()
                    .setMsg("您有关注失败的用户")
                    .setNegativeButton("确定",
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
        } catch (Exception e) {
        }
    }

    /**
     * Volley获取数据
     */
    public void getData(final int flag, String url, final Map<String, String> params,
                        final LinearLayout ly_img_add, final String str_type, final int position) {
        // Reuses the queue shared by the app, which is fetched again on each call rather than kept
        // from the constructor.
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest sr = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The flag sets both how network.loadData parses the body and which status
                        // codes count as success.
                        switch (flag) {
                            case 2000:
                                JSONObject json_add = (JSONObject) network.loadData(flag, response, 0, "");
                                String status_add = JSONObjectUtil.optString_JX(json_add, "status");
                                // Status 0 replaces the type with the server's r value; status 5
                                // keeps the changed type without an alert; any other status
                                // restores the old type. The gate reopens in every case.
                                if (status_add.equals("0")) {
                                    String r_add = JSONObjectUtil.optString_JX(json_add, "r");
                                    list.get(position).setType(r_add);
                                    notifyDataSetChanged();
                                } else if (!status_add.equals("5")) {
                                    recoverView(str_type, position);
                                }
                                clickFlag = true;
                                break;
                            case 3000:
                                JSONObject json_cancel = (JSONObject) network.loadData(flag, response, 0, "");
                                String status_cancel = JSONObjectUtil.optString_JX(json_cancel, "status");
                                // Status 0 takes r as the new type without calling
                                // notifyDataSetChanged, so the row changes on the next refresh;
                                // status 1 keeps the changed type silently; other statuses restore
                                // the old one.
                                if (status_cancel.equals("0")) {
                                    String r_cancel = JSONObjectUtil.optString_JX(json_cancel, "r");
                                    list.get(position).setType(r_cancel);
                                } else if (!status_cancel.equals("1")) {
                                    recoverView(str_type, position);
                                }
                                clickFlag = true;
                                break;

                            default:
                                break;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Restoring the type and reopening the gate happen only when a button view
                        // was passed; the network alert is shown either way, and its exceptions
                        // are swallowed.
                        if (ly_img_add != null) {
                            clickFlag = true;
                            list.get(position).setType(str_type);
                            notifyDataSetChanged();
                        }
                        try {
                            new AlertDialog((Activity) context).builder()
                                    .setMsg("网络异常，请检查网络重新请求")
                                    .setNegativeButton("确定",
                                            new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                }
                                            }).show();
                        } catch (Exception e) {
                        }
                    }
                }) {
            //提交参数设置
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley form-encodes this map as the POST body.
                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                Response<String> result;
                try {
                    // Only the single Set-Cookie value in the headers map is read; a non-empty
                    // value overwrites the stored cookie that getHeaders sends later.
                    String rawCookies = response.headers.get("Set-Cookie");
                    if (!CommonUtil.isEmpty(rawCookies)) {
                        CommonUtil.setUerMessageMore(context, "cookie", rawCookies);
                    }
                    // The body is always decoded as UTF-8, whatever the response charset header
                    // says.
                    String dataString = new String(response.data, "UTF-8");
                    result = Response.success(dataString,
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    result = Response.error(new ParseError(e));
                }
                return result;
            }

            //获取头部
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Sends the stored cookie, which is empty or absent until a response has set one.
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }

        };
        // Adding to the queue starts the request; with Volley's default delivery the listeners run
        // on the main thread, so they can change the list and views directly.
        CustomerQueue.add(sr);
    }
}
