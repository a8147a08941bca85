/*
 * Shows a full-width sheet of sharing options for one user's profile and carries out the option
 * tapped. The constructor inflates the layout and binds the six option rows through ButterKnife.
 * It also builds an avatar image and a profile link from uid, and every option reuses both. Every
 * tap goes to the single onClick handler, which either hands a ShareAction to the Umeng SDK with
 * the caller's UMShareListener or copies the link to the clipboard, and then dismisses the popup.
 * Each dismissal resets the host activity window's alpha to 1 through backgroundAlpha.
 */
package com.kw.crazyfrog.customeview;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.util.CommonUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class InvitePopWindow extends PopupWindow {
    @BindView(R.id.ly_share_wb)
    LinearLayout lyShareWb;
    @BindView(R.id.ly_share_wx)
    LinearLayout lyShareWx;
    @BindView(R.id.ly_share_pyq)
    LinearLayout lySharePyq;
    @BindView(R.id.ly_share_qq)
    LinearLayout lyShareQq;
    @BindView(R.id.ly_share_qzone)
    LinearLayout lyShareQzone;
    @BindView(R.id.ly_share_copy)
    LinearLayout lyShareCopy;
    private Activity context;
    private View view;
    private String uid;
    private String loginUid;
    private UMImage umImage;
    private String urlFinal;
    private UMShareListener umShareListener;
    private String name;


    /**
     * context must be the hosting Activity, because backgroundAlpha changes its window and every
     * ShareAction is built on it; name becomes the share title and umShareListener receives the
     * share results.
     */
    public InvitePopWindow(Activity context, String uid, String name, UMShareListener umShareListener) {
        super(context);
        this.context = context;
        this.uid = uid;
        this.name = name;
        this.umShareListener = umShareListener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.invite_pop, null);
        // Binding must follow inflation, because the @BindView fields and the @OnClick handler are
        // looked up inside view; until this runs the six row fields are null.
        ButterKnife.bind(this, view);
        //获取登录用户的uid
        loginUid = CommonUtil.getUerMessage(context, "uid");
        // Both the avatar image and the share link embed uid as it is, so a null uid puts the text
        // null into both.
        umImage = new UMImage(context, "https://app.share-host.example/udata/avatar/" + uid + "/avatar_big.jpg?");//网络图片
        urlFinal = "https://app.share-host.example/index/sharenews?id=" + uid;
        //设置PopupWindow的View
        this.setContentView(view);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        //动画效果
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        //实例化一个ColorDrawable颜色为全透明
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        //设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 关闭时恢复背景透明度
        this.setOnDismissListener(new poponDismissListener());
    }

    /**
     * Each tap builds a new ShareAction with the same avatar image and callback; the platforms
     * differ only in their text and title and in whether a target URL is attached.
     */
    @OnClick({R.id.ly_share_wb, R.id.ly_share_wx, R.id.ly_share_pyq, R.id.ly_share_qq, R.id.ly_share_qzone, R.id.ly_share_copy})
    public void onClick(View view) {
        //友盟分享
        switch (view.getId()) {
            // SINA gets no target URL, so the link is carried inside the text along with name and
            // the fixed slogan.
            case R.id.ly_share_wb:
                new ShareAction(context).setPlatform(SHARE_MEDIA.SINA)//传入平台
                        .withText(name + ":这是我的悦享主页，邀请你来加我好友~" + urlFinal + "(悦享-为梦想，而疯狂)" + "")
                        .withTitle(name)
                        .withMedia(umImage)
                        .setCallback(umShareListener)
                        .share();
                break;
            case R.id.ly_share_wx:
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                        .withTitle(name)
                        .withText(name + "邀请你加我好友~")
                        .withMedia(umImage)
                        .withTargetUrl(urlFinal)
                        .setCallback(umShareListener)//回调监听器
                        .share();
                break;
            case R.id.ly_share_pyq:
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                        .withTitle(name)
                        .withText(name + "邀请你加我好友~")
                        .withMedia(umImage)
                        .withTargetUrl(urlFinal)
                        .setCallback(umShareListener)//回调监听器
                        .share();
                break;
            case R.id.ly_share_qq:
                new ShareAction(context).setPlatform(SHARE_MEDIA.QQ)//传入平台
                        .withTitle(name)
                        .withText("邀请你加我好友~")
                        .withMedia(umImage)
                        .withTargetUrl(urlFinal)
                        .setCallback(umShareListener)//回调监听器
                        .share();
                break;
            // QZONE gets no body text; the invitation sentence goes into the title instead.
            case R.id.ly_share_qzone:
                new ShareAction(context).setPlatform(SHARE_MEDIA.QZONE)//传入平台
                        .withTitle(name + "邀请你加我好友~")
                        .withMedia(umImage)
                        .withTargetUrl(urlFinal)
                        .setCallback(umShareListener)//回调监听器
                        .share();
                break;
            case R.id.ly_share_copy:
                // Copies the link as plain text under the label urlText, with any fromapp&
                // substring removed first.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("urlText", urlFinal.replace("fromapp&","")));
                // Any exception from building or showing the confirmation dialog is swallowed, so
                // the popup still closes.
                try {
                    new AlertDialog(context).builder().setMsg("已复制链接")
                            .setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                } catch (Exception e) {

                }
                dismiss();
                break;
            default:
                break;
        }
        // Runs after every branch, including the share cases and unknown ids, so any click closes
        // the popup.
        dismiss();
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    /**
     * Attached in the constructor, so every dismissal, whether by click, outside touch or back
     * key, restores alpha 1f.
     */
    class poponDismissListener implements OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }
}
