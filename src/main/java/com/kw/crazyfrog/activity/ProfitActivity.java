/*
 * Shows the user's wallet screen. Each time the screen resumes it posts a signed request carrying
 * the uid and the current time. On success it fills the two balance text views and loads up to
 * three avatar thumbnails for each of the gifts and commission rows, plus the shh row when the
 * user type is "2". The stored "type" value read in onCreate decides whether the shh row and
 * divider are shown, and the response handler checks it again to decide whether "tgRes" is read.
 * The "wadi" value taken from the response is passed as the "num" extra to the exchange, withdraw
 * and invite screens. Requests go through the shared SingleRequestQueue and are tagged with this
 * activity so onDestroy can cancel them. The response parser saves any Set-Cookie header, and
 * getHeaders sends the saved cookie back on later requests.
 */
package com.kw.crazyfrog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.ReboundScrollView;
import com.kw.crazyfrog.network.MeNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfitActivity extends BaseActivity {

    /**
     * Handle returned by ButterKnife.bind; it is released in onDestroy, after which the bound view
     * fields must no longer be touched.
     */
    private Unbinder unbinder;
    @BindView(R.id.ly_back)
    LinearLayout lyBack;
    @BindView(R.id.ly_top)
    LinearLayout lyTop;
    @BindView(R.id.ly_top_bar)
    RelativeLayout lyTopBar;
    @BindView(R.id.tv_rmb)
    TextView tvRmb;
    @BindView(R.id.btn_exchange)
    TextView btnExchange;
    @BindView(R.id.tv_wadi)
    TextView tvWadi;
    @BindView(R.id.btn_withdraw)
    TextView btnWithdraw;
    @BindView(R.id.ly_shh)
    RelativeLayout lyShh;
    @BindView(R.id.main)
    LinearLayout main;
    @BindView(R.id.overScrollView)
    ReboundScrollView overScrollView;
    @BindView(R.id.img_shh_a)
    ImageView imgShhA;
    @BindView(R.id.img_shh_b)
    ImageView imgShhB;
    @BindView(R.id.img_shh_c)
    ImageView imgShhC;
    @BindView(R.id.img_shh)
    ImageView imgShh;
    @BindView(R.id.tv_shh)
    TextView tvShh;
    @BindView(R.id.ly_shh_img)
    LinearLayout lyShhImg;
    @BindView(R.id.img_gifts_a)
    ImageView imgGiftsA;
    @BindView(R.id.img_gifts_b)
    ImageView imgGiftsB;
    @BindView(R.id.img_gifts_c)
    ImageView imgGiftsC;
    @BindView(R.id.img_gifts)
    ImageView imgGifts;
    @BindView(R.id.tv_gifts)
    TextView tvGifts;
    @BindView(R.id.ly_gifts_img)
    LinearLayout lyGiftsImg;
    @BindView(R.id.img_commission_a)
    ImageView imgCommissionA;
    @BindView(R.id.img_commission_b)
    ImageView imgCommissionB;
    @BindView(R.id.img_commission_c)
    ImageView imgCommissionC;
    @BindView(R.id.img_commission)
    ImageView imgCommission;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.ly_commission_img)
    LinearLayout lyCommissionImg;
    @BindView(R.id.ly_gifts)
    RelativeLayout lyGifts;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.ly_commission)
    RelativeLayout lyCommission;
    /**
     * The activity itself, used wherever a Context is needed: Glide, the error dialog, CommonUtil
     * storage and the transition animations.
     */
    private ProfitActivity context;
    /**
     * Stays null until the first network call runs, which is why onDestroy checks it before
     * cancelling.
     */
    private RequestQueue CustomerQueue;
    /**
     * Read from the "id" extra; it is used in the signed request and forwarded to
     * ContributeActivity.
     */
    private String uid;
    private MeNetwork meNetwork;
    /**
     * Last "wadi" value from a successful response; it stays null until one arrives, so a button
     * tapped earlier forwards null as "num".
     */
    private String wadi;
    /**
     * Stored user type: "1" hides the shh row, "2" shows it and makes the response handler read
     * "tgRes"; any other value leaves the layout's own visibility.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit);
        // Must follow setContentView so the @BindView fields can find their views in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        context = this;
        CommonUtil.setBG_LIB(this, R.color.main_color);
        uid = getIntent().getStringExtra("id");
        type = CommonUtil.getUerMessage(context, "type");
        meNetwork = new MeNetwork();

        // Only the values "1" and "2" are handled; for anything else both views keep the
        // visibility declared in the layout.
        if (type.equals("1")) {
            lyShh.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else if (type.equals("2")) {
            lyShh.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the balances each time the user comes
        // back, for example from the withdraw or exchange screen.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (CustomerQueue != null) {
            // Cancels every request tagged with this activity, so Volley delivers no late response
            // that would write to views that are about to be unbound.
            CustomerQueue.cancelAll(this);
        }
        // Unbinds only after cancelling, so no request callback can still reach the bound views
        // afterwards.
        unbinder.unbind();
    }

    /**
     * Builds the signed wallet request; the LinkedHashMap keeps the parameters in the order uid,
     * time, sign.
     */
    public void getData() {

        Map<String, String> params = new LinkedHashMap<>();

        // Milliseconds since the epoch as a decimal string; the same string is sent and used in
        // the signature.
        String str_time = String.valueOf(System.currentTimeMillis());

        // The signed text joins uid and time in the same form as the parameters, followed by a
        // fixed suffix; with uid "42" and time "123" it begins "uid=42&time=123&".
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&SIGN_SALT_PLACEHOLDER";

        params.put("uid", uid);
        params.put("time", str_time);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // Flag 1000 selects the wallet branch of the response switch in the overload below.
        getData(1000, "https://app.frogapi.example/wallet/appgs", params);
    }

    /**
     * Each exchange, commission and withdraw click forwards the current wadi as "num"; shh and
     * gifts both open ContributeActivity and tell it apart only by the "flag" extra.
     */
    @OnClick({R.id.ly_back, R.id.btn_exchange, R.id.ly_shh, R.id.btn_withdraw, R.id.ly_gifts, R.id.tv_save, R.id.ly_commission})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                // Paired with finish in the same way as in onBackPressed, so the header back
                // button and the system back key leave with the same transition.
                CommonUtil.setAnimationFinish(context);
                break;
            case R.id.tv_save:
                Intent intentRecord = new Intent(this, WithdrawRecordActivity.class);
                startActivity(intentRecord);
                CommonUtil.setAnimationStart(this);
                break;
            case R.id.btn_exchange:
                Intent intent_exchange = new Intent(this, ExchangeActivity.class);
                intent_exchange.putExtra("num", wadi);
                startActivity(intent_exchange);
                CommonUtil.setAnimationStart(context);
                break;
            case R.id.ly_shh:
                Intent intentShh = new Intent(this, ContributeActivity.class);
                // "shh" here versus "gifts" below is the only difference between the two
                // ContributeActivity launches; both also pass the uid.
                intentShh.putExtra("flag", "shh");
                intentShh.putExtra("id", uid);
                startActivity(intentShh);
                CommonUtil.setAnimationStart(context);
                break;
            case R.id.ly_gifts:
                Intent intentGifts = new Intent(this, ContributeActivity.class);
                intentGifts.putExtra("flag", "gifts");
                intentGifts.putExtra("id", uid);
                startActivity(intentGifts);
                CommonUtil.setAnimationStart(context);
                break;
            case R.id.ly_commission:
                Intent intent_invite = new Intent(this, InviteActivity.class);
                intent_invite.putExtra("num", wadi);
                startActivity(intent_invite);
                CommonUtil.setAnimationStart(context);
                break;
            case R.id.btn_withdraw:
                Intent intent_withdraw = new Intent(this, WithdrawActivity.class);
                intent_withdraw.putExtra("num", wadi);
                startActivity(intent_withdraw);
                CommonUtil.setAnimationStart(this);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling so the custom exit animation runs after finish.
        finish();
        CommonUtil.setAnimationFinish(context);
    }

    /**
     * Generic POST helper: flag picks the branch that parses the response, and params becomes the
     * form body through getParams.
     */
    public void getData(final int flag, final String url, final Map<String, String> params) {

        // The shared queue is fetched on each call and kept in the field so onDestroy can cancel
        // requests by tag.
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);

        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Test", response);
                JSONObject jsonObject;

                switch (flag) {
                    case 1000:  //钱包

                        // The parsed object is used only when it is non-null; otherwise nothing on
                        // screen changes and the previous values remain.
                        jsonObject = (JSONObject) meNetwork.loadData(flag, response, 0, null);

                        if (jsonObject != null) {

                            // "0" is passed as the fallback for a missing field, and wadi is kept
                            // so the buttons can forward it.
                            wadi = JSONObjectUtil.optString_JX(jsonObject, "wadi", "0");
                            String rmb = JSONObjectUtil.optString_JX(jsonObject, "rmb", "0");
                            tvWadi.setText(wadi);
                            tvRmb.setText(rmb);

                            // getJSONArray throws when a key is missing, which jumps to the catch;
                            // for example, with no "giftres" the spres and tgRes avatars are not
                            // loaded either.
                            try {
                                JSONArray giftres = jsonObject.getJSONArray("giftres");

                                // Each slot loads only when the array has enough entries: a length
                                // of 2 fills A and B and leaves C unchanged. The avatar URL is
                                // built from the entry's "beuid".
                                if (giftres != null && giftres.length() > 0) {
                                    Glide.with(context)
                                            .load("https://app.frogapi.example/udata/avatar/" + JSONObjectUtil.optString_JX(giftres.optJSONObject(0), "beuid") + "/avatar_big.jpg")
                                            .transform(new GlideRoundTransform(context))
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .animate(new ObjectAnimatorUtil())
                                            .into(imgGiftsA);
                                }
                                if (giftres != null && giftres.length() > 1) {
                                    Glide.with(context)
                                            .load("https://app.frogapi.example/udata/avatar/" + JSONObjectUtil.optString_JX(giftres.optJSONObject(1), "beuid") + "/avatar_big.jpg")
                                            .transform(new GlideRoundTransform(context))
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .animate(new ObjectAnimatorUtil())
                                            .into(imgGiftsB);
                                }
                                if (giftres != null && giftres.length() > 2) {
                                    Glide.with(context)
                                            .load("https://app.frogapi.example/udata/avatar/" + JSONObjectUtil.optString_JX(giftres.optJSONObject(2), "beuid") + "/avatar_big.jpg")
                                            .transform(new GlideRoundTransform(context))
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .animate(new ObjectAnimatorUtil())
                                            .into(imgGiftsC);
                                }

                                // Commission avatars follow the same pattern as gifts, filling the
                                // A, B and C slots from the first three entries.
                                JSONArray spres = jsonObject.getJSONArray("spres");

                                if (spres != null && spres.length() > 0) {
                                    Glide.with(context)
                                            .load("https://app.frogapi.example/udata/avatar/" + JSONObjectUtil.optString_JX(spres.optJSONObject(0), "beuid") + "/avatar_big.jpg")
                                            .transform(new GlideRoundTransform(context))
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .animate(new ObjectAnimatorUtil())
                                            .into(imgCommissionA);
                                }
                                if (spres != null && spres.length() > 1) {
                                    Glide.with(context)
                                            .load("https://app.frogapi.example/udata/avatar/" + JSONObjectUtil.optString_JX(spres.optJSONObject(1), "beuid") + "/avatar_big.jpg")
                                            .transform(new GlideRoundTransform(context))
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .animate(new ObjectAnimatorUtil())
                                            .into(imgCommissionB);
                                }
                                if (spres != null && spres.length() > 2) {
                                    Glide.with(context)
                                            .load("https://app.frogapi.example/udata/avatar/" + JSONObjectUtil.optString_JX(spres.optJSONObject(2), "beuid") + "/avatar_big.jpg")
                                            .transform(new GlideRoundTransform(context))
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .animate(new ObjectAnimatorUtil())
                                            .into(imgCommissionC);
                                }

                                // The type is checked again because the shh row is shown only for
                                // type "2"; these entries build the avatar URL from "uid" instead
                                // of "beuid".
                                if (type.equals("2")) {

                                    JSONArray tgRes = jsonObject.getJSONArray("tgRes");

                                    if (tgRes != null && tgRes.length() > 0) {
                                        Glide.with(context)
                                                .load("https://app.frogapi.example/udata/avatar/" + JSONObjectUtil.optString_JX(tgRes.optJSONObject(0), "uid") + "/avatar_big.jpg")
                                                .transform(new GlideRoundTransform(context))
                                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                                .animate(new ObjectAnimatorUtil())
                                                .into(imgShhA);
                                    }
                                    if (tgRes != null && tgRes.length() > 1) {
                                        Glide.with(context)
                                                .load("https://app.frogapi.example/udata/avatar/" + JSONObjectUtil.optString_JX(tgRes.optJSONObject(1), "uid") + "/avatar_big.jpg")
                                                .transform(new GlideRoundTransform(context))
                                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                                .animate(new ObjectAnimatorUtil())
                                                .into(imgShhB);
                                    }
                                    if (tgRes != null && tgRes.length() > 2) {
                                        Glide.with(context)
                                                .load("https://app.frogapi.example/udata/avatar/" + JSONObjectUtil.optString_JX(tgRes.optJSONObject(2), "uid") + "/avatar_big.jpg")
                                                .transform(new GlideRoundTransform(context))
                                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                                .animate(new ObjectAnimatorUtil())
                                                .into(imgShhC);
                                    }
                                }

                            } catch (JSONException e) {
                                // A JSON error is only printed; the balance texts set before the
                                // try block keep their new values.
                                e.printStackTrace();
                            }

                        }

                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any exception from building or showing the dialog is swallowed, so a failed
                // request never ends in a crash here.
                try {
                    new AlertDialog(context).builder()
                            .setMsg("网络异常，请检查网络重新请求")
                            .setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                }
                            })
                            .show();
                } catch (Exception e) {
                }

            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String parsed;
                try {
                    String rawCookies = response.headers.get("Set-Cookie");

                    // A missing or empty header leaves the previously saved cookie in place.
                    if (!CommonUtil.isEmpty(rawCookies)) {
                        CommonUtil.setUerMessageMore(context, "cookie", rawCookies);
                    }

                    parsed = new String(response.data, "UTF-8");
                    return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    // A decoding failure becomes a ParseError, which Volley routes to the error
                    // listener above, so the user sees the network dialog.
                    return Response.error(new ParseError(e));
                }

            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }
        };

        // The tag must be this activity so that cancelAll(this) in onDestroy matches the request.
        sr.setTag(this);
        CustomerQueue.add(sr);
    }

}
