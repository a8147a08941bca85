/*
 * Binds a list of reply entries into rows that each show a round avatar and a line of the form
 * "<replier>回复<target>：<content>", with the two name lengths handed to MySpannableString for
 * styling. getView reuses row views through a ViewHolder kept in the view tag. Each bind loads the
 * avatar and sets a tap handler that opens a user home page chosen by getTypeChildren. The context
 * must be an Activity, because the tap handler casts it for the start animation.
 */
package com.kw.crazyfrog.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.UserBHomeActivity;
import com.kw.crazyfrog.activity.UserPHomeActivity;
import com.kw.crazyfrog.model.DianBoDetailModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.MySpannableString;

import java.util.List;

public class DianBoDetailMyListAdapter extends BaseAdapter {

    private Context context;
    private List<DianBoDetailModel> list;

    /**
     * getCount calls size() on this list on every call, so it must not be null.
     */
    DianBoDetailMyListAdapter(Context context, List<DianBoDetailModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false sizes the row for the parent without
            // adding it, and the holder stored as the tag lets recycled views skip the
            // findViewById lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_dianbomylist_item, parent, false);
            holder = new ViewHolder();
            holder.imgMyListPhoto = (ImageView) convertView.findViewById(R.id.img_list_photo);
            holder.tvMyName = (TextView) convertView.findViewById(R.id.tv_mylist_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (list != null && list.size() != 0) {
            // The avatar URL uses getRpUid, while the tap below passes getUid.
            Glide.with(context).load("https://app.example/udata/avatar/" + list.get(position).getRpUid() + "/avatar_big.jpg?")
                    .transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.imgMyListPhoto);
            holder.imgMyListPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 判断是否是p段用户
                    if ("1".equals(list.get(position).getTypeChildren())) {
                        Intent intentTXLFans = new Intent(context, UserPHomeActivity.class);
                        intentTXLFans.putExtra("id", list.get(position).getUid());
                        context.startActivity(intentTXLFans);
                    } else if ("2".equals(list.get(position).getTypeChildren())) {
                        Intent intentTXLFans = new Intent(context, UserBHomeActivity.class);
                        intentTXLFans.putExtra("id", list.get(position).getUid());
                        context.startActivity(intentTXLFans);
                    }
                    // Runs after either branch, and also when typeChildren is neither "1" nor "2",
                    // in which case no screen opens.
                    CommonUtil.setAnimationStart((Activity) context);
                }
            });
            String str_name1 = list.get(position).getRcNickName();
            String str_name2 = list.get(position).getReplyNickName();
            String str_comments = list.get(position).getReplayContent();
            // Both names are needed for the highlight lengths. If either is null, the text is
            // cleared in this bind.
            if ((str_name1 != null) && (str_name2 != null)) {
                int number1 = str_name1.length();
                int number2 = str_name2.length();
                // Example: name2 "Ann" and name1 "Bo" give "Ann回复Bo：hi" with lengths 3 and 2,
                // passed in the same order as the names appear.
                holder.tvMyName.setText(MySpannableString.getCommentsContent(context, str_name2 + "回复" +
                        str_name1 + "：" + str_comments, holder.tvMyName, number2, number1));
            } else {
                // Clearing matters because convertView may be recycled and would otherwise keep
                // the previous row's text.
                holder.tvMyName.setText("");
            }
        }

        return convertView;
    }

    static class ViewHolder {
        ImageView imgMyListPhoto; // 头像图片View
        TextView tvMyName; // 名字
    }

}
