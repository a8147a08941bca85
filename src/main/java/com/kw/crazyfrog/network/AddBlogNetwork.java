/*
 * Publishes a blog post to the server and reports the result over the default EventBus. The
 * constructor captures the saved draft (title, HTML text, first picture, picture count) from the
 * "DataSave" preferences, along with the user's uid. getData then sends the caller's JSON string
 * as a POST body. On status "0" it caches a success marker under uid + "model", posts a flag "0"
 * event, then posts a "refreshTrue" event carrying a locally built feed item. Any other status, or
 * a network error, posts flag "2".
 */
package com.kw.crazyfrog.network;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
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

import org.json.JSONException;
import org.json.JSONObject;

public class AddBlogNetwork {

    private Activity context;
    private RequestQueue CustomerQueue;
    private AddModelNetwork network;
    private String uid;
    private WeiboModel model;
    private AppCacheUtil mCache;
    private String CacheName;
    private String title;
    private String htmlText;
    private String content;
    private String PicFirst;
    private String picNumber;

    public AddBlogNetwork(Activity context) {
        super();
        this.context = context;
        network = new AddModelNetwork();
        mCache = AppCacheUtil.get(context, "AppCache");
        uid = CommonUtil.getUerMessage(context, "uid");
        // The key has the same form as AddShanhuiNetwork's, in the same "AppCache" store. If uid
        // is null, string concatenation gives "nullmodel".
        CacheName = uid + "model";
        // Values are read once here, so a draft saved to these preferences after construction is
        // not seen by getWeiboModel.
        SharedPreferences mySharedPreferences = context.getSharedPreferences("DataSave", Activity.MODE_PRIVATE);
        // 使用getString方法获得value，不存在则默认为空字符串
        title = mySharedPreferences.getString("title", "");
        htmlText = mySharedPreferences.getString("htmlText", "");
        content = mySharedPreferences.getString("content", "");
        PicFirst = mySharedPreferences.getString("PicFirst", "");
        picNumber = mySharedPreferences.getString("picNumber", "");
    }

    public void getData(String url, final String params) {
        // If params is not valid JSON, the stack trace is printed and js stays null. The POST is
        // then queued with no JSON body instead of failing here.
        JSONObject js = null;
        try {
            js = new JSONObject(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue requestQueue = SingleRequestQueue.getRequestQueue(context);
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                js, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.d("Test", jsonObject.toString());
                // Status "0" means the server accepted the post, and its "blogid" becomes the
                // detail id of the local feed item.
                if ("0".equals(JSONObjectUtil.optString_JX(jsonObject, "status"))) {
                    String str_wid = JSONObjectUtil.optString_JX(jsonObject, "blogid");
                    WeiboModel weiboModel = new WeiboModel();
                    weiboModel.setSorF("success");
                    // The success marker is cached before either event is posted.
                    mCache.put(CacheName, weiboModel);
                    EventBusModel model = new EventBusModel();
                    model.setFlag("0");
                    EventBus.getDefault().post(model);

                    EventBusModel modelRefresh = new EventBusModel();
                    modelRefresh.setFlag("refreshTrue");
                    // animFlag "false" and DataFlag "true" are passed through to the model
                    // unchanged. All other content comes from the constructor's snapshot and the
                    // user profile, not from the response.
                    modelRefresh.setModel(getWeiboModel("false", "true", str_wid));
                    EventBus.getDefault().post(modelRefresh);
                } else {
                    // Any status other than "0", including a missing one, is reported with the
                    // same flag "2" as a network failure.
                    EventBusModel model = new EventBusModel();
                    model.setFlag("2");
                    EventBus.getDefault().post(model);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                EventBusModel model = new EventBusModel();
                model.setFlag("2");
                EventBus.getDefault().post(model);
                error.printStackTrace();

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // The stored login cookie is sent with each request, and the Content-Type matches
                // the JSON body.
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json; charset=UTF-8");

                return headers;
            }
        };
        // A 20-second timeout with zero retries means one attempt per publish. A slow server ends
        // in the error listener with flag "2".
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Builds the feed entry shown after a successful publish. createtime is the current epoch
     * milliseconds as a string, ticket and comment count start at "0", and the comment list is
     * empty but non-null.
     */
    private FrogFriendsModel getWeiboModel(String animFlag, String DataFlag, String wid) {
        String str_time = String.valueOf(System.currentTimeMillis());
        FrogFriendsModel model = new FrogFriendsModel();
        model.setBtype("blog");
        model.setUid(uid);
        model.setDetail_id(wid);
        model.setType(CommonUtil.getUerMessage(context, "type"));
        model.setName(CommonUtil.getUerMessage(context, "nickname"));
        model.setSex(CommonUtil.getUerMessage(context, "gender"));
        model.setLevel(CommonUtil.getUerMessage(context, "wabilv"));
        model.setProvince(CommonUtil.getUerMessage(context, "local_provinces"));
        model.setCity(CommonUtil.getUerMessage(context, "local_city"));
        model.setBtitle(title);
        model.setDescription(htmlText);
        model.setPicture(PicFirst);
        model.setPic_num(picNumber);
        model.setTicket("0");
        model.setCreatetime(str_time);
        model.setPl_num("0");
        model.setAnimFlag(animFlag);
        model.setDataFlag(DataFlag);
        ArrayList<CommentsModel> comList = new ArrayList<>();
        model.setComments(comList);
        return model;
    }
}
