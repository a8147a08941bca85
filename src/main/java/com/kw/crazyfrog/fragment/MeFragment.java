/*
 * Shows the signed-in user's profile page: it first fills the header, counters and level from user
 * values stored through CommonUtil, then refreshes them with signed POST requests sent through a
 * Volley queue. getAllData always sends the profile request (flag 1000), and for type "1" or "2"
 * it also sends a feed request (flag 1111) to an endpoint chosen by type. One response listener in
 * getData(int, String, Map) switches on that flag. The profile response is saved back into the
 * stored "_me" values, so the next onActivityCreated can show it before the network answers.
 * Clicks open other activities chosen by type, and an "EditMessageSave" event on EventBus reloads
 * everything.
 */
package com.kw.crazyfrog.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.BusinessMessageActivity;
import com.kw.crazyfrog.activity.HqBActivity;
import com.kw.crazyfrog.activity.HqPActivity;
import com.kw.crazyfrog.activity.MainActivity;
import com.kw.crazyfrog.activity.MyLevelActivity;
import com.kw.crazyfrog.activity.PersonMessageActivity;
import com.kw.crazyfrog.activity.ProfitActivity;
import com.kw.crazyfrog.activity.SettingActivity;
import com.kw.crazyfrog.activity.UserBHomeActivity;
import com.kw.crazyfrog.activity.UserPHomeActivity;
import com.kw.crazyfrog.activity.ZSHRechargeActivity;
import com.kw.crazyfrog.customeview.MyDialog;
import com.kw.crazyfrog.model.BusinessDongtaiModel;
import com.kw.crazyfrog.model.PersonDongtaiModel;
import com.kw.crazyfrog.network.BusinessDTNetwork;
import com.kw.crazyfrog.network.MeNetwork;
import com.kw.crazyfrog.network.PersonDTNetwork;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;
import com.kw.crazyfrog.util.SingleRequestQueue;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：个人中心
 */

public class MeFragment extends Fragment {
    private String CacheName = "MeJson";
    private Unbinder unbinder;
    private View view;
    /**
     * Set through setContext and read in onCreateView for VersionFlag, so setContext must be
     * called before the view is created or onCreateView throws a NullPointerException.
     */
    private MainActivity context;

    // 全局与策略
    private RequestQueue CustomerQueue;
    /**
     * The "AppCache" cache, handed to both feed network helpers when they are built in
     * onActivityCreated.
     */
    private AppCacheUtil mCache;

    // 网路工具类
    private BusinessDTNetwork businessDTNetwork;
    private MeNetwork network;
    /**
     * Parses feed responses when type is "1"; businessDTNetwork does the same when type is "2".
     */
    private PersonDTNetwork personDTNetwork;

    // 控件
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.img_zuanshi)
    ImageView imgZuanshi;
    @BindView(R.id.img_withdraw)
    ImageView imgWithdraw;
    /**
     * The four thumbnails A to D show, in order, the first up to four non-empty pictures from the
     * feed response; unused slots are hidden.
     */
    @BindView(R.id.img_dt_a)
    ImageView imgDtA;
    @BindView(R.id.img_dt_b)
    ImageView imgDtB;
    @BindView(R.id.img_dt_c)
    ImageView imgDtC;
    @BindView(R.id.img_dt_d)
    ImageView imgDtD;
    @BindView(R.id.img_level_in)
    ImageView imgLevelIn;
    @BindView(R.id.img_level)
    ImageView imgLevel;
    @BindView(R.id.img_shanhui)
    ImageView imgShanhui;
    @BindView(R.id.img_set)
    ImageView imgSet;
    @BindView(R.id.img_right_a)
    ImageView imgRightA;
    @BindView(R.id.img_right_b)
    ImageView imgRightB;
    @BindView(R.id.img_right_c)
    ImageView imgRightC;
    @BindView(R.id.img_right_d)
    ImageView imgRightD;
    @BindView(R.id.img_right_e)
    ImageView imgRightE;
    @BindView(R.id.img_right_f)
    ImageView imgRightF;
    @BindView(R.id.img_right_g)
    ImageView imgRightG;
    /**
     * Shows element 0 of the "uname" JSON array, both from the stored copy and from each profile
     * response.
     */
    @BindView(R.id.tv_nicheng)
    TextView tvNicheng;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_zuanshi)
    TextView tvZuanshi;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    /**
     * Shows the total count reported by whichever feed helper parsed the last feed response.
     */
    @BindView(R.id.tv_dt)
    TextView tvDt;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_shh)
    TextView tvShh;
    @BindView(R.id.tv_huiquan)
    TextView tvHuiquan;
    /**
     * Label set from the feed branch by type, so it stays at its layout value until a feed
     * response arrives.
     */
    @BindView(R.id.tv_flag)
    TextView tvFlag;
    @BindView(R.id.rl_zuanshi)
    RelativeLayout rlZuanshi;
    @BindView(R.id.rl_level)
    RelativeLayout rlLevel;
    @BindView(R.id.rl_shanhui)
    RelativeLayout rlShanhui;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rl_withdraw)
    RelativeLayout rlWithdraw;
    @BindView(R.id.rl_dt)
    RelativeLayout rlDt;
    @BindView(R.id.rl_set)
    RelativeLayout rlSet;
    @BindView(R.id.ly_img_dt)
    LinearLayout lyImgDt;
    @BindView(R.id.ly_level)
    RelativeLayout lyLevel;

    // 其他

    private String Zsh_str;
    /**
     * JSON text of the "uname" array from the last profile response, or "" when the response has
     * none; it is null until the first response, and it is passed as the "uname" extra.
     */
    private String array;
    /**
     * The "wabilv" value from the profile response, defaulting to "0"; it is passed to
     * MyLevelActivity.
     */
    private String level;
    /**
     * First read from stored "uid", then replaced by the uid in each profile response; it is used
     * as the "id" extra on clicks.
     */
    private String uid;
    /**
     * Stored user type: "1" selects the person branches and "2" the business ones; any other value
     * skips the feed request entirely.
     */
    private String type;
    /**
     * Created in onActivityCreated; the error listener dismisses it when it is showing.
     */
    private MyDialog dialog;

    /**
     * Must run before the fragment's view is created, because onCreateView dereferences context
     * immediately.
     */
    public void setContext(MainActivity context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout depends on the activity's VersionFlag; both layouts need every id bound
        // below, because ButterKnife fails on a missing required view.
        if(context.VersionFlag){
            view = inflater.inflate(R.layout.fragment_me_, container, false);
        }else{
            view = inflater.inflate(R.layout.fragment_me, container, false);
        }
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder=ButterKnife.bind(this, view);
        // Registration is tied to the view's lifetime and paired with unregister in onDestroyView;
        // registering twice without unregistering would make EventBus throw.
        EventBus.getDefault().register(this);// 注册事件
        return view;
    }

    // 接收广播信息
    @Subscribe
    public void onEventMainThrend(Object event) {
        // Every posted event arrives here because the parameter is Object; only the exact string
        // "EditMessageSave" triggers a reload, and every other event is ignored.
        if ("EditMessageSave".equals(event)) {
            getAllData();
        }
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // uid and type are read before any request is built, because getAllData and the click
        // handlers branch on them.
        uid =  CommonUtil.getUerMessage(getActivity(),"uid");
        type = CommonUtil.getUerMessage(getActivity(),"type");
        dialog=new MyDialog(getActivity());
        mCache=AppCacheUtil.get(getActivity(),"AppCache");
        network=new MeNetwork();
        personDTNetwork=new PersonDTNetwork(mCache);
        // Both feed helpers share mCache, which must be created first on the line above.
        businessDTNetwork=new BusinessDTNetwork(mCache);
        // 初始化
        Glide.with(getContext()).load("https://app.example/udata/avatar/"+ CommonUtil.getUerMessage(context,"uid_me")
                +"/avatar_big.jpg?"+CommonUtil.getUerMessage(context,"photo_me"))
                .animate(new ObjectAnimatorUtil()).transform(new GlideRoundTransform(getContext())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgTop);
        // The views are filled from stored "_me" values, which the last profile response wrote, so
        // the page shows something before the network answers.
        tvName.setText(CommonUtil.getUerMessage(context,"nickname_me"));
        String s= CommonUtil.getUerMessage(context,"array_me");
        // Malformed stored JSON is only logged; jsonArray then stays null and tvNicheng keeps its
        // layout text.
        if(!CommonUtil.isEmpty(s)){
            JSONArray jsonArray= null;
            try {
                jsonArray = new JSONArray(s);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(jsonArray!=null){
                if(jsonArray.length()>0){
                    tvNicheng.setText(jsonArray.optString(0));
                }
            }
        }
        // The stored counts are shown with a fixed unit label appended, the same format the
        // profile response uses.
        tvWithdraw.setText(CommonUtil.getUerMessage(context,"wadi_me")+"蛙票");
        tvZuanshi.setText(CommonUtil.getUerMessage(context,"wabi_me")+"钻石");
        // setLevel gets the level string together with the container, icon and text view it
        // updates.
        CommonUtil.setLevel(CommonUtil.getUerMessage(context,"wabilv_me"),lyLevel,imgLevelIn,tvLevel,getResources());
        tvShh.setText(CommonUtil.getUerMessage(context,"weinum_me")+"张未消费");
        // After the stored values are shown, the network refresh starts; its responses overwrite
        // these views.
        getAllData();
    }
    // 获取全部数据
    public void getAllData(){
        // The profile and feed requests are independent, so their responses may arrive in either
        // order; each one only touches its own views.
        getData();
        if("1".equals(type)){
            // The label is set before the request, so it changes even if the feed request fails.
            tvHuiquan.setText("惠券");
            getDataDT("https://app.example/user/appu");
        }else if("2".equals(type)){
            tvHuiquan.setText("闪惠管理");
            getDataDT("https://app.example/business/appu");
        }

    }
    // 获取动态数据
    public void getDataDT(String url){
        // LinkedHashMap keeps insertion order, so the form body lists uid, time, tauid, page and
        // sign in that order.
        HashMap<String, String> params = new LinkedHashMap<String, String>();
        // One timestamp in milliseconds is used both in the signed string and in the "time"
        // parameter, so the two always match.
        String str_time=String.valueOf(System.currentTimeMillis());
        // The stored uid is read again here rather than using the field, which a profile response
        // may have replaced.
        String uid=CommonUtil.getUerMessage(getActivity(),"uid");
        String pages="1";
        // The signed string repeats the parameters in order and appends a fixed suffix, then goes
        // through MD5. With uid 42 and time t it starts "uid=42&time=t&tauid=42&page=1&". The
        // user's own uid is sent as tauid, and only page 1 is ever requested here.
        String md5_sign="uid="+uid+"&time="+str_time+"&tauid="+uid+"&page="+pages+"&SIGN_SALT_PLACEHOLDER";
        params.put("uid",uid);
        params.put("time",str_time);
        params.put("tauid",uid);
        params.put("page",pages);
        params.put("sign",MD5.GetMD5Code(md5_sign));
        // Flag 1111 sends the response to the feed branch of the shared listener.
        getData(1111,url,params);
    }

    // 获取数据
    public void getData(){
        HashMap<String, String> params = new LinkedHashMap<String, String>();
        String str_time=String.valueOf(System.currentTimeMillis());
        String uid=CommonUtil.getUerMessage(getActivity(),"uid");
        // The profile signature covers only uid and time, followed by the same fixed suffix as the
        // feed signature.
        String md5_sign="uid="+uid+"&time="+str_time+"&SIGN_SALT_PLACEHOLDER";
        params.put("uid",uid);
        params.put("time",str_time);
        params.put("sign",MD5.GetMD5Code(md5_sign));
        // Flag 1000 sends the response to the profile branch of the listener.
        getData(1000,"https://app.example/index/getappuo",params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every request is tagged with this fragment, so this cancels all pending ones; Volley
        // does not deliver responses for cancelled requests, and so none reaches views that are
        // about to be unbound. The queue is null if getData never ran.
        if(CustomerQueue!=null){
            CustomerQueue.cancelAll(this);
        }
        // Unbinding comes after the cancel so that no pending callback runs against released
        // views.
        unbinder.unbind();
        // Matches the register call in onCreateView.
        EventBus.getDefault().unregister(this);// 解绑注册
    }

    /**
     * Each listed container routes to one branch of the switch below.
     */
    @OnClick({R.id.rl_top, R.id.rl_zuanshi, R.id.rl_level, R.id.rl_shanhui,R.id.rl_dt,R.id.rl_withdraw,R.id.rl_set})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                // Type "1" opens the person editor; every other type, including an unknown one,
                // opens the business editor.
                if("1".equals(type)){
                    Intent intent_me = new Intent(getActivity(), PersonMessageActivity.class);
                    // array is null if no profile response has arrived yet.
                    intent_me.putExtra("uname",array);
                    startActivity(intent_me);
                    getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                }else{
                    Intent intent_me = new Intent(getActivity(), BusinessMessageActivity.class);
                    intent_me.putExtra("uname",array);
                    startActivity(intent_me);
                    getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                }
                break;
            case R.id.rl_dt:
                // For a type other than "1" or "2" no activity starts, but the transition
                // animation is still requested.
                if("2".equals(type)){
                    Intent intent=new Intent(getActivity(), UserBHomeActivity.class);
                    // This uid may be the value from the latest profile response rather than the
                    // stored one.
                    intent.putExtra("id",uid);
                    startActivity(intent);
                }else if("1".equals(type)){
                    Intent intent=new Intent(getActivity(), UserPHomeActivity.class);
                    intent.putExtra("id",uid);
                    startActivity(intent);
                }
                getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                break;
            case R.id.rl_withdraw:
                Intent intent=new Intent(getActivity(), ProfitActivity.class);
                intent.putExtra("id",uid);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                break;
            case R.id.rl_zuanshi:
                Intent intentZSH = new Intent(getActivity(), ZSHRechargeActivity.class);
                // Zsh_str holds the "wabi" value and is null until the first profile response
                // arrives.
                intentZSH.putExtra("num",Zsh_str);
                startActivity(intentZSH);
                getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                break;
            case R.id.rl_level:
                Intent intentLevel = new Intent(getActivity(), MyLevelActivity.class);
                intentLevel.putExtra("zuanshi",Zsh_str);
                intentLevel.putExtra("level",level);
                startActivity(intentLevel);
                getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                break;
            case R.id.rl_shanhui:
                if("2".equals(type)){
                    Intent intentHQ = new Intent(getActivity(), HqBActivity.class);
                    startActivity(intentHQ);
                }else if ("1".equals(type)){
                    Intent intentHQ = new Intent(getActivity(), HqPActivity.class);
                    startActivity(intentHQ);
                }
                getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                break;
            case R.id.rl_set:
                Intent intentSetting = new Intent(getActivity(), SettingActivity.class);
                startActivity(intentSetting);
                getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the given params as a form to url with the stored cookie, and tags the request with
     * this fragment so onDestroyView can cancel it. flag chooses how the listener handles the
     * body.
     */
    public void getData(final int flag, String url, final Map<String,String> params){
        // Stored in the field so onDestroyView can cancel requests on the same queue.
        CustomerQueue= SingleRequestQueue.getRequestQueue(getActivity());
        StringRequest sr=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The full response body is written to the debug log.
                Log.d("Test",response);
                switch (flag){
                    case 1000://个人信息
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The data is expected under udata, then udata again; if either level
                            // is missing, break leaves the switch and no view or stored value
                            // changes.
                            JSONObject udata = jsonObject.optJSONObject("udata");
                            JSONObject udata_children = udata==null?null:udata.optJSONObject("udata");
                            if(udata_children==null){
                                break;
                            }
                            // Overwrites the uid field that the click handlers pass as "id".
                            uid= JSONObjectUtil.optString_JX(udata_children,"uid");
                            JSONArray jsonArray = udata_children.optJSONArray("uname");
                            // A missing "uname" array is stored as "", so array_me is never
                            // written as null from this path.
                            if(jsonArray!=null){
                                array=jsonArray.toString();
                            }else{
                                array="";
                            }
                            // Missing fields fall back to "" for the nickname and to "0" for the
                            // counts and the level.
                            String nickname_me= JSONObjectUtil.optString_JX(udata_children,"nickname","");
                            String wadi_me=JSONObjectUtil.optString_JX(udata_children,"wadi","0");
                            Zsh_str=JSONObjectUtil.optString_JX(udata_children,"wabi","0");
                            level=JSONObjectUtil.optString_JX(udata_children,"wabilv","0");
                            // weinum is read from the top-level object, not from the nested udata.
                            String weinum_me=JSONObjectUtil.optString_JX(jsonObject,"weinum","0");
                            String photo_me=JSONObjectUtil.optString_JX(udata_children,"photo");

                            // Keys and values are parallel lists, paired by index, so their order
                            // must match exactly: for example, the fourth key "wadi_me" pairs with
                            // the fourth value wadi_me. These keys are the ones onActivityCreated
                            // reads back.
                            ArrayList<String> keyList=new ArrayList<>();
                            ArrayList<String> valueList=new ArrayList<>();
                            keyList.add("uid_me");
                            keyList.add("array_me");
                            keyList.add("nickname_me");
                            keyList.add("wadi_me");
                            keyList.add("wabi_me");
                            keyList.add("wabilv_me");
                            keyList.add("weinum_me");
                            keyList.add("photo_me");

                            valueList.add(uid);
                            valueList.add(array);
                            valueList.add(nickname_me);
                            valueList.add(wadi_me);
                            valueList.add(Zsh_str);
                            valueList.add(level);
                            valueList.add(weinum_me);
                            valueList.add(photo_me);
                            CommonUtil.setUerMessageMore(getActivity(),keyList,valueList);
                            // 初始化
                            Glide.with(getContext()).load("https://app.example/udata/avatar/"+ uid
                                    +"/avatar_big.jpg?"+photo_me)
                                    .animate(new ObjectAnimatorUtil()).transform(new GlideRoundTransform(getContext())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgTop);
                            // The views are updated the same way onActivityCreated fills them from
                            // the stored values.
                            tvName.setText(nickname_me);
                            if(jsonArray!=null){
                                if(jsonArray.length()>0){
                                    tvNicheng.setText(jsonArray.optString(0));
                                }
                            }
                            tvWithdraw.setText(wadi_me+"蛙票");
                            tvZuanshi.setText(Zsh_str+"钻石");
                            CommonUtil.setLevel(level,lyLevel,imgLevelIn,tvLevel,getResources());
                            tvShh.setText(weinum_me+"张未消费");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    // The branch is chosen by type; for other types the feed response is ignored.
                    case 1111://动态信息
                        if("1".equals(type)){
                            // The result is cast to ArrayList of PersonDongtaiModel, so loadData
                            // must return that type for a type "1" response.
                            ArrayList<PersonDongtaiModel> arraylistA = (ArrayList<PersonDongtaiModel>) personDTNetwork.loadData(1111,response,1,"");
                            tvFlag.setText("个人动态");
                            tvDt.setText(personDTNetwork.getTotal());
                            // A null or empty list leaves the thumbnails as they were, including
                            // their visibility.
                            if(arraylistA!=null){
                                if(arraylistA.size()>0){
                                    ArrayList<String> list=new ArrayList<>();
                                    // Only non-empty pictures are kept. For pictures "a", "", "b",
                                    // list becomes [a, b]: A and B are shown, and C and D are
                                    // hidden.
                                    for (int i = 0; i < arraylistA.size(); i++) {
                                        if(!CommonUtil.isEmpty(arraylistA.get(i).getPicture())){
                                            list.add(arraylistA.get(i).getPicture());
                                        }
                                    }
                                    if(list.size()>0){
                                        imgDtA.setVisibility(View.VISIBLE);
                                        // The picture value is a path appended to the server host.
                                        Glide.with(getContext()).load("https://app.example"+list.get(0)).animate(new ObjectAnimatorUtil()).transform(new GlideRoundTransform(getContext())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgDtA);
                                    }else{
                                        imgDtA.setVisibility(View.GONE);
                                    }
                                    if(list.size()>1){
                                        imgDtB.setVisibility(View.VISIBLE);
                                        Glide.with(getContext()).load("https://app.example"+list.get(1)).animate(new ObjectAnimatorUtil()).transform(new GlideRoundTransform(getContext())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgDtB);
                                    }else{
                                        imgDtB.setVisibility(View.GONE);
                                    }
                                    if(list.size()>2){
                                        imgDtC.setVisibility(View.VISIBLE);
                                        Glide.with(getContext()).load("https://app.example"+list.get(2)).animate(new ObjectAnimatorUtil()).transform(new GlideRoundTransform(getContext())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgDtC);
                                    }else{
                                        imgDtC.setVisibility(View.GONE);
                                    }
                                    if(list.size()>3){
                                        imgDtD.setVisibility(View.VISIBLE);
                                        Glide.with(getContext()).load("https://app.example"+list.get(3)).animate(new ObjectAnimatorUtil()).transform(new GlideRoundTransform(getContext())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgDtD);
                                    }else{
                                        imgDtD.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }else if("2".equals(type)){
                            // Business counterpart of the person branch, with the same thumbnail
                            // rules and a different label.
                            ArrayList<BusinessDongtaiModel> arraylistB = (ArrayList<BusinessDongtaiModel>) businessDTNetwork.loadData(1111,response,1,"");
                            tvFlag.setText("商家动态");
                            tvDt.setText(businessDTNetwork.getTotal());
                            if(arraylistB!=null){
                                // As in the person branch, a null or empty list leaves the
                                // thumbnails untouched.
                                if(arraylistB.size()>0){
                                    ArrayList<String> list=new ArrayList<>();
                                    // Empty pictures are skipped, so the thumbnails fill in order
                                    // from the first non-empty picture.
                                    for (int i = 0; i < arraylistB.size(); i++) {
                                        if(!CommonUtil.isEmpty(arraylistB.get(i).getPicture())){
                                            list.add(arraylistB.get(i).getPicture());
                                        }
                                    }
                                    if(list.size()>0){
                                        imgDtA.setVisibility(View.VISIBLE);
                                        Glide.with(getContext()).load("https://app.example"+list.get(0)).animate(new ObjectAnimatorUtil()).transform(new GlideRoundTransform(getContext())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgDtA);
                                    }else{
                                        imgDtA.setVisibility(View.GONE);
                                    }
                                    if(list.size()>1){
                                        imgDtB.setVisibility(View.VISIBLE);
                                        Glide.with(getContext()).load("https://app.example"+list.get(1)).animate(new ObjectAnimatorUtil()).transform(new GlideRoundTransform(getContext())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgDtB);
                                    }else{
                                        imgDtB.setVisibility(View.GONE);
                                    }
                                    if(list.size()>2){
                                        imgDtC.setVisibility(View.VISIBLE);
                                        Glide.with(getContext()).load("https://app.example"+list.get(2)).animate(new ObjectAnimatorUtil()).transform(new GlideRoundTransform(getContext())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgDtC);
                                    }else{
                                        imgDtC.setVisibility(View.GONE);
                                    }
                                    if(list.size()>3){
                                        imgDtD.setVisibility(View.VISIBLE);
                                        Glide.with(getContext()).load("https://app.example"+list.get(3)).animate(new ObjectAnimatorUtil()).transform(new GlideRoundTransform(getContext())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgDtD);
                                    }else{
                                        imgDtD.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only dismisses the dialog; the views keep their current values.
                if(dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returns the caller's map unchanged, so the insertion order set in getData or
                // getDataDT is the order of the form body.
                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Sends the stored "cookie" value as the Cookie header on every request from this
                // fragment.
                headers.put("Cookie", CommonUtil.getUerMessage(getActivity(),"cookie"));
                return headers;
            }
        };
        // This tag is what cancelAll(this) in onDestroyView matches.
        sr.setTag(this);
        CustomerQueue.add(sr);
    }
}
