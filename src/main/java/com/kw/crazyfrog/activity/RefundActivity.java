/*
 * Lets the user pick one or more refund reasons for an item and posts them as a signed request.
 * Ten rows each toggle the selected state of their ImageView and the flag of the matching Holder
 * in list; index i covers the same row and arryText[i]. The menu button joins the flagged texts,
 * builds an MD5 sign over time, uid, pid and reason, and sends a POST through getData with the
 * stored cookie. clickFlag blocks a second submit until a dialog button, a response or a network
 * error sets it back to true. The response is parsed by MeNetwork, and a status of "0" shows a
 * success dialog that closes the screen.
 */
package com.kw.crazyfrog.activity;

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
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.network.MeNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class RefundActivity extends BaseActivity {

    /**
     * The rows a through j follow one pattern: img_x shows the check state, tv_x holds the label
     * and ly_x is the tap target handled in onClick.
     */
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_fasong)
    TextView tvFasong;
    @BindView(R.id.txt_top)
    TextView txtTop;
    @BindView(R.id.ly_top)
    RelativeLayout lyTop;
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
    @BindView(R.id.img_i)
    ImageView imgI;
    @BindView(R.id.tv_i)
    TextView tvI;
    @BindView(R.id.ly_i)
    LinearLayout lyI;
    @BindView(R.id.img_j)
    ImageView imgJ;
    @BindView(R.id.tv_j)
    TextView tvJ;
    @BindView(R.id.ly_j)
    LinearLayout lyJ;
    @BindView(R.id.ly_back)
    LinearLayout lyBack;
    @BindView(R.id.ly_menu)
    LinearLayout lyMenu;

    /**
     * Reassigned on every getData call from SingleRequestQueue, so it always refers to the shared
     * queue and never to one created here.
     */
    private RequestQueue CustomerQueue;
    /**
     * Turns the raw response text into a JSONObject; getData treats a null result as a failure.
     */
    private MeNetwork network;
    private Unbinder unbinder;
    /**
     * Filled in onCreate with exactly ten entries; position i matches row letter i and
     * arryText[i], and the switch in onClick uses fixed indices 0 to 9.
     */
    private ArrayList<Holder> list;
    /**
     * Built only on submit, from every Holder whose flag is true; the row toggles just reset it to
     * empty.
     */
    private String str_content = "";

    private String uid = "";
    /**
     * Read from the "pid" intent extra in onCreate; if the extra is absent it becomes null and is
     * sent and signed as such.
     */
    private String pid = "";
    /**
     * Ten reason labels whose order must match rows a through j, the last one being the catch-all
     * at index 9.
     */
    private String[] arryText = new String[]{

            "买多了/买错了", "商家停业/装修/转让", "预约不上", "朋友/网上评价不好", "商家说可以直接以闪惠价到店消费", "商家营业但不接待", "计划有变，没时间消费", "去过了，不太满意", "后悔了，不想要了",

            "其他"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every @BindView id in
        // this content view.
        setContentView(R.layout.refund_activity);
        CommonUtil.setBG_LIB(this, R.color.main_color);
        // Kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this);
        network = new MeNetwork();
        pid = getIntent().getStringExtra("pid");
        uid = CommonUtil.getUerMessage(this, "uid");
        list = new ArrayList<RefundActivity.Holder>();
        // The bound of 10 equals the length of arryText; a larger bound would throw
        // ArrayIndexOutOfBoundsException. Every reason starts unselected.
        for (int i = 0; i < 10; i++) {

            Holder holder = new Holder();
            holder.setFlag(false);
            holder.setText(arryText[i]);
            list.add(holder);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields after the activity is torn down.
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; finishing directly lets the custom exit animation
        // run, the same as the back row does.
        finish();
        CommonUtil.setAnimationFinish(this);
    }

    @OnClick({R.id.ly_a, R.id.ly_b, R.id.ly_c, R.id.ly_d, R.id.ly_e, R.id.ly_f,
            R.id.ly_g, R.id.ly_h, R.id.ly_i, R.id.ly_j, R.id.ly_back, R.id.ly_menu})
    public void onClick(View view) {
        // One handler serves all twelve bound ids, so each case is chosen by the clicked view's
        // id.
        switch (view.getId()) {
            case R.id.ly_a:
                str_content = "";
                // The view's selected state is the truth, and the Holder flag just mirrors it;
                // tapping row a twice sets list.get(0) to true, then back to false.
                if (imgA.isSelected()) {
                    imgA.setSelected(false);
                    list.get(0).setFlag(false);
                } else {
                    imgA.setSelected(true);
                    list.get(0).setFlag(true);
                }
                break;
            case R.id.ly_b:
                str_content = "";
                if (imgB.isSelected()) {
                    imgB.setSelected(false);
                    list.get(1).setFlag(false);
                } else {
                    imgB.setSelected(true);
                    list.get(1).setFlag(true);
                }
                break;
            case R.id.ly_c:
                str_content = "";
                if (imgC.isSelected()) {
                    imgC.setSelected(false);
                    list.get(2).setFlag(false);
                } else {
                    imgC.setSelected(true);
                    list.get(2).setFlag(true);
                }
                break;
            case R.id.ly_d:
                str_content = "";
                if (imgD.isSelected()) {
                    imgD.setSelected(false);
                    list.get(3).setFlag(false);
                } else {
                    imgD.setSelected(true);
                    list.get(3).setFlag(true);
                }
                break;
            case R.id.ly_e:
                str_content = "";
                if (imgE.isSelected()) {
                    imgE.setSelected(false);
                    list.get(4).setFlag(false);
                } else {
                    imgE.setSelected(true);
                    list.get(4).setFlag(true);
                }
                break;
            case R.id.ly_f:
                str_content = "";
                if (imgF.isSelected()) {
                    imgF.setSelected(false);
                    list.get(5).setFlag(false);
                } else {
                    imgF.setSelected(true);
                    list.get(5).setFlag(true);
                }
                break;
            case R.id.ly_g:
                str_content = "";
                if (imgG.isSelected()) {
                    imgG.setSelected(false);
                    list.get(6).setFlag(false);
                } else {
                    imgG.setSelected(true);
                    list.get(6).setFlag(true);
                }
                break;
            case R.id.ly_h:
                str_content = "";
                if (imgH.isSelected()) {
                    imgH.setSelected(false);
                    list.get(7).setFlag(false);
                } else {
                    imgH.setSelected(true);
                    list.get(7).setFlag(true);
                }
                break;
            case R.id.ly_i:
                str_content = "";
                if (imgI.isSelected()) {
                    imgI.setSelected(false);
                    list.get(8).setFlag(false);
                } else {
                    imgI.setSelected(true);
                    list.get(8).setFlag(true);
                }
                break;
            case R.id.ly_j:
                str_content = "";
                if (imgJ.isSelected()) {
                    imgJ.setSelected(false);
                    list.get(9).setFlag(false);
                } else {
                    imgJ.setSelected(true);
                    list.get(9).setFlag(true);
                }
                break;
            case R.id.ly_back:
                finish();
                CommonUtil.setAnimationFinish(this);
                break;
            case R.id.ly_menu:
                // Cleared at once so repeated taps cannot start a second request; it returns to
                // true only from the empty-reason dialog button, the response handler or the error
                // listener.
                if (clickFlag) {
                    clickFlag = false;
                    str_content = "";
                    // Each selected reason is prefixed with "|", so choosing rows b and j gives
                    // "|" + arryText[1] + "|" + arryText[9], with a leading separator.
                    for (int i = 0; i < list.size(); i++) {

                        if (list.get(i).isFlag())
                            str_content = str_content + "|" + list.get(i).getText();
                    }
                    // An empty string means no row is selected, so nothing is sent and the dialog
                    // below is shown instead.
                    if (!CommonUtil.isEmpty(str_content)) {
                        // LinkedHashMap keeps the parameters in insertion order, which is time,
                        // uid, pid, reason, sign.
                        Map<String, String> params = new LinkedHashMap<String, String>();
                        // Milliseconds since the epoch, used both as the time parameter and inside
                        // the signed string, so the two always match.
                        String str_time = String.valueOf(System.currentTimeMillis());
                        // The fields appear in a fixed order followed by a constant trailing
                        // segment; each parameter value must be byte-for-byte the one placed here
                        // or the sign no longer covers the sent data.
                        String md5_sign = "time=" + str_time + "&uid=" + uid + "&pid=" + pid + "&reason=" + str_content + "&SIGN_SECRET_PLACEHOLDER";
                        params.put("time", str_time);
                        params.put("uid", uid);
                        params.put("pid", pid);
                        params.put("reason", str_content);
                        params.put("sign", MD5.GetMD5Code(md5_sign));
                        // Flag 1000 picks the refund branch in the response listener.
                        getData(1000, "https://app.example/tg/appdotui", params);
                    } else {
                        try {
                            //请选择退款原因
                            new AlertDialog(this).builder().setMsg("请选择退款原因")
                                    .setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // When no reason was chosen, the submit button is
                                            // unlocked only once the user taps the dialog button.
                                            clickFlag = true;
                                        }
                                    }).show();
                        } catch (Exception e) {
                        }
                    }
                }
                break;
            default:
                break;


        }
    }

    public void getData(final int flag, String url, final Map<String, String> params) {

        // The queue is fetched on every call rather than once in onCreate.
        CustomerQueue = SingleRequestQueue.getRequestQueue(this);
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Test", response);
                switch (flag) {
                    case 1000:
                        // loadData is called with the same flag, so the parser can pick the format
                        // for this request.
                        JSONObject json1 = (JSONObject) network.loadData(flag, response, 0, "");
                        if (json1 != null) {

                            // Only the string "0" counts as success; any other status, or none,
                            // leads to the failure dialog.
                            if ("0".equals(JSONObjectUtil.optString_JX(json1, "status"))) {
                                try {
                                    //退款申请发送成功
                                    new AlertDialog(RefundActivity.this).builder().setMsg("退款申请发送成功")
                                            .setNegativeButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                    // Closing the screen waits for the user to confirm
                                                    // the success dialog.
                                                    finish();
                                                    CommonUtil.setAnimationFinish(RefundActivity.this);
                                                }
                                            }).show();
                                } catch (Exception e) {
                                }
                            } else {
                                try {
                                    //退款申请发送失败
                                    new AlertDialog(RefundActivity.this).builder().setMsg("退款申请发送失败")
                                            .setNegativeButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            }).show();
                                } catch (Exception e) {
                                }

                            }
                        } else {
                            try {
                                //退款申请发送失败
                                new AlertDialog(RefundActivity.this).builder().setMsg("退款申请发送失败")
                                        .setNegativeButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        }).show();
                            } catch (Exception e) {
                            }
                        }
                        // Runs after every outcome of the 1000 branch, success or failure, so the
                        // user can submit again if the screen stays open.
                        clickFlag = true;
                        break;
                    default:
                        break;
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A network error unlocks the submit button before the dialog is even built.
                clickFlag = true;
                try {
                    //网络异常，请检查网络重新请求
                    new AlertDialog(RefundActivity.this).builder().setMsg("网络异常，请检查网络重新请求")
                            .setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                } catch (Exception e) {
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                // Volley form-encodes this map as the POST body, so the values sent are exactly
                // those signed in onClick.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // The session cookie is read from stored user data each time the request builds
                // its headers.
                String cookie = CommonUtil.getUerMessage(RefundActivity.this, "cookie");
                headers.put("Cookie", cookie);
                return headers;
            }
        };
        // Adding to the queue only schedules the request; the listeners above run later when the
        // reply or error arrives.
        CustomerQueue.add(sr);
    }

    /**
     * Pairs one reason text with its selected flag; as an inner class, each instance holds a
     * reference to the activity.
     */
    class Holder {

        boolean flag;
        String text;

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

    /**
     * True while a submit is allowed; starts true so the first tap on the menu button is accepted.
     */
    private boolean clickFlag = true;

}
