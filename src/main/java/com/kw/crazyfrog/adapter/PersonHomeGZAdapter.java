/*
 * Binds a list of ContactModel rows that show a person's name, age or age group, region, level,
 * avatar and a relation button, and lets that button follow, befriend, unfollow or unfriend the
 * person. A tap changes the row's type at once and calls AddData or CancelData, which sign the
 * request and hand it to getData. getData posts it through Volley and then either keeps the
 * server's new type or restores the old one through recoverView. The shared clickFlag lets only
 * one such request run at a time across all rows, and each reply's Set-Cookie header is stored and
 * sent back on later requests.
 */
package com.kw.crazyfrog.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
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
import com.kw.crazyfrog.model.ContactModel;
import com.kw.crazyfrog.network.PersonGZNetwork;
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

public class PersonHomeGZAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference, so taps write their type changes straight into it
     * and caller changes show after notifyDataSetChanged.
     */
    private ArrayList<ContactModel> list = null;
    private Context context;
    /**
     * Reassigned on every getData call rather than once in the constructor.
     */
    private RequestQueue CustomerQueue;
    private Resources source;
    /**
     * The signed-in user's id, read once at construction and sent as the acting uid in every
     * relation request.
     */
    private String uid;
    private AppCacheUtil mCache;
    private PersonGZNetwork network;


    /**
     * Goes false when a tap starts a request and back to true when the reply or error is handled,
     * or when the tap's type starts no request.
     */
    public boolean clickFlag = true;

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
    public View getView(final int position, View view, ViewGroup parent) {
        Holder holder = null;

        if (view == null) {
            holder = new Holder();
            // The holder and the name width cap are built only when a new row view is inflated;
            // recycled rows reuse them through the tag.
            view = LayoutInflater.from(context).inflate(R.layout.fragment_chancel_person_item, null);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.ticket = (TextView) view.findViewById(R.id.ticket_p);
            holder.identity = (TextView) view.findViewById(R.id.identity);
            holder.work = (TextView) view.findViewById(R.id.work);
            holder.table = (TextView) view.findViewById(R.id.table);
            holder.tv_birth = (TextView) view.findViewById(R.id.birth);
            holder.address = (TextView) view.findViewById(R.id.address);
            holder.image = (ImageView) view.findViewById(R.id.image);
            holder.image_add = (ImageView) view.findViewById(R.id.image_add);
            holder.sex = (ImageView) view.findViewById(R.id.sex);
            holder.img_level = (ImageView) view.findViewById(R.id.img_level);
            holder.tv_level = (TextView) view.findViewById(R.id.tv_level);
            holder.ly_level = (RelativeLayout) view.findViewById(R.id.ly_level);
            holder.ly_img_add = (LinearLayout) view.findViewById(R.id.ly_img_add);
            // The name is capped at the window width minus 190dp so long names cannot push out the
            // rest of the row.
            int real_width = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 190);
            holder.tv_name.setMaxWidth(real_width);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Every field is rebound on each call because a recycled view still holds the previous
        // row's data.
        holder.init(position);

        return view;
    }

    public PersonHomeGZAdapter(Context context, ArrayList<ContactModel> courseList) {
        super();
        this.context = context;
        this.list = courseList;
        // The cache feeds the PersonGZNetwork parser that getData later uses to read replies.
        mCache = AppCacheUtil.get(context, "AppCache");
        network = new PersonGZNetwork(mCache);
        uid = CommonUtil.getUerMessage(context, "uid");
    }

    private class Holder {
        private ImageView image;
        private TextView identity;
        private TextView tv_birth;
        private TextView address;
        private TextView ticket;
        private TextView tv_name;
        private TextView work;
        private TextView table;
        private ImageView image_add;
        private ImageView sex;
        private ImageView img_level;
        private TextView tv_level;
        private LinearLayout ly_img_add;
        private RelativeLayout ly_level;

        @SuppressLint("SimpleDateFormat")
        private void init(int position) {
            String str_birth = list.get(position).getBirth();
            // A birth value shorter than four characters shows no age.
            String birth = str_birth.length() >= 4 ? str_birth.substring(0, 4) : "";
            // These whole-string codes are matched before any age math and map to fixed generation
            // labels.
            if ("1800".equals(str_birth)) {
                tv_birth.setText("00后");
            } else if ("1790".equals(str_birth)) {
                tv_birth.setText("90后");
            } else if ("1780".equals(str_birth)) {
                tv_birth.setText("80后");
            } else if ("1770".equals(str_birth)) {
                tv_birth.setText("70后");
            } else if ("1760".equals(str_birth)) {
                tv_birth.setText("60后");
            } else if ("1750".equals(str_birth)) {
                tv_birth.setText("50后");
            } else if (birth.length() < 4) {
                tv_birth.setText("");
            } else {
                // Only the year of today's date is used: age is the current year minus the first
                // four characters, so a value starting 30 years before the current year shows
                // "30岁". A future year gives a negative age and shows "0岁", and a non-digit prefix
                // makes parseInt throw NumberFormatException.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String n_Year = sdf.format(new Date()).substring(0, 4);

                int age = Integer.parseInt(n_Year) - Integer.parseInt(birth);
                if (age < 0) {
                    tv_birth.setText("0岁");
                } else {
                    tv_birth.setText(age + "岁");
                }
            }
            work.setText(list.get(position).getWork());
            address.setText(list.get(position).getProvince() + "," + list.get(position).getCity());
            identity.setText(list.get(position).getIdentity());
            ticket.setText("蛙票:" + list.get(position).getTicket());
            tv_name.setText(list.get(position).getName());
            source = context.getResources();

            // Style "1" picks a boy or girl icon by sex; any other style shows one fixed icon.
            String type = list.get(position).getStyle();
            if ("1".equals(type)) {
                if ("男".equals(list.get(position).getSex())) {
                    sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
                } else {
                    sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
                }
            } else {
                sex.setImageDrawable(source.getDrawable(R.mipmap.save));
            }

            String str_type = list.get(position).getType();
            // The type picks the button icon: "follow" gets one icon, "member" and "friend" share
            // a second, and "fans" and "none" share a third.
            if ("follow".equals(str_type)) {
                image_add.setImageDrawable(source.getDrawable(R.mipmap.guanzhu));
            } else if ("member".equals(str_type) || "friend".equals(str_type)) {
                image_add.setImageDrawable(source.getDrawable(R.mipmap.guanzhu_));
            } else if ("fans".equals(str_type) || "none".equals(str_type)) {
                image_add.setImageDrawable(source.getDrawable(R.mipmap.icon_pf));
            }

            String str_level = list.get(position).getLevel();
            CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);
            table.setText(list.get(position).getTable());
            String uid = list.get(position).getUid();
            // The photo value is appended as a query string, so a new photo value gives a new URL
            // and a new Glide cache key. SOURCE keeps the original download in the disk cache.
            Glide.with(context)
                    .load("https://api.frogapp.example/udata/avatar/" +
                            uid + "/avatar_big.jpg?" + list.get(position).getPhoto())
                    .animate(new ObjectAnimatorUtil())
                    .transform(
                            new GlideRoundTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);

            // A fresh listener on each bind captures this row's current position.
            ly_img_add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Taps on any row are ignored while another relation request is still pending.
                    if (clickFlag) {
                        clickFlag = false;
                        // The type is read from the list at tap time, not at bind time. The row is
                        // redrawn with the new type before the request is sent, and the old type
                        // goes along so a failed request can restore it.
                        String str_type = list.get(position).getType();
                        if ("follow".equals(str_type)) {
                            // 取关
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
                            // An unrecognised type sends no request, so the flag has to be
                            // released here or every later tap would be ignored.
                            clickFlag = true;
                        }
                    }
                }
            });

        }

    }

    /**
     * 加关注、添加好友
     *
     * @param position
     * @param ly_img_add
     * @param str_type
     */
    public void AddData(final int position, final LinearLayout ly_img_add, final String str_type) {
        // Insertion order keeps uid, time, fuid and sign in the same order as the signed string.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // The millisecond timestamp goes both into the form and into the signature, so each
        // request gets a different sign.
        String str_time = String.valueOf(System.currentTimeMillis());
        String str_fuid = list.get(position).getUid();
        // The sign is the MD5 of uid, time and fuid joined in this exact form plus a fixed suffix;
        // a change to any of those fields must be made here too.
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&fuid=" + str_fuid + "&SIGN_SECRET_PLACEHOLDER";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("fuid", str_fuid);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // Flag 2000 picks the add branch in getData's reply handler and is also passed to the
        // parser.
        getData(2000, "https://api.frogapp.example/relation/appa", params, ly_img_add, str_type, position);
    }

    /**
     * 取关、删除好友
     *
     * @param position
     * @param ly_img_add
     * @param str_type
     */
    public void CancelData(final int position, final LinearLayout ly_img_add, final String str_type) {
        // Built exactly like AddData; only the endpoint and the flag 3000 differ.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        String str_time = String.valueOf(System.currentTimeMillis());
        String str_fuid = list.get(position).getUid();
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&fuid=" + str_fuid + "&SIGN_SECRET_PLACEHOLDER";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("fuid", str_fuid);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        getData(3000, "https://api.frogapp.example/relation/appd", params, ly_img_add, str_type, position);
    }

    /**
     * 请求失败情况下
     *
     * @param str_type 请求前的类型
     * @param position
     */
    private void recoverView(String str_type, int position) {
        // Puts back the type from before the tap and redraws the list.
        list.get(position).setType(str_type);
        notifyDataSetChanged();
        // Any failure while building or showing the dialog is swallowed, including the cast when
        // the context is not an Activity.
        try {
            new AlertDialog((Activity) context).builder().setMsg("您有关注失败的用户").setNegativeButton("确定", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            }).show();
        } catch (Exception e) {

        }
    }

    /**
     * 点击添加好友、移出好友、加关注、取关
     *
     * @param flag
     * @param url
     * @param params
     * @param ly_img_add
     * @param str_type
     * @param position
     */
    public void getData(final int flag, String url, final Map<String, String> params, final LinearLayout ly_img_add, final String str_type, final int position) {
        CustomerQueue = SingleRequestQueue.getRequestQueue((Activity) context);
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String data) {

                // Logs the raw reply body at error level under the tag "Test".
                Log.e("Test", data);
                switch (flag) {
                    case 2000:
                        // 加关注、添加好友
                        JSONObject json_add = (JSONObject) network.loadData(flag, data, 0, "");
                        String status_add = JSONObjectUtil.optString_JX(json_add, "status");
                        // On status "0", the server's "r" value replaces the type that was set at
                        // tap time. No redraw is called here, so the change shows on the next
                        // redraw.
                        if (status_add.equals("0")) {
                            String r_add = JSONObjectUtil.optString_JX(json_add, "r");
                            list.get(position).setType(r_add);
                        } else if (!status_add.equals("5")) {
                            recoverView(str_type, position);
                        }
                        // The flag is released whatever the status, so the next tap can start a
                        // request.
                        clickFlag = true;

                        break;

                    case 3000:
                        // 取关、删除好友
                        JSONObject json_cancel = (JSONObject) network.loadData(flag, data, 0, "");
                        String status_cancel = JSONObjectUtil.optString_JX(json_cancel, "status");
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
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only with a row layout does the type roll back and the flag reset. Both AddData
                // and CancelData pass the layout through from the tap. The network dialog is shown
                // either way.
                if (ly_img_add != null) {
                    clickFlag = true;
                    list.get(position).setType(str_type);
                    notifyDataSetChanged();
                }
                try {
                    new AlertDialog((Activity) context).builder().setMsg("网络异常，请检查网络重新请求").setNegativeButton("确定", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                } catch (Exception e) {

                }
            }
        }) {
            @Override
            protected com.android.volley.Response<String> parseNetworkResponse(
                    NetworkResponse response) {
                com.android.volley.Response<String> superResponse = null;
                try {
                    // A Set-Cookie header in the reply replaces the stored cookie, which
                    // getHeaders sends on the next request.
                    String rawCookies = response.headers.get("Set-Cookie");
                    if (!CommonUtil.isEmpty(rawCookies)) {
                        // 保存服务端返回的cookie
                        CommonUtil.setUerMessageMore((Activity) context, "cookie", rawCookies);
                    }
                    String parsed;
                    // The body is always decoded as UTF-8, whatever charset the response declares.
                    parsed = new String(response.data, "UTF-8");
                    superResponse = com.android.volley.Response.success(parsed,
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    superResponse = com.android.volley.Response.error(new ParseError(e));
                }
                return superResponse;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley form-encodes this map as the POST body.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Sends back the cookie saved by parseNetworkResponse on an earlier reply.
                headers.put("Cookie", CommonUtil.getUerMessage((Activity) context, "cookie"));
                return headers;
            }
        };
        // Volley runs both listeners on the main thread, so they can change the list and redraw it
        // directly.
        CustomerQueue.add(sr);
    }


}
