/*
 * A full-screen popup that loads a paged list of entries from the server for `AddLifeActivity`. It
 * shows them in a pull-to-refresh list. Pulling down reloads page 1 and pulling up requests the
 * next page. The request is a signed POST sent through a shared Volley queue. When a load fails or
 * returns nothing, `page` is stepped back so the next pull retries the same page. Tapping an entry
 * posts its model on the EventBus and closes the popup.
 */
package com.kw.crazyfrog.customeview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.AddLifeActivity;
import com.kw.crazyfrog.adapter.SelectDPAdapter;
import com.kw.crazyfrog.model.LabelModel;
import com.kw.crazyfrog.network.AddModelNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectDPPop extends PopupWindow implements PullToRefreshLayout.OnRefreshListener,AdapterView.OnItemClickListener {

    private AddLifeActivity context;
    private View view;
    private String uid;
    private RequestQueue CustomerQueue;
    private AddModelNetwork network;
    private PullableListView my_listview;
    private PullToRefreshLayout pullToRefreshLayout;
    private ArrayList<LabelModel> list;
    private SelectDPAdapter adapter;
    private LabelModel labelModel;
    /**
     * The page that was last requested. It goes up optimistically in `onLoadMore` and down again
     * when that page gives no data or fails.
     */
    private int page = 1;

    public SelectDPPop(AddLifeActivity context, String uid) {
        super(context);
        this.context = context;
        this.uid = uid;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);// 初始化LayoutInflater对象
        view = inflater.inflate(R.layout.select_dp, null);
        network = new AddModelNetwork();
        list= new ArrayList<LabelModel>();
        my_listview = (PullableListView) view.findViewById(R.id.my_listview);
        my_listview.setOnItemClickListener(this);
        pullToRefreshLayout = (PullToRefreshLayout) view
                .findViewById(R.id.custom_view);
        pullToRefreshLayout.setOnRefreshListener(this);
        // The first page is requested while the view is still being built. Volley answers
        // asynchronously, so the list is filled later in `onResponse`.
        getDataPhoto();
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        this.setBackgroundDrawable(dw);
    }

    public void getDataPhoto(){

        Map<String, String> params = new LinkedHashMap<String, String>();
        String str_time=String.valueOf(System.currentTimeMillis());
        // The signature is the MD5 of uid, time and page joined in query-string form with a fixed
        // suffix. Its field order must match the server's, so the same three values are sent as
        // plain parameters below.
        String md5_sign = "uid=" + uid
                + "&time=" + str_time
                + "&page=" + page
                +"&YOUR_SIGN_SALT";

        params.put("uid", uid);
        params.put("time", str_time);
        params.put("page", page+"");
        params.put("sign", MD5.GetMD5Code(md5_sign));

        // Flag 1000 is the value the response switch uses to pick the parsing branch.
        getData(1000, "https://service.example/life/appgetdp", params);
    }

    public void getData(final int flag,String url,final Map<String,String> params) {

        // Takes the queue from `SingleRequestQueue` instead of creating one for each call.
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest sr = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("Test", response);
                        switch (flag) {
                            case 1000: {

                                // Both the refresh and the load-more indicators are stopped,
                                // because the code does not track which pull started the request.
                                pullToRefreshLayout.loadmoreFinish(0);
                                pullToRefreshLayout.refreshFinish(0);
                                JSONObject jsonObject = (JSONObject) network.loadData(flag, response, 0, "");
                                // A status of "0" is the only case treated as success. Any other
                                // status only rolls back the page.
                                if ("0".equals(JSONObjectUtil.optString_JX(jsonObject, "status"))) {
                                    // Page 1 replaces the current rows, while later pages are
                                    // appended. Together this gives pull-to-refresh and infinite
                                    // scroll.
                                    if(page == 1){
                                        list.clear();
                                    }
                                    JSONArray array = jsonObject.optJSONArray("data");
                                    if(array != null&&array.length()>0) {
                                        for (int i = 0; i < array.length(); i++) {
                                            LabelModel model = new LabelModel();
                                            JSONObject ob = array.optJSONObject(i);
                                            model.setIdFlag(JSONObjectUtil.optString_JX(ob, "mid"));
                                            model.setName(JSONObjectUtil.optString_JX(ob, "unickname"));
                                            model.setContent(JSONObjectUtil.optString_JX(ob, "msg"));
                                             list.add(model);
                                        }
                                    }else {
                                        // An empty page is rolled back. For example, if loading
                                        // page 3 returns no data, `page` goes back to 2, so the
                                        // next pull-up asks for page 3 again. Page 1 is never
                                        // lowered.
                                        if (page > 1) {
                                            page--;
                                        }
                                        // A dialog failure is caught and ignored, so it cannot
                                        // break the response handling.
                                        try {
                                            new AlertDialog(context)
                                                    .builder()
                                                    .setMsg("暂无更多~")
                                                    .setNegativeButton("确定",
                                                            new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View arg0) {
                                                                }
                                                            }).show();
                                        }
                                        catch (Exception e){}
                                    }
                                    // The adapter is created on the first successful response and
                                    // kept for later ones. From then on, rows added to the shared
                                    // `list` are shown by notifying it.
                                    if (adapter == null) {
                                        adapter = new SelectDPAdapter(context,list);
                                        my_listview.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else if (page > 1) {
                                    page--;
                                }
                                break;
                            }


                            default:
                                break;
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure undoes the increment from `onLoadMore` in the same way an
                // empty page does, and also stops both indicators.
                if (page > 1) {
                    page--;
                }
                pullToRefreshLayout.loadmoreFinish(0);
                pullToRefreshLayout.refreshFinish(0);
                try {
                    new AlertDialog(context)
                            .builder()
                            .setMsg("网络异常，请检查网络重新请求")
                            .setNegativeButton("确定",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View arg0) {
                                        }
                                    }).show();
                }
                catch (Exception e){}
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sends the map built in `getDataPhoto` as the form body of the POST.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Attaches the stored login cookie so the server can tie the request to the
                // session.
                headers.put("Cookie", CommonUtil.getUerMessage(context,"cookie"));
                return headers;
            }

        };
        CustomerQueue.add(sr);
    }


    /**
     * 刷新加载回调接口
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A refresh always restarts from page 1, which makes the response handler clear the list
        // before adding rows.
        page = 1;
        getDataPhoto();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        page ++;
        getDataPhoto();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes straight into `list`, which is the same list the adapter shows.
        labelModel = list.get(position);
        // The model is tagged with a fixed flag before posting, so EventBus subscribers can tell
        // where the event came from.
        labelModel.setFlag("addLifedp");
        EventBus.getDefault().post(labelModel);//eventbus 传值
        dismiss();

    }
}
