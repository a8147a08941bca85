package com.kw.crazyfrog.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.Base64;
import android.view.View;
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
 * Feed adapter with three holder layouts that share binding rules. uid is the signed-in user, and
 * contextFragment supplies that user's photo for flagged items.
 */
public class FrogFriendsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<FrogFriendsModel> list = null;
    private Resources source;
    private FrogFriendsFragment contextFragment = null;
    private String uid;

    /**
     * Holder for a post with a single picture and no picture count.
     */
    private class ViewHolder4 {

        private ImageView image;

        private ImageView img_level;

        // 等级昵称
        private TextView tv_level;

        private RelativeLayout ly_level;

        private TextView tv_name;

        private ImageView sex;

        private TextView tv_time;

        private TextView introduce;

        private FrameLayout framlayout;

        private ImageView blog_img;

        private TextView tv_ping;

        private TextView tv_ticket;

        private TextView tv_deleted;

        private MyListView ly_listview;

        private LinearLayout ly_pl;

        private View view_divider;
        private View view_divider_top;

        /**
         * Binds one row to this holder. Listeners are replaced on every call, so a recycled view
         * never acts on the position it showed before.
         */
        public void init(final int position) {
            ly_pl.setOnClickListener(new MyOnClickListener(position));

            tv_deleted.setOnClickListener(new MyOnClickDeleted(position));

            ly_listview.setOnItemClickListener(new MyItemClickListener(position, list.get(position).getComments()));
            final String type = list.get(position).getType();
            final String id = list.get(position).getUid();
            // The context must be an Activity, since the handler casts it to set the slide
            // transition. Type "1" opens the personal home; any other value, null included, opens
            // the other home. type and id are captured when the row is bound.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(type)) {
                        // 个人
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

            // The first row has no dividers above it; every later row shows both. Both branches
            // set visibility so a reused holder never keeps the previous row's state.
            if (position == 0) {
                view_divider.setVisibility(View.GONE);
                view_divider_top.setVisibility(View.GONE);
            } else {
                view_divider.setVisibility(View.VISIBLE);
                view_divider_top.setVisibility(View.VISIBLE);
            }

            // uid must be non-null here. The delete action is visible only on the signed-in user's
            // own posts, and both branches set visibility because the view may be reused.
            if (uid.equals(list.get(position).getUid())) {
                tv_deleted.setVisibility(View.VISIBLE);
            } else {
                tv_deleted.setVisibility(View.GONE);
            }

            tv_name.setText(list.get(position).getName());

            // The sex icon applies only to type "1": "男" gets the boy icon and anything else, null
            // included, the girl icon. Other types show the save icon.
            if ("1".equals(type)) {
                if ("男".equals(list.get(position).getSex())) {
                    sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
                } else {
                    sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
                }
            } else {
                sex.setImageDrawable(source.getDrawable(R.mipmap.save));
            }

            // Only items whose data flag is neither "true" nor "false" (null counts as neither)
            // show their author's avatar. Flagged items use the signed-in uid and the photo value
            // held by the fragment, so contextFragment must be set for them. The value after '?'
            // is part of the URL, and Glide keys its cache on the URL, so a new photo value
            // fetches afresh instead of reusing the cached image. For uid "42" and photo "7" the
            // path ends in "/42/avatar_big.jpg?7".
            if (!"false".equals(list.get(position).getDataFlag()) && !"true".equals(list.get(position).getDataFlag())) {
                Glide.with(context).load("https://app.frogapp.example/udata/avatar/" + list.get(position).getUid() + "/avatar_big.jpg?" + list.get(position).getPhoto()).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
            } else {
                Glide.with(context).load("https://app.frogapp.example/udata/avatar/" + uid + "/avatar_big.jpg?" + contextFragment.photo).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
            }

            String str_level = list.get(position).getLevel();
            // 设置等级
            CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);

            // 评论
            ArrayList<CommentsModel> l = list.get(position).getComments();
            CommentsAdapter commentsAdapter = null;
            // A null or empty comment list hides the nested list. Otherwise a new CommentsAdapter
            // is set on each bind, so the nested list never shows the previous row's comments.
            if (l != null && l.size() > 0) {
                if (commentsAdapter != null) {
                    commentsAdapter.notifyDataSetChanged();
                } else {
                    commentsAdapter = new CommentsAdapter(context, l);
                    ly_listview.setAdapter(commentsAdapter);
                }
                ly_listview.setVisibility(View.VISIBLE);
            } else {
                ly_listview.setVisibility(View.GONE);
            }

            tv_ping.setText(list.get(position).getPl_num());

            tv_ticket.setText(list.get(position).getTicket());

            tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));

            String str_title = list.get(position).getBtitle();
            // A non-empty title is wrapped in 【】 and put before the description.
            if (!CommonUtil.isEmpty(str_title)) {
                introduce.setText(MySpannableString.getWeiBoContent(context, "【" + str_title + "】" + list.get(position).getDescription(), introduce, 0));
                // Clickable spans can make the TextView focusable, and a focusable child keeps the
                // ListView from receiving row clicks, so focus is turned off after the text is
                // set.
                introduce.setFocusable(false);
            } else {
                introduce.setText(MySpannableString.getWeiBoContent(context, "" + list.get(position).getDescription(), introduce, 0));
                introduce.setFocusable(false);
            }

            // 发布图片
            String picture = list.get(position).getPicture();
            if (CommonUtil.isEmpty(picture)) {
                framlayout.setVisibility(View.GONE);
            } else {
                framlayout.setVisibility(View.VISIBLE);

                // picture is a path joined directly to the host, so it must begin with "/":
                // "/img/a.jpg" becomes the host followed by "/img/a.jpg". This holder sets no
                // placeholder and has no Base64 case.
                String str_imgUrl = "https://app.frogapp.example" + picture;
                Glide.with(context).load(str_imgUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
            }
        }
    }

    /**
     * Holder for a post whose picture frame also shows a count and whose picture may be inline
     * Base64.
     */
    private class ViewHolder5 {

        private ImageView image;

        private ImageView img_level;

        private TextView tv_deleted;
        // 等级昵称
        private TextView tv_level;

        private RelativeLayout ly_level;

        private TextView tv_name;

        private ImageView sex;

        private TextView tv_time;

        private TextView introduce;

        private FrameLayout framlayout;

        // 图片数量
        private TextView pic_num;

        private ImageView blog_img;

        private TextView tv_ping;

        private TextView tv_ticket;

        private MyListView ly_listview;

        private LinearLayout ly_pl;

        private View view_divider;
        private View view_divider_top;

        /**
         * Binds one row. It differs from the first holder in showing a picture count and accepting
         * inline Base64 pictures.
         */
        public void init(final int position) {
            ly_pl.setOnClickListener(new MyOnClickListener(position));

            ly_listview.setOnItemClickListener(new MyItemClickListener(position, list.get(position).getComments()));

            tv_deleted.setOnClickListener(new MyOnClickDeleted(position));

            final String type = list.get(position).getType();
            final String id = list.get(position).getUid();
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(type)) {
                        // 个人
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

            if (position == 0) {
                view_divider.setVisibility(View.GONE);
                view_divider_top.setVisibility(View.GONE);
            } else {
                view_divider.setVisibility(View.VISIBLE);
                view_divider_top.setVisibility(View.VISIBLE);
            }

            // Same rule: delete is shown only when the post's uid matches the signed-in uid.
            if (uid.equals(list.get(position).getUid())) {
                tv_deleted.setVisibility(View.VISIBLE);
            } else {
                tv_deleted.setVisibility(View.GONE);
            }

            tv_name.setText(list.get(position).getName());

            if ("1".equals(type)) {
                if ("男".equals(list.get(position).getSex())) {
                    sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
                } else {
                    sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
                }
            } else {
                sex.setImageDrawable(source.getDrawable(R.mipmap.save));
            }

            // Same avatar rule as the first holder: the item's own uid and photo unless the data
            // flag is "true" or "false".
            if (!"false".equals(list.get(position).getDataFlag()) && !"true".equals(list.get(position).getDataFlag())) {
                Glide.with(context).load("https://app.frogapp.example/udata/avatar/" + list.get(position).getUid() + "/avatar_big.jpg?" + list.get(position).getPhoto()).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
            } else {
                Glide.with(context).load("https://app.frogapp.example/udata/avatar/" + uid + "/avatar_big.jpg?" + contextFragment.photo).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
            }

            String str_level = list.get(position).getLevel();
            // 设置等级
            CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);

            // 评论
            ArrayList<CommentsModel> l = list.get(position).getComments();
            CommentsAdapter commentsAdapter = null;
            if (l != null && l.size() > 0) {
                if (commentsAdapter != null) {
                    commentsAdapter.notifyDataSetChanged();
                } else {
                    commentsAdapter = new CommentsAdapter(context, l);
                    ly_listview.setAdapter(commentsAdapter);
                }
                ly_listview.setVisibility(View.VISIBLE);
            } else {
                ly_listview.setVisibility(View.GONE);
            }

            tv_ping.setText(list.get(position).getPl_num());

            tv_ticket.setText(list.get(position).getTicket());

            tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));
            String str_title = list.get(position).getBtitle();
            if (!CommonUtil.isEmpty(str_title)) {
                introduce.setText(MySpannableString.getWeiBoContent(context, "【" + str_title + "】" + list.get(position).getDescription(), introduce, 0));
                introduce.setFocusable(false);
            } else {
                introduce.setText(MySpannableString.getWeiBoContent(context, "" + list.get(position).getDescription(), introduce, 0));
                introduce.setFocusable(false);
            }

            // 发布图片
            String picture = list.get(position).getPicture();
            if (CommonUtil.isEmpty(picture)) {
                framlayout.setVisibility(View.GONE);
            } else {
                framlayout.setVisibility(View.VISIBLE);

                // The count is shown only when a picture exists, since the whole frame is hidden
                // otherwise.
                pic_num.setText(list.get(position).getPic_num());

                // Any data flag other than "true" or "false", null included, means picture is a
                // server path joined to the host. A flagged item instead carries the image itself
                // as Base64 text. In that branch the data-URI prefix is stripped and spaces are
                // turned back into '+', which is part of the Base64 alphabet, before decoding.
                // thumbnail(0.1f) shows a tenth-size preview while the full bitmap loads.
                if (!"false".equals(list.get(position).getDataFlag()) && !"true".equals(list.get(position).getDataFlag())) {
                    String str_imgUrl = "https://app.frogapp.example" + picture;
                    Glide.with(context).load(str_imgUrl).placeholder(R.mipmap.logo_img).error(R.mipmap.logo_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
                } else {
                    // 图片为 Base64 数据
                    Glide.with(context)
                            .load(Base64.decode(picture.replace("data:image/jpg;base64", "").replace(" ", "+"), Base64.NO_WRAP))
                            .thumbnail(0.1f)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(blog_img);
                }
            }
        }
    }

    /**
     * Holder for a priced item with a current price, a struck-through old price and a deposit
     * label.
     */
    private class ViewHolder6 {

        private ImageView image;

        private ImageView img_level;
        // 等级昵称
        private TextView tv_level;

        private RelativeLayout ly_level;

        private TextView tv_name;

        private TextView introduce;

        private FrameLayout framlayout;

        // 图片数量
        private TextView pic_num;

        private ImageView blog_img;

        private TextView price;

        private TextView price_old;

        private TextView sale;

        private TextView tv_time;

        private TextView tv_ping;

        private TextView tv_ticket;
        private TextView tv_deleted;

        private MyListView ly_listview;

        private View view_divider;
        private View view_divider_top;

        /**
         * Binds one row. It has no comment-row click or comment-area listener; only delete and
         * avatar clicks are wired.
         */
        public void init(int position) {

            tv_deleted.setOnClickListener(new MyOnClickDeleted(position));

            String type = list.get(position).getType();
            final String id = list.get(position).getUid();
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(type)) {
                        // 个人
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

            if (position == 0) {
                view_divider.setVisibility(View.GONE);
                view_divider_top.setVisibility(View.GONE);
            } else {
                view_divider.setVisibility(View.VISIBLE);
                view_divider_top.setVisibility(View.VISIBLE);
            }

            tv_name.setText(list.get(position).getName());

            price.setText("￥" + list.get(position).getPrice());
            // setFlags replaces every paint flag, so anti-aliasing has to be set again alongside
            // the strike-through.
            price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
            price_old.setText("￥" + list.get(position).getOld_price());
            // The deposit label reuses the current price value, not a separate field.
            sale.setText("订金" + list.get(position).getPrice());

            // Same avatar rule as the other holders.
            if (!"false".equals(list.get(position).getDataFlag()) && !"true".equals(list.get(position).getDataFlag())) {
                Glide.with(context).load("https://app.frogapp.example/udata/avatar/" + list.get(position).getUid() + "/avatar_big.jpg?" + list.get(position).getPhoto()).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
            } else {
                Glide.with(context).load("https://app.frogapp.example/udata/avatar/" + uid + "/avatar_big.jpg?" + contextFragment.photo).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
            }

            String str_level = list.get(position).getLevel();
            // 设置等级
            CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);

            // 评论
            ArrayList<CommentsModel> l = list.get(position).getComments();
            CommentsAdapter commentsAdapter = null;
            if (l != null && l.size() > 0) {
                if (commentsAdapter != null) {
                    commentsAdapter.notifyDataSetChanged();
                } else {
                    commentsAdapter = new CommentsAdapter(context, l);
                    ly_listview.setAdapter(commentsAdapter);
                }
                ly_listview.setVisibility(View.VISIBLE);
            } else {
                ly_listview.setVisibility(View.GONE);
            }

            // 评论数
            tv_ping.setText(list.get(position).getPl_num());

            tv_ticket.setText(list.get(position).getTicket());

            tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));

            String str_title = list.get(position).getBtitle();
            if (!CommonUtil.isEmpty(str_title)) {
                introduce.setText(MySpannableString.getWeiBoContent(context, "【" + str_title + "】" + list.get(position).getDescription(), introduce, 0));
                introduce.setFocusable(false);
            } else {
                introduce.setText(MySpannableString.getWeiBoContent(context, "" + list.get(position).getDescription(), introduce, 0));
                introduce.setFocusable(false);
            }

            // 发布图片
            String picture = list.get(position).getPicture();
            if (CommonUtil.isEmpty(picture)) {
                framlayout.setVisibility(View.GONE);
            } else {
                framlayout.setVisibility(View.VISIBLE);

                // 图片数量
                pic_num.setText(list.get(position).getPic_num());

                // Same split as in the holder above: a server path for unflagged items, inline
                // Base64 for flagged ones.
                if (!"false".equals(list.get(position).getDataFlag()) && !"true".equals(list.get(position).getDataFlag())) {
                    String str_imgUrl = "https://app.frogapp.example" + picture;
                Glide.with(context).load(str_imgUrl).placeholder(R.mipmap.logo_img).error(R.mipmap.logo_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
                } else {
                    // 图片为 Base64 数据
                    Glide.with(context)
                            .load(Base64.decode(picture.replace("data:image/jpg;base64", "").replace(" ", "+"), Base64.NO_WRAP))
                            .thumbnail(0.1f)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(blog_img);
                }
            }
        }
    }
}
