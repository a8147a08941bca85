/*
 * Shows a focusable popup, 60 dp narrower than the screen, where the user types an inviter ID and
 * then confirms or cancels. ButterKnife binds the fields and routes both buttons to onClick
 * through the generated InviteFriendsPopWindow_ViewBinding. Confirming with a non-empty ID posts
 * the user's uid, the ID, a timestamp and an MD5 signature via getData(String), which delegates to
 * getData(int, String, Map). Status "0" in the response dismisses the popup, and any other status
 * shows a retry prompt. The keyboard is toggled when the popup is created, and dismissal restores
 * the host window's full opacity.
 */
package com.kw.crazyfrog.customeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.kw.crazyfrog.activity.MainActivity;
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

/**
 * 请输入邀请人的ID
 */

public class InviteFriendsPopWindow extends PopupWindow {
    /**
     * Typed as MainActivity so backgroundAlpha can reach its window and dialogs can be built from
     * it.
     */
    private MainActivity context;
   @BindView(R.id.btn_cancel)
   TextView btnCancel;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.tv_wp)
    TextView tvWp;
    @BindView(R.id.td_input)
    EditText tdInput;
    private View view;
    private RequestQueue CustomerQueue;
    private MeNetwork network;
    private String uid;


    public InviteFriendsPopWindow(MainActivity context) {
        super(context);
        this.context = context;
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.invite_popwindow, null);
        // Fills tvWp, tdInput and both buttons from the inflated view and wires their clicks; this
        // fails if the layout lacks any of the four ids.
        ButterKnife.bind(this,view);
        network = new MeNetwork();
        uid = CommonUtil.getUerMessage(context,"uid");
        int Width = CommonUtil.getWindowWidth(context);
        setContentView(view);
        // Screen width minus 60 dp; e.g. if dip2px gives 180 px for 60 dp on a 1080 px screen, the
        // popup is 900 px wide.
        setWidth(Width- DensityUtil.dip2px(context, 60));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(R.style.mypopwindow_anim_top_style);// 设置动画
        // Fully transparent background, so only the layout's own drawing shows.
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        setBackgroundDrawable(dw);

        setOnDismissListener(new poponDismissListener());
        // Runs during construction, before the caller shows the popup; the toggle itself happens
        // 100 ms later.
        openKeyboard();


    }

    /**
     * Builds the signed form for one inviter ID; fields are added in the same order as in the
     * signed string: uid, iid, time.
     */
    private void getData(String iid) {
        HashMap< String, String > params = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // Changing the field order or format here changes the MD5 signature.
        String md5_sign = "uid="+uid+"&iid=" + iid +"&time=" + str_time + "&YOUR_SIGN_SALT";
        params.put("uid", uid);
        params.put("iid", iid);
        params.put("time", str_time);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        getData(1000,"https://app.example/index/appnewspreadu", params);
    }

    //打开键盘
    public void openKeyboard() {
        //显示软键盘
        final Handler mHandler = new Handler();
        // toggleSoftInput opens the keyboard only if it is hidden; if it is already showing, this
        // closes it.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);

    }
    @OnClick({R.id.btn_cancel, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_sure:
                String str = tdInput.getText().toString();
                // An empty ID sends nothing and shows a prompt instead.
                if (!CommonUtil.isEmpty(str)){
                    getData(str);
                }else {
                    try {
                        AlertDialog dialog = new AlertDialog(context)
                                .builder()
                                .setMsg("请先输入邀请人ID")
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

        }
    }

    /**
     * Sets the host activity window's alpha, from 0.0 (transparent) to 1.0 (opaque).
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener{
        @Override
        public void onDismiss() {
            // Restores full opacity, undoing any dimming applied through backgroundAlpha while the
            // popup was shown.
            backgroundAlpha(1.0f);

        }
    }




    /**
     * Posts params as a form through the shared queue with the stored cookie header. Only flag
     * 1000 is handled, and success just closes the popup.
     */
    public void getData(final int flag, String url, final Map< String, String > params)
    {
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest sr = new StringRequest( Request.Method.POST, url,  new Response.Listener< String >() {
            @Override
            public void onResponse(String response) {
                Log.e("Test",response);
                switch (flag){
                    case 1000:
                        JSONObject json = (JSONObject)network.loadData(flag, response, 0, "");

                        String status = JSONObjectUtil.optString_JX(json, "status");
                        // Any status other than "0" keeps the popup open so the ID can be edited
                        // and resubmitted.
                        if (status.equals("0"))
                        {
                            dismiss();
                        }
                        else
                        {
                            try {
                                AlertDialog dialog = new AlertDialog(context)
                                        .builder()
                                        .setMsg("关注失败，重新提交")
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
                }}
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only shows a dialog; the popup stays open and exceptions from
                // the dialog are swallowed.
                try {
                    AlertDialog dialog = new AlertDialog( context)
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
            protected Map< String, String > getParams() throws AuthFailureError
            {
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

}
