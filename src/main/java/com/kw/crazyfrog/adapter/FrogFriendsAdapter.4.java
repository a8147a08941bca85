package com.kw.crazyfrog.adapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.UserBHomeActivity;
import com.kw.crazyfrog.activity.UserPHomeActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.InputEditPopupWindow;
import com.kw.crazyfrog.customeview.MyListView;
import com.kw.crazyfrog.fragment.FrogFriendsFragment;
import com.kw.crazyfrog.model.CommentsModel;
import com.kw.crazyfrog.model.FrogFriendsModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DateUtils;
import com.kw.crazyfrog.util.FormatDateTime;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.MySpannableString;

import java.util.ArrayList;

/**
 * List adapter for the frog-friends feed. Each row is bound through ViewHolder9, and its comment
 * list and buttons route back to the listeners below.
 */
public class FrogFriendsAdapter extends BaseAdapter {
    private ArrayList<FrogFriendsModel> list = null;
    private Context context;
    private FrogFriendsAdapter adapter;
    //父Item的position
    private int flagParents;
    //子Item的position
    private int flagChildren;
    private String DorR;
    private FrogFriendsFragment contextFragment;
    private Resources source;
    //用户id
    private String uid;

    /**
     * 评论内的监听
     */
    private class MyItemClickListener implements AdapterView.OnItemClickListener {
        private int myPosition;
        private ArrayList<CommentsModel> list_comments;

        public MyItemClickListener(int myPosition, ArrayList<CommentsModel> list_comments) {
            this.myPosition = myPosition;
            this.list_comments = list_comments;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // Saved before any dialog or popup opens, so these fields always hold the last tapped
            // comment: outer row first, then the index inside that row's comment list.
            flagParents = myPosition;
            flagChildren = position;
            // Read from the adapter's list at the stored row, not from list_comments, so the
            // comment reflects the row's current comments.
            final CommentsModel m = list.get(myPosition).getComments().get(position);
            // isreply "0" checks ownership by rcuid and "1" by ruid. Your own comment asks to
            // delete it, anyone else's opens the reply input. Any other value does nothing.
            if ("0".equals(m.getIsreply())) {
                // uid must be non-null here, or the tap throws.
                if (uid.equals(m.getRcuid())) {
                    // Anything thrown while building or showing the dialog is dropped, for example
                    // when context is not an Activity; the tap then does nothing.
                    try {
                        new AlertDialog((Activity) context).builder().setMsg("删除评论")
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                    }
                                })
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View v) {
                                        String rcid = m.getRcid();
                                        String isreply = m.getIsreply();
                                        clickDelete(rcid, isreply);
                                    }
                                }).show();
                    } catch (Exception e) {
                    }
                } else {
                    // The tapped row's screen position and plFlag go to the fragment before the
                    // popup is created.
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    contextFragment.x = location[0];
                    contextFragment.y = location[1];
                    contextFragment.plFlag = true;
                    // DorR stays "1" after this, because it is a field and is never reset here.
                    DorR = "1";
                    InputEditPopupWindow inputPWind = new InputEditPopupWindow(context, adapter, DorR, "0");
                    // The popup is anchored bottom-centre on the activity's main_layout, so that
                    // view must exist in the hosting activity.
                    inputPWind.showAtLocation(((Activity) context)
                            .findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    inputPWind.openKeyboard();
                }

            } else if ("1".equals(m.getIsreply())) {
                if (uid.equals(m.getRuid())) {
                    try {
                        new AlertDialog((Activity) context).builder()
                                .setMsg("确认删除此条评论")
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                    }
                                })
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View v) {
                                        String rcid = m.getRcid();
                                        String isreply = m.getIsreply();
                                        clickDelete(rcid, isreply);
                                    }
                                }).show();
                    } catch (Exception e) {
                    }
                } else {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    contextFragment.x = location[0];
                    contextFragment.y = location[1];
                    contextFragment.plFlag = true;
                    DorR = "1";
                    InputEditPopupWindow inputPWind = new InputEditPopupWindow(context, adapter, DorR, "0");
                    inputPWind.showAtLocation(((Activity) context)
                            .findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    inputPWind.openKeyboard();
                }
            }
        }
    }

    /**
     * 评论的监听
     */
    private class MyOnClickListener implements View.OnClickListener {
        private int myPosition;

        public MyOnClickListener(int myPosition) {
            this.myPosition = myPosition;
        }

        @Override
        public void onClick(final View v) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            contextFragment.x = location[0];
            contextFragment.y = location[1];
            contextFragment.plFlag = true;
            // album, weibo, blog and dianbo posts open the input only when dataFlag is not
            // "false"; a null dataFlag still opens it. Every other btype always opens it.
            if ("album".equals(list.get(myPosition).getBtype())) {
                if (!"false".equals(list.get(myPosition).getDataFlag())) {
                    show(myPosition);
                }
            } else if ("weibo".equals(list.get(myPosition).getBtype())) {
                if (!"false".equals(list.get(myPosition).getDataFlag())) {
                    show(myPosition);
                }
            } else if ("blog".equals(list.get(myPosition).getBtype())) {
                if (!"false".equals(list.get(myPosition).getDataFlag())) {
                    show(myPosition);
                }
            } else if ("dianbo".equals(list.get(myPosition).getBtype())) {
                if (!"false".equals(list.get(myPosition).getDataFlag())) {
                    show(myPosition);
                }
            } else {
                show(myPosition);
            }

        }
    }

    private class ViewHolder9 {
        private TextView tv_name;
        private ImageView sex;
        private TextView introduce;
        private TextView tv_level;
        private TextView tv_time;
        private ImageView image;

        private ImageView img_level;
        private RelativeLayout ly_level;

        private LinearLayout ly_pl;
        private TextView tv_ping;
        private TextView tv_ticket;
        private View view_divider;
        private View view_divider_top;
        private FrameLayout framlayout;
        private ImageView blog_img;

        private TextView tv_deleted;
        private MyListView ly_listview;


        /**
         * Rebinds every listener on each call because recycled views would otherwise keep the
         * listeners of an earlier position.
         */
        public void init(final int position) {
            ly_pl.setOnClickListener(new MyOnClickListener(position));
            tv_deleted.setOnClickListener(new MyOnClickDeleted(position));
            ly_listview.setOnItemClickListener(new MyItemClickListener(position, list.get(position).getComments()));
            final String type = list.get(position).getType();
            final String id = list.get(position).getUid();

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "1" opens UserPHomeActivity and every other type opens
                    // UserBHomeActivity, both given the post's uid as "id".
                    if ("1".equals(type)) {
                        Intent intent = new Intent(context, UserPHomeActivity.class);
                        intent.putExtra("id", id);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, UserBHomeActivity.class);
                        intent.putExtra("id", id);
                        context.startActivity(intent);
                    }
                    ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            });
            // The first row hides both dividers; every other row shows them.
            if (position == 0) {
                view_divider.setVisibility(View.GONE);
                view_divider_top.setVisibility(View.GONE);
            } else {
                view_divider.setVisibility(View.VISIBLE);
                view_divider_top.setVisibility(View.VISIBLE);
            }
            // Delete is offered only on posts whose uid matches the current user.
            if (uid.equals(list.get(position).getUid())) {
                tv_deleted.setVisibility(View.VISIBLE);
            } else {
                tv_deleted.setVisibility(View.GONE);
            }
            tv_name.setText(list.get(position).getName());
            // Only type "1" gets a gender icon. "男" shows boy, and any other value, null included,
            // shows girl.
            if ("1".equals(type)) {
                if ("男".equals(list.get(position).getSex())) {
                    sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
                } else {
                    sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
                }
            } else {
                sex.setImageDrawable(source.getDrawable(R.mipmap.save));
            }
            // A dataFlag of "true" or "false" draws the current user's avatar with the fragment's
            // photo value as query. Otherwise the post author's uid and photo are used. Changing
            // the query value changes the URL Glide loads and caches by.
            if ("false".equals(list.get(position).getDataFlag()) || "true".equals(list.get(position).getDataFlag())) {
                Glide.with(context)
                        .load("https://app.frogsite.example/udata/avatar/" + uid + "/avatar_big.jpg?"
                                + contextFragment.photo)
                        .transform(new GlideRoundTransform(context))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(image);
            } else {
                Glide.with(context)
                        .load("https://app.frogsite.example/udata/avatar/" + list.get(position).getUid()
                                + "/avatar_big.jpg?" + list.get(position).getPhoto())
                        .transform(new GlideRoundTransform(context))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(image);
            }

            String str_level = list.get(position).getLevel();
            CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);
            ArrayList<CommentsModel> l = list.get(position).getComments();
            CommentsAdapter existingAdapter = null;
            // A null or empty comment list hides the comment view instead of binding an adapter.
            if (l != null && l.size() > 0) {
                if (existingAdapter != null) {
                    existingAdapter.notifyDataSetChanged();
                } else {
                    CommentsAdapter commentsAdapter = new CommentsAdapter(context, l);
                    ly_listview.setAdapter(commentsAdapter);
                }
                ly_listview.setVisibility(View.VISIBLE);
            } else {
                ly_listview.setVisibility(View.GONE);
            }

            tv_ping.setText(list.get(position).getPl_num());
            tv_ticket.setText(list.get(position).getTicket());

            tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));
            String strDescription = list.get(position).getDescription();
            if (!CommonUtil.isEmpty(strDescription)) {
                introduce.setVisibility(View.VISIBLE);
                introduce.setText(MySpannableString.getWeiBoContent(context,
                        "" + list.get(position).getDescription(), introduce, 0));
                introduce.setFocusable(false);
            } else {
                introduce.setVisibility(View.GONE);
            }
            String picture = list.get(position).getPicture();
            if (CommonUtil.isEmpty(picture)) {
                framlayout.setVisibility(View.GONE);
            } else {
                framlayout.setVisibility(View.VISIBLE);
                // With the same two flag values, picture holds inline Base64 image data, not a
                // server path.
                if ("false".equals(list.get(position).getDataFlag()) || "true".equals(list.get(position).getDataFlag())) {
                    picture = picture.replace("data:image/jpg;base64", "");
                    // Spaces are not Base64 characters, so they are turned back into '+' before
                    // decoding.
                    picture = picture.replace(" ", "+");
                    // Base64.decode throws IllegalArgumentException when the remaining text is not
                    // valid Base64.
                    byte[] decode = Base64.decode(picture, Base64.NO_WRAP);
                    Glide.with(context).load(decode).thumbnail(0.1f).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
                } else {
                    // Otherwise picture is a path appended to the host, with the empty-image logo
                    // as placeholder and error image.
                    String str_imgUrl = "https://app.frogsite.example" + picture;
                    Glide.with(context).load(str_imgUrl).asBitmap().placeholder(
                            R.mipmap.logo_img_empty).error(R.mipmap.logo_img_empty).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
                }


            }
        }
    }
}
