/*
 * Shows a share sheet whose buttons send a link and image to several platforms through the Umeng
 * ShareAction API, copy the link to the clipboard, or hand off to repost and report popups. The
 * constructor inflates the layout, binds the buttons with ButterKnife, picks the share image and
 * link from str_flag, and sets up the window. onClick then dispatches on the view id and dismisses
 * the sheet. Dismissal resets the host activity's window alpha to 1 through backgroundAlpha.
 * getData posts form parameters with the stored cookie through the shared Volley queue and shows
 * the server's answer in dialogs.
 */
package com.kw.crazyfrog.customeview;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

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
import com.kw.crazyfrog.util.SingleRequestQueue;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SharePopWindow extends PopupWindow {

    @BindView(R.id.ly_share_wx)
    LinearLayout lyShareWx;
    @BindView(R.id.ly_share_pyq)
    LinearLayout lySharePyq;
    @BindView(R.id.ly_share_qq)
    LinearLayout lyShareQq;
    @BindView(R.id.ly_share_qzone)
    LinearLayout lyShareQzone;
    @BindView(R.id.ly_share_wb)
    LinearLayout lyShareWb;
    @BindView(R.id.ly_share_copy)
    LinearLayout lyShareCopy;
    @BindView(R.id.ly_share_kw)
    LinearLayout lyShareKw;
    @BindView(R.id.ly_share_report)
    LinearLayout lyShareReport;

    /**
     * Used for inflation, system services, the window alpha and findViewById(R.id.main_layout), so
     * the repost and report branches need an activity whose layout has that id.
     */
    private Activity context;
    private View view;
    private RequestQueue CustomerQueue;
    /**
     * Passed unchanged to the repost and report popups, together with uid and type.
     */
    private String postid;
    /**
     * Link that is shared and copied; outside the "dianbo" case the constructor removes "fromapp&"
     * from it.
     */
    private String urlFinal;
    private String pshImg;
    /**
     * Also forms the avatar image path when str_flag is not "dianbo".
     */
    private String uid;
    private String name;
    private String loginUid;
    private String type;
    private String apid;
    private String introduce;
    private String str_flag;
    /**
     * Parses the report response in getData.
     */
    private MeNetwork network;
    /**
     * Chosen once in the constructor and attached to every platform share.
     */
    private UMImage umImage;

    private Bitmap bitmap;
    // 分享回调
    private UMShareListener umShareListener;


    /**
     * str_flag must be non-null: the "dianbo" check calls equals on it directly.
     */
    public SharePopWindow(Activity context, String urlFinal, String pshImg, String uid, String postid, String type, String str_flag, String apid, String name, String introduce, UMShareListener listener) {
        this.context = context;
        this.urlFinal = urlFinal;
        this.pshImg = pshImg;
        this.uid = uid;
        this.postid = postid;
        this.type = type;
        this.str_flag = str_flag;
        this.apid = apid;
        this.name = name;
        this.introduce = introduce;
        this.umShareListener = listener;

        // Inflated with a null parent, so the width and height come from the setWidth and
        // setHeight calls below.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.share_pop, null);
        // Must run after inflation and before the report button is touched below, otherwise
        // lyShareReport is still null.
        ButterKnife.bind(this, view);
        network = new MeNetwork();
        loginUid = CommonUtil.getUerMessage(context, "uid");

        // "shanhui" hides the report button; INVISIBLE rather than GONE keeps its space, so the
        // other buttons do not move.
        if ("shanhui".equals(str_flag)) {
            lyShareReport.setVisibility(View.INVISIBLE);
        } else {
            lyShareReport.setVisibility(View.VISIBLE);
        }

        //根据逻辑分享不同图片
        if (str_flag.equals("dianbo")) {
            // For "dianbo" the image comes from pshImg appended to the base address, and an empty
            // introduce gets a default so texts built as name + ":" + introduce do not end in a
            // bare colon.
            umImage = new UMImage(context, "https://app.sharehub.example" + pshImg);
            if (CommonUtil.isEmpty(this.introduce)) {
                this.introduce = "短拍";
            }
        } else {
            // Example: "p?fromapp&id=3" becomes "p?id=3".
            this.urlFinal = urlFinal.replace("fromapp&", "");
            // Every other flag shares the poster's large avatar, built from uid.
            umImage = new UMImage(context, "https://app.sharehub.example/udata/avatar/" + uid + "/avatar_big.jpg");
        }
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lets the popup take focus, so the back key reaches it.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Fully transparent background (all four ARGB parts 0), so only the inflated layout is
        // visible.
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        this.setBackgroundDrawable(dw);
        // Needed so the dimmed activity window returns to full opacity however the sheet is
        // closed.
        this.setOnDismissListener(new poponDismissListener());
    }


    class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Each button leads to one branch; the switch has no default, so any other id just reaches the
     * closing dismiss.
     */
    @OnClick({R.id.ly_share_wb, R.id.ly_share_wx, R.id.ly_share_pyq, R.id.ly_share_qq, R.id.ly_share_qzone, R.id.ly_share_copy, R.id.ly_share_kw, R.id.ly_share_report})
    public void onClick(View view) {

        switch (view.getId()) {
            // SINA gets no target URL, so the link is appended to the text: name "A", introduce
            // "B" and link "u" give "A:Bu" plus the fixed suffix.
            case R.id.ly_share_wb://微博分享
                new ShareAction(context).setPlatform(SHARE_MEDIA.SINA)
                        .withText(name + ":" + introduce + urlFinal + "  (狂蛙-为梦想，而疯狂)")
                        .withTitle(name)
                        .withMedia(umImage)
                        .setCallback(umShareListener)
                        .share();
                break;
            // WEIXIN passes the link separately as target URL, with name as title and
            // "name:introduce" as text.
            case R.id.ly_share_wx://微信好友分享
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withTitle(name)
                        .withText(name + ":" + introduce)
                        .withMedia(umImage)
                        .withTargetUrl(urlFinal)
                        .setCallback(umShareListener)
                        .share();
                break;
            // WEIXIN_CIRCLE uses "name:introduce" for both title and text.
            case R.id.ly_share_pyq://微信朋友圈
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withTitle(name + ":" + introduce)
                        .withText(name + ":" + introduce)
                        .withMedia(umImage)
                        .withTargetUrl(urlFinal)
                        .setCallback(umShareListener)
                        .share();

                break;

            // QQ sends introduce alone as text.
            case R.id.ly_share_qq://qq
                new ShareAction(context).setPlatform(SHARE_MEDIA.QQ)
                        .withTitle(name)
                        .withText(introduce)
                        .withMedia(umImage)
                        .withTargetUrl(urlFinal)
                        .setCallback(umShareListener)
                        .share();
                break;

            // QZONE sets no text; title, image and link carry the share.
            case R.id.ly_share_qzone://QQ空间
                new ShareAction(context).setPlatform(SHARE_MEDIA.QZONE)
                        .withTitle(name + ":" + introduce)
                        .withMedia(umImage)
                        .withTargetUrl(urlFinal)
                        .setCallback(umShareListener)
                        .share();
                break;

            // Puts the link on the clipboard as a plain-text clip labelled "urlText", then
            // confirms in a dialog; an exception from the dialog is swallowed, so dismiss still
            // runs.
            case R.id.ly_share_copy:
                ClipboardManager cm = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("urlText", urlFinal);
                cm.setPrimaryClip(mClipData);
                try {
                    new AlertDialog(context).builder().setMsg("已复制链接").setNegativeButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                        }
                    }).show();
                } catch (Exception e) {
                }
                dismiss();
                break;
            // Dismisses first, so the alpha reset from the dismiss listener happens before the
            // repost popup dims the screen.
            case R.id.ly_share_kw://转发
                dismiss();
                RepostPopWindow repostPopWindow = new RepostPopWindow(context, uid, postid, type);
                repostPopWindow.backgroundAlpha(0.5f);
                // Anchored at the top with a y offset of one third of the window height, e.g. 640
                // for 1920.
                repostPopWindow.showAtLocation((View) context.findViewById(R.id.main_layout), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, CommonUtil.getWindowHeight(context) / 3);
                break;
            // Same order as the repost branch, but the report popup is anchored at the bottom with
            // no offset.
            case R.id.ly_share_report://举报
                dismiss();
                //跳转举报dialog
                ReportPopwind reportPopupWindow = new ReportPopwind(context, uid, postid, type);
                reportPopupWindow.backgroundAlpha(0.5f);
                reportPopupWindow.showAtLocation((View) context.findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
        // Reached by every branch; where dismiss was already called, the window is no longer
        // showing, so PopupWindow.dismiss returns early and the dim set by the next popup stays.
        dismiss();
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not of the popup: 1f is opaque, 0.5f
        // half transparent.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    /**
     * flag picks how the response is read; only 1000, a report result, is handled, and other flags
     * ignore the body.
     */
    public void getData(final int flag, String url, final Map<String, String> params) {
        // Reuses the queue shared through SingleRequestQueue instead of creating one per request.
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest sr = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(final String response) {
                        switch (flag) {
                            case 1000:
                                // loadData turns the raw response into a JSONObject according to
                                // flag.
                                final JSONObject jsonob = (JSONObject) (network.loadData(flag, response, 0, ""));
                                // Status "0" means the report was accepted and "2" means it was
                                // already made; any other status shows no dialog.
                                if ("0".equals(JSONObjectUtil.optString_JX(jsonob, "status"))) {
                                    try {
                                        new AlertDialog(context).builder().setMsg("举报成功").setNegativeButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View arg0) {
                                            }
                                        }).show();
                                    } catch (Exception e) {
                                    }
                                } else if ("2".equals(JSONObjectUtil.optString_JX(jsonob, "status"))) {
                                    try {
                                        new AlertDialog(context).builder().setMsg("不能重复举报").setNegativeButton("确定", new View.OnClickListener() {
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
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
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
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The stored "cookie" value is read at the moment the request is sent, so it
                // carries the session current at that time.
                Map<String, String> headers = new HashMap<String, String>();
                String cookie = CommonUtil.getUerMessage(context, "cookie");
                headers.put("Cookie", cookie);
                return headers;
            }
        };
        // Volley delivers the listeners on the main thread, so the dialogs above can be shown from
        // them.
        CustomerQueue.add(sr);
    }

}
