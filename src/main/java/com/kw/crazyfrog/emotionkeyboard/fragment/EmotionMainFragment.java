/*
 * Builds a bottom input panel that combines a text bar, an emoji pager and a gift gallery, and
 * wires them to an EmotionKeyboard built in onCreateView so the emoji and gift buttons swap panels
 * with the soft keyboard. On creation it reads two flags from args, sets up the views, and fills a
 * one-page emoji ViewPager with a matching horizontal tab strip. It then posts a signed request
 * for the gift list; the response sets the balance text and builds the gallery. Gift taps toggle
 * selection and recompute the remaining balance in zNumber and the comma-joined ids in giftid.
 * Send posts an EventBus SixinModel carrying the text and the selected gift ids, then clears the
 * selection.
 */
package com.kw.crazyfrog.emotionkeyboard.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.emotionkeyboard.adapter.HorizontalRecyclerviewAdapter;
import com.kw.crazyfrog.emotionkeyboard.adapter.NoHorizontalScrollerVPAdapter;
import com.kw.crazyfrog.emotionkeyboard.emotionkeyboardview.EmotionKeyboard;
import com.kw.crazyfrog.emotionkeyboard.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.kw.crazyfrog.emotionkeyboard.model.ImageModel;
import com.kw.crazyfrog.emotionkeyboard.utils.GlobalOnItemClickManagerUtils;
import com.kw.crazyfrog.emotionkeyboard.utils.SharedPreferencedUtils;
import com.kw.crazyfrog.gift.bean.ChannelInfoBean;
import com.kw.crazyfrog.gift.bean.GridViewGallery;
import com.kw.crazyfrog.model.SixinModel;
import com.kw.crazyfrog.network.PersonHeaderNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @descrip 表情面板, 多个Fragment和ViewPager
 *
 */
@SuppressLint("ValidFragment")
public class EmotionMainFragment extends BaseFragment implements ChannelInfoBean.onGridViewItemClickListener, View.OnClickListener {

    /**
     * Bundle key read into isBindToBarEditText; when it is false, contentView is cast to EditText
     * and used as the input target, so the bound view must then be an EditText.
     */
    public static final String BIND_TO_EDITTEXT = "bind_to_edittext";
    /**
     * Bundle key that, when true, makes initView hide the bar's edit text, gift button and send
     * button and give the bar a transparent background.
     */
    public static final String HIDE_BAR_EDITTEXT_AND_BTN = "hide bar's editText and btn";
    /**
     * Shared-preferences key holding the selected tab index, which the tab click handler reads
     * back as the previous selection.
     */
    public static final String CURRENT_POSITION_FLAG = "CURRENT_POSITION_FLAG";
    public boolean isHidenBarEditTextAndBtn = false; //底部bar是否隐藏
    public boolean isBindToBarEditText = true;  //是否绑定当前bar的editText

    public View rootView;
    public View contentView;//内容布局view, 即除了表情布局或者软件盘布局以外的布局，用于固定bar的高度，防止跳闪

    public EditText bar_edit_text;
    public ImageView bar_image_add_btn;
    public ImageView bar_gift_add_btn;
    public Button bar_btn_send;
    public NoHorizontalScrollerViewPager viewPager;//添加表情的viewpager
    public RecyclerView recyclerview_horizontal;//添加表情的横向recyclerview
    /**
     * Index of the selected emoji tab; kept equal to the value stored under CURRENT_POSITION_FLAG.
     */
    public int CurrentPosition = 0;
    public LinearLayout rl_editbar_bg;  //底部整个背景
    public RelativeLayout ll_gallery_out; //礼物布局
    public LinearLayout ll_emotion_layout;//表情布局

    public EmotionKeyboard mEmotionKeyboard;
    public HorizontalRecyclerviewAdapter horizontalRecyclerviewAdapter;//横向listView的adapter
    List<Fragment> fragments = new ArrayList<Fragment>();

    public String uid;
    public TextView tv_cz;
    public LinearLayout ly_cz;//充值
    /**
     * Balance string from the gift response; each gift tap recomputes zNumber from it, and after a
     * send it is replaced by the remaining balance.
     */
    public String wabi;
    public RequestQueue CustomerQueue;
    public List<ChannelInfoBean> list;
    public GridViewGallery mGallery;
    public LinearLayout mLayout;
    public PersonHeaderNetwork network;
    /**
     * Balance left after subtracting the prices of the selected gifts; it is also passed to the
     * recharge screen.
     */
    public int zNumber = 0;
    /**
     * Each selected id is prefixed with a comma, for example ",3,7"; getGiftData strips the first
     * comma.
     */
    public String giftid = "";//已选择礼物ID（多个）

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_emotion, container, false);
        uid = CommonUtil.getUerMessage(getActivity(), "uid");
        //从bundle中获取到isHidenBarEditTextAndBtn 的值
        isHidenBarEditTextAndBtn = args.getBoolean(HIDE_BAR_EDITTEXT_AND_BTN);
        isBindToBarEditText = args.getBoolean(BIND_TO_EDITTEXT);
        initView(rootView);

        // contentView must already be set through bindToContentView when this runs; otherwise null
        // is bound as content. When the fragment is not bound to the bar, the cast also requires
        // contentView to be an EditText.
        mEmotionKeyboard = EmotionKeyboard.with(getActivity())
                .setEmotionView(rootView.findViewById(R.id.ll_emotion_layout))//绑定表情面板,礼物面板
                .setGiftView(rootView.findViewById(R.id.ll_gallery_out))
                .bindToContent(contentView)//绑定内容view
                //若设置绑定到bar的EditText
                .bindToEditText(!isBindToBarEditText ? (EditText) contentView : (EditText) rootView.findViewById(R.id.bar_edit_text))
                .bindToEmotionButton(rootView.findViewById(R.id.emotion_button))//绑定表情按键
                .bindToGiftButton(rootView.findViewById(R.id.bar_gift_add_btn))
                .build();

        initListener();
        initDatas();
        // tv_cz and network are assigned before getGift, because the asynchronous response writes
        // the balance into tv_cz and parses the reply through network.
        tv_cz = (TextView) rootView.findViewById(R.id.tv_cz);
        network = new PersonHeaderNetwork();
        getGift();
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(getActivity());

        //若设置绑定到bar的EditText
        if (isBindToBarEditText) {
            globalOnItemClickManager.attachToEditText(bar_edit_text);
        } else {
            // The emoji click manager and the keyboard are both pointed at the content EditText,
            // so emoji taps insert into that field instead of the bar.
            globalOnItemClickManager.attachToEditText((EditText) contentView);
            //不绑定bar的editText时，绑定到content的editText
            mEmotionKeyboard.bindToEditText((EditText) contentView);
        }
        return rootView;
    }

    /**
     * Collapses whichever panel is showing and hides the soft keyboard using the bar edit text's
     * window token.
     */
    public void hide() {
        if (ll_emotion_layout.getVisibility() == View.VISIBLE) {
            ll_emotion_layout.setVisibility(View.GONE);
        }
        if (ll_gallery_out.getVisibility() == View.VISIBLE) {
            ll_gallery_out.setVisibility(View.GONE);
        }
        //隐藏软键盘
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(bar_edit_text.getWindowToken(), 0);
    }

    /**
     * 绑定内容区域的布局，用于键盘弹起应变
     */
    public void bindToContentView(View contentView) {
        this.contentView = contentView;
    }

    /**
     * Looks up the bar views and registers this fragment as the click listener for the add-image,
     * recharge and send views; onClick dispatches on their ids.
     */
    protected void initView(View rootView) {
        bar_image_add_btn = (ImageView) rootView.findViewById(R.id.bar_image_add_btn);
        bar_image_add_btn.setOnClickListener(this);
        ly_cz = (LinearLayout) rootView.findViewById(R.id.ly_cz);
        ly_cz.setOnClickListener(this);
        bar_btn_send = (Button) rootView.findViewById(R.id.bar_btn_send);
        bar_btn_send.setOnClickListener(this);
        viewPager = (NoHorizontalScrollerViewPager) rootView.findViewById(R.id.vp_emotionview_layout);
        recyclerview_horizontal = (RecyclerView) rootView.findViewById(R.id.recyclerview_horizontal);
        bar_edit_text = (EditText) rootView.findViewById(R.id.bar_edit_text);
        bar_gift_add_btn = (ImageView) rootView.findViewById(R.id.bar_gift_add_btn);
        rl_editbar_bg = (LinearLayout) rootView.findViewById(R.id.rl_editbar_bg);
        ll_emotion_layout = (LinearLayout) rootView.findViewById(R.id.ll_emotion_layout);
        ll_gallery_out = (RelativeLayout) rootView.findViewById(R.id.ll_gallery_out);

        // In hidden-bar mode only the bar's controls are hidden; the emoji button and the panels
        // stay available.
        if (isHidenBarEditTextAndBtn) {
            bar_edit_text.setVisibility(View.GONE);
            bar_gift_add_btn.setVisibility(View.GONE);
            bar_btn_send.setVisibility(View.GONE);
            rl_editbar_bg.setBackgroundResource(R.color.transparent);
        } else {
            bar_edit_text.setVisibility(View.VISIBLE);
            bar_gift_add_btn.setVisibility(View.VISIBLE);
            bar_btn_send.setVisibility(View.VISIBLE);
            rl_editbar_bg.setBackgroundResource(R.drawable.shape_bg_reply_edittext);
        }
    }

    protected void initListener() {
    }

    /**
     * replaceFragment must run first so that fragments is filled; one tab model is then built per
     * page, and the first is marked selected. With the single fragment added, the strip holds one
     * entry, "经典笑脸".
     */
    protected void initDatas() {
        replaceFragment();
        List<ImageModel> datas = new ArrayList<>();
        ImageModel imageModel;
        for (int i = 0; i < fragments.size(); i++) {
            //加载横向RecyclerView图片集合
            if (i == 0) {
                imageModel = new ImageModel();
                imageModel.icon = getResources().getDrawable(R.mipmap.ic_emotion);
                imageModel.flag = "经典笑脸";
                imageModel.isSelected = true;
                datas.add(imageModel);
            } else {
                imageModel = new ImageModel();
                imageModel.icon = getResources().getDrawable(R.mipmap.ic_plus);
                imageModel.flag = "其他笑脸" + i;
                imageModel.isSelected = false;
                datas.add(imageModel);
            }
        }
        // The stored index is reset to 0 so that the first tap's oldPosition matches the tab that
        // is selected at startup.
        CurrentPosition = 0;
        SharedPreferencedUtils.setInteger(getActivity(), CURRENT_POSITION_FLAG, CurrentPosition);
        horizontalRecyclerviewAdapter = new HorizontalRecyclerviewAdapter(getActivity(), datas);
        recyclerview_horizontal.setHasFixedSize(true);
        recyclerview_horizontal.setAdapter(horizontalRecyclerviewAdapter);
        recyclerview_horizontal.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        horizontalRecyclerviewAdapter.setOnClickItemListener(new HorizontalRecyclerviewAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(View view, int position, List<ImageModel> datas) {
                //点击后，先将原来默认选中集合中的位置取消选中
                int oldPosition = SharedPreferencedUtils.getInteger(getActivity(), CURRENT_POSITION_FLAG, 0);
                datas.get(oldPosition).isSelected = false;
                CurrentPosition = position;//记录当前选中位置
                datas.get(CurrentPosition).isSelected = true;
                SharedPreferencedUtils.setInteger(getActivity(), CURRENT_POSITION_FLAG, CurrentPosition);
                horizontalRecyclerviewAdapter.notifyItemChanged(oldPosition);
                horizontalRecyclerviewAdapter.notifyItemChanged(CurrentPosition);
                viewPager.setCurrentItem(position, false);
            }
            @Override
            public void onItemLongClick(View view, int position, List<ImageModel> datas) {
            }
        });
    }

    //使用ViewPager+Fragment显示表情
    public void replaceFragment() {
        // Takes the factory's fragment for argument 1 and casts it; it is the only page in the
        // pager.
        EmotiomComplateFragment fragment = (EmotiomComplateFragment) FragmentFactory.getSingleFactoryInstance().getFragment(1);
        fragments.add(fragment);
        //设置适配器
        NoHorizontalScrollerVPAdapter adapter = new NoHorizontalScrollerVPAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    /**
     * Returns the keyboard's answer; true means a visible panel consumed the back press.
     */
    public boolean isInterceptBackPress() {
        return mEmotionKeyboard.interceptBackPress();
    }

    //获取礼物列表
    public void getGift() {
        // A LinkedHashMap keeps the form fields in the order time, uid, sign.
        HashMap<String, String> params = new LinkedHashMap<String, String>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // The signed string combines the current time in milliseconds and the uid with fixed
        // segments; it is MD5-hashed into the sign field below.
        String md5_sign = "time=" + str_time + "&uid=" + uid + "&" + "SIGN_SECRET_PLACEHOLDER" + "&" + "SIGN_SUFFIX_PLACEHOLDER";
        params.put("time", str_time);
        params.put("uid", uid);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // Flag 1000 selects the gift-list branch in onResponse.
        getData(1000, "https://app.example/index/getappgift", params);
    }

    /**
     * Runs after each successful gift response and appends a new gallery to ll_gallery, built from
     * the current list.
     */
    public void initViews() {
        mGallery = new GridViewGallery(getActivity(), list);
        mLayout = (LinearLayout) rootView.findViewById(R.id.ll_gallery);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayout.addView(mGallery, params);
    }

    /**
     * Sends a POST through the shared request queue. getParams supplies the given map as the form
     * body, and getHeaders adds the stored cookie. The response is routed by flag, and errors are
     * ignored.
     */
    public void getData(final int flag, String url, final Map<String, String> params) {
        CustomerQueue = SingleRequestQueue.getRequestQueue(getActivity());
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                switch (flag) {
                case 1000:
                    JSONObject json = (JSONObject) network.loadData(flag, response, 0, "");
                    if (null != json) {
                        // Only a status of "0" is treated as success; any other reply leaves the
                        // balance and gallery unchanged.
                        if ("0".equals(JSONObjectUtil.optString_JX(json, "status"))) {
                            wabi = JSONObjectUtil.optString_JX(json, "wabi","0");
                            // The balance must be an integer string; it seeds zNumber before any
                            // gift is selected.
                            zNumber =  Integer.valueOf(wabi);
                            tv_cz.setText(wabi);
                            list = new ArrayList<ChannelInfoBean>();
                            JSONArray array = json.optJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject ob = array.optJSONObject(i);
                                // A gift's price is read from the "wadi" field, defaulting to "0",
                                // and stored as the bean's description, which the tap handler
                                // parses as an int.
                                ChannelInfoBean data = new ChannelInfoBean(JSONObjectUtil.optString_JX(ob, "gname"), JSONObjectUtil.optString_JX(ob, "gid"), JSONObjectUtil.optString_JX(ob, "gpic"), JSONObjectUtil.optString_JX(ob, "wadi","0"));
                                list.add(data);
                                // Each gift reports its taps back to ongvItemClickListener with
                                // its position in list.
                                data.setOnClickListener(EmotionMainFragment.this);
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
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Cookie", CommonUtil.getUerMessage(getActivity(), "cookie"));
                return headers;
            }
        };
        CustomerQueue.add(sr);
    }

    @Override
    public void ongvItemClickListener(int position) {
        zNumber = 0;
        giftid = "";
        list.get(position).setSelect(!list.get(position).isSelect());
        mGallery.adp.notifyDataSetChanged();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                int n = Integer.valueOf(list.get(i).getDescribtion());
                zNumber += n;
                giftid += "," + list.get(i).getGid();
            }
        }
        zNumber = Integer.valueOf(wabi) - zNumber;
        // A negative remainder means the selection costs more than the balance. For example,
        // adding a 40 gift to the 30 and 50 above gives 100 - 120 = -20, so this branch runs.
        if (zNumber < 0) {
            zNumber = 0;
            giftid = "";
            // Toggling the tapped gift again undoes the tap, and the loop below restores the
            // previous totals, 20 in the example.
            list.get(position).setSelect(list.get(position).isSelect() ? false : true);
            mGallery.adp.notifyDataSetChanged();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()) {
                    int n = Integer.valueOf(list.get(i).getDescribtion());
                    zNumber += n;
                    giftid += "," + list.get(i).getGid();
                }
            }
            zNumber = Integer.valueOf(wabi) - zNumber;
            tv_cz.setText(zNumber + "");
            // Any exception from building or showing the warning dialog is swallowed, so the tap
            // handler still returns normally.
            try {
                new AlertDialog(getActivity()).builder().setMsg("钻石不足，请充值").setNegativeButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            } catch (Exception e) {
            }
        } else {
            tv_cz.setText(zNumber + "");
        }
    }

    /**
     * Drops the leading comma, so ",3,7" becomes "3,7"; an empty string is returned unchanged.
     */
    public String getGiftData() {
        String str_giftid = giftid;
        if (!CommonUtil.isEmpty(str_giftid)) {
            str_giftid = str_giftid.substring(1);
        }
        return str_giftid;
    }

    /** 发送礼物成功后，刷新礼物状态 */
    public void getRefreshGift() {
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(false);
                mGallery.adp.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ly_cz://充值
            // The remaining balance is passed as the string extra "num".
            Intent intentZSH = new Intent(getActivity(), ZSHRechargeActivity.class);
            intentZSH.putExtra("num", "" + zNumber);
            getActivity().startActivity(intentZSH);
            CommonUtil.setAnimationStart(getActivity());
            break;
        case R.id.bar_image_add_btn://发图片
            // Requests a photo picker by posting an event of type "SixinSelectPhoto" for whichever
            // subscriber handles it.
            SixinModel model = new SixinModel();
            model.setType("SixinSelectPhoto");
            EventBus.getDefault().post(model);
            break;
        case R.id.bar_btn_send://发送消息
            String str = bar_edit_text.getText().toString();
            // Nothing is sent when the text is empty, so gifts alone cannot be sent without a
            // message.
            if (!CommonUtil.isEmpty(str)) {
                SixinModel eventDataModel = new SixinModel();
                eventDataModel.setType("SixinSendData");
                eventDataModel.setMsg(str);
                // The selected gift ids travel in the event's photo field.
                eventDataModel.setPhoto(getGiftData());
                EventBus.getDefault().post(eventDataModel);

                // The remaining balance becomes the new base, so later gift taps subtract from
                // what is left after this send.
                wabi = String.valueOf(zNumber);
                giftid = "";
                bar_edit_text.setText("");
                getRefreshGift();
            } else {
                try {
                    new AlertDialog(getActivity()).builder().setMsg("请先输入发送内容~").setNegativeButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
}
