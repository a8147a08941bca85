/*
 * Fills each row of a person list from ContactModel entries and lets a tap on a row's add area
 * change that person's relation type. getView inflates or reuses a row, and Holder.init shows age,
 * place, level, avatar and a type icon. A tap sets the new type in the model at once and redraws
 * the list, then AddData or CancelData sign a request and getData posts it through a shared Volley
 * queue. The server's reply sets the final type, or recoverView and the error listener restore the
 * old one.
 */
package com.kw.crazyfrog.adapter;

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
import com.kw.crazyfrog.activity.SearchResultPActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.model.ContactModel;
import com.kw.crazyfrog.network.SearchResultPNetwork;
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

public class SearchResultPAdapter extends BaseAdapter {

    private RequestQueue CustomerQueue;
    /**
     * Holder of the row bound most recently; getView overwrites it on every call, so it is only
     * meaningful right after that call.
     */
    private Holder holder;
    private ArrayList<ContactModel> list = null;
    private SearchResultPActivity context;
    private android.content.res.Resources source;
    private SearchResultPNetwork network;
    /**
     * There is one flag for the whole adapter, not one per row, so a pending request on any row
     * blocks taps on every row.
     */
    public boolean clickFlag = true;
    /**
     * Id of the current user, read once in the constructor; it is the uid parameter and the first
     * signed field of every request.
     */
    private String uid = "";

    public SearchResultPAdapter(SearchResultPActivity context, ArrayList<ContactModel> list) {
        super();
        this.context = context;
        this.list = list;
        source = context.getResources();
        network = new SearchResultPNetwork();
        uid = CommonUtil.getUerMessage(context, "uid");
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_chancel_person_item, null);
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
            //等级
            holder.img_level = (ImageView) convertView.findViewById(R.id.img_level);
            holder.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
            holder.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);

            holder.ly_img_add = (LinearLayout) convertView.findViewById(R.id.ly_img_add);
            // Caps the name to the window width less the pixels dip2px gives for 190 dp; if that
            // is 570 on a 1080 px window, names get at most 510 px.
            int widthq = CommonUtil.getWindowWidth(context);
            int width = widthq - DensityUtil.dip2px(context, 190);
            holder.tv_name.setMaxWidth(width);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Binding runs for fresh and recycled rows alike, so init has to set every view it uses or
        // a reused row keeps the previous person's values.
        holder.init(position);
        return convertView;
    }

    /**
     * 关注
     */
    public void AddData(int position, LinearLayout ly_img_add, String str_type) {
        // The signature is the MD5 of uid, time and fuid joined in that order with a fixed suffix;
        // the LinkedHashMap posts the fields in that same order. Flag 2000 makes getData read the
        // reply as a follow result.
        HashMap<String, String> params = new LinkedHashMap<>();
        // The current time in milliseconds is both sent and signed, so every request carries a
        // different signature.
        String str_time = String.valueOf(System.currentTimeMillis());
        String str_fuid = list.get(position).getUid();
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&fuid=" + str_fuid + "&SIGN_SALT_PLACEHOLDER";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("fuid", str_fuid);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        getData(2000, "https://api.sample.example/relation/appa", params, ly_img_add, str_type, position);
    }

    /**
     * 取消关注
     */
    public void CancelData(int position, LinearLayout ly_img_add, String str_type) {
        // Signs exactly like AddData but posts to the other relation endpoint with flag 3000,
        // which getData reads as a cancel result.
        HashMap<String, String> params = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());
        String str_fuid = list.get(position).getUid();
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&fuid=" + str_fuid + "&SIGN_SALT_PLACEHOLDER";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("fuid", str_fuid);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        getData(3000, "https://api.sample.example/relation/appd", params, ly_img_add, str_type, position);
    }

    /**
     * Caches a row's child views once at inflation; getView keeps it as the view's tag so recycled
     * rows skip the lookups.
     */
    private class Holder {
        private TextView tv_name;
        private TextView tv_birth;
        private TextView identity;
        private TextView ticket;
        private TextView work;
        private TextView address;
        private ImageView image;
        private ImageView image_add;
        private ImageView sex;
        private ImageView img_level;
        private RelativeLayout ly_level;
        private TextView tv_level;
        private LinearLayout ly_img_add;

        private TextView table;

        /**
         * The six fixed prefixes from 1800 down to 1750 map straight to a generation label; any
         * other four-character prefix is taken as a year and subtracted from the current year, so
         * a prefix ten below it shows an age of 10.
         */
        private void init(final int position) {
            String str_birth = list.get(position).getBirth();
            // A birth value shorter than four characters shows no age, and a
            // non-numeric prefix fails in parseInt below.
            String birth = str_birth.length() >= 4 ? str_birth.substring(0, 4) : "";
            // The fixed prefixes are tested before the length check and the age branch, so they
            // never reach the year subtraction.
            if ("1800".equals(birth)) {
                tv_birth.setText("00后");
            } else if ("1790".equals(birth)) {
                tv_birth.setText("90后");
            } else if ("1780".equals(birth)) {
                tv_birth.setText("80后");
            } else if ("1770".equals(birth)) {
                tv_birth.setText("70后");
            } else if ("1760".equals(birth)) {
                tv_birth.setText("60后");
            } else if ("1750".equals(birth)) {
                tv_birth.setText("50后");
            } else if (birth.length() < 4) {
                tv_birth.setText("");
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String N_Date = sdf.format(new Date());
                String n_Year = N_Date.substring(0, 4);
                int age = Integer.parseInt(n_Year) - Integer.parseInt(birth);
                // A prefix above the current year gives a negative difference, which is shown as
                // 0.
                if (age < 0) {
                    tv_birth.setText("0岁");
                } else {
                    tv_birth.setText(age + "岁");
                }
            }
            this.work.setText(list.get(position).getWork());
            // Java string concatenation turns a null province or city into the text "null".
            this.address.setText(list.get(position).getProvince() + "," + list.get(position).getCity());
            this.identity.setText(list.get(position).getIdentity());
            this.ticket.setText("蛙票:" + list.get(position).getTicket());
            tv_name.setText(list.get(position).getName());
            source = context.getResources();
            // Only an exact match with the first value picks the first icon; any other value, null
            // included, gets the second.
            if ("男".equals(list.get(position).getSex())) {
                sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
            } else {
                sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
            }
            String str_type = list.get(position).getType();
            // A type outside these five values sets no icon, so the view keeps whatever icon it
            // showed before.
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
            // The photo value is appended as a query string, so a new photo value yields a new URL
            // and so a new cache key for the same user.
            Glide.with(context)
                    .load("https://api.sample.example/udata/avatar/" + uid + "/avatar_big.jpg?" + list.get(position).getPhoto())
                    .animate(new ObjectAnimatorUtil())
                    .transform(new GlideRoundTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(image);
            // A new listener is attached on every bind, so it always carries the position this row
            // currently shows.
            ly_img_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clickFlag drops further taps until getData's listeners, or a type matching
                    // no branch, set it back to true.
                    if (clickFlag) {
                        clickFlag = false;
                        String str_type = list.get(position).getType();
                        // Follow, member and friend go to none through CancelData; fans goes to
                        // friend and none to follow through AddData. The old type is passed on so
                        // a failed request can put it back.
                        if ("follow".equals(str_type)) {
                            list.get(position).setType("none");
                            // The list is redrawn before the request is sent, so the icon changes
                            // at once instead of after the network round trip.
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
                            clickFlag = true;
                        }
                    }
                }
            });
        }
    }

    /**
     * Restores the type the row had before the tap, redraws, and shows an alert; any exception
     * thrown while showing the dialog is swallowed. It leaves clickFlag alone, since its callers
     * reset it.
     */
    private void recoverView(String str_type, final int position) {
        list.get(position).setType(str_type);
        notifyDataSetChanged();
        try {
            new AlertDialog(context).builder().setMsg("您有关注失败的用户").setNegativeButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        } catch (Exception e) {
        }
    }

    /**
     * Posts params to url; flag selects how the reply is read, while position and str_type let the
     * listeners update or restore that row. Position is an index into list when the reply arrives,
     * so the list must not be reordered or shrunk while a request is pending.
     */
    public void getData(final int flag, String url, final Map<String, String> params, final LinearLayout ly_img_add, final String str_type, final int position) {
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Test", response);
                switch (flag) {
                    case 2000:
                        // Status 0 means success, and the server's r value replaces the type
                        // guessed at tap time. Status 5 keeps the guessed type, and any other
                        // status restores the old one.
                        JSONObject json_add = (JSONObject) network.loadData(flag, response, 0, "");
                        String status_add = JSONObjectUtil.optString_JX(json_add, "status");
                        if (status_add.equals("0")) {
                            String r_add = JSONObjectUtil.optString_JX(json_add, "r");
                            list.get(position).setType(r_add);
                            notifyDataSetChanged();
                        } else if (!status_add.equals("5")) {
                            recoverView(str_type, position);
                        }
                        // The flag is reset whatever the status, so a failed reply still
                        // re-enables taps.
                        clickFlag = true;
                        break;
                    case 3000:
                        JSONObject json_cancel = (JSONObject) network.loadData(flag, response, 0, "");
                        String status_cancel = JSONObjectUtil.optString_JX(json_cancel, "status");
                        // For cancel, status 1 plays the part that status 5 plays for follow: the
                        // guessed type stays.
                        if (status_cancel.equals("0")) {
                            String r_cancel = JSONObjectUtil.optString_JX(json_cancel, "r");
                            list.get(position).setType(r_cancel);
                            notifyDataSetChanged();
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
                // The old type is restored only when a row view was passed in, but the network
                // alert is shown in every case.
                if (ly_img_add != null) {
                    clickFlag = true;
                    list.get(position).setType(str_type);
                    notifyDataSetChanged();
                }
                try {
                    new AlertDialog(context).builder()
                            .setMsg("网络异常，请检查网络重新请求")
                            .setNegativeButton("确定", new View.OnClickListener() {
                                public void onClick(View arg0) {
                                }
                            }).show();
                } catch (Exception e) {

                }
            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                Response response1;
                try {
                    //保存cookie
                    String rawCookies = response.headers.get("Set-Cookie");
                    if (!CommonUtil.isEmpty(rawCookies)) {
                        CommonUtil.setUerMessageMore(context, "cookie", rawCookies);
                    }
                    // The body is always decoded as UTF-8, whatever charset the response headers
                    // name.
                    String dataString = new String(response.data, "UTF-8");
                    response1 = Response.success(dataString, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    response1 = Response.error(new ParseError(e));
                }
                return response1;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returns the LinkedHashMap built by AddData or CancelData, so the form fields go
                // out in the order they were signed.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }
        };
        CustomerQueue.add(sr);
    }

}
