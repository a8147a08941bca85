/*
 * Filters a contact list passed in the "list" extra as the user types and shows the matches. From
 * there the user can open person or business search results, open a profile, or follow and
 * unfollow a matched contact. onTextChanged rebuilds arryList from list on every keystroke, and
 * the adapter shows arryList, so positions given to AddData, CancelData and onRefresh index that
 * filtered list. Follow and unfollow go through getData, which captures the ContactModel when the
 * request is made and, on failure, restores its previous type values and redraws its row. The
 * public clickFlag is set back to true here when a follow or unfollow request finishes.
 */
package com.kw.crazyfrog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.adapter.ContactSearchAdapter;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.MyListView;
import com.kw.crazyfrog.model.ContactModel;
import com.kw.crazyfrog.network.ContactFansNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class ContactSearchActivity extends BaseActivity implements
        OnClickListener, TextWatcher, OnItemClickListener {

    private ContactSearchActivity context;

    private EditText ed_search;// 编辑框

    private TextView tv_link;// 联系人

    private LinearLayout ly_search_p;// 搜索个人

    private LinearLayout ly_search_b;// 搜索商家

    private LinearLayout ly_back; // 返回按钮

    private MyListView listview;

    private ContactSearchAdapter adapter;

    /**
     * Latest text of ed_search, updated on each text change and passed as the "keyword" extra to
     * the result screens.
     */
    private String keyWord; // 关键字

    /**
     * Full contact list from the intent; it is only read here, never modified.
     */
    private ArrayList<ContactModel> list;

    /**
     * Filtered matches backing the adapter. It is cleared and refilled on each text change, so an
     * index into it changes meaning as the user types.
     */
    private ArrayList<ContactModel> arryList;

    private View view_divider;

    private String uid;

    /**
     * Built with a null argument and used only to parse follow and unfollow responses into a
     * JSONObject.
     */
    private ContactFansNetwork network;

    // 防止重复点击的标志
    public boolean clickFlag = true;

    // 请求队列
    private RequestQueue CustomerQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;// 配置背景
        CommonUtil.setBG(context, R.layout.activity_contact_search_,
                R.layout.activity_contact_search);

        // Read once; onTextChanged searches it for every non-empty keyword.
        list = (ArrayList<ContactModel>) getIntent().getSerializableExtra(
                "list");

        findView();

    }

    private void findView() {
        uid = CommonUtil.getUerMessage(context, "uid");

        network = new ContactFansNetwork(null);

        view_divider = (View) this.findViewById(R.id.view_divider);
        tv_link = (TextView) this.findViewById(R.id.tv_link);

        ly_search_p = (LinearLayout) this.findViewById(R.id.ly_search_p);
        ly_search_p.setOnClickListener(this);

        ly_search_b = (LinearLayout) this.findViewById(R.id.ly_search_b);
        ly_search_b.setOnClickListener(this);

        listview = (MyListView) this.findViewById(R.id.ly_listview);
        listview.setOnItemClickListener(this);

        arryList = new ArrayList<ContactModel>();

        ly_back = (LinearLayout) this.findViewById(R.id.ly_back);
        ly_back.setOnClickListener(this);

        ed_search = (EditText) this.findViewById(R.id.ed_search);
        ed_search.addTextChangedListener(this);

        // 与活动同时弹出键盘
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Asks for the soft keyboard when the window appears, both through setSoftInputMode and on
        // the attributes object read above.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;

    }

    /**
     * Sends a follow request for the contact at position in arryList. str_type and str_type_ are
     * that contact's previous values, kept so the handlers can restore them if the request fails.
     */
    public void AddData(int position, LinearLayout ly_img_add, String str_type,
            String str_type_) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        // 参数
        String str_time = String.valueOf(System.currentTimeMillis());
        String str_fuid = arryList.get(position).getUid();
        // The signature covers uid, time and fuid in this order with a fixed suffix, hashed by
        // MD5.
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&fuid="
                + str_fuid + "&YOUR_SIGN_SECRET";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("fuid", str_fuid);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // 2000 marks this as a follow request in the response switch.
        getData(2000, "https://app.service.example/relation/appa", params, ly_img_add, str_type,
                position, str_type_);
    }

    /**
     * Same as AddData but for unfollow, tagged 3000.
     */
    public void CancelData(int position, LinearLayout ly_img_add,
            String str_type, String str_type_) {
        Map<String, String> params = new LinkedHashMap<String, String>();

        // 参数
        String str_time = String.valueOf(System.currentTimeMillis());
        String str_fuid = arryList.get(position).getUid();
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&fuid="
                + str_fuid + "&YOUR_SIGN_SECRET";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("fuid", str_fuid);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        getData(3000, "https://app.service.example/relation/appd", params, ly_img_add, str_type,
                position, str_type_);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // The back key finishes with the same slide animation as ly_back and returns true, so the
        // default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_back:
                finish();
                overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
                break;
            // Both search buttons need a keyword that CommonUtil.isEmpty reports as non-empty;
            // otherwise a prompt dialog is shown and nothing starts.
            case R.id.ly_search_p:
                if (!CommonUtil.isEmpty(keyWord)) {
                    Intent intent_b = new Intent(this, SearchResultPActivity.class);
                    intent_b.putExtra("keyword", keyWord);
                    startActivity(intent_b);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    try {
                        new AlertDialog(context).builder().setMsg("请输入搜索信息")
                                .setNegativeButton("确定", new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                    } catch (Exception e) {
                    }
                }
                break;
            // Same as ly_search_p but opens the business result screen.
            case R.id.ly_search_b:
                if (!CommonUtil.isEmpty(keyWord)) {
                    Intent intent_b = new Intent(this, SearchResultBActivity.class);
                    intent_b.putExtra("keyword", keyWord);
                    startActivity(intent_b);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    try {
                        new AlertDialog(context).builder().setMsg("请输入搜索信息")
                                .setNegativeButton("确定", new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        keyWord = ed_search.getText().toString();
        if (arryList != null) {
            arryList.clear();
        }
        // A contact matches when its name contains the keyword anywhere or its id equals it
        // exactly. For example, keyword "12" matches name "a12b" and id "12" but not id "123". An
        // empty keyword leaves arryList empty.
        if (!CommonUtil.isEmpty(keyWord)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getName().contains(keyWord)
                        || keyWord.equals(list.get(i).getId())) {
                    arryList.add(list.get(i));
                }
            }
        }

        // The contact label and divider show only when there is at least one match.
        if (arryList.size() == 0) {
            tv_link.setVisibility(View.GONE);
            view_divider.setVisibility(View.GONE);
        } else {
            tv_link.setVisibility(View.VISIBLE);
            view_divider.setVisibility(View.VISIBLE);
        }
        // 填充数据
        if (adapter == null) {
            // The adapter is built once around arryList and afterwards only notified, so arryList
            // must stay the same object.
            adapter = new ContactSearchAdapter(arryList, context, this);
            listview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Redraws one row in place by passing its visible child to the adapter's getView. position is
     * an index in arryList, and subtracting the first visible position gives the child index.
     */
    public void onRefresh(int position) {
        View v = listview.getChildAt(position - listview.getFirstVisiblePosition());
        listview.getAdapter().getView(position, v, listview);
    }

    /**
     * 还原旧的状态，刷新页面
     */
    private void recoverView(String str_type, int position, String str_type_) {
        // position must be the entry's current index, which both callers look up with indexOf just
        // before. After redrawing, a dialog tells the user a follow failed.
        arryList.get(position).setType(str_type);
        arryList.get(position).setType_(str_type_);
        onRefresh(position);
        try {
            new AlertDialog(this).builder().setMsg("您有关注失败的用户")
                    .setNegativeButton("确定", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Style "1" opens the person profile and "2" the business profile, both with the contact
        // uid. Any other style opens nothing, but the slide animation still runs.
        if ("1".equals(arryList.get(position).getStyle())) {
            Intent intent = new Intent(context,
                    UserPHomeActivity.class);
            intent.putExtra("id", arryList.get(position).getUid());
            startActivity(intent);
        } else if ("2".equals(arryList.get(position).getStyle())) {
            Intent intent = new Intent(context,
                    UserBHomeActivity.class);
            intent.putExtra("id", arryList.get(position).getUid());
            startActivity(intent);
        }
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void getData(final int flag, String url, final Map<String, String> params,
            final LinearLayout ly_img_add, final String str_type, final int position,
            final String str_type_) {
        // 取得请求队列
        CustomerQueue = SingleRequestQueue.getRequestQueue(this);
        // The model is taken now rather than looked up by position later, because arryList may be
        // refiltered while the request is in flight; the handlers find it again with indexOf.
        final ContactModel model = arryList.get(position);
        StringRequest sr = new StringRequest(Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Test", response);
                        switch (flag) {
                            case 2000:
                                JSONObject json_add = (JSONObject) network.loadData(flag,
                                        response, 0, "");
                                // Status "0" means success: the r and is_eo values from the
                                // response replace the model's type and type_.
                                if (JSONObjectUtil.optString_JX(json_add, "status").equals("0")) {
                                    String r_add = JSONObjectUtil.optString_JX(json_add, "r");
                                    String is_eo_add = JSONObjectUtil.optString_JX(json_add, "is_eo");
                                    model.setType(r_add);
                                    model.setType_(is_eo_add);
                                } else {
                                    // If the model is still in the filtered list, its row is
                                    // restored, redrawn and a dialog is shown. If the user has
                                    // since filtered it out, only its fields are restored.
                                    int current = arryList.indexOf(model);
                                    if (current >= 0) {
                                        recoverView(str_type, current, str_type_);
                                    } else {
                                        model.setType(str_type);
                                        model.setType_(str_type_);
                                    }
                                }
                                // Released whether the request succeeded or not.
                                clickFlag = true;
                                break;
                            case 3000:
                                // Handled like 2000, for unfollow.
                                JSONObject json_cancel = (JSONObject) network.loadData(flag, response, 0, "");
                                if (JSONObjectUtil.optString_JX(json_cancel, "status").equals("0")) {
                                    String r_cancel = JSONObjectUtil.optString_JX(json_cancel, "r");
                                    String is_eo_cancel = JSONObjectUtil.optString_JX(json_cancel, "is_eo");
                                    model.setType(r_cancel);
                                    model.setType_(is_eo_cancel);
                                } else {
                                    int current = arryList.indexOf(model);
                                    if (current >= 0) {
                                        recoverView(str_type, current, str_type_);
                                    } else {
                                        model.setType(str_type);
                                        model.setType_(str_type_);
                                    }
                                }
                                clickFlag = true;
                                break;
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network failure, the old values are restored and the row redrawn
                        // only when a button view was passed. With a null ly_img_add, neither
                        // clickFlag nor the model is touched. The error dialog follows in both
                        // cases.
                        if (ly_img_add != null) {
                            clickFlag = true;
                            model.setType(str_type);
                            model.setType_(str_type_);
                            int current = arryList.indexOf(model);
                            if (current >= 0) {
                                onRefresh(current);
                            }
                        }
                        try {
                            new AlertDialog(context).builder()
                                    .setMsg("网络异常，请检查网络重新请求")
                                    .setNegativeButton("确定", new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                        } catch (Exception e) {
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Sends the stored cookie with each follow request; nothing in this activity saves
                // new cookies.
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }
        };
        // 加入请求队列
        CustomerQueue.add(sr);
    }
}
