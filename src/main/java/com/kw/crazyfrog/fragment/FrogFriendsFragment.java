/*
 * Shows a paged activity feed under a header with the user's name and cover image, filled from a
 * cached JSON snapshot and from two signed POST requests. The header request uses flag 2000 and
 * the feed request uses flag 1000. Both go through getData(int, String, Map), whose shared
 * listeners merge feed pages into list, update the header, and stop whichever pull gesture
 * RefreshFlag records. findView, run from onCreateView, builds the views and then calls getHeader
 * and get; get shows any cached feed before asking for page 1. Pull-to-refresh and load-more first
 * adjust page and lasttime. Vertical scroll gestures hide or show the host activity's bars, and
 * EventBus events insert or replace the first row. setContext has to run before onCreateView,
 * which reads the activity's window.
 */
package com.kw.crazyfrog.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.CommentListActivity;
import com.kw.crazyfrog.activity.DianBoDetailActivity;
import com.kw.crazyfrog.activity.MainActivity;
import com.kw.crazyfrog.activity.UserBHomeActivity;
import com.kw.crazyfrog.activity.UserPHomeActivity;
import com.kw.crazyfrog.activity.WeiboDetailActivity;
import com.kw.crazyfrog.adapter.FrogFriendsAdapter;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.MyDialog;
import com.kw.crazyfrog.model.EventBusModel;
import com.kw.crazyfrog.model.FrogFriendsModel;
import com.kw.crazyfrog.network.FrogFriendsNetwork;
import com.kw.crazyfrog.network.PersonHeaderNetwork;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.ImageTools;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;
import com.kw.crazyfrog.waterdrop.WaterDropListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The fragment is itself the list's item-click, pull, gesture and touch listener, so findView
 * registers this one instance for all of them.
 */
@SuppressLint("ValidFragment")
public class FrogFriendsFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener, WaterDropListView.IWaterDropListViewListener, GestureDetector.OnGestureListener, View.OnTouchListener {
    /**
     * Root layout inflated in onCreateView; findView looks the list up in it.
     */
    private View view;
    /**
     * Header row added above the feed; it holds the empty placeholder, the new-comment hint row,
     * the name label and the cover image.
     */
    private View HeadView;
    public WaterDropListView ly_listview;
    /**
     * Wraps list; get() may replace both list and adapter with ones built from the cached
     * snapshot.
     */
    private FrogFriendsAdapter adapter;
    /**
     * Feed rows in display order; adapter position 2 maps to index 0 (see onItemClick).
     */
    public ArrayList<FrogFriendsModel> list;
    /**
     * Cover drawable read from the cache under uid + "avatar", shown when the header request fails
     * or returns a non-zero status.
     */
    private Drawable drawable;
    //local  data cache
    private AppCacheUtil mCache;
    //network implementation
    private RequestQueue CustomerQueue;
    private MyDialog dialog;
    private FrogFriendsNetwork network;
    private PersonHeaderNetwork networkHeader;
    //user information
    private String uid;
    /**
     * Account type from stored user data: "1" opens UserPHomeActivity from the cover image, any
     * other value opens UserBHomeActivity.
     */
    private String type;
    /**
     * Prefix of the cache key; the feed snapshot is read under CacheName + uid, so each user has a
     * separate snapshot.
     */
    private String CacheName = "FrogFriendsJson";
    /**
     * Sent with the next feed request only; getData() clears it to "" right after building the
     * parameters.
     */
    private String FirstGetdataFlag;
    private Animation animHideTop, animShowTop, animHideBottom,
            animShowBottom;
    private TextView tv_name, tv_hint;
    private ImageView image;
    private LinearLayout ly_null;
    /**
     * Host activity set through setContext; its window, top bar, tab bar and img_tips are used
     * directly.
     */
    private MainActivity context;
    /**
     * This fragment, kept so the anonymous listeners and the EventBus calls can refer to it.
     */
    private FrogFriendsFragment contextThis;
    private LinearLayout ly_hint;
    //paging and timing
    public int page = 1;
    /**
     * createtime of the last row, sent with load-more requests; refresh resets it to "".
     */
    private String lasttime = "";
    /**
     * Value from the header response that is appended as the query of the avatar URL, so a new
     * value gives a new URL and bypasses images Glide cached under the old one.
     */
    public String photo;
    /**
     * New-comment count from the last feed response; it drives the hint row and is passed to
     * CommentListActivity.
     */
    private String InteractNum;

    /**
     * "1" while a pull-to-refresh is running, "2" while a load-more is running; the response and
     * error handlers use it to stop the right indicator.
     */
    public String RefreshFlag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to container.
        view = inflater.inflate(R.layout.fragment_frog_friends, container, false);
        contextThis = this;
        // findView starts the header and feed requests, so by the time this returns both are
        // already queued.
        findView();
        mIsSoftKeyboardShowing = false;
        // Registers for onEventMainThrend; onDestroyView unregisters, so events are only delivered
        // while the view exists.
        EventBus.getDefault().register(contextThis);
        // when the soft keyboard opens, scroll the list so the touched row stays above it
        mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onGlobalLayout() {
                // heightDifference is the root view height minus the visible frame height. For
                // example, a 1920 px root with a 1100 px visible frame gives 820, which is above
                // 1920 / 3 = 640, so the keyboard counts as showing.
                int screenHeight = context.getWindow().getDecorView().getRootView().getHeight();
                Rect r = new Rect();
                context.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                heightDifference = screenHeight - (r.bottom - r.top);
                boolean isKeyboardShowing = heightDifference > screenHeight / 3;
                // Acts only when the keyboard state flips, not on every layout pass.
                if ((mIsSoftKeyboardShowing && !isKeyboardShowing) ||
                        (!mIsSoftKeyboardShowing && isKeyboardShowing)) {
                    mIsSoftKeyboardShowing = isKeyboardShowing;
                    // plFlag is consumed here, so at most one scroll happens each time it is true
                    // when the keyboard opens.
                    if (plFlag) {
                        plFlag = false;
                        if (isKeyboardShowing) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // The list scrolls by keyboard height + 40dp minus the distance
                                // from the stored touch y (plus 5dp) to the bottom of the screen.
                                // For example, with 820 px of keyboard, 40dp = 120 px, 5dp = 15
                                // px, a 1920 px screen and y = 1500, it scrolls 820 + 120 - (1920
                                // - 1515) = 535 px over 300 ms.
                                ly_listview.smoothScrollBy(heightDifference + DensityUtil.dip2px(context, 40) - (screenHeight - (int) (y + DensityUtil.dip2px(context, 5))), 300);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                // Same formula as above, but with a 30dp offset below the touch
                                // point instead of 5dp.
                                ly_listview.smoothScrollBy(heightDifference + DensityUtil.dip2px(context, 40) - (screenHeight - (int)(y+ DensityUtil.dip2px(context, 30))), 300);
                            } else {
                                ly_listview.smoothScrollBy(heightDifference + DensityUtil.dip2px(context, 40) - (screenHeight - (int)(y+ DensityUtil.dip2px(context, 30) )), 300);
                            }
                        }
                    }
                }
            }
        };
        // The listener hangs on the activity's decor view, so it outlives this fragment's view. It
        // is removed in onDestroyView.
        context.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
        return view;
    }

    /**
     * Handles two flags. "refresh" puts event.getModel() at the top, then jumps to the top and
     * updates the empty state. "refreshTrue" swaps the first row for the event's model.
     */
    @Subscribe
    public void onEventMainThrend(EventBusModel event) {
        if ("refresh".equals(event.getFlag())) {
            // The new model is not inserted when the current first row has dataFlag "false" and
            // animFlag "true"; that row stays in place and the adapter is only notified.
            if (list.isEmpty() || !"false".equals(list.get(0).getDataFlag()) || !"true".equals(list.get(0).getAnimFlag())) {
                list.add(0, event.getModel());
            }
            adapter.notifyDataSetChanged();
            ly_listview.setSelection(0);
            // When the list is empty, the placeholder is shown and load-more is turned off; when
            // it has rows, the placeholder is hidden and load-more is turned on. The same toggle
            // appears in the response handler.
            if (list.size() == 0) {
                ly_null.setVisibility(View.VISIBLE);
                ly_listview.setPullLoadEnable(false);
            } else {
                ly_null.setVisibility(View.GONE);
                ly_listview.setPullLoadEnable(true);
            }
        } else if ("refreshTrue".equals(event.getFlag())) {
            // Replaces the head row in place, so this event expects list to already hold at least
            // one row.
            list.remove(0);
            list.add(0, event.getModel());
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Must be set before the first feed request for the value to be sent, because getData() clears
     * it afterwards.
     */
    public void setFirstGetdataFlag(String firstGetdataFlag) {
        FirstGetdataFlag = firstGetdataFlag;
    }

    /**
     * Required before onCreateView; the keyboard listener, bar animations and click handlers all
     * go through this activity.
     */
    public void setContext(MainActivity context) {
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so the detached view no longer receives
        // events.
        EventBus.getDefault().unregister(contextThis);
        // The removeOnGlobalLayoutListener name exists from Jelly Bean on; older levels only have
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            context.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutChangeListener);
        } else {
            context.getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(mLayoutChangeListener);
        }
    }

    /**
     * Builds everything the fragment needs, then loads data. It creates the animations, the list
     * with its header and adapter, the dialog, the cache and network helpers, reads the user
     * fields, sizes the cover and sets up gestures. getHeader and get run last because they use
     * all of these objects.
     */
    private void findView() {
        animHideTop = AnimationUtils.loadAnimation(getActivity(),
                R.anim.pophidden_anim_top_long);
        animShowTop = AnimationUtils.loadAnimation(getActivity(),
                R.anim.popshow_anim_top_long);
        animHideBottom = AnimationUtils.loadAnimation(getActivity(),
                R.anim.pophidden_anim_long);
        animShowBottom = AnimationUtils.loadAnimation(getActivity(),
                R.anim.popshow_anim_long);
        // A fresh list is created here, so each view creation starts with no rows before the
        // cached snapshot is loaded.
        list = new ArrayList<FrogFriendsModel>();
        ly_listview = (WaterDropListView) view.findViewById(R.id.ly_listview);
        HeadView = getActivity().getLayoutInflater().inflate(R.layout.headview_wyq, null);
        ly_listview.addHeaderView(HeadView);
        ly_listview.setOnItemClickListener(this);
        ly_listview.setWaterDropListViewListener(this);
        // Load-more starts enabled; the response handler turns it off again when the list stays
        // empty.
        ly_listview.setPullLoadEnable(true);
        adapter = new FrogFriendsAdapter(contextThis, getActivity(), list);
        ly_listview.setAdapter(adapter);
        dialog = new MyDialog(getActivity());
        // Both the feed parser and the cover cache share this single cache instance.
        mCache = AppCacheUtil.get(getActivity(), "AppCache");
        network = new FrogFriendsNetwork(mCache);
        networkHeader = new PersonHeaderNetwork();
        uid = CommonUtil.getUerMessage(getActivity(), "uid");
        type = CommonUtil.getUerMessage(getActivity(), "type");
        // The empty placeholder and hint row live in the header, so they scroll with the feed
        // instead of overlaying it.
        ly_null = (LinearLayout) HeadView.findViewById(R.id.ly_null);
        ly_hint = (LinearLayout) HeadView.findViewById(R.id.ly_hint);
        tv_name = (TextView) HeadView.findViewById(R.id.tv_name);
        tv_hint = (TextView) HeadView.findViewById(R.id.tv_hint);
        tv_hint.setOnClickListener(this);
        image = (ImageView) HeadView.findViewById(R.id.image);

        image.setOnClickListener(this);
        image.setFocusable(true);
        image.setFocusableInTouchMode(true);
        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        // The cover fills the window width at four fifths of that height, with the division done
        // first. For example, a width of 1080 gives 216 * 4 = 864, and a width of 1081 also gives
        // 864.
        int real_width = CommonUtil.getWindowWidth(getActivity());
        layoutParams.width = real_width;
        layoutParams.height = (real_width / 5) * 4;
        image.setLayoutParams(layoutParams);
        // Loaded up front so the failure paths have a cover to show without another cache read.
        drawable = mCache.getAsDrawable(uid + "avatar");

        // Fed by onTouch with every list touch, so onScroll can hide or show the activity bars
        // while the list scrolls.
        mGestureDetector = new GestureDetector(this);
        ly_listview.setOnTouchListener(this);
        ly_listview.setFocusable(true);
        ly_listview.setClickable(true);
        ly_listview.setLongClickable(true);

        // The header request and the feed request go out together; their responses can arrive in
        // either order.
        getHeader();
        get();

    }

    /**
     * Last measured gap in pixels between the root view height and the visible frame; the keyboard
     * listener reads it.
     */
    private int heightDifference = 0;

    @Override
    public void onDestroy() {
        // Removes the layout listener again, using the same API-level split as onDestroyView.
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            context.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutChangeListener);
        } else {
            context.getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(mLayoutChangeListener);
        }
    }

    /**
     * Requests the current user's profile, with loginuid and uid both set to that user; the 2000
     * branch of getData(int, String, Map) handles the response.
     */
    private void getHeader() {
        // A LinkedHashMap keeps the parameters in the same order they are listed in the signed
        // string.
        Map<String, String> params = new LinkedHashMap<String, String>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // The signature is the MD5 of the field names and values in this exact order followed by a
        // fixed suffix; any change to a field or to the order changes the sign sent.
        String md5_sign = "time=" + str_time + "&loginuid=" + uid + "&uid=" + uid + "&SIGN_SALT_PLACEHOLDER";
        params.put("time", str_time);
        params.put("loginuid", uid);
        params.put("uid", uid);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        getData(2000, "https://app.sample-host.example/index/getappu", params);


    }

    /**
     * Builds the signed feed request for the current page and lasttime. A type of "1" or "2" picks
     * the endpoint; any other type sends nothing, but the first-load flag is still cleared.
     */
    public void getData() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // uid is re-read from stored user data here rather than taken from the field.
        String uid = CommonUtil.getUerMessage(getActivity(), "uid");
        // Signed in the same order as the params below, including the current FirstGetdataFlag
        // before it is cleared.
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&page=" + page + "&lasttime=" + lasttime + "&FirstGetdataFlag=" + FirstGetdataFlag + "&SIGN_SALT_PLACEHOLDER";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("page", "" + page);
        params.put("lasttime", lasttime);
        params.put("FirstGetdataFlag", FirstGetdataFlag);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        if ("1".equals(CommonUtil.getUerMessage(getActivity(), "type"))) {
            getData(1000, "https://app.sample-host.example/user/appindex", params);
        } else if ("2".equals(CommonUtil.getUerMessage(getActivity(), "type"))) {
            getData(1000, "https://app.sample-host.example/business/appindex", params);
        }
        // Cleared after the request is queued, so only the first request after setFirstGetdataFlag
        // carries the flag.
        FirstGetdataFlag = "";
    }

    /**
     * Load-more: continues from the createtime of the last row and asks for the next page. For
     * example, page 1 becomes 2 and lasttime takes the last row's createtime.
     */
    public void getDataLoad() {
        if (list != null && list.size() > 0) {
            // With an empty list, lasttime keeps its previous value.
            lasttime = list.get(list.size() - 1).getCreatetime();
        }
        // page advances before the request goes out; a failed request rolls it back.
        page++;
        getData();
    }

    /**
     * Pull-to-refresh: hides the activity's tip image, resets paging to page 1 with no lasttime,
     * then reloads both the feed and the header.
     */
    public void getDataRefresh() {
        context.img_tips.setVisibility(View.GONE);
        lasttime = "";
        page = 1;
        getData();
        getHeader();
    }

    /**
     * Shows the cached feed snapshot for this user, if one exists, then always requests page 1.
     * The loading dialog is skipped only when a snapshot exists and the parser reports
     * isLoadMore() as true.
     */
    public void get() {
        JSONObject testJsonObject = mCache.getAsJSONObject(CacheName + uid);
        if (testJsonObject != null) {
            // Parsed with page 0 and an empty cache name, and a new adapter is bound because list
            // now refers to the parsed list.
            list = (ArrayList<FrogFriendsModel>) network.loadData(1000, testJsonObject.toString(), 0, "");
            adapter = new FrogFriendsAdapter(contextThis, getActivity(), list);
            ly_listview.setAdapter(adapter);
            if (network.isLoadMore()) {
                page = 1;
                getData();
            } else {
                dialog.show();
                page = 1;
                getData();
            }
        } else {
            dialog.show();
            page = 1;
            getData();
        }
    }

    /***
     * network
     *
     * @param flag   request kind (1000 feed, 2000 header)
     * @param URL    Request address
     * @param params Parameters
     */
    public void getData(final int flag, String URL, final Map<String, String> params) {
        // All requests share the one queue from SingleRequestQueue.
        CustomerQueue = SingleRequestQueue.getRequestQueue(getActivity());
        StringRequest sr = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Test", response);
                // flag selects the handler: 1000 is a feed page and 2000 is the header; any other
                // value is ignored.
                switch (flag) {
                    case 1000:
                        // Parsed with the current page and the per-user cache key. A null result
                        // means the response could not be used and leads to the alert below.
                        ArrayList<FrogFriendsModel> arraylist = (ArrayList<FrogFriendsModel>) network.loadData(flag, response, page, CacheName + uid);
                        InteractNum = network.getInteractNum();
                        // The hint row appears only for a non-empty count other than "0"; for
                        // example, "3" shows the text "3条新评论".
                        if (!CommonUtil.isEmpty(InteractNum) && !"0".equals(InteractNum)) {
                            ly_hint.setVisibility(View.VISIBLE);
                            tv_hint.setText(InteractNum + "条新评论");
                        } else {
                            ly_hint.setVisibility(View.GONE);
                        }
                        if (arraylist != null) {
                            // New rows are merged only when the parser reports isLoadMore(). On
                            // page 1 the list is cleared first, so a refresh replaces the rows
                            // instead of appending duplicates.
                            if (network.isLoadMore()) {
                                ly_listview.setPullLoadEnable(true);
                                if (page == 1) {
                                    if (list != null) {
                                        list.clear();
                                    }
                                }
                                list.addAll(arraylist);
                                // The adapter is created lazily if none exists yet; otherwise it
                                // is notified of the changed list.
                                if (adapter == null) {
                                    adapter = new FrogFriendsAdapter(contextThis, getActivity(), list);
                                    ly_listview.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                                if (list.size() == 0) {
                                    ly_null.setVisibility(View.VISIBLE);
                                    ly_listview.setPullLoadEnable(false);
                                } else {
                                    ly_null.setVisibility(View.GONE);
                                    ly_listview.setPullLoadEnable(true);
                                }
                            } else {
                                // With no rows to merge, only the empty state and the load-more
                                // switch are updated from the current list size.
                                if (list.size() == 0) {
                                    ly_null.setVisibility(View.VISIBLE);
                                    ly_listview.setPullLoadEnable(false);
                                } else {
                                    ly_null.setVisibility(View.GONE);
                                    ly_listview.setPullLoadEnable(true);
                                }
                            }
                        } else {
                            // Shows an alert with a single button; any exception from building or
                            // showing it is swallowed, so the handler still reaches the dialog
                            // dismissal below.
                            try {
                                new AlertDialog(getActivity()).builder()
                                        .setMsg("获取信息失败，请重新获取")
                                        .setNegativeButton("确定", new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {

                                            }
                                        }).show();
                            } catch (Exception e) {

                            }
                        }
                        // Closes the loading dialog that get() may have shown.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Stops the gesture that triggered this request. On the first load,
                        // RefreshFlag is still null, so neither indicator is touched.
                        if ("1".equals(RefreshFlag)) {
                            ly_listview.stopRefresh();
                        } else if ("2".equals(RefreshFlag)) {
                            ly_listview.stopLoadMore();
                        }

                        break;
                    case 2000:
                        // A status of "0" is success. The name, the stored nickname and the cover
                        // are then updated from the "u" object.
                        JSONObject data = (JSONObject) networkHeader.loadData(flag, response, 0, "");
                        if (data != null) {
                            if ("0".equals(JSONObjectUtil.optString_JX(data, "status"))) {
                                JSONObject u = data.optJSONObject("u");
                                tv_name.setText(JSONObjectUtil.optString_JX(u, "nickname"));
                                CommonUtil.setUerMessageMore(context, "nickname", JSONObjectUtil.optString_JX(u, "nickname"));
                                photo = JSONObjectUtil.optString_JX(u, "photo", "");
                                // The URL depends on uid and photo, so it changes whenever the
                                // server sends a new photo value.
                                final String str_url = "https://app.sample-host.example/udata/avatar/" + uid + "/avatar_app.jpg?" + photo;
                                Glide.with(context)
                                        .load(str_url)
                                        .placeholder(R.mipmap.logo_img)
                                        .error(R.mipmap.logo_img)
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .into(image);
                                // The cover is downloaded again only when the URL differs from the
                                // one stored under "FrogFriendsTopImg". A background thread crops
                                // the top four fifths and caches the result under uid + "avatar",
                                // the key the fallbacks read. For example, a 500 x 500 image is
                                // cached as 500 x 400.
                                if (!str_url.equals(mCache.getAsString("FrogFriendsTopImg"))) {
                                    mCache.put("FrogFriendsTopImg", str_url);
                                    new Thread(new Runnable() {

                                        @Override
                                        public void run() {
                                            Bitmap bitmap = ImageTools.getBitmap(str_url);
                                            Bitmap bitmapNew = Bitmap.createBitmap(bitmap, 0, 0,
                                                    bitmap.getWidth(), (bitmap.getHeight() / 5) * 4);
                                            mCache.put(uid + "avatar",
                                                    new BitmapDrawable(contextThis.getResources(), bitmapNew));
                                            bitmap.recycle();
                                        }
                                    }).start();
                                }
                            } else {
                                // On a non-zero status, the cached cover is shown and a failure
                                // alert is displayed.
                                if (drawable == null) {
                                    drawable = mCache.getAsDrawable(uid + "avatar");
                                }
                                image.setImageDrawable(drawable);
                                try {
                                    new AlertDialog(context).builder()
                                            .setMsg("获取数据失败")
                                            .setNegativeButton("确定", new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {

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

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error for either request, the cached cover is restored and the
                // loading dialog is closed.
                if (drawable == null) {
                    drawable = mCache.getAsDrawable(uid + "avatar");
                }
                image.setImageDrawable(drawable);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                // Only feed requests touch the pull indicators and the page counter.
                if (flag == 1000) {
                    if ("1".equals(RefreshFlag)) {
                        ly_listview.stopRefresh();
                    } else if ("2".equals(RefreshFlag)) {
                        ly_listview.stopLoadMore();
                        // A failed later page is asked for again on the next load-more.
                        if (page > 1) {
                            // Undoes the increment from getDataLoad, so the next load-more asks
                            // for the same page again. For example, a failed page 3 goes back to 2
                            // and is requested as 3 again.
                            page--;
                        }
                    }
                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The signed map is sent as the POST form body.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Sends the stored login cookie with every request.
                headers.put("Cookie", CommonUtil.getUerMessage(getActivity(), "cookie"));
                return headers;
            }
        };
        // Add a single request to the queue
        CustomerQueue.add(sr);
    }


    /**
     * Shows both bars with their slide-in animations, but only when the tab bar is hidden, then
     * jumps to the first row.
     */
    public void backTop() {
        if (context.ly_tab_bar.getVisibility() == View.GONE) {
            context.ly_top_bar.startAnimation(animShowTop);
            context.ly_top_bar.setVisibility(View.VISIBLE);
        }
        if (context.ly_tab_bar.getVisibility() == View.GONE) {
            context.ly_tab_bar.startAnimation(animShowBottom);
            context.ly_tab_bar.setVisibility(View.VISIBLE);
        }
        ly_listview.setSelection(0);
    }

    @Override
    public void onClick(View v) {
        Intent intentP;
        Intent intentB;
        // A tap on the cover opens the user's own home screen. A tap on the hint opens the comment
        // list and hides the hint row.
        switch (v.getId()) {

            case R.id.image:
                if ("1".equals(type)) {

                    intentP = new Intent(context, UserPHomeActivity.class);
                    intentP.putExtra("id", uid);
                    context.startActivity(intentP);

                } else {

                    intentB = new Intent(context, UserBHomeActivity.class);
                    intentB.putExtra("id", uid);
                    context.startActivity(intentB);

                }
                context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.tv_hint:
                Intent intent2 = new Intent(getActivity(), CommentListActivity.class);
                // Passes the count from the latest feed response; it is null if no feed response
                // has arrived yet.
                intent2.putExtra("noread", InteractNum);
                startActivity(intent2);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                ly_hint.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // skip the list's header rows; a tap on them opens nothing
        int i = position - 2;
        if (i < 0) {
            return;
        }
        // The row type picks the target screen. weibo, blog, tg and dianbo need a detail id, album
        // needs pid and aid, and music, video and dianping open without a check. An unknown type
        // does nothing.
        if ("weibo".equals(list.get(i).getBtype())) {
            if (!CommonUtil.isEmpty(list.get(i).getDetail_id())) {
                intent = new Intent(getActivity(), WeiboDetailActivity.class);
                intent.putExtra("type", "weibo");
                intent.putExtra("uid", list.get(i).getUid());
                intent.putExtra("id", list.get(i).getDetail_id());
                intent.putExtra("name", list.get(i).getName());
                intent.putExtra("introduce", list.get(i).getDescription());
                intent.putExtra("url", "https://app.sample-host.example/weibo/detail?fromapp&wid=");
                intent.putExtra("str_flag", "weibo");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        } else if ("blog".equals(list.get(i).getBtype())) {
            if (!CommonUtil.isEmpty(list.get(i).getDetail_id())) {
                intent = new Intent(getActivity(), WeiboDetailActivity.class);
                intent.putExtra("type", "blog");
                intent.putExtra("uid", list.get(i).getUid());
                intent.putExtra("id", list.get(i).getDetail_id());
                intent.putExtra("name", list.get(i).getName());
                // For blog rows, the title is wrapped in 【】 and prefixed to the description.
                intent.putExtra("introduce", "【" + list.get(i).getBtitle() + "】" + list.get(i).getDescription());
                intent.putExtra("url", "https://app.sample-host.example/blog/view?fromapp&id=");
                intent.putExtra("str_flag", "blog");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        } else if ("album".equals(list.get(i).getBtype())) {
            if (!CommonUtil.isEmpty(list.get(i).getPid()) && !CommonUtil.isEmpty(list.get(i).getAid())) {
                intent = new Intent(getActivity(), WeiboDetailActivity.class);
                intent.putExtra("type", "album");
                intent.putExtra("uid", list.get(i).getUid());
                // For album rows, the photo id is sent as id, and the detail id is sent separately
                // as apid.
                intent.putExtra("id", list.get(i).getPid());
                intent.putExtra("aid", list.get(i).getAid());
                intent.putExtra("apid", list.get(i).getDetail_id());
                intent.putExtra("name", list.get(i).getName());
                intent.putExtra("introduce", list.get(i).getDescription());
                intent.putExtra("url", "https://app.sample-host.example/photo/view?fromapp&");
                intent.putExtra("str_flag", "photo");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        } else if ("music".equals(list.get(i).getBtype())) {
            intent = new Intent(getActivity(), WeiboDetailActivity.class);
            intent.putExtra("type", "music");
            intent.putExtra("uid", list.get(i).getUid());
            intent.putExtra("id", list.get(i).getDetail_id());
            intent.putExtra("name", list.get(i).getName());
            intent.putExtra("introduce", list.get(i).getDescription());
            intent.putExtra("url", "https://app.sample-host.example/music/musicviews?fromapp&vid=");
            intent.putExtra("str_flag", "music");
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if ("video".equals(list.get(i).getBtype())) {
            intent = new Intent(getActivity(), WeiboDetailActivity.class);
            intent.putExtra("type", "video");
            intent.putExtra("uid", list.get(i).getUid());
            intent.putExtra("id", list.get(i).getDetail_id());
            intent.putExtra("name", list.get(i).getName());
            intent.putExtra("introduce", list.get(i).getDescription());
            intent.putExtra("url", "https://app.sample-host.example/video/videoviews?fromapp&vid=");
            intent.putExtra("str_flag", "video");
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if ("dianping".equals(list.get(i).getBtype())) {
            intent = new Intent(getActivity(), WeiboDetailActivity.class);
            intent.putExtra("type", "dianping");
            intent.putExtra("uid", list.get(i).getUid());
            intent.putExtra("id", list.get(i).getDetail_id());
            intent.putExtra("name", list.get(i).getName());
            intent.putExtra("introduce", list.get(i).getDp_introduce());
            intent.putExtra("url", "https://app.sample-host.example/dianping/detail?fromapp&dp=");
            intent.putExtra("str_flag", "dianping");
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if ("tg".equals(list.get(i).getBtype())) {
            if (!CommonUtil.isEmpty(list.get(i).getDetail_id())) {
                intent = new Intent(getActivity(), WeiboDetailActivity.class);
                intent.putExtra("type", "tg");
                intent.putExtra("uid", list.get(i).getUid());
                intent.putExtra("id", list.get(i).getDetail_id());
                intent.putExtra("name", list.get(i).getName());
                intent.putExtra("introduce", list.get(i).getDescription());
                intent.putExtra("url", "https://app.sample-host.example/tg/detail?fromapp&tgid=");
                // tg rows are sent with the str_flag "shanhui" rather than their own type name.
                intent.putExtra("str_flag", "shanhui");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        } else if ("dianbo".equals(list.get(i).getBtype())) {
            if (!CommonUtil.isEmpty(list.get(i).getDetail_id())) {
                Intent intentDianbo;
                // dianbo rows open a separate player screen and pass the whole row's fields rather
                // than only an id.
                intentDianbo = new Intent(getActivity(), DianBoDetailActivity.class);
                intentDianbo.putExtra("picture", list.get(i).getPicture());
                intentDianbo.putExtra("uid", list.get(i).getUid());
                intentDianbo.putExtra("videourl", list.get(i).getVhtml5());
                intentDianbo.putExtra("photo", list.get(i).getPhoto());
                intentDianbo.putExtra("name", list.get(i).getName());
                intentDianbo.putExtra("work", list.get(i).getDp_work());
                intentDianbo.putExtra("levle", list.get(i).getLevel());
                intentDianbo.putExtra("description", list.get(i).getDescription());
                intentDianbo.putExtra("creattime", list.get(i).getCreatetime());
                intentDianbo.putExtra("ticket", list.get(i).getTicket());
                intentDianbo.putExtra("commentnum", list.get(i).getPl_num());
                intentDianbo.putExtra("width", list.get(i).getWidth());
                intentDianbo.putExtra("height", list.get(i).getHeight());
                intentDianbo.putExtra("vid", list.get(i).getDetail_id());
                intentDianbo.putExtra("sex", list.get(i).getSex());
                intentDianbo.putExtra("typeSex", list.get(i).getType());
                intentDianbo.putExtra("addressDetails", list.get(i).getDp_workpos());
                intentDianbo.putExtra("str_flag", "dianbo");
                intentDianbo.putExtra("type", "dianbo");

                // Joined as "province,city"; a missing part appears as "null" through string
                // concatenation.
                intentDianbo.putExtra("address", list.get(i).getProvince() + "," + list.get(i).getCity());
                startActivity(intentDianbo);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Set before loading so the response handler stops the refresh indicator.
        RefreshFlag = "1";
        getDataRefresh();
    }

    @Override
    public void onLoadMore() {
        // Set before loading so the response handler stops the load-more indicator and the error
        // handler can roll back page.
        RefreshFlag = "2";
        getDataLoad();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false means onTouch returns false, so the list still receives the touch and
        // scrolls.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Vertical distance in pixels, measured from where the gesture started, that onScroll needs
     * before it toggles the bars.
     */
    private static final int FLING_MIN_DISTANCE = 50;
    GestureDetector mGestureDetector = null;

    /**
     * Compares the gesture's start point with the current point, not the last step. For example,
     * going from y 800 to y 700 is 100 px upward, over the 50 px threshold, so the bars hide;
     * going from 700 to 800 shows them. Returning false leaves the list's own scrolling in place.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        // Either event can be null, and in that case nothing is toggled.
        if (e1 != null && e2 != null) {
            if (e1.getY() - e2.getY() > FLING_MIN_DISTANCE) {
                if (context.ly_top_bar.getVisibility() == View.VISIBLE) {
                    context.ly_top_bar.startAnimation(animHideTop);
                    context.ly_top_bar.setVisibility(View.GONE);
                }
                if (context.ly_tab_bar.getVisibility() == View.VISIBLE) {
                    context.ly_tab_bar.startAnimation(animHideBottom);
                    context.ly_tab_bar.setVisibility(View.GONE);
                }
            } else if (e2.getY() - e1.getY() > FLING_MIN_DISTANCE) {
                if (context.ly_tab_bar.getVisibility() == View.GONE) {
                    context.ly_top_bar.startAnimation(animShowTop);
                    context.ly_top_bar.setVisibility(View.VISIBLE);
                }
                if (context.ly_tab_bar.getVisibility() == View.GONE) {
                    context.ly_tab_bar.startAnimation(animShowBottom);
                    context.ly_tab_bar.setVisibility(View.VISIBLE);
                }
            }
        }

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {

        return false;


    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector's result is returned directly; since the callbacks here return false, the
        // list keeps handling its touches.
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Public touch coordinates; the keyboard listener uses y to place the touched row above the
     * keyboard.
     */
    public float x;
    public float y;
    /**
     * One-shot switch for the keyboard scroll; the keyboard listener sets it to false after using
     * it.
     */
    public boolean plFlag = true;
    public int positionFlag;
    /**
     * Created in onCreateView and added to the activity's decor view; onDestroyView and onDestroy
     * remove it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;
    /**
     * Keyboard state from the previous layout pass, so the listener only reacts to changes.
     */
    private boolean mIsSoftKeyboardShowing;
}
