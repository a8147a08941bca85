/*
 * A list adapter that shows contact search results as rows, each with a follow toggle. getView
 * inflates or reuses a row and hands it to Holder.init, which binds the item's fields and avatar
 * and attaches the toggle's click listener. A tap changes the item's type/type_ pair in the list
 * at once, then calls AddData or CancelData. These build signed form parameters and pass them to
 * getData, which posts through the shared Volley queue. The response either overwrites the pair
 * with the server's values or restores the pre-tap pair, and the clickFlag field allows only one
 * toggle request at a time across all rows.
 */
package com.kw.crazyfrog.adapter;

import android.annotation.SuppressLint;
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
import com.kw.crazyfrog.activity.SearchResultBActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.StarBar;
import com.kw.crazyfrog.model.ContactModel;
import com.kw.crazyfrog.network.SearchResultBNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class SearchResultBAdapter extends BaseAdapter {
    /**
     * Backing data for the rows. Taps and responses change items in this list directly, and each
     * notifyDataSetChanged redraws the rows from it.
     */
    private ArrayList<ContactModel> list = null;
    private SearchResultBActivity context;
    /**
     * One field reused by every getView call. Each init call captures its own position in its
     * click listener, so the listener does not depend on which row this field points to later.
     */
    private Holder holder;
    private RequestQueue CustomerQueue;//声明请求队列
    private Resources source;
    /**
     * The current user's id, read once from stored user data when the adapter is built and sent as
     * "uid" in every follow request.
     */
    private String uid = "";
    private SearchResultBNetwork network;
    /**
     * Shared by all rows. A tap clears it and the response handling sets it back, so taps on any
     * row are ignored while a toggle request is pending.
     */
    public boolean clickFlag = true; //点击控制开关

    public SearchResultBAdapter(SearchResultBActivity context, ArrayList<ContactModel> list) {
        this.context = context;
        this.list = list;
        source = context.getResources();
        uid = CommonUtil.getUerMessage(context, "uid");
        network = new SearchResultBNetwork();
    }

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
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when ListView has no recycled view to offer.
        if (null == convertView) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.fragment_chancel_business_item, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_level= (TextView) convertView.findViewById(R.id.tv_level);
            holder.table = (TextView) convertView.findViewById(R.id.table);
            holder.address_detail = (TextView) convertView.findViewById(R.id.address_detail);
            holder.address_b = (TextView) convertView.findViewById(R.id.address_b);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.image_add = (ImageView) convertView.findViewById(R.id.image_add);
            holder.img_level= (ImageView) convertView.findViewById(R.id.img_level);
            holder.ratingBar= (StarBar) convertView.findViewById(R.id.ratingBar);
            holder.ly_level= (RelativeLayout)convertView.findViewById(R.id.ly_level);
            holder.ly_img_add= (LinearLayout)convertView.findViewById(R.id.ly_img_add);
            // The name is capped at the window width minus 192dp. For example, a 1080px window at
            // density 3 gives 1080 − 576 = 504px.
            int real_width=CommonUtil.getWindowWidth(context)-DensityUtil.dip2px(context, 192.0F);
            holder.tv_name.setMaxWidth(real_width);
            convertView.setTag(holder);
        } else {
            // A recycled row already holds its Holder in the tag, so findViewById is skipped.
            holder = (Holder) convertView.getTag();
        }
        // Binding always runs, because a recycled row still shows the previous item's data.
        holder.init(position);
        return convertView;
    }

    //显示关注失败恢复原貌
    private void recoverView(String str_type,int position,String str_type_){
        //改变按钮状态
        list.get(position).setType(str_type);
        // Restores the pair captured before the tap, so the icon drawn in init returns to its
        // earlier state.
        list.get(position).setType_(str_type_);
        notifyDataSetChanged();

        // Any exception raised while building or showing the dialog is swallowed, so the state
        // restore above still stands.
        try {
            new AlertDialog(context).builder()
                    .setMsg("您有关注失败的用户")
                    .setNegativeButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
        } catch (Exception e) {

        }
    }

    //添加关注
    public void AddData(final int position, final LinearLayout ly_img_add, final String str_type,final String str_type_) {
        // LinkedHashMap keeps uid, time, fuid, sign in insertion order for the POST body.
        Map<String, String> params = new LinkedHashMap<>();
        // The timestamp is in milliseconds and appears in both the body and the signed string.
        String str_time = String.valueOf(System.currentTimeMillis());
        String str_fuid=list.get(position).getUid();
        // The signed string joins the same three values in the same order as the parameters, then
        // adds a fixed suffix. Its MD5 hash becomes "sign", so changing the order or a value here
        // changes the signature.
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&fuid=" + str_fuid + "SIGN_SALT_PLACEHOLDER";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("fuid", str_fuid);
        params.put("sign", MD5.GetMD5Code(md5_sign));

        // Flag 2000 selects the follow branch in getData's response switch.
        getData(2000, "https://app.frogapp.example/relation/appa", params,ly_img_add,str_type,position,str_type_);
    }

    //取消关注
    public void CancelData(final int position, final LinearLayout ly_img_add, final String str_type,final String str_type_) {
        Map<String, String> params = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());
        String str_fuid=list.get(position).getUid();
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&fuid=" + str_fuid + "SIGN_SALT_PLACEHOLDER";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("fuid", str_fuid);
        params.put("sign", MD5.GetMD5Code(md5_sign));

        // Flag 3000 selects the unfollow branch. Apart from the flag and the endpoint, this is the
        // same as AddData.
        getData(3000, "https://app.frogapp.example/relation/appd", params, ly_img_add, str_type,position,str_type_);
    }

    //网络请求数据
    public void getData(final int flag, String url, final Map<String, String> params, final LinearLayout ly_img_add,final String str_type ,final int position,final String str_type_) {
        // Reuses the app-wide queue rather than creating one per request.
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest sr = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Test",response);
                        // The flag passed by AddData or CancelData decides how the reply is read.
                        // Any other flag falls through with no action.
                        switch (flag) {
                            case 2000://添加关注
                                // network.loadData parses the raw reply, and the result is cast to
                                // JSONObject.
                                JSONObject json_add = (JSONObject) network.loadData(flag, response, 0, "");
                                String status_add = JSONObjectUtil.optString_JX(json_add, "status");
                                // On status "0", the server's "r" and "is_eo" values replace the
                                // values set at tap time.
                                if (status_add.equals("0")) {
                                    String r_add = JSONObjectUtil.optString_JX(json_add, "r");
                                    String is_eo_add = JSONObjectUtil.optString_JX(json_add, "is_eo");
                                    list.get(position).setType(r_add);
                                    list.get(position).setType_(is_eo_add);
                                    notifyDataSetChanged();
                                } else if (!status_add.equals("5")) {
                                    recoverView(str_type,position,str_type_);
                                }
                                // The flag is released after every follow reply, whatever the
                                // status.
                                clickFlag = true;
                                break;
                            case 3000://取消关注
                                JSONObject json_cancel = (JSONObject) network.loadData(flag, response, 0, "");
                                String status_cancel = JSONObjectUtil.optString_JX(json_cancel, "status");
                                if (status_cancel.equals("0")) {
                                    String r_cancel = JSONObjectUtil.optString_JX(json_cancel, "r");
                                    String is_eo_cancel = JSONObjectUtil.optString_JX(json_cancel, "is_eo");
                                    list.get(position).setType(r_cancel);
                                    list.get(position).setType_(is_eo_cancel);
                                    notifyDataSetChanged();
                                } else if (!status_cancel.equals("1")) {
                                    recoverView(str_type,position,str_type_);
                                }
                                clickFlag = true;
                                break;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //恢复原貌
                if(ly_img_add!=null) {
                    clickFlag = true;
                    list.get(position).setType(str_type);
                    list.get(position).setType_(str_type_);
                    notifyDataSetChanged();
                }

                try {
                    new AlertDialog(context).builder()
                            .setMsg("网络异常，请检查网络重新请求")
                            .setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {

                                }
                            }).show();
                } catch (Exception e) {

                }

            }
        }) {
            //重写该方法，保存服务器返回的cookie
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                Response<String> result;
                try {
                    // A Set-Cookie header, when present and non-empty, is stored so getHeaders
                    // sends it on later requests.
                    String rawCookies = response.headers.get("Set-Cookie");
                    if (!CommonUtil.isEmpty(rawCookies)) {
                        CommonUtil.setUerMessageMore(context, "cookie", rawCookies);
                    }
                    // The body is decoded as UTF-8 whatever charset the response declares.
                    String dataString = new String(response.data, "UTF-8");
                    // Cache headers are still parsed so Volley can apply the response's caching
                    // rules.
                    result = Response.success(dataString, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    result = Response.error(new ParseError(e));
                }
                return result;
            }
            //返回post请求要提交的数据
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The map built in AddData or CancelData is sent as the form-encoded body.
                return params;
            }
            //设置发送到服务器的Cookie
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Sends the most recently stored cookie. This value is updated by
                // parseNetworkResponse on earlier replies.
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }
        };
        CustomerQueue.add(sr);//将请求加入队列
    }
    /**
     * Holds one row's views. init rebinds them to a given position.
     */
    private class Holder {
        private TextView tv_name,address_detail,table,address_b,tv_level;
        private StarBar ratingBar;//wuxing
        private ImageView image,image_add,img_level;
        private RelativeLayout ly_level;
        private LinearLayout ly_img_add;
        private TextView phone;

        @SuppressLint("NewApi")
        private void init(final int position) {

            tv_name.setText(list.get(position).getName());
            // CommonUtil.setLevel uses the level string to fill in the level layout, icon and
            // text.
            String str_level=list.get(position).getLevel();
            CommonUtil.setLevel(str_level,ly_level,img_level, tv_level,source);

            //关注图标
            final String str_type=list.get(position).getType();
            final String str_type_=list.get(position).getType_();
            if("myb".equals(str_type)) {
                if("0".equals(str_type_)){
                    image_add.setImageDrawable(source.getDrawable(
                            R.mipmap.guanzhu));
                }else if("1".equals(str_type_)){
                    image_add.setImageDrawable(source.getDrawable(
                            R.mipmap.guanzhu_));
                }
            }
            else if ("fans".equals(str_type)) {
                image_add.setImageDrawable(source.getDrawable(
                        R.mipmap.icon_pf));
            } else if ("none".equals(str_type)) {
                image_add.setImageDrawable(source.getDrawable(
                        R.mipmap.icon_pf));
            }


            // Float.valueOf throws NumberFormatException when the score string is not numeric, and
            // throws on null.
            ratingBar.setStarMark(Float.valueOf(list.get(position).getScore()));
            address_detail.setText(list.get(position).getAddress());
            // Province and city are shown as "province,city", for example "A,B".
            address_b.setText(list.get(position).getProvince()+","+list.get(position).getCity());
            table.setText(list.get(position).getTable());

            String uid=list.get(position).getUid();
            // The avatar URL is built from the uid, with the photo value as its query string. A
            // new photo value therefore gives a new URL, so Glide loads it instead of reusing the
            // cached image. SOURCE caches the original download on disk.
            Glide.with(context).load("https://app.frogapp.example/udata/avatar/"+uid+"/avatar_big.jpg?"+list.get(position).getPhoto())
                    .animate(new ObjectAnimatorUtil())
                    .transform(new GlideRoundTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(image);

            ly_img_add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    //获取关注状态信息
                    if (clickFlag) {
                        clickFlag = false;
                        //改变按钮状态
                        final String str_type = list.get(position).getType();
                        final String str_type_ = list.get(position).getType_();
                        // Transitions: "myb" becomes "none" and calls unfollow, while "fans" and
                        // "none" become "myb" and call follow. The new state is shown before the
                        // request is sent.
                        if ("myb".equals(str_type)) {
                            list.get(position).setType("none");
                            notifyDataSetChanged();
                            if("0".equals(str_type_)){
                                CancelData(position, ly_img_add, str_type,str_type_);
                            }else if("1".equals(str_type_)){
                                CancelData(position, ly_img_add, str_type,str_type_);
                            }
                        } else if ("fans".equals(str_type)) {
                            list.get(position).setType("myb");
                            // Following from "fans" sets type_ to "1", and following from "none"
                            // sets it to "0". The icon in init draws these two cases differently.
                            list.get(position).setType_("1");
                            notifyDataSetChanged();
                            // The pre-tap values are passed along so a failure can put the row
                            // back as it was.
                            AddData(position, ly_img_add, str_type,str_type_);
                        } else if ("none".equals(str_type)) {
                            list.get(position).setType("myb");
                            list.get(position).setType_("0");
                            notifyDataSetChanged();
                            AddData(position, ly_img_add, str_type,str_type_);
                        } else {
                            // Any other type sends no request, so the flag is released at once.
                            clickFlag = true;
                        }
                    }
                }
            });
        }

    }

}
