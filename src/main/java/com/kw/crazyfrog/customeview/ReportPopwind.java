/*
 * A popup window lets the signed-in user pick one of eight report reasons and submit a report to
 * the server. The eight option rows act as a single-choice group: a row click clears every check
 * image through select() and then marks its own. The submit button copies the label text beside
 * the first checked image into rtype. A non-empty choice dismisses the popup, which restores the
 * host window's alpha to 1, and then getData() signs the report fields and posts them through the
 * shared Volley queue, where the reply's status code picks the dialog shown.
 */
package com.kw.crazyfrog.customeview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class ReportPopwind extends PopupWindow {

    private View view;
    private Activity context;//上下文
    /**
     * Shared request queue, fetched again from SingleRequestQueue on every request rather than
     * once in the constructor.
     */
    private RequestQueue CustomerQueue;
    /**
     * Parses the raw response string inside getData's success listener.
     */
    private MeNetwork network;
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
     * uid is the reported user and is sent as reuid, type is passed to the server unchanged, and
     * loginUid is the signed-in user read from stored user data in the constructor.
     */
    private String uid, type, loginUid;
    private String postid;
    /**
     * Holds the label text of the chosen row, not an index, and keeps its last value between
     * submits.
     */
    private String rtype;//举报的类型

    /**
     * The host Activity is needed because the dismiss listener and the dialogs work on its window;
     * the layout is bound before any setter, since onClick reads the fields ButterKnife fills.
     */
    public ReportPopwind(Activity context, final String uid, String postid, String type) {
        super(context);

        this.context = context;
        this.uid = uid;
        this.postid = postid;
        this.type = type;

        // Inflated with a null root, so the width and height set below decide the popup's size
        // rather than layout params from a parent.
        this.view = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.reporpop, null);
        ButterKnife.bind(this, view);
        network = new MeNetwork();
        // Read only here, so a login change while the popup is open is not seen by getData().
        loginUid = CommonUtil.getUerMessage(context, "uid");

        /***设置popwindow的View*/
        setContentView(this.view);
        /***设置popwindow的弹出的宽高*/
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        /***设置popwindow可触*/
        this.setFocusable(true);
        /***设置popwindow弹出窗体的动画效果*/
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Together with setFocusable(true), a background drawable, even a fully transparent one,
        // lets PopupWindow dismiss on touches outside it.
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));//透明色
        //点击空白处时，隐藏掉pop窗口
        this.setBackgroundDrawable(dw);

        //添加pop窗口关闭事件
        this.setOnDismissListener(new poponDismissListener());
    }

    /**
     * Handles the eight option rows and the submit button; ReportPopwind_ViewBinding attaches the
     * listeners and forwards every click here.
     */
    @OnClick({R.id.ly_a, R.id.ly_b, R.id.ly_c, R.id.ly_d, R.id.ly_e, R.id.ly_f, R.id.ly_g, R.id.ly_h, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            // Clearing all rows first keeps at most one check image selected, so the submit branch
            // below finds a single match.
            case R.id.ly_a:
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
            // Rows are checked from A to H and the first selected one wins; with none selected,
            // rtype keeps its previous value, which is null before any pick.
            case R.id.btn_register:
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
                // dismiss() runs before the request, so the popup is gone and the window alpha is
                // back to 1 when the result dialog appears.
                if (!CommonUtil.isEmpty(rtype)) {
                    dismiss();
                    getData();
                } else {
                    // Any exception while building or showing the dialog is caught and dropped.
                    try {
                        new AlertDialog(context)
                                .builder()
                                .setMsg("请先选择举报内容")
                                .setNegativeButton("确定",
                                        new View.OnClickListener() {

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
    }

    /**
     * Unselects every check image; a row calls this before marking itself, which keeps the group
     * single-choice.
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
     * 添加pop窗口关闭事件，主要是实现关闭时恢复背景的透明度
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Resets the window to fully opaque, undoing any dimming a caller applied with
            // backgroundAlpha before showing the popup.
            backgroundAlpha(1f);
        }
    }

    /**
     * 设置窗口背景的透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole host Activity window, not the popup: 1f is opaque and
        // lower values dim it.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    /**
     * The sign is the MD5 of the same six fields, joined as key=value pairs with & in the order
     * they are posted, followed by a fixed suffix.
     */
    public void getData() {
        // A LinkedHashMap keeps insertion order, so the form fields go out in the same order as
        // the signed string.
        HashMap<String, String> params = new LinkedHashMap<String, String>();
        // One millisecond timestamp string feeds both the time field and the sign, so the two
        // always match.
        String str_time = String.valueOf(System.currentTimeMillis());
        // Example: loginUid 7, time 123, uid 9, postid 5, type 1 and rtype Spam give
        // uid=7&time=123&reuid=9&postid=5&type=1&rtype=Spam& and then the suffix; a null value
        // appears as the text null.
        String md5_sign = "uid=" + loginUid + "&time=" + str_time + "&reuid=" + uid + "&postid=" + postid + "&type=" + type + "&rtype=" + rtype + "&YOUR_SIGN_SALT";
        params.put("uid", loginUid);
        params.put("time", str_time);
        params.put("reuid", uid);
        params.put("postid", postid);
        params.put("type", type);
        params.put("rtype", rtype);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // Flag 1000 selects the response branch that reads the report status.
        getData(1000, "https://app.example/report/apppostreport", params);
    }

    /**
     * Posts params to url on the shared queue; flag is carried into the listener to choose how the
     * reply is handled, and only 1000 has a branch.
     */
    public void getData(final int flag, String url, final Map<String, String> params) {

        CustomerQueue = SingleRequestQueue.getRequestQueue(context);

        StringRequest sr = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    public void onResponse(String jsonobject) {
                        switch (flag) {
                            case 1000:
                                // loadData receives the flag and the raw body, and its result is
                                // cast to JSONObject so the status field can be read.
                                JSONObject jsonob = (JSONObject) network.loadData(flag,
                                        jsonobject, 0, "");
                                // Status 0 shows success, 5 a duplicate-report notice and 2 a
                                // self-report notice; any other status shows nothing.
                                if ("0".equals(JSONObjectUtil.optString_JX(jsonob,
                                        "status"))) {
                                    // 0：成功。

                                    try {
                                        new AlertDialog(context).builder()
                                                .setMsg("举报成功")
                                                .setNegativeButton("确定", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View arg0) {

                                                    }
                                                }).show();
                                    } catch (Exception e) {

                                    }
                                } else if ("5".equals(JSONObjectUtil.optString_JX(jsonob,
                                        "status"))) {
                                    // 5：不能重复举报。
                                    try {
                                        new AlertDialog(context).builder()
                                                .setMsg("不能重复举报")
                                                .setNegativeButton("确定", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View arg0) {

                                                    }
                                                }).show();
                                    } catch (Exception e) {

                                    }
                                } else if ("2".equals(JSONObjectUtil.optString_JX(jsonob,
                                        "status"))) {
                                    // 2：不能举报自己。
                                    try {
                                        new AlertDialog(context).builder()
                                                .setMsg("不能举报自己")
                                                .setNegativeButton("确定", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View arg0) {

                                                    }
                                                }).show();
                                        return;
                                    } catch (Exception e) {
                                        return;
                                    }
                                }
                            // Case 1000 falls through to here after its branches, which ends the
                            // handler the same way.
                            default:
                                break;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any Volley error, network or HTTP, ends here with a generic network message, and
                // the report is not retried.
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
                } catch (Exception e) {
                }

            }
        }
        ) {
            // Supplies the map built by getData() as the form-encoded POST body.
            protected Map<String, String> getParams() throws AuthFailureError {//在这里设置需要post的参数
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Sends the stored cookie value as the Cookie header of this request only.
                Map<String, String> headers = new HashMap<>();
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }
        };
        // Volley runs the request off the main thread and calls both listeners back on it, so the
        // dialogs can use the Activity.
        CustomerQueue.add(sr);
    }
}
