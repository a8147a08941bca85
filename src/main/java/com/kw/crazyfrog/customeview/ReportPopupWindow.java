/*
 * Shows a popup with eight selectable report reasons and a submit button, and posts the chosen
 * reason about another user to a server. The constructor inflates the layout and binds its views,
 * and ButterKnife then sends clicks on each row and on the button to onClick. Row clicks go
 * through select() so that at most one row image is selected. The submit click turns that
 * selection into rtype, dismisses the popup and calls getData(), which signs the parameters and
 * passes them to the overloaded getData. That overload queues a Volley POST whose callbacks report
 * the outcome in an AlertDialog on the host Activity.
 */
package com.kw.crazyfrog.customeview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.network.MeNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReportPopupWindow extends PopupWindow {

    /**
     * The host Activity, used to inflate the layout, read stored user values, build the request
     * queue, show result dialogs and change its window's alpha.
     */
    private Activity context;
    private View view;
    @BindView(R.id.img_a)
    ImageView imgA;
    @BindView(R.id.tv_a)
    TextView tvA;
    @BindView(R.id.ly_a)
    LinearLayout lyA;
    @BindView(R.id.img_b)
    ImageView imgB;
    @BindView(R.id.tv_b)
    TextView tvB;
    @BindView(R.id.ly_b)
    LinearLayout lyB;
    @BindView(R.id.img_c)
    ImageView imgC;
    @BindView(R.id.tv_c)
    TextView tvC;
    @BindView(R.id.ly_c)
    LinearLayout lyC;
    @BindView(R.id.img_d)
    ImageView imgD;
    @BindView(R.id.tv_d)
    TextView tvD;
    @BindView(R.id.ly_d)
    LinearLayout lyD;
    @BindView(R.id.img_e)
    ImageView imgE;
    @BindView(R.id.tv_e)
    TextView tvE;
    @BindView(R.id.ly_e)
    LinearLayout lyE;
    @BindView(R.id.img_f)
    ImageView imgF;
    @BindView(R.id.tv_f)
    TextView tvF;
    @BindView(R.id.ly_f)
    LinearLayout lyF;
    @BindView(R.id.img_g)
    ImageView imgG;
    @BindView(R.id.tv_g)
    TextView tvG;
    @BindView(R.id.ly_g)
    LinearLayout lyG;
    @BindView(R.id.img_h)
    ImageView imgH;
    @BindView(R.id.tv_h)
    TextView tvH;
    @BindView(R.id.ly_h)
    LinearLayout lyH;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    /**
     * Turns the raw response text into a JSONObject in the success callback of the flag 1000
     * request.
     */
    private MeNetwork network;
    /**
     * The current user's uid, read once in the constructor and reused in every request this popup
     * sends.
     */
    private String uid;
    private RequestQueue CustomerQueue;
    /**
     * Given to the constructor and sent unchanged as the reuid parameter, both in the form body
     * and in the signed string.
     */
    private String reuid;
    /**
     * Set only by the submit branch of onClick, from the label text of the first selected row;
     * getData sends it as the rtype parameter.
     */
    private String rtype;

    /**
     * Only ButterKnife.bind fills the annotated view fields, so nothing in this constructor may
     * touch them before that call.
     */
    public ReportPopupWindow(final Activity context, String reuid) {
        super(context);
        this.context = context;
        this.reuid = reuid;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent because the PopupWindow becomes its container
        // through setContentView.
        view = inflater.inflate(R.layout.reporpop, null);
        ButterKnife.bind(this, view);
        network = new MeNetwork();
        uid = CommonUtil.getUerMessage(context, "uid");//用户的uid

        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获得焦点
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // 实例化一个ColorDrawable颜色为全透明
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // When the popup closes, by any path, the listener resets the host window's alpha to fully
        // opaque.
        this.setOnDismissListener(new poponDismissListener());
    }

    /**
     * Every row and the submit button share this handler, and the view id picks the branch.
     */
    @OnClick({R.id.ly_a, R.id.ly_b, R.id.ly_c, R.id.ly_d, R.id.ly_e, R.id.ly_f, R.id.ly_g, R.id.ly_h, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_a:
                // Clears all eight images before marking the tapped one, so the rows act like a
                // single-choice group.
                select();
                imgA.setSelected(true);
                break;
            case R.id.ly_b:
                select();
                imgB.setSelected(true);
                break;
            case R.id.ly_c:
                select();
                imgC.setSelected(true);
                break;
            case R.id.ly_d:
                select();
                imgD.setSelected(true);
                break;
            case R.id.ly_e:
                select();
                imgE.setSelected(true);
                break;
            case R.id.ly_f:
                select();
                imgF.setSelected(true);
                break;
            case R.id.ly_g:
                select();
                imgG.setSelected(true);
                break;
            case R.id.ly_h:
                select();
                imgH.setSelected(true);
                break;
            case R.id.btn_register:
                // Rows are checked in order from A to H and the first selected one supplies rtype;
                // select() keeps at most one selected, so normally exactly one branch runs or none
                // does.
                if (imgA.isSelected()) {
                    rtype = tvA.getText().toString();
                } else if (imgB.isSelected()) {
                    rtype = tvB.getText().toString();
                } else if (imgC.isSelected()) {
                    rtype = tvC.getText().toString();
                } else if (imgD.isSelected()) {
                    rtype = tvD.getText().toString();
                } else if (imgE.isSelected()) {
                    rtype = tvE.getText().toString();
                } else if (imgF.isSelected()) {
                    rtype = tvF.getText().toString();
                } else if (imgG.isSelected()) {
                    rtype = tvG.getText().toString();
                } else if (imgH.isSelected()) {
                    rtype = tvH.getText().toString();
                }

                // The popup is dismissed before the request is sent, so the result dialogs appear
                // over the Activity and not over this window.
                if (!CommonUtil.isEmpty(rtype)) {
                    dismiss();
                    getData();
                } else {
                    // Any exception from building or showing the prompt dialog is caught and
                    // dropped, so the click handler never throws from here.
                    try {
                        new AlertDialog(context).builder().setMsg("请先选择举报内容")
                                .setNegativeButton("确定",
                                        new View.OnClickListener() {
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

    /**
     * Resets the selected state of every row image; the isSelected checks only skip setting rows
     * that are already unselected.
     */
    public void select() {
        if (imgA.isSelected()) {
            imgA.setSelected(false);
        }
        if (imgB.isSelected()) {
            imgB.setSelected(false);
        }
        if (imgC.isSelected()) {
            imgC.setSelected(false);
        }
        if (imgD.isSelected()) {
            imgD.setSelected(false);
        }
        if (imgE.isSelected()) {
            imgE.setSelected(false);
        }
        if (imgF.isSelected()) {
            imgF.setSelected(false);
        }
        if (imgG.isSelected()) {
            imgG.setSelected(false);
        }
        if (imgH.isSelected()) {
            imgH.setSelected(false);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole Activity window, where 1 is opaque and lower values fade
        // it.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    /**
     * Inner non-static class, so it can call backgroundAlpha on this popup instance.
     */
    class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Builds the form parameters and their signature, then starts the flag 1000 request.
     */
    public void getData() {
        // LinkedHashMap keeps uid, time, reuid, rtype and sign in insertion order in the form
        // body.
        Map<String, String> params = new LinkedHashMap<String, String>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // The signed string always follows the fixed order uid, time, reuid, rtype plus a constant
        // suffix; for example, uid 7, reuid 9 and rtype X give
        // "uid=7&time=<millis>&reuid=9&rtype=X&" followed by that suffix, and its MD5 goes out as
        // sign.
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&reuid=" + reuid + "&rtype="+rtype
                + "&SIGN_SECRET_PLACEHOLDER";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("reuid", reuid);
        params.put("rtype", rtype);
        params.put("sign", MD5.GetMD5Code(md5_sign));

        getData(1000, "https://app.example/report/appureport", params);
    }

    /**
     * The flag picks how the response is handled; only 1000 has a branch, so a response for any
     * other flag is ignored.
     */
    public void getData(final int flag, String Url, final Map<String, String> params) {
        // The queue is fetched again on every call, and the field keeps the last one used.
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest sr = new StringRequest(Request.Method.POST, Url, new Response.Listener<String>() {
            public void onResponse(String response) {
                // Volley delivers this callback on the main thread, which lets it show dialogs
                // directly.
                switch (flag) {
                    case 1000:
                        JSONObject jsonob = (JSONObject) network.loadData(flag, response, 0, "");
                        // A status of "0" shows a success message and "2" shows a duplicate-report
                        // message; any other status shows nothing.
                        String status = JSONObjectUtil.optString_JX(jsonob, "status");
                        if ("0".equals(status)) {
                            try {
                                new AlertDialog(context).builder().setMsg("举报成功")
                                        .setNegativeButton("确定",
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                    }
                                                }).show();
                            } catch (Exception e) {
                            }
                        } else if ("2".equals(status)) {
                            try {
                                new AlertDialog(context).builder().setMsg("不能重复举报")
                                        .setNegativeButton("确定",
                                                new View.OnClickListener() {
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
        }, new Response.ErrorListener() {
            // Any Volley failure, such as a timeout or a non-2xx status, shows the same network
            // error dialog.
            public void onErrorResponse(VolleyError error) {
                try {
                    new AlertDialog(context).builder()
                            .setMsg("网络异常，请检查网络重新请求")
                            .setNegativeButton("确定",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                } catch (Exception e) {
                }
            }
        }) {
            // Volley sends this map as the form-encoded POST body.
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            // The stored cookie is attached on every request, read when Volley builds the headers.
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }
        };
        CustomerQueue.add(sr);
    }

}
