package com.kw.crazyfrog.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.DianBoDetailActivity;
import com.kw.crazyfrog.activity.UserBHomeActivity;
import com.kw.crazyfrog.activity.UserPHomeActivity;
import com.kw.crazyfrog.activity.WeiboDetailActivity;
import com.kw.crazyfrog.customeview.MyListView;
import com.kw.crazyfrog.model.CommentsModel;
import com.kw.crazyfrog.model.FrogFriendsModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DateUtils;
import com.kw.crazyfrog.util.FormatDateTime;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.MySpannableString;

import java.util.ArrayList;

/**
 * Each row is a repost from the feed. ViewHolder7.init reads list, context, source and uid on
 * every bind, so all four must be set before the list is shown.
 */
public class FrogFriendsAdapter extends BaseAdapter
{
    private ArrayList<FrogFriendsModel> list = null;
    private Context context;
    private Resources source;
    private String uid;

    /**
     * Holds one row's views. init replaces every listener and visibility on each call, so a
     * recycled row keeps nothing from the row it showed before.
     */
    private class ViewHolder7
    {
        private TextView pic_num, tv_name, tv_ping, introduce, tv_ticket, tv_time, description,tv_deleted;
        private ImageView image, sex, image_post;
        private ImageView img_level;
        private RelativeLayout ly_level, rl_dp;
        private TextView tv_level;
        private MyListView ly_listview; //评论
        private LinearLayout ly_pl;
        private View view_divider, view_divider_top;

        public void init(final int position)
        {
            // Read once per bind. The rl_dp click handler tests this captured value, while its
            // other fields are read from list when the click happens.
            final String str_content_post = list.get(position).getPost_content();//被转发内容是否被删除 post_content
            ly_pl.setOnClickListener(new MyOnClickListener(position));
            tv_deleted.setOnClickListener(new MyOnClickDeleted(position));
            // The item listener keeps the comments list as it was at bind time.
            ly_listview.setOnItemClickListener(new MyItemClickListener(position, list.get(position).getComments()));

            image.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    String type = list.get(position).getType();
                    String id = list.get(position).getUid();
                    // Only "1" opens the personal home page. Any other type, including null, opens
                    // UserBHomeActivity.
                    if ("1".equals(type))
                    {//用户
                        Intent intent = new Intent(context, UserPHomeActivity.class);
                        intent.putExtra("id", id);
                        context.startActivity(intent);
                    } else
                    {//企业
                        Intent intent = new Intent(context, UserBHomeActivity.class);
                        intent.putExtra("id", id);
                        context.startActivity(intent);
                    }
                    ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            });

            // uid must not be null. The delete action is shown only on rows whose author uid
            // equals it.
            if (uid.equals(list.get(position).getUid())){
                tv_deleted.setVisibility(View.VISIBLE);
            }else {
                tv_deleted.setVisibility(View.GONE);
            }
            rl_dp.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    String posttype = list.get(position).getPost_type();
                    String postid = list.get(position).getPostid();
                    // Empty or missing original content counts as deleted. No screen opens and
                    // only the toast is shown.
                    if (!CommonUtil.isEmpty(str_content_post))
                    {//判断内容是否被删除
                        if ("weibo".equals(posttype))
                        {
                            Intent intent = new Intent(context, WeiboDetailActivity.class);
                            intent.putExtra("id",postid);
                            intent.putExtra("type",posttype);
                            intent.putExtra("uid", list.get(position).getPostuid());
                            intent.putExtra("name", list.get(position).getPost_name());
                            intent.putExtra("introduce",list.get(position).getPost_content());
                            // This url is a prefix that ends in an open parameter (wid=), so it is
                            // not a complete address.
                            intent.putExtra("url", "https://app.service.example/weibo/detail?fromapp&wid=");//调用web前面url
                            intent.putExtra("str_flag", "weibo");
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        } else if ("blog".equals(posttype))
                        {
                            Intent intent = new Intent(context, WeiboDetailActivity.class);
                            intent.putExtra("id",postid);
                            intent.putExtra("type",posttype);
                            intent.putExtra("uid", list.get(position).getPostuid());
                            intent.putExtra("name", list.get(position).getPost_name());
                            intent.putExtra("introduce", list.get(position).getPost_content());
                            intent.putExtra("url", "https://app.service.example/blog/view?fromapp&id=");//调用web前面url
                            intent.putExtra("str_flag", "blog");
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        } else if ("photo".equals(posttype))
                        {
                            Intent intent = new Intent(context, WeiboDetailActivity.class);
                            intent.putExtra("id",postid);
                            intent.putExtra("type",posttype);
                            intent.putExtra("uid", list.get(position).getPostuid());
                            intent.putExtra("name", list.get(position).getPost_name());
                            intent.putExtra("introduce", list.get(position).getPost_content());
                            // This second "id" replaces postid. The intent carries getPid() as
                            // "id" and postid as "aid".
                            intent.putExtra("id", list.get(position).getPid());
                            intent.putExtra("aid", list.get(position).getPostid());
                            // The photo prefix ends in "&" rather than a named parameter.
                            intent.putExtra("url", "https://app.service.example/photo/view?fromapp&");//调用web前面url
                            intent.putExtra("str_flag", "photo");
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        } else if ("music".equals(posttype))
                        {
                            Intent intent = new Intent(context, WeiboDetailActivity.class);
                            intent.putExtra("id",postid);
                            intent.putExtra("type",posttype);
                            intent.putExtra("uid", list.get(position).getPostuid());
                            intent.putExtra("name", list.get(position).getPost_name());
                            intent.putExtra("introduce", list.get(position).getPost_content());
                            intent.putExtra("url", "https://app.service.example/music/musicviews?fromapp&vid=");
                            intent.putExtra("str_flag", "music");
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        } else if ("video".equals(posttype))
                        {
                            Intent intent = new Intent(context, WeiboDetailActivity.class);
                            intent.putExtra("id",postid);
                            intent.putExtra("type",posttype);
                            intent.putExtra("uid", list.get(position).getPostuid());
                            intent.putExtra("name", list.get(position).getPost_name());
                            intent.putExtra("introduce", list.get(position).getPost_content());
                            intent.putExtra("url", "https://app.service.example/video/videoviews?fromapp&vid=");//调用web前面url
                            intent.putExtra("str_flag", "video");
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        } else if ("tg".equals(posttype))
                        {
                            Intent intent = new Intent(context, WeiboDetailActivity.class);
                            intent.putExtra("id",postid);
                            intent.putExtra("type",posttype);
                            intent.putExtra("uid", list.get(position).getPostuid());
                            intent.putExtra("name", list.get(position).getPost_name());
                            intent.putExtra("introduce", list.get(position).getPost_content());
                            intent.putExtra("url", "https://app.service.example/tg/detail?fromapp&tgid=");
                            // The flag here is "shanhui", which is not the same as the post type
                            // "tg".
                            intent.putExtra("str_flag", "shanhui");
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        } else if ("dianping".equals(posttype)){
                            Intent intent = new Intent(context, WeiboDetailActivity.class);
                            intent.putExtra("id",postid);
                            intent.putExtra("type",posttype);
                            intent.putExtra("uid", list.get(position).getPostuid());
                            intent.putExtra("name", list.get(position).getPost_name());
                            intent.putExtra("introduce", list.get(position).getPost_content());
                            intent.putExtra("url","https://app.service.example/dianping/detail?fromapp&dp=");
                            intent.putExtra("str_flag", "dianping");
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        } else if ("dianbo".equals(posttype))
                        {
                            // dianbo opens its own detail screen. It sends vid, picture and
                            // videourl and no url prefix.
                            Intent intent = new Intent(context, DianBoDetailActivity.class);
                            intent.putExtra("type", posttype);
                            intent.putExtra("vid", list.get(position).getPostid());
                            intent.putExtra("picture", list.get(position).getPicture());
                            intent.putExtra("videourl", list.get(position).getVhtml5());
                            intent.putExtra("repost_flag", "repost_flag");
                            intent.putExtra("str_flag", "dianbo");
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        }
                    } else
                    {
                        Toast.makeText(context, "抱歉，原内容已被删除。", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // The first row hides both dividers, so the list starts without a separator line.
            if (position == 0)
            {
                view_divider.setVisibility(View.GONE);
                view_divider_top.setVisibility(View.GONE);
            } else
            {
                view_divider.setVisibility(View.VISIBLE);
                view_divider_top.setVisibility(View.VISIBLE);
            }

            tv_name.setText(list.get(position).getName());//名字
            String str_type = list.get(position).getType();
            // Same rule as the avatar click. Only "1" gets a sex icon, and every other type gets
            // the save icon.
            if ("1".equals(str_type))
            {//用户
                String str_sex = list.get(position).getSex();
                // Any value other than "男", including null, shows the girl icon.
                if ("男".equals(str_sex))
                {
                    sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
                } else
                {
                    sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
                }
            } else
            {//企业
                sex.setImageDrawable(source.getDrawable(R.mipmap.save));
            }

            // The photo value follows the "?" so that a changed photo gives a new URL and a new
            // Glide cache key. For example, uid 42 with photo "v3" loads
            // .../udata/avatar/42/avatar_big.jpg?v3.
            Glide.with(context).load("https://app.service.example/udata/avatar/" +
                    list.get(position).getUid() + "/avatar_big.jpg?" + list.get(position).getPhoto()).
                    transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);

            String str_level = list.get(position).getLevel();
            CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);

            // Comments come from the row model, and a new CommentsAdapter is made for them on each
            // bind.
            ArrayList<CommentsModel> list_comments = list.get(position).getComments();
            CommentsAdapter commentsAdapter = null;
            // A null or empty comment list hides the nested list.
            if (list_comments != null && list_comments.size() > 0)
            {
                if (commentsAdapter != null)
                {
                    commentsAdapter.notifyDataSetChanged();
                } else
                {
                    commentsAdapter = new CommentsAdapter(context, list_comments);
                    ly_listview.setAdapter(commentsAdapter);
                }
                ly_listview.setVisibility(View.VISIBLE);
            } else
            {
                ly_listview.setVisibility(View.GONE);
            }

            // The comment count and ticket strings are shown as given, with no formatting.
            String str_pl_num = list.get(position).getPl_num();
            tv_ping.setText(str_pl_num);
            String str_ticket = list.get(position).getTicket();
            tv_ticket.setText(str_ticket);

            String time = list.get(position).getCreatetime();
            tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(time)));

            String str_post_type = list.get(position).getPost_type();
            // A dianbo repost shows its picture. Every other type shows the original author's
            // avatar, and logo_about is shown if the load fails.
            if ("dianbo".equals(str_post_type))
            {
                String pic = list.get(position).getPicture();
                Glide.with(context).load("https://app.service.example" + pic).
                        transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.mipmap.logo_about).into(image_post);
            } else
            {
                String uid_post = list.get(position).getPostuid();
                String pic = list.get(position).getPost_photo();
                Glide.with(context).load("https://app.service.example/udata/avatar/" + uid_post
                        + "/avatar_big.jpg?" + pic).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.mipmap.logo_about).into(image_post);
            }

            String str_title = list.get(position).getPost_title();
            // This is the same deleted test as the rl_dp click, so the text shown and the click
            // result agree.
            if (!CommonUtil.isEmpty(str_content_post))
            {//判断内容是否被删除
                if (CommonUtil.isEmpty(str_title))
                {
                    description.setText(MySpannableString.getWeiBoContent(context, list.get(position).getPost_content(), description, 0));
                } else
                {
                    // A title is put in 【】 ahead of the content. Title "A" with content "B"
                    // becomes 【A】B.
                    description.setText(MySpannableString.getWeiBoContent(context, "【" + list.get(position).getPost_title() + "】" + list.get(position).getPost_content(), description, 0));
                }
                // The text view is made non-focusable so that it does not take focus away from the
                // row.
                description.setFocusable(false);
            } else
            {
                description.setText(MySpannableString.getWeiBoContent(context, "抱歉，原内容已被删除。", description, 0));
                description.setFocusable(false);
            }

            // The "" + turns the value into a String. A null description becomes the text "null".
            introduce.setText(MySpannableString.getWeiBoContent(context, "" + list.get(position).getDescription(), introduce, 0));
            introduce.setFocusable(false);
        }
    }
}
