/*
 * Shows a comment input popup with an optional gift panel whose height matches the soft keyboard
 * height saved in preferences. The constructor inflates the layout and requests the user's diamond
 * balance and gift list. A successful response builds one ChannelInfoBean per gift, registers this
 * popup as each bean's click listener, and then adds the grid gallery. Each gift click recomputes
 * the selected gift ids and the remaining balance, which are shared in giftid and zNumber, and
 * undoes the click if the balance would drop below zero. Sending hands the text and the ids to the
 * adapter passed in, then hides the keyboard and dismisses.
 */
package com.kw.crazyfrog.customeview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.ZSHRechargeActivity;
import com.kw.crazyfrog.adapter.CommentListAdapter;
import com.kw.crazyfrog.adapter.FrogFriendsAdapter;
import com.kw.crazyfrog.gift.bean.ChannelInfoBean;
import com.kw.crazyfrog.gift.bean.GridViewGallery;
import com.kw.crazyfrog.network.PersonHeaderNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 评论输入弹窗，附带礼物选择面板，
 * 面板高度按已保存的软键盘高度设置。
 */
public class InputEditPopupWindow extends PopupWindow implements ChannelInfoBean.onGridViewItemClickListener,View.OnClickListener  {

    private Context context;
    private View view;
    public EditText et_sendmessage;
    private LinearLayout mLayout;
    private GridViewGallery mGallery;
    private BaseAdapter adapter;
    private RequestQueue CustomerQueue;
    private String uid;
    private PersonHeaderNetwork network;
    /**
     * Lets the anonymous response listener register this popup as each gift's click listener.
     */
    private InputEditPopupWindow context_this;
    private RelativeLayout ll_facechoose;
    private LinearLayout ll_gallery_out;
    private ImageView btn_gift;
    private TextView tv_cz;
    private LinearLayout ly_cz;
    /**
     * Set to the server balance on load, then to that balance minus the cost of every selected
     * gift; passed to the recharge screen.
     */
    private int zNumber = 0;
    /**
     * Gifts from the last successful response; null until that response arrives.
     */
    private List<ChannelInfoBean> list;
    /**
     * Balance string from the server, re-parsed on every gift click as the starting amount.
     */
    private String wabi;
    /**
     * Selected gift ids, each prefixed with a comma, e.g. ",a,b"; onClick strips the first comma
     * before sending.
     */
    private String giftid="";
    private String DorR="";
    private  String Frag="";
    private TextView tv_fs;

    public InputEditPopupWindow(Context context,BaseAdapter adapter,String DorR,String Frag) {
        super(context);
        this.context = context;
        this.DorR = DorR;//0:显示礼物按钮,1:隐藏礼物按钮
        this.adapter = adapter;
        this.Frag = Frag;//Frag 0：FrogFriendsAdapter 其他：CommentListAdapter
        context_this = this;
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_facerelativelayout, null);
        et_sendmessage = (EditText) view.findViewById(R.id.et_sendmessage);
        ll_facechoose = (RelativeLayout) view.findViewById(R.id.ll_facechoose);
        ll_gallery_out = (LinearLayout) view.findViewById(R.id.ll_gallery_out);
        btn_gift = (ImageView) view.findViewById(R.id.btn_gift);
        tv_cz = (TextView) view.findViewById(R.id.tv_cz);
        tv_fs = (TextView) view.findViewById(R.id.btn_send);
        ly_cz = (LinearLayout) view.findViewById(R.id.ly_cz);

        tv_fs.setOnClickListener(this);
        ly_cz.setOnClickListener(this);

        //////////////////////////获取uid///////////////////////////////
        uid = CommonUtil.getUerMessage(context, "uid");
        // Any DorR value other than "0" or "1" leaves the gift button as the layout declares it.
        if ("0".equals(DorR)){
            btn_gift.setVisibility(View.VISIBLE);
        }else if ("1".equals(DorR)){
            btn_gift.setVisibility(View.GONE);
        }
        network = new PersonHeaderNetwork();
        // The request is asynchronous, so list and the gallery stay empty until the response
        // arrives.
        getGift();


        //更改自定义键盘高度
        SharedPreferences sp = context.getSharedPreferences("EmotionKeyboard", 0);
        // 787 is used when no keyboard height has been saved; the face panel and the gift panel
        // both get this same height.
        int stateHeight = sp.getInt("soft_input_height", 787);
        ViewGroup.LayoutParams params = ll_facechoose.getLayoutParams();
        params.height = stateHeight;
        ll_facechoose.setLayoutParams(params);
        ViewGroup.LayoutParams ll_gift = ll_gallery_out.getLayoutParams();
        ll_gift.height = stateHeight;
        ll_gallery_out.setLayoutParams(ll_gift);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Every dismissal, whatever its cause, also hides the keyboard through this listener.
        setOnDismissListener(new poponDismissListener());
        setContentView(view);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);// 设置动画
        // Semi-transparent black background behind the popup content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
    }

    //打开键盘
    public void openKeyboard() {
        //显示软键盘
        new Handler().postDelayed(new Runnable() {
            // Runs 100 ms later on the Looper of the thread that created the Handler, which must
            // have one.
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput shows the keyboard if it is hidden and hides it if it is
                // showing, so calling this while the keyboard is up closes it.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);
    }

    //隐藏键盘
    public void HideSoftInput(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // With no focused view there is no window token to hide from, so nothing happens.
                if(((Activity)context).getCurrentFocus()!=null){
                    imm.hideSoftInputFromWindow(((Activity)context).getCurrentFocus().getWindowToken(), 2);
                }
            }
        }, 100);
    }

    /**
     * Called after each successful gift response; it adds a GridViewGallery built from the current
     * list to ll_gallery.
     */
    private void initViews(){

        mGallery = new GridViewGallery(context,list);

        mLayout = (LinearLayout) view.findViewById(R.id.ll_gallery);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        mLayout.addView(mGallery, params);
    }

    //获取gift
    public void getGift(){
        // LinkedHashMap keeps the form fields in insertion order in the request body.
        HashMap<String, String> params = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // The signed string lists time before uid and ends with a constant suffix; changing the
        // order or format changes the signature.
        String md5_sign = "time="+str_time+"&uid="+uid+"&YOUR_SIGN_SALT";
        params.put("time", str_time);
        params.put("uid", uid);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        getData(1000,"https://app.example/index/getappgift",params);
    }

    /**
     * Posts params as a form through the app-wide queue, with the stored cookie as a header. flag
     * selects how the response is handled, and only 1000, the gift list, has a case here.
     */
    public void getData(final int flag, String url, final Map<String, String> params){
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest sr = new StringRequest( Request.Method.POST, url,  new Response.Listener< String >() {
            @Override
            public void onResponse(String response) {

                switch (flag){
                    case 1000:
                        // Only a non-null result whose status is "0" updates the balance and the
                        // gifts; any other result leaves the panel unchanged.
                        JSONObject json = (JSONObject)network.loadData(flag, response, 0, "");
                        if (json != null) {
                            if ("0".equals(JSONObjectUtil.optString_JX(json, "status"))) {
                                wabi = JSONObjectUtil.optString_JX(json,"wabi","0");
                                // A missing wabi defaults to "0"; the parsed balance becomes the
                                // remaining amount before any gift is chosen.
                                zNumber = Integer.valueOf(wabi);
                                tv_cz.setText(wabi);

                                // A fresh list replaces any earlier one; each bean's fourth
                                // argument is read from "wadi", defaulting to "0", and is later
                                // parsed as the gift's cost.
                                list = new ArrayList<>();
                                JSONArray array = json.optJSONArray("data");
                                for (int i = 0;i<array.length();i++){
                                    JSONObject ob = array.optJSONObject(i);
                                    ChannelInfoBean data = new ChannelInfoBean(JSONObjectUtil.optString_JX(ob,"gname"),JSONObjectUtil.optString_JX(ob,"gid"),JSONObjectUtil.optString_JX(ob,"gpic"),JSONObjectUtil.optString_JX(ob,"wadi","0"));
                                    list.add(data);
                                    data.setOnClickListener(context_this);
                                }

                                initViews();


                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any exception while building or showing the dialog is swallowed, including a
                // failed Activity cast.
                try {
                    AlertDialog dialog = new AlertDialog((Activity) context)
                            .builder()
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
            @Override
            protected Map< String, String > getParams() throws AuthFailureError {
                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Cookie", CommonUtil.getUerMessage(context,"cookie"));
                return headers;
            }
        };
        CustomerQueue.add(sr);
    }
    @Override
    public void ongvItemClickListener(int position) {

        // Each click re-derives the totals from all selected gifts, so the result depends only on
        // the current selection. Example: with wabi "10", selecting gifts costing 3 and 5 gives a
        // total of 8, zNumber 2 and giftid ",a,b".
        zNumber = 0;
        giftid = "";
        // Deselecting only lowers the total, so only a new selection can reach the negative branch
        // below.
        list.get(position).setSelect(!list.get(position).isSelect());
        mGallery.adp.notifyDataSetChanged();

        for (int i = 0;i<list.size();i++){
            if(list.get(i).isSelect()){
                int n = Integer.valueOf(list.get(i).getDescribtion());
                zNumber+=n;
                giftid += ","+list.get(i).getGid();
            }
        }

        zNumber = Integer.valueOf(wabi)-zNumber;

        // Continuing the example, selecting a further gift costing 4 gives 10 - 12 = -2. The tap
        // is then undone, the totals are rebuilt to zNumber 2, and the recharge prompt is shown.
        if (zNumber<0){
            zNumber = 0;
            giftid = "";
            // Flips the tapped gift back to its previous state before recomputing.
            list.get(position).setSelect(list.get(position).isSelect()?false:true);
            mGallery.adp.notifyDataSetChanged();
            for (int i = 0;i<list.size();i++){
                if(list.get(i).isSelect()){
                    int n = Integer.valueOf(list.get(i).getDescribtion());
                    zNumber+=n;
                    giftid += ","+list.get(i).getGid();
                }
            }

            zNumber = Integer.valueOf(wabi)-zNumber;
            tv_cz.setText(zNumber+"");

            try {
                AlertDialog dialog = new AlertDialog((Activity) context)
                        .builder()
                        .setMsg("钻石不足，请充值")
                        .setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                dialog.show();
            } catch (Exception e) {
            }
        }else {
            tv_cz.setText(zNumber+"");

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_send:
                String str = et_sendmessage.getText().toString();
                String str_giftid = giftid;
                // Strips the leading comma that every id carries, e.g. ",a,b" becomes "a,b"; with
                // no gift selected the string stays empty.
                if (!CommonUtil.isEmpty(str_giftid)){
                   str_giftid =  str_giftid.substring(1);
                }

                if (CommonUtil.isEmpty(str)){
                    try {
                        AlertDialog dialog = new AlertDialog((Activity) context)
                                .builder()
                                .setMsg("请先输入发送内容~")
                                .setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                        dialog.show();
                    } catch (Exception e) {
                    }
                }else {
                    // Frag "0" requires a FrogFriendsAdapter and any other value a
                    // CommentListAdapter; a mismatched adapter fails the cast.
                    if ("0".equals(Frag)){
                        ((FrogFriendsAdapter)adapter).click(str, str_giftid);
                    }else {
                        ((CommentListAdapter)adapter).click(str, str_giftid);
                    }

                    // Hides the keyboard before dismissing; the dismiss listener then schedules a
                    // second hide.
                    HideSoftInput();
                    dismiss();
                }
                break;
            case R.id.ly_cz:
                Intent intentZSH = new Intent(context, ZSHRechargeActivity.class);
                // Passes the remaining balance after the current selection, as a string.
                intentZSH.putExtra("num",zNumber+"");
                context.startActivity(intentZSH);
                CommonUtil.setAnimationStart((Activity) context);
                break;
        }

    }

    /**
     * Hides the keyboard on every dismissal, including ones not started from the send button.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener{

        @Override
        public void onDismiss() {
            HideSoftInput();
        }
    }
}
