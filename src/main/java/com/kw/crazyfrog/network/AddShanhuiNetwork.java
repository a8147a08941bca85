/*
 * Publishes a merchant offer (type "tg") as a form POST and reports the result over the default
 * EventBus. The constructor reads the saved offer (image, name, prices, picture count and more)
 * from the "SaveData" preferences, along with the user's uid. getData sends the caller's map as
 * form fields with the login cookie. For flag 2000, the response is parsed through an
 * AddModelNetwork instance, and a "0" status caches a success marker under uid + "model", posts
 * flag "0", then posts a "refreshTrue" event with a locally built feed item. Failures post flag
 * "2" and show a network-error dialog.
 */
package com.kw.crazyfrog.network;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.model.CommentsModel;
import com.kw.crazyfrog.model.EventBusModel;
import com.kw.crazyfrog.model.FrogFriendsModel;
import com.kw.crazyfrog.model.WeiboModel;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.SingleRequestQueue;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddShanhuiNetwork {

    private Activity context;
    private RequestQueue CustomerQueue;
    private AddModelNetwork network;
    private String uid;
    private WeiboModel model;
    private AppCacheUtil mCache;
    private String CacheName;
    private String img;
    private String name;
    private String price;
    private String oldPrice;
    private String number;
    private String start;
    private String finish;
    private String content;
    private String picNumber;

    public AddShanhuiNetwork(Activity context) {
        super();
        this.context = context;
        network = new AddModelNetwork();
        mCache = AppCacheUtil.get(context, "AppCache");
        uid = CommonUtil.getUerMessage(context, "uid");
        // This uses the same key form and "AppCache" store as AddBlogNetwork, so a success marker
        // from either publish overwrites the other's.
        CacheName = uid + "model";
        // The preference file here is "SaveData", not the blog draft's "DataSave". Values are
        // captured once, so later edits to it are not seen.
        SharedPreferences mySharedPreferences = context.getSharedPreferences("SaveData", Activity.MODE_PRIVATE);
        // 使用getString方法获得value，不存在则默认为空字符串
        img = mySharedPreferences.getString("img", "");
        name = mySharedPreferences.getString("name", "");
        price = mySharedPreferences.getString("price", "");
        oldPrice = mySharedPreferences.getString("oldPrice", "");
        number = mySharedPreferences.getString("number", "");
        start = mySharedPreferences.getString("start", "");
        finish = mySharedPreferences.getString("finish", "");
        content = mySharedPreferences.getString("content", "");
        picNumber = mySharedPreferences.getString("picNumber", "");
    }

    /**
     * flag selects the handling. Only 2000 parses the response and posts events; for any other
     * flag a successful response is only logged.
     */
    public void getData(final int flag, String url, final Map<String, String> params) {
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);

        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("Test", response);
                switch (flag) {
                    // 发布商惠
                    case 2000:
                        // Parsing goes through the AddModelNetwork created in the constructor,
                        // whose paraseData maps flag 2000 to a JSONObject parse that yields null
                        // on malformed JSON.
                        JSONObject jsonObject = (JSONObject) network.loadData(flag, response, 0, "");
                        if ("0".equals(JSONObjectUtil.optString_JX(jsonObject, "status"))) {
                            // The new offer's id comes back as "tgid" and becomes the local feed
                            // item's detail id.
                            String str_wid = JSONObjectUtil.optString_JX(jsonObject, "tgid");
                            WeiboModel weiboModel = new WeiboModel();
                            weiboModel.setSorF("success");
                            mCache.put(CacheName, weiboModel);
                            EventBusModel model = new EventBusModel();
                            model.setFlag("0");
                            EventBus.getDefault().post(model);

                            EventBusModel modelRefresh = new EventBusModel();
                            modelRefresh.setFlag("refreshTrue");
                            modelRefresh.setModel(getWeiboModel("false", "true", str_wid));
                            EventBus.getDefault().post(modelRefresh);
                        } else {
                            EventBusModel model = new EventBusModel();
                            model.setFlag("2");
                            EventBus.getDefault().post(model);
                        }
                        break;
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Only flag 2000 posts a failure event, but the dialog below is shown for every
                // flag.
                if (flag == 2000) {
                    EventBusModel model = new EventBusModel();
                    model.setFlag("2");
                    EventBus.getDefault().post(model);
                }
                // Any exception while building or showing the dialog is swallowed, so the error
                // callback does not throw. The button's click handler is empty.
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
            protected Map<String, String> getParams() throws AuthFailureError {

                // Returns the caller's map as form fields, which Volley encodes into the POST
                // body.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Only the cookie is sent; unlike the blog request, no JSON Content-Type is set,
                // because this is a form post.
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }
        };
        // A 20-second timeout with no retries gives one attempt per publish, and a timeout lands
        // in the error listener.
        sr.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CustomerQueue.add(sr);
    }

    /**
     * Builds the feed entry for a new offer. The offer name goes into description and img into
     * picture, alongside the current and old prices. createtime is now in epoch milliseconds,
     * ticket and comment count start at "0", and the comment list is empty.
     */
    private FrogFriendsModel getWeiboModel(String animFlag, String DataFlag, String wid) {
        String str_time = String.valueOf(System.currentTimeMillis());
        FrogFriendsModel model = new FrogFriendsModel();
        model.setBtype("tg");
        model.setUid(uid);
        model.setDetail_id(wid);
        model.setType(CommonUtil.getUerMessage(context, "type"));
        model.setName(CommonUtil.getUerMessage(context, "nickname"));
        model.setSex(CommonUtil.getUerMessage(context, "gender"));
        model.setLevel(CommonUtil.getUerMessage(context, "wabilv"));
        model.setProvince(CommonUtil.getUerMessage(context, "local_provinces"));
        model.setCity(CommonUtil.getUerMessage(context, "local_city"));
        model.setDescription(name);
        model.setPicture(img);
        model.setPic_num(picNumber);
        model.setPrice(price);
        model.setOld_price(oldPrice);
        model.setCreatetime(str_time);
        model.setTicket("0");
        model.setPl_num("0");
        model.setAnimFlag(animFlag);
        model.setDataFlag(DataFlag);
        ArrayList<CommentsModel> comList = new ArrayList<>();
        model.setComments(comList);
        return model;
    }
}
