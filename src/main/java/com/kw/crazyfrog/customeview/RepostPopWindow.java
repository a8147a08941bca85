/*
 * Shows a square popup where the signed-in user can type a message and repost another user's post
 * to the server, then reports the result in a dialog. The constructor inflates the layout, binds
 * its three views through RepostPopWindow_ViewBinding, and sizes the window from the screen width.
 * Tapping share closes the popup and runs getData(). That method builds signed form parameters and
 * passes them to getData(int, String, Map), which posts them on the shared Volley queue and picks
 * a dialog from the response status. Closing the popup by any path sets the host window's alpha
 * back to 1.
 */
package com.kw.crazyfrog.customeview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class RepostPopWindow extends PopupWindow {

    private Activity context;
    private View view;
    private MeNetwork network;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.et_inpute)
    EditText etInpute;
    @BindView(R.id.tv_share)
    TextView tvShare;

    /**
     * Set from SingleRequestQueue on every request rather than in the constructor, so it stays
     * null until the first repost is sent.
     */
    private RequestQueue CustomerQueue;
    private String uid;
    private String postid;
    /**
     * Post type sent as posttype; getData() overwrites "album" with "photo" in this field, so the
     * mapping carries over to later sends.
     */
    private String type;
    /**
     * Id of the signed-in user, read once in the constructor and sent as uid, while the uid field
     * is the post owner and goes out as postuid.
     */
    private String loginUid;
    /**
     * Message text for the repost, filled in by onClick just before getData() reads it.
     */
    private String rtype;

    public RepostPopWindow(Activity context, final String uid, final String postid, final String type) {

        super(context);
        this.context = context;

        this.uid = uid;
        this.postid = postid;
        this.type = type;


        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = inflater.inflate(R.layout.repost_layout, null);
        // Binding has to run before etInpute is used below; it assigns imgClose, etInpute and
        // tvShare and routes their clicks to onClick.
        ButterKnife.bind(this, view);
        network = new MeNetwork();
        loginUid = CommonUtil.getUerMessage(context, "uid");
        int Width = CommonUtil.getWindowWidth(context);
        // The cast assumes the input box sits directly in a LinearLayout; its height is then
        // derived from the screen width, so it scales with the window.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) etInpute.getLayoutParams();
        // For example, on a 1080 px wide screen where 185 dp is 555 px, the input gets 525 px, and
        // since the window is 120 dp narrower than the screen, 65 dp of it remains for the close
        // image and share text.
        layoutParams.height = Width - DensityUtil.dip2px(context, 185);
        etInpute.setLayoutParams(layoutParams);


        // 导入布局
        setContentView(view);
        // 设置宽度
        setWidth(Width - DensityUtil.dip2px(context, 120));
        // 设置高度
        setHeight(Width - DensityUtil.dip2px(context, 120));
        // 设置PopWindow可获得焦点
        setFocusable(true);
        // 设置软键盘模式
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置PopupWindow动画
        setAnimationStyle(R.style.mypopwindow_anim_top_style);
        // 设置背景框显示
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        // A fully transparent background, so only the inflated layout's own drawing shows around
        // the content.
        this.setBackgroundDrawable(dw);

        // Runs whenever the popup closes, including through the dismiss() calls in onClick.
        this.setOnDismissListener(new poponDismissListener());
    }

    @OnClick({R.id.img_close, R.id.tv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_share:
                // The popup closes before the text is read; the EditText object still holds its
                // content, so reading it afterwards still works.
                dismiss();
                rtype = etInpute.getText().toString();
                // When CommonUtil.isEmpty reports the input empty, the fixed text in the else
                // branch is sent as msg instead; both branches end in the same getData() call.
                if (!CommonUtil.isEmpty(rtype)) {
                    getData();
                } else {
                    rtype = "转发";
                    getData();
                }
                break;
        }
    }

    // 设置手机屏幕背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the host activity's whole window, not of the popup; 1f is fully
        // opaque and 0f fully transparent.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    // 在关闭popwindow 时背景透明度 为1
    class poponDismissListener implements OnDismissListener {

        @Override
        public void onDismiss() {

            // Undoes any dimming applied through backgroundAlpha while the popup was open.
            backgroundAlpha(1f);
        }

    }

    public void getData() {
        if ("album".equals(type)) {
            type = "photo";
        }
        Map<String, String> params = new LinkedHashMap<String, String>();
        // Millisecond timestamp used both as the time parameter and inside the signed string, so
        // the two always match.
        String str_time = String.valueOf(System.currentTimeMillis());
        // The signature input repeats every parameter in the same order and spelling as the map
        // below, then appends a fixed trailing segment; its MD5 goes out as sign. A change to any
        // parameter name, value or order has to be made in both places.
        String md5_sign = "uid=" + loginUid + "&time=" + str_time + "&postuid=" + uid + "&postid=" + postid
                + "&posttype=" + type + "&msg=" + rtype + "&YOUR_SIGN_SECRET";
        params.put("uid", loginUid);
        params.put("time", str_time);
        params.put("postuid", uid);
        params.put("postid", postid);
        params.put("posttype", type);
        params.put("msg", rtype);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // Flag 1000 selects the repost branch in the response handler.
        getData(1000, "https://app.example/weibo/appdoforward", params);
    }


    public void getData(final int flag, final String url, final Map<String, String> params) {
        // One queue shared through SingleRequestQueue; the request is sent only once it is added
        // at the end of this method.
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {

                // Only flag 1000 is handled; a response for any other flag is dropped.
                switch (flag) {
                    case 1000:
                        // network.loadData turns the raw body into a JSONObject. Its status string
                        // then picks one of three dialogs, all shown on the activity because the
                        // popup is already closed.
                        JSONObject jsonob = (JSONObject) network.loadData(flag, response, 0, "");
                        if ("0".equals(JSONObjectUtil.optString_JX(jsonob, "status"))) {
                            try {
                                final AlertDialog dialog = new AlertDialog(context).builder()
                                        .setMsg("转发成功")
                                        .setNegativeButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        });
                                // Exceptions thrown while building or showing the dialog are
                                // caught here, so they do not leave the response callback.
                                dialog.show();
                            } catch (Exception e) {

                            }
                        } else if ("3".equals(JSONObjectUtil.optString_JX(jsonob, "status"))) {
                            // Status "3": the server refused because the same content was reposted
                            // too many times.
                            try {
                                final AlertDialog dialog = new AlertDialog(context).builder()
                                        .setMsg("同一内容转发过多")
                                        .setNegativeButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        });
                                dialog.show();
                            } catch (Exception e) {

                            }
                        } else {
                            // Any other status value is shown as a failed repost.
                            try {
                                final AlertDialog dialog = new AlertDialog(context).builder()
                                        .setMsg("转发失败")
                                        .setNegativeButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        });
                                dialog.show();
                            } catch (Exception e) {

                            }
                        }
                        break;

                    default:
                        break;
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(final VolleyError error) {
                // Network or HTTP failures get one generic dialog; no retry is made.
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
        }) {
            // Volley sends this map as the form-encoded POST body.
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            ;

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Session cookie stored for the signed-in user, sent with the request.
                String cookie = CommonUtil.getUerMessage(context, "cookie");
                headers.put("Cookie", cookie);
                return headers;
            }
        };

        CustomerQueue.add(sr);
    }

}
