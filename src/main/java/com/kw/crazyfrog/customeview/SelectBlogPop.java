/*
 * Full-screen popup that lists the user's blogs page by page and hands the tapped one back through
 * EventBus. The constructor requests page 1 right away. Pull-down refresh resets the page to 1 and
 * pull-up load-more increments it, and both go through getDataPhoto() and getData(). The response
 * handler replaces or extends the shared list, and it rolls page back when a later page brings no
 * rows or fails, so a failed load-more leaves page on the page shown before. A tap posts the row's
 * LabelModel, tagged "addLifeBlog", and closes the popup.
 */
package com.kw.crazyfrog.customeview;

import android.content.Context;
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
import com.kw.crazyfrog.adapter.SeclectBlogAdapter;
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

public class SelectBlogPop extends PopupWindow implements PullToRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener {

    private AddLifeActivity context;
    private View view;
    private String uid;
    /**
     * Page of the current request; starts at 1, and the rollback branches never take it below 1.
     */
    private int page = 1;
    private AddModelNetwork network;
    /**
     * Created on the first successful response and reused for every later page.
     */
    private SeclectBlogAdapter adapter;
    private PullableListView my_listview;
    private RequestQueue CustomerQueue;
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * Rows behind the list; it is passed to the adapter once, and later pages are added to it
     * followed by notifyDataSetChanged.
     */
    private ArrayList<LabelModel> list;
    private LabelModel labelModel;

    public SelectBlogPop(AddLifeActivity context, String uid) {

        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.uid = uid;
        view = inflater.inflate(R.layout.select_blog, null);
        network = new AddModelNetwork();
        list = new ArrayList<>();
        my_listview = (PullableListView) view.findViewById(R.id.my_listview);
        my_listview.setOnItemClickListener(this);
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.custom_view);
        pullToRefreshLayout.setOnRefreshListener(this);
        // The first page is requested as soon as the popup is built; the views the response
        // handler touches were already looked up above.
        getDataPhoto();
        // 设置SelectBlogPop的View
        this.setContentView(view);
        // 设置SelectBlogPop弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectBlogPop弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectBlogPop弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectBlogPop弹出窗体动画效果
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // 实例化一个ColorDrawable颜色为白色
        ColorDrawable dw = new ColorDrawable(0xFFFFFFFF);
        // 设置SelectBlogPop弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    public void getDataPhoto() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // The signed string lists uid, time and page in the same order as the map, plus a fixed
        // trailing segment; its MD5 is sent as sign.
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&page=" + page + "&YOUR_SIGN_SECRET";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("page", "" + page);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        getData(1000, "https://app.example/life/appgetblog", params);
    }

    public void getData(final int flag, final String url, final Map<String, String> params) {
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {

                // Writes the whole raw response to the debug log under the tag Test.
                Log.d("Test", response);

                switch (flag) {
                    case 1000:
                        // Both indicators are finished whichever gesture started the request,
                        // since the handler cannot tell a refresh from a load-more.
                        pullToRefreshLayout.loadmoreFinish(0);
                        pullToRefreshLayout.refreshFinish(0);
                        JSONObject jsonObject = (JSONObject) network.loadData(flag, response, 0, "");
                        if ("0".equals(JSONObjectUtil.optString_JX(jsonObject, "status"))) {
                            // Only page 1 clears the list, and only once its answer arrives, so
                            // old rows stay visible during a refresh.
                            if (page == 1) {
                                list.clear();
                            }
                            JSONArray array = jsonObject.optJSONArray("data");
                            if (array != null && array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    LabelModel model = new LabelModel();
                                    JSONObject ob = array.optJSONObject(i);
                                    // Each entry's blogid becomes the model's id and its btitle
                                    // becomes the displayed name.
                                    model.setIdFlag(JSONObjectUtil.optString_JX(ob, "blogid"));
                                    model.setName(JSONObjectUtil.optString_JX(ob, "btitle"));
                                    list.add(model);
                                }
                            } else {
                                // An empty page past the first steps page back. For example, after
                                // page 3 has loaded, a load-more asks for 4 and gets no rows, so
                                // page returns to 3 and the next pull asks for 4 again.
                                if (page > 1) {
                                    page--;
                                }
                                try {
                                    final AlertDialog dialog = new AlertDialog(context).builder()
                                            .setMsg("暂无更多~")
                                            .setNegativeButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            });
                                    dialog.show();
                                } catch (Exception e) {

                                }
                            }
                            // Also runs for empty pages, so an empty first page still installs the
                            // adapter and a cleared list is redrawn.
                            if (adapter == null) {
                                adapter = new SeclectBlogAdapter(context, list);
                                my_listview.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else if (page > 1) {
                            page--;
                        }
                        break;

                    default:
                        break;
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(final VolleyError error) {
                // Same rollback as above, so a failed load-more is retried for the same page next
                // time.
                if (page > 1) {
                    page--;
                }
                pullToRefreshLayout.loadmoreFinish(0);
                pullToRefreshLayout.refreshFinish(0);
                try {

                    final AlertDialog dialog = new AlertDialog(context).builder()
                            .setMsg("网络异常，请检查网络重新请求")
                            .setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                    dialog.show();
                } catch (Exception e) {

                }
            }
        })

        {
            // Sent by Volley as the form-encoded POST body.
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            };

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // The stored session cookie goes with every page request.
                String cookie = CommonUtil.getUerMessage(context, "cookie");
                headers.put("Cookie", cookie);
                return headers;
            }
        };

        CustomerQueue.add(sr);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resetting to 1 makes the response handler clear the list before adding rows.
        page = 1;
        getDataPhoto();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Incremented before the request; the response handler decrements it again if the page
        // fails or comes back empty.
        page++;
        getDataPhoto();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the row from the same list the adapter displays.
        labelModel = list.get(position);
        // The tag travels with the model in the EventBus post, where subscribers that receive
        // LabelModel can check it.
        labelModel.setFlag("addLifeBlog");
        EventBus.getDefault().post(labelModel);
        dismiss();
    }
}
