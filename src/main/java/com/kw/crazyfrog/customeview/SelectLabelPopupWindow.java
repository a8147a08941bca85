/*
 * Full-screen popup that lets the user pick up to six labels, either from a pool fetched from the
 * server or typed into a text box, and on confirm draws them as colored chips in a flow layout
 * owned by the caller. The pool comes from a signed POST request (get, then getData), whose
 * response fills label_data_List, and initData draws it into mFlowLayout_a. Picks live in
 * label_data_List_ with bg_list_select, a parallel list of background drawables, and every change
 * rebuilds mFlowLayout_b from scratch through initData_love. Confirm snapshots both lists into the
 * _sure copies, and any dismissal restores the picks from those snapshots.
 */
package com.kw.crazyfrog.customeview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.model.LabelModel;
import com.kw.crazyfrog.network.GetLabelDataNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 自定义PopupWindow
 */
public class SelectLabelPopupWindow extends PopupWindow {

    private Activity context;
    /**
     * Caller's layout that receives the confirmed chips; its visibility decides whether tv_label
     * is shown after dismissal.
     */
    private XCFlowLayout mFlowLayout;
    private TextView tv_label;
    private View view;

    private MyDialog dialog;
    /**
     * Taken from SingleRequestQueue on each getData call rather than in the constructor.
     */
    private RequestQueue CustomerQueue;
    private GetLabelDataNetwork network;
    private EditText ed_custome;
    private TextView tv_queren;

    private TextView btn_cancel,btn_sure,tv_change;
    private XCFlowLayout mFlowLayout_a,mFlowLayout_b;
    /**
     * Views of the pool chips, rebuilt by initData; cleared together with bg_list before each
     * refetch.
     */
    private ArrayList<TextView> tViewArray_a;
    private ArrayList<LinearLayout> lViewArray_a;

    /**
     * Views of the picked chips in mFlowLayout_b; cleared before every initData_love call, because
     * that method appends by index.
     */
    private ArrayList<TextView> tViewArray_b;
    private ArrayList<LinearLayout> lViewArray_b;

    /**
     * Views placed into the caller's mFlowLayout by initData_finish.
     */
    private ArrayList<TextView> tViewArray;
    private ArrayList<LinearLayout> lViewArray;
    /**
     * Pool fetched from the server; null until the first successful response, so initData must not
     * run before it.
     */
    private ArrayList<LabelModel> label_data_List;
    /**
     * Current picks, capped at six by both the pick and the custom-entry handlers; index i pairs
     * with bg_list_select index i.
     */
    public  ArrayList<LabelModel> label_data_List_;
    /**
     * Picks as of the last confirm; copied back into label_data_List_ on every dismissal.
     */
    private ArrayList<LabelModel> label_data_List_sure = new ArrayList<>();
    private String label_flag;
    private String [] mProvinceDatas;

    /**
     * bg_list holds one drawable per pool entry, in pool order; bg_list_select holds one per pick,
     * in pick order.
     */
    private ArrayList<Integer> bg_list,bg_list_select;
    private ArrayList<Integer> bg_list_sure = new ArrayList<>();

    public SelectLabelPopupWindow(final Activity context, XCFlowLayout mFlowLayout, TextView tv_label, String label_flag) {
        super(context);
        this.context = context;
        this.mFlowLayout = mFlowLayout;
        this.tv_label = tv_label;
        this.label_flag = label_flag;

        /* 设置弹出窗口特征 */
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.popupw_select_label, null);

        bg_list = new ArrayList<>();
        bg_list_select = new ArrayList<>();

        network = new GetLabelDataNetwork();
        dialog = new MyDialog(context);
        label_data_List_ = new ArrayList<>();

        ed_custome = (EditText) view.findViewById(R.id.ed_custome);
        tv_queren = (TextView) view.findViewById(R.id.tv_queren);
        tv_queren.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Six is the cap: at five picks a typed label is still accepted, at six the alert
                // is shown instead.
                if (label_data_List_.size() < 6) {
                    String str = ed_custome.getText().toString( );

                    // Empty input adds nothing and leaves the text box as it is.
                    if(!CommonUtil.isEmpty(str)){
                        ed_custome.setText("");
                        LabelModel lm = new LabelModel();
                        lm.setName(str);
                        label_data_List_.add(lm);

                        // Math.random() lies in [0,1), so a is 1, 2 or 3; for example 0.5 times 3
                        // gives 1.5, truncated to 1, plus 1 gives 2. The drawable is added to
                        // bg_list_select so it stays index-aligned with the label just appended.
                        int a = 1 + (int)(Math.random() * ( 3 - 1 + 1));
                        switch (a){
                            case 1:
                                bg_list_select.add(R.drawable.btn_bg_a_corner_shape);
                                break;
                            case 2:
                                bg_list_select.add(R.drawable.btn_bg_b_corner_shape);
                                break;
                            case 3:
                                bg_list_select.add(R.drawable.btn_bg_c_corner_shape);
                                break;
                        }
                        // initData_love appends to these lists and to the layout, so they are
                        // emptied first or the chips would be doubled.
                        tViewArray_b.clear();
                        lViewArray_b.clear();
                        mFlowLayout_b.removeAllViews();
                        initData_love();
                    }
                } else {
                    try {
                        new AlertDialog(context).builder().setMsg("\u60a8\u6700\u591a\u53ea\u80fd\u9009\u62e96\u4e2a\u6807\u7b7e").setNegativeButton("\u786e\u5b9a", new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                            }
                        }).show();
                    } catch (Exception e) {
                    }
                }
            }
        });

        btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0){
                // Dismissal runs poponDismissListener, which discards any picks made since the
                // last confirm.
                dismiss();
            }
        });
        btn_sure = (TextView) view.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0){
                // The caller's layout is emptied before initData_finish redraws the full set of
                // picks into it.
                tViewArray.clear();
                lViewArray.clear();
                mFlowLayout.removeAllViews();
                initData_finish();
                // The snapshot is taken before dismiss because the dismiss listener restores the
                // picks from these copies; without it the confirm would be undone.
                label_data_List_sure = new ArrayList<>(label_data_List_);
                bg_list_sure = new ArrayList<>(bg_list_select);
                dismiss();
            }
        });

        tv_change = (TextView) view.findViewById(R.id.tv_change);
        tv_change.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0){
                // bg_list is cleared along with the pool views because initData appends one
                // drawable per new pool entry; stale entries would shift the colors used for
                // picks. The old chips vanish at once, while the new ones appear only when the
                // asynchronous response arrives.
                bg_list.clear();
                tViewArray_a.clear();
                lViewArray_a.clear();
                mFlowLayout_a.removeAllViews();
                get();
            }
        });

        // These must be found before get() is called, because the response handler draws into
        // mFlowLayout_a.
        mFlowLayout_a = (XCFlowLayout) view.findViewById(R.id.label_2);
        mFlowLayout_b = (XCFlowLayout) view.findViewById(R.id.label_1);

        tViewArray_a = new ArrayList<>();
        lViewArray_a = new ArrayList<>();

        tViewArray_b = new ArrayList<>();
        lViewArray_b = new ArrayList<>();

        tViewArray = new ArrayList<>();
        lViewArray = new ArrayList<>();

        //网络获取标签
        get();

        // 弹窗关闭时根据标签布局是否显示来切换提示文字
        this.setOnDismissListener(new poponDismissListener());

        // 设置PopupWindow的View
        this.setContentView(view);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);

        // 设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }

    /**
     * Turns each entry of label_data_List into a tappable chip in mFlowLayout_a with a random
     * background, recording that background in bg_list at the same index. Tapping a chip adds the
     * label and its color to the picks unless the cap is reached or the label is already picked.
     */
    private void initData(){
        //重新new出来一个LayoutParams
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 10;
        lp.rightMargin = 10;
        lp.topMargin = 10;
        lp.bottomMargin = 10;
        for(int i=0;i<label_data_List.size();i++){
            TextView textView = new TextView(context);
            tViewArray_a.add(textView);

            final LinearLayout LyView = new LinearLayout(context);
            lViewArray_a.add(LyView);

            String nn = label_data_List.get(i).getName();
            // j is a final copy of i so the click listener can capture this chip's index.
            final int j = i;

            lViewArray_a.get(j).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (label_data_List_.size() < 6) {
                        LabelModel m = label_data_List.get(j);
                        // The duplicate check uses LabelModel equality (same name) against what has
                        // already been picked.
                        if (label_data_List_.contains(m)) {
                            try {
                                new AlertDialog(context).builder().setMsg("\u60a8\u5df2\u7ecf\u9009\u6b64\u6807\u7b7e\uff0c\u8bf7\u52ff\u91cd\u590d\u9009\u53d6").setNegativeButton("\u786e\u5b9a", new OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                    }
                                }).show();
                            } catch (Exception e) {
                            }
                        }else {
                            // bg_list.get(j) reuses the pool chip's color, so a picked chip keeps
                            // the color it had in the pool.
                            bg_list_select.add(bg_list.get(j));
                            label_data_List_.add(m);
                            tViewArray_b.clear();
                            lViewArray_b.clear();
                            mFlowLayout_b.removeAllViews();
                            initData_love();
                        }
                    } else {
                        try {
                            new AlertDialog(context).builder().setMsg("\u60a8\u6700\u591a\u53ea\u80fd\u9009\u62e96\u4e2a\u6807\u7b7e").setNegativeButton("\u786e\u5b9a", new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                }
                            }).show();
                        } catch (Exception e) {
                        }
                    }
                }
            });



            tViewArray_a.get(i).setGravity(Gravity.CENTER_VERTICAL);
            tViewArray_a.get(i).setText(label_data_List.get(i).getName());
            tViewArray_a.get(i).setTextSize(14);
            tViewArray_a.get(i).setTextColor(context.getResources().getColor(R.color.white));
            lViewArray_a.get(i).addView(tViewArray_a.get(i));
            lViewArray_a.get(i).setGravity(Gravity.CENTER_VERTICAL);

            // Same 1-to-3 draw as for typed labels; the chosen drawable is both recorded in
            // bg_list and set as this chip's background.
            int a = 1 + (int)(Math.random() * ( 3 - 1 + 1));
            switch (a){
                case 1:
                    bg_list.add(R.drawable.btn_bg_a_corner_shape);
                    lViewArray_a.get(i).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_bg_a_corner_shape));
                    break;
                case 2:
                    bg_list.add(R.drawable.btn_bg_b_corner_shape);
                    lViewArray_a.get(i).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_bg_b_corner_shape));
                    break;
                case 3:
                    bg_list.add(R.drawable.btn_bg_c_corner_shape);
                    lViewArray_a.get(i).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_bg_c_corner_shape));
                    break;
            }


            // The cast holds because addView just before gave the TextView default parameters from
            // its LinearLayout parent, which are LinearLayout.LayoutParams.
            LinearLayout.LayoutParams  linearParams =(LinearLayout.LayoutParams) tViewArray_a.get(i).getLayoutParams(); //取控件textView当前的布局参数
            linearParams.bottomMargin=5;// 控件的间隔
            linearParams.topMargin=5;// 控件的间隔
            linearParams.leftMargin=5;// 控件的间隔
            linearParams.rightMargin=5;// 控件的间隔

            tViewArray_a.get(i).setLayoutParams(linearParams);  //使控件按照设置的params布局
            mFlowLayout_a.addView(lViewArray_a.get(i),lp);
        }
    }
    /**
     * Draws every pick into mFlowLayout_b, each with its color from bg_list_select at the same
     * index. Callers clear tViewArray_b, lViewArray_b and the layout first, because this method
     * only appends.
     */
    private void initData_love(){
        //重新new出来一个LayoutParams
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 10;
        lp.rightMargin = 10;
        lp.topMargin = 10;
        lp.bottomMargin = 10;
        for(int i=0;i<label_data_List_.size();i++){
            TextView textView = new TextView(context);
            tViewArray_b.add(textView);

            final LinearLayout LyView = new LinearLayout(context);
            lViewArray_b.add(LyView);

            String nn = label_data_List_.get(i).getName();
            final int j = i;

            // The captured index j stays valid because every removal triggers a full rebuild that
            // creates new listeners with fresh indices.
            lViewArray_b.get(j).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both parallel lists lose index j together. For example, with picks [A,B,C],
                    // tapping B removes index 1 from each, and the rebuild shows A and C with
                    // their original colors.
                    label_data_List_.remove(j);
                    bg_list_select.remove(j);
                    tViewArray_b.clear();
                    lViewArray_b.clear();
                    mFlowLayout_b.removeAllViews();
                    initData_love();

                }
            });

            tViewArray_b.get(i).setGravity(Gravity.CENTER_VERTICAL);
            tViewArray_b.get(i).setText(label_data_List_.get(i).getName());
            tViewArray_b.get(i).setTextSize(14);
            tViewArray_b.get(i).setTextColor(context.getResources().getColor(R.color.white));
            lViewArray_b.get(i).addView(tViewArray_b.get(i));
            lViewArray_b.get(i).setGravity(Gravity.CENTER_VERTICAL);

            lViewArray_b.get(i).setBackgroundDrawable(context.getResources().getDrawable(bg_list_select.get(i)));


            LinearLayout.LayoutParams  linearParams =(LinearLayout.LayoutParams) tViewArray_b.get(i).getLayoutParams(); //取控件textView当前的布局参数
            linearParams.bottomMargin=5;// 控件的间隔
            linearParams.topMargin=5;// 控件的间隔
            linearParams.leftMargin=5;// 控件的间隔
            linearParams.rightMargin=5;// 控件的间隔

            tViewArray_b.get(i).setLayoutParams(linearParams);  //使控件按照设置的params布局

            mFlowLayout_b.addView(lViewArray_b.get(i),lp);
        }
    }

    /**
     * Copies the current picks, with their colors, into the caller's mFlowLayout without click
     * handlers; the layout is hidden when there are no picks.
     */
    private void initData_finish(){
        //重新new出来一个LayoutParams
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 10;
        lp.rightMargin = 10;
        lp.topMargin = 10;
        lp.bottomMargin = 10;
        for(int i=0;i<label_data_List_.size();i++){
            TextView textView = new TextView(context);
            tViewArray.add(textView);

            final LinearLayout LyView = new LinearLayout(context);
            lViewArray.add(LyView);

            String nn = label_data_List_.get(i).getName();

            tViewArray.get(i).setGravity(Gravity.CENTER_VERTICAL);
            tViewArray.get(i).setText(label_data_List_.get(i).getName());
            tViewArray.get(i).setTextSize(14);
            tViewArray.get(i).setTextColor(context.getResources().getColor(R.color.white));
            lViewArray.get(i).addView(tViewArray.get(i));
            lViewArray.get(i).setGravity(Gravity.CENTER_VERTICAL);

            // bg_list_select must hold at least as many entries as label_data_List_, which every
            // add and remove keeps true by changing both lists together.
            lViewArray.get(i).setBackgroundDrawable(context.getResources().getDrawable(bg_list_select.get(i)));


            LinearLayout.LayoutParams  linearParams =(LinearLayout.LayoutParams) tViewArray.get(i).getLayoutParams(); //取控件textView当前的布局参数
            linearParams.bottomMargin=5;// 控件的间隔
            linearParams.topMargin=5;// 控件的间隔
            linearParams.leftMargin=5;// 控件的间隔
            linearParams.rightMargin=5;// 控件的间隔

            tViewArray.get(i).setLayoutParams(linearParams);  //使控件按照设置的params布局

            mFlowLayout.addView(lViewArray.get(i),lp);
        }
        // This visibility is what the dismiss listener reads to decide whether tv_label is shown.
        if (label_data_List_.size() > 0) {
            mFlowLayout.setVisibility(View.VISIBLE);
        } else {
            mFlowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every dismissal, both cancel and confirm. On confirm the snapshot was just taken, so
     * the restore changes nothing.
     */
    private class poponDismissListener implements OnDismissListener{
        @Override
        public void onDismiss() {
            // tv_label is shown exactly when the caller's flow layout is hidden. Cancel leaves the
            // layout untouched, and the picks go back to those of the last confirm.
            label_data_List_.clear();
            label_data_List_.addAll(label_data_List_sure);
            bg_list_select.clear();
            bg_list_select.addAll(bg_list_sure);
            // The picked layout is rebuilt so that it matches the restored lists the next time the
            // popup opens.
            tViewArray_b.clear();
            lViewArray_b.clear();
            mFlowLayout_b.removeAllViews();
            initData_love();
            if (mFlowLayout.getVisibility() == View.VISIBLE) {
                tv_label.setVisibility(View.GONE);
            } else {
                tv_label.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Shows the loading dialog, then posts params to url with the stored cookie as a header, and
     * handles the reply by flag. Only flag 1000 is handled: it parses the tag list and draws the
     * pool. The dialog is dismissed on both success and error.
     */
    public void getData(final int flag, final String url, final Map<String, String> params) {

        dialog.show();

        CustomerQueue = SingleRequestQueue.getRequestQueue(context);

        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                switch (flag) {
                    case 1000:
                        JSONObject data = (JSONObject) network.loadData(flag, response, 0, "");
                        // A status of "0" means success. Any other status shows an alert, and the
                        // pool stays as it was before.
                        if ("0".equals(JSONObjectUtil.optString_JX(data, "status"))) {
                            JSONArray array =  data.optJSONArray("tags");
                            label_data_List = new ArrayList<>();
                            // Each element of the tags array is read as a plain string and becomes
                            // one LabelModel name.
                            for (int i=0;i<array.length();i++){
                                LabelModel model = new LabelModel();
                                model.setName(array.optString(i));

                                label_data_List.add(model);
                            }
                            initData();

                        } else {
                            try {
                                new AlertDialog(context).builder().setMsg("\u8bf7\u6c42\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u83b7\u53d6").setNegativeButton("\u786e\u5b9a", new OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                    }
                                }).show();
                            } catch (Exception e) {
                            }

                        }
                        break;

                    default:
                        break;
                }

                // Dismissed after the switch, so unknown flags and failed statuses also close the
                // loading dialog.
                dialog.dismiss();

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                dialog.dismiss();
                try {
                    new AlertDialog(context).builder().setMsg("\u8bf7\u6c42\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u91cd\u65b0\u83b7\u53d6").setNegativeButton("\u786e\u5b9a", new OnClickListener() {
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
                // The same map built in get() is sent as the form body: uid, time and sign.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The cookie is read from stored user data on each request, not once for the whole
                // popup.
                Map<String, String> headers = new HashMap<>();
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));

                return headers;
            }
        };

        CustomerQueue.add(sr);


    }

    /**
     * Builds the signed parameter map and requests the label pool. Both "business" and "person" go
     * to the same endpoint; any other label_flag sends no request, so the pool stays empty.
     */
    private void get() {

        String uid = CommonUtil.getUerMessage(context, "uid");

        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // 签名与参数使用同一时间戳
        long time = System.currentTimeMillis();
        // The signature is the MD5 of a string joining uid and time with a fixed tail. The server
        // can check it only if uid and time match the values sent in params.
        String md5_sign = "uid=" + uid + "&time=" + time + "&SIGN_SECRET_PLACEHOLDER";
        params.put("uid", uid);
        params.put("time", time + "");
        params.put("sign", MD5.GetMD5Code(md5_sign));
        if ("business".equals(label_flag)) {
            getData(1000, "https://app.labelservice.example/user/getapptag", params);
        } else if ("person".equals(label_flag)) {
            getData(1000, "https://app.labelservice.example/user/getapptag", params);
        }

    }

}
