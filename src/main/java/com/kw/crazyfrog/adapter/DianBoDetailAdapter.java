/*
 * Binds each top-level comment of a detail screen into a row showing avatar, nickname, gender or
 * type icon, location, text, time, level, nested replies and a gift grid, and sends the POST
 * requests that add comments and replies or delete a reply. Taps on rows and send actions in the
 * host activity lead into commentClick, reCommentClick or reReplyClick, which build a timestamped,
 * MD5-signed parameter map and pass it to getData with a numeric flag. getData posts through the
 * shared Volley queue and switches on that flag in the response to update list or one row's nested
 * list, then calls notifyDataSetChanged. Fields such as deletePosition, childPosition,
 * parentPosition and the reply-target ids carry state from the tap that starts an action to the
 * response that finishes it, so a later tap overwrites what an earlier one stored.
 */
package com.kw.crazyfrog.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.kw.crazyfrog.activity.DianBoDetailActivity;
import com.kw.crazyfrog.activity.UserBHomeActivity;
import com.kw.crazyfrog.activity.UserPHomeActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.MyGridView;
import com.kw.crazyfrog.customeview.MyListView;
import com.kw.crazyfrog.model.CommentsGiftsModel;
import com.kw.crazyfrog.model.DianBoDetailModel;
import com.kw.crazyfrog.network.DianBoDetialNetWork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DateUtils;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.FormatDateTime;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.MySpannableString;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over the top-level comments; the list passed in is the same one mutated by the response
 * handlers, so inserts and removals show up after notifyDataSetChanged.
 */
public class DianBoDetailAdapter extends BaseAdapter {

    /**
     * Typed as the concrete activity because the adapter calls its setY, setPlFlag, setFlag,
     * openKeyboard, setInputViewInit and findViewById for the input bar.
     */
    private DianBoDetailActivity context;
    private List<DianBoDetailModel> list;
    /**
     * One shared holder reference, reassigned on every getView call; the per-row holder lives in
     * each row view's tag.
     */
    private ViewHolder holder = null;
    /**
     * Row index of the comment whose nested reply is being deleted; read by the flag 2000
     * response.
     */
    private int deletePosition;
    /**
     * Index inside that row's nested list of the reply to delete; paired with deletePosition.
     */
    private int childPosition;
    /**
     * Row whose nested list receives the new reply in the flag 4000 and 5000 responses; set by a
     * reply tap or by reCommentClick.
     */
    private int parentPosition;
    private DianBoDetialNetWork netWork;
    /**
     * Assigned from SingleRequestQueue on each getData call.
     */
    private RequestQueue CustomerQueue;
    /**
     * Reply-target ids copied from the nested reply the user last tapped; reReplyClick sends them
     * without taking them as arguments.
     */
    private String rcuid;
    private String rercid;
    private String frcid;
    private String vuid;
    /**
     * Logged-in user's id as read at tap time; used in the reReplyClick signing string.
     */
    private String uid;
    private String vid;

    public DianBoDetailAdapter(DianBoDetailActivity context,
                               List<DianBoDetailModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Throws if list is null, although getView checks for null further down.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable when comments are inserted at
        // index 0.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Inflate and look up child views only for a fresh row; recycled rows reuse the holder
        // saved in their tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_dianbo_detail, parent, false);
            holder = new ViewHolder();
            holder.imgLevel = (ImageView) convertView
                    .findViewById(R.id.img_level);
            holder.imgPhoto = (ImageView) convertView
                    .findViewById(R.id.img_photo);
            holder.imgSex = (ImageView) convertView.findViewById(R.id.sex);
            holder.tvAddress = (TextView) convertView
                    .findViewById(R.id.tv_address);
            holder.tvContent = (TextView) convertView
                    .findViewById(R.id.tv_content);
            holder.tvLevel = (TextView) convertView.findViewById(R.id.tv_level);
            holder.tvNickName = (TextView) convertView.findViewById(R.id.tv_name);
            // Leaves 220dp for the other header views; for example a 1080px wide window at density
            // 3 gives 1080 - 660 = 420px as the nickname's maximum width.
            int real_width =CommonUtil.getWindowWidth(context)- DensityUtil.dip2px(context, 220);
            holder.tvNickName.setMaxWidth(real_width);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.myListView = (MyListView) convertView
                    .findViewById(R.id.mylistview);
            holder.myGridView = (MyGridView) convertView
                    .findViewById(R.id.child_gridview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every bind below reads list.get(position); since rows are recycled, each view must be
        // set on every pass or it keeps the previous row's content.
        if (list != null) {

            // The avatar URL is built from the uid, and the photo value goes in as a query string,
            // so a changed photo value yields a different URL and Glide caches it separately; the
            // image is rounded by GlideRoundTransform.
            Glide.with(context).load("https://app.service.example/udata/avatar/" + list.get(position).getUid() + "/avatar_big.jpg?"+list.get(position).getPhoto())
                    .transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.imgPhoto);
            holder.imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Type "1" opens UserPHomeActivity and type "2" opens UserBHomeActivity, each
                    // with the uid as "id"; any other type starts nothing, but the slide
                    // transition is still overridden.
                    if ("1".equals(list.get(position).getType())) {
                        Intent intentTXLFans = new Intent(context,
                                UserPHomeActivity.class);
                        intentTXLFans.putExtra("id", list.get(position).getUid());
                        context.startActivity(intentTXLFans);
                    } else if ("2".equals(list.get(position).getType())) {
                        Intent intentTXLFans = new Intent(context,
                                UserBHomeActivity.class);
                        intentTXLFans.putExtra("id", list.get(position).getUid());
                        context.startActivity(intentTXLFans);
                    }
                    context.overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                }
            });
            holder.tvNickName.setText(list.get(position).getRcNickName());
            // Cleared first because a recycled row would otherwise keep the previous row's icon
            // when no branch below matches.
            holder.imgSex.setImageDrawable(null);
            // Type "2" always shows the save icon; type "1" picks the boy or girl icon from the
            // sex value "男" or "女"; any other combination leaves the icon empty.
            if("2".equals(list.get(position).getType())){
                holder.imgSex.setImageResource(R.mipmap.save);
            }else if("1".equals(list.get(position).getType())){
                if ("男".equals(list.get(position).getSex())) {
                    holder.imgSex.setImageResource(R.mipmap.boy);
                } else if ("女".equals(list.get(position).getSex())) {
                    holder.imgSex.setImageResource(R.mipmap.girl);

                }
            }
            // String concatenation means a null province or city shows up as the text "null".
            holder.tvAddress.setText(list.get(position).getLocalProvinces()
                    + "," + list.get(position).getLocalCity());
            // Comment text is turned into styled content by MySpannableString, which also gets the
            // target TextView and 0.
            holder.tvContent.setText(MySpannableString.getWeiBoContent(context, ""+list.get(position).getRcText(), holder.tvContent,0));
            // Time is formatted only when present; the empty text in the else branch clears any
            // value a recycled row still shows.
            if (list.get(position).getCreatTime()!=null) {
                Log.d("DianboDetail","-->"+list.get(position).getCreatTime());
                holder.tvTime.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatTime())));
            } else {
                holder.tvTime.setText("");
            }
            holder.tvLevel.setText(list.get(position).getLevel());

            // Nested replies get a new DianBoDetailMyListAdapter on every bind, and the list is
            // hidden when there are none.
            List<DianBoDetailModel> comList = list.get(position).getList();

            if (comList != null && comList.size() > 0) {
                holder.myListView.setVisibility(View.VISIBLE);
                holder.myListView
                        .setAdapter(new DianBoDetailMyListAdapter(context,
                                comList));
            } else {
                holder.myListView.setVisibility(View.GONE);
            }
            // The local adapter is always null at this check, so each bind with a gift list builds
            // and sets a fresh CommentsGiftsAdapter.
            CommentsGiftsAdapter commentsGiftsAdapter = null;
            ArrayList<CommentsGiftsModel> giftList = list.get(position).getGiftList();
            // Only a null gift list hides the grid; an empty non-null list still shows it.
            if(list.get(position).getGiftList()!=null){
                holder.myGridView.setVisibility(View.VISIBLE);
                if(commentsGiftsAdapter==null){
                    commentsGiftsAdapter = new CommentsGiftsAdapter(context,giftList);
                    holder.myGridView.setAdapter(commentsGiftsAdapter);
                }else{
                    commentsGiftsAdapter.notifyDataSetChanged();
                }
            }else{
                holder.myGridView.setVisibility(View.GONE);
            }
            // Tapping a nested reply either offers deletion, when the logged-in user wrote it, or
            // prepares a reply to it.
            holder.myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parents, View view, final int posit, long id) {
                    // Compares the stored login uid with the tapped reply's uid; posit indexes the
                    // nested list of this row.
                    if (CommonUtil.getUerMessage(context, "uid").equals(list.get(position).getList().get(posit).getRpUid())) {
                        try {
                            new AlertDialog(context)
                                    .builder().setMsg("删除评论")
                                    .setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // LinkedHashMap keeps insertion order for the posted form
                                    // fields.
                                    Map<String, String> params = new LinkedHashMap<>();
                                    String rcid = list.get(position).getList().get(posit).getRpCid();
                                    String uid = list.get(position).getList().get(posit).getRpUid();
                                    // Saved so the flag 2000 response knows which nested reply to
                                    // remove; a second delete sent before the first answers
                                    // overwrites them.
                                    deletePosition = position;
                                    childPosition = posit;
                                    // Millisecond timestamp, sent as "time" and included in the
                                    // signed string.
                                    String str_time = String.valueOf(System.currentTimeMillis());
                                    // The signed string joins time, uid and rcid in the same order
                                    // as the parameters, followed by a fixed suffix; its MD5 is
                                    // sent as "sign".
                                    String md5_sign = "time=" + str_time + "&uid=" + uid + "&rcid=" +
                                            rcid + "&SIGN_SALT_PLACEHOLDER";
                                    params.put("time", str_time);
                                    params.put("uid", uid);
                                    params.put("rcid", rcid);
                                    params.put("sign", MD5.GetMD5Code(md5_sign));
                                    // Flag 2000 routes the response to the delete branch in
                                    // getData.
                                    getData(2000, "https://app.service.example/dianbo/appdelreply", params);
                                }
                            }).show();
                        } catch (Exception e) {

                        }
                    } else {
                        // Reply to someone else's reply: this row will receive the new reply in
                        // the flag 5000 response.
                        parentPosition = position;
                        int[] location = new int[2];
                        // The tapped view's screen y, minus 12dp, is handed to the activity; for
                        // example y = 900px at density 3 gives 900 - 36 = 864.
                        view.getLocationOnScreen(location);
                        context.setY(location[1] - DensityUtil.dip2px(context, 12));
                        // Marks the input bar as being in reply mode with flag "2" before the
                        // keyboard opens.
                        context.setPlFlag(true);
                        context.setFlag("2");
                        context.openKeyboard();
                        // These ids are stored for reReplyClick, which is expected to run after
                        // this tap when the user sends the text.
                        rcuid = list.get(position).getList().get(posit).getRpUid();
                        rercid = list.get(position).getList().get(posit).getRercid();
                        frcid = list.get(position).getList().get(posit).getRpCid();
                        vuid = list.get(position).getList().get(posit).getVuid();
                        uid = CommonUtil.getUerMessage(context, "uid");
                        vid = list.get(position).getList().get(posit).getVid();
                        ((EditText)context.findViewById(R.id.et_sendmessage)).setHint("回复：" + list.get(position).getList().get(posit).getReplyNickName());
                        context.findViewById(R.id.btn_gift).setVisibility(View.GONE);
                    }
                }
            });

        }
        return convertView;
    }

    /**
     * 发表评论
     *
     * @param content
     * @param gifts
     * @param vid
     */
    public void commentClick(String content, String gifts, String vid) {
        // Posts a new top-level comment with optional gifts; the flag 3000 response inserts it at
        // the top of the list.
        Map<String, String> params = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // The signed string lists time, loginuid, vid, rctext and gifts in parameter order with a
        // fixed suffix; content goes into it raw, while Volley form-encodes the posted values.
        String md5_sign = "time=" + str_time + "&loginuid=" + CommonUtil.getUerMessage(context, "uid") + "&vid=" + vid + "&rctext=" + content + "&gifts=" + gifts
                + "&SIGN_SALT_PLACEHOLDER";
        params.put("time", str_time);
        params.put("loginuid", CommonUtil.getUerMessage(context, "uid"));
        params.put("vid", vid);
        params.put("rctext", content);
        params.put("gifts", gifts);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // Flag 3000 selects the new-comment branch in getData.
        getData(3000, "https://app.service.example/dianbo/apprespond", params);
    }

    /**
     * 发表回复
     *
     * @param content
     * @param rcuid
     * @param rercid
     * @param frcid
     * @param vid
     * @param vuid
     */
    public void reCommentClick(String content, String rcuid, String rercid, String frcid, String vid, String vuid, int position) {

        // Stores the row index passed in so the flag 4000 response appends the reply to that row's
        // nested list.
        parentPosition = position;
        Map<String, String> params = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // Signed fields are time, rcuid, rercid, frcid, vid, vuid, rctext and uid, in the same
        // order as the parameters below.
        String md5_sign = "time=" + str_time + "&rcuid=" + rcuid + "&rercid=" + rercid + "&frcid=" + frcid + "&vid=" + vid + "&vuid=" + vuid + "&rctext=" + content
                + "&uid=" + CommonUtil.getUerMessage(context, "uid") + "&SIGN_SALT_PLACEHOLDER";
        params.put("time", str_time);
        params.put("rcuid", rcuid);
        params.put("rercid", rercid);
        params.put("frcid", frcid);
        params.put("vid", vid);
        params.put("vuid", vuid);
        params.put("rctext", content);
        params.put("uid", CommonUtil.getUerMessage(context, "uid"));
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // Flag 4000 selects the reply-to-comment branch.
        getData(4000, "https://app.service.example/dianbo/appreplyto", params);
    }

    /**
     * Sends a reply to a nested reply using the target ids stored by the last tap in the nested
     * list; called before any such tap, those fields are still null.
     */
    public void reReplyClick(String content) {
        Map<String, String> params = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // Signs with the uid stored at tap time, while the posted uid below is read again from
        // stored user data.
        String md5_sign = "time=" + str_time + "&rcuid=" + rcuid + "&rercid=" + rercid + "&frcid=" + frcid + "&vid=" + vid + "&vuid=" + vuid + "&rctext=" + content
                + "&uid=" + uid + "&SIGN_SALT_PLACEHOLDER";
        params.put("time", str_time);
        params.put("rcuid", rcuid);
        params.put("rercid", rercid);
        params.put("frcid", frcid);
        params.put("vid", vid);
        params.put("vuid", vuid);
        params.put("rctext", content);
        params.put("uid", CommonUtil.getUerMessage(context, "uid"));
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // Same endpoint as reCommentClick; only flag 5000 differs, and its response branch does
        // the same append to parentPosition's row.
        getData(5000, "https://app.service.example/dianbo/appreplyto", params);
    }

    /**
     * 获取数据（发送网络请求）
     *
     * @param params
     */
    public void getData(final int flag, String url, final Map<String, String> params) {
        // A new DianBoDetialNetWork per call; its loadData turns the raw response into a
        // JSONObject according to the flag.
        netWork = new DianBoDetialNetWork();
        // Volley delivers both listeners on the main thread, so the handlers below can touch views
        // and list directly.
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("Test", response);
                // The flag given by the caller selects how the response is applied; an unknown
                // flag does nothing beyond logging.
                switch (flag) {
                    case 3000: {             //评论
                        Log.d("DianboDetail","->"+response);
                        // The cast assumes loadData returns a JSONObject for these flags; a null
                        // result skips all handling, including any dialog.
                        final JSONObject jsonComment = (JSONObject) netWork.loadData(flag, response, 0, "");
                        if (jsonComment != null) {
                            String status = JSONObjectUtil.optString_JX(jsonComment, "status");
                            // Status "0" means success; "5", "6" and "150" each get a dialog of
                            // their own, and any other status gets a generic comment-failed
                            // dialog.
                            if (status.equals("0")) {
                                try {
                                    JSONObject json = jsonComment.getJSONObject("data");
                                    // Only photo, nickname, time, text and rcid come from the
                                    // response; sex, location, level and uid are filled from the
                                    // logged-in user's stored data, since the new comment is
                                    // theirs.
                                    DianBoDetailModel model = new DianBoDetailModel();
                                    model.setPhoto(JSONObjectUtil.optString_JX(json, "photo"));
                                    model.setRcNickName(JSONObjectUtil.optString_JX(json, "nickname"));
                                    model.setCreatTime(DateUtils.switchDataToString(JSONObjectUtil.optString_JX(json, "time")));
                                    model.setRcText(JSONObjectUtil.optString_JX(json, "rctext"));
                                    model.setSex(CommonUtil.getUerMessage(context, "gender"));
                                    model.setLocalProvinces(CommonUtil.getUerMessage(context, "local_provinces"));
                                    model.setLocalCity(CommonUtil.getUerMessage(context, "local_city"));
                                    model.setLevel(CommonUtil.getUerMessage(context, "wabilv"));
                                    model.setUid(CommonUtil.getUerMessage(context, "uid"));
                                    model.setRcid(JSONObjectUtil.optString_JX(json, "rcid"));
                                    // Index 0 puts the new comment at the top, which shifts every
                                    // later row and so stored row positions may then point to a
                                    // different comment.
                                    list.add(0, model);

                                    notifyDataSetChanged();
                                    // Resets the activity's input bar once the comment has been
                                    // added.
                                    context.setInputViewInit();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } else if (status.equals("5")){                                 //评论不能多于3条

                                // Dialog says at most three comments are allowed on the same
                                // content; the button only closes it.
                                try {
                                    new AlertDialog(context)
                                            .builder().setMsg("同一内容评论不能多于3条")
                                            .setNegativeButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View arg0) {
                                                }
                                            }).show();
                                } catch (Exception e) {

                                }
                            } else if("6".equals(status)){                                               //不能给自己送礼物
                                // Dialog for status "6": a user cannot send a gift to themselves.
                                try {
                                    new AlertDialog(context)
                                            .builder().setMsg("抱歉！不能给自己送礼物。")
                                            .setNegativeButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View arg0) {
                                                }
                                            }).show();
                                } catch (Exception e) {

                                }
                            } else if("150".equals(status)){
                                // Dialog for status "150": the user has been blocked.
                                try {
                                    new AlertDialog(context)
                                            .builder().setMsg("抱歉！您已被拉黑。")
                                            .setNegativeButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View arg0) {
                                                }
                                            }).show();
                                } catch (Exception e) {

                                }
                            }else {

                                // Any other status is reported as a failed comment.
                                try {
                                    new AlertDialog(context)
                                            .builder().setMsg("评论失败")
                                            .setNegativeButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View arg0) {
                                                }
                                            }).show();
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                    break;
                    case 4000: {          //回复评论
                        Log.d("Dianboadapter","->"+response);
                        JSONObject jsonReply = (JSONObject) netWork.loadData(flag, response, 0, "");
                        // Only a successful status is applied; failures here are silent, unlike
                        // the new-comment branch.
                        if (jsonReply != null && JSONObjectUtil.optString_JX(jsonReply, "status").equals("0")) {
                            try {
                                JSONObject json = jsonReply.getJSONObject("data");
                                DianBoDetailModel model = new DianBoDetailModel();
                                model.setPhoto(JSONObjectUtil.optString_JX(json, "photo"));
                                model.setRcNickName(JSONObjectUtil.optString_JX(json, "rcnickname"));
                                model.setReplyNickName(JSONObjectUtil.optString_JX(json, "rnickname"));
                                model.setReplayContent(JSONObjectUtil.optString_JX(json, "rctext"));
                                model.setRpUid(JSONObjectUtil.optString_JX(json, "ruid"));
                                model.setRpCid(JSONObjectUtil.optString_JX(json, "rcid"));
                                // The row's nested list is created on first reply so add below
                                // cannot meet null.
                                if (list.get(parentPosition).getList() == null) {
                                    list.get(parentPosition).setList(new ArrayList<DianBoDetailModel>());
                                }
                                // Appended at the end, after existing replies in that row.
                                list.get(parentPosition).getList().add(model);
                                notifyDataSetChanged();
                                context.setInputViewInit();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                    case 5000: {          //回复楼中回复
                        Log.d("Dianboadapter","->"+response);
                        JSONObject jsonReReply = (JSONObject) netWork.loadData(flag, response, 0, "");
                        // Same handling as the flag 4000 branch: the model is built from the
                        // response and appended to the row at parentPosition.
                        if (jsonReReply != null && JSONObjectUtil.optString_JX(jsonReReply, "status").equals("0")) {
                            try {
                                JSONObject json = jsonReReply.getJSONObject("data");
                                DianBoDetailModel model = new DianBoDetailModel();
                                model.setPhoto(JSONObjectUtil.optString_JX(json, "photo"));
                                model.setRcNickName(JSONObjectUtil.optString_JX(json, "rcnickname"));
                                model.setReplyNickName(JSONObjectUtil.optString_JX(json, "rnickname"));
                                model.setReplayContent(JSONObjectUtil.optString_JX(json, "rctext"));
                                model.setRpUid(JSONObjectUtil.optString_JX(json, "ruid"));
                                model.setRpCid(JSONObjectUtil.optString_JX(json, "rcid"));
                                if (list.get(parentPosition).getList() == null) {
                                    list.get(parentPosition).setList(new ArrayList<DianBoDetailModel>());
                                }
                                list.get(parentPosition).getList().add(model);
                                notifyDataSetChanged();
                                context.setInputViewInit();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                    case 2000: {        //删除评论
                        Log.e("DianBoDetail", "-->" + response);
                        JSONObject jsonObject = (JSONObject) netWork.loadData(flag, response, 0, "");
                        if (jsonObject != null && JSONObjectUtil.optString_JX(jsonObject, "status").equals("0")) {
                            // Removes by index with the positions saved at tap time; this is the
                            // int overload, not removal by object.
                            list.get(deletePosition).getList().remove(childPosition);
                            notifyDataSetChanged();
                        }
                    }
                    break;
                }
            }
        }, new

                Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            // Network failures show "删除失败" for a delete request (flag 2000) and
                            // "评论失败" for every other flag.
                            new AlertDialog(context)
                                    .builder().setMsg(flag == 2000 ? "删除失败" : "评论失败")
                                    .setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View arg0) {
                                        }
                                    }).show();
                        } catch (Exception e) {

                        }
                    }
                }

        ) {
            // Returns the caller's map as is; Volley form-encodes it as the POST body.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The stored session cookie goes into a Cookie header on every request.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }
        };
        // The request is only sent once added to the shared queue; responses arrive asynchronously
        // through the listeners above.
        CustomerQueue.add(sr);
    }

    /**
     * Holds the child views of one row so findViewById runs only when the row is first inflated.
     */
    static class ViewHolder {
        TextView tvNickName;
        TextView tvContent;
        TextView tvTime;
        TextView tvAddress;
        TextView tvLevel;
        ImageView imgLevel;
        ImageView imgPhoto;
        ImageView imgSex;
        MyListView myListView;
        MyGridView myGridView;
    }
}
