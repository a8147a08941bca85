/*
 * Displays a private-message conversation as a list in which messages sent by the logged-in user
 * use one row layout and all other messages use a second layout. getView chooses the layout from
 * getItemViewType and reuses recycled rows through a view holder stored in the row's tag. The
 * holder's init then fills the row from the shared message list. Click listeners created during
 * binding keep only the row position and read the list again when they fire, to open a profile
 * page or a full-size photo viewer.
 */
package com.kw.crazyfrog.adapter;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.PicViewPagerActivity;
import com.kw.crazyfrog.activity.SixinActivity;
import com.kw.crazyfrog.activity.UserBHomeActivity;
import com.kw.crazyfrog.activity.UserPHomeActivity;
import com.kw.crazyfrog.customeview.MyGridView;
import com.kw.crazyfrog.customeview.MyListView;
import com.kw.crazyfrog.model.CommentsGiftsModel;
import com.kw.crazyfrog.model.PicModel;
import com.kw.crazyfrog.model.SixinModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DateUtils;
import com.kw.crazyfrog.util.FormatDateTime;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.MySpannableString;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;

import java.util.ArrayList;

/**
 * 功能：私信适配器
 */
public class SixinAdapter extends BaseAdapter {

    /**
     * Must be an activity, because the click handlers call startActivity and
     * overridePendingTransition on it.
     */
    private SixinActivity context;
    private LayoutInflater inflater;
    /**
     * The caller's list is stored by reference, so the caller's later changes appear once the
     * adapter is asked to refresh.
     */
    private ArrayList<SixinModel> list = null;
    /**
     * The logged-in user's id, read once in the constructor and compared with each message's muid.
     * It must not be null, since equals is called on it.
     */
    private String uid;
    private Resources source;

    /**
     * ListView needs each value returned by getItemViewType to lie between 0 and this count minus
     * one. TYPE_2 and TYPE_3 are 0 and 1.
     */
    private final int VIEW_TYPE = 2;
    private final int TYPE_2 = 0;
    private final int TYPE_3 = 1;

    public SixinAdapter(SixinActivity context, ArrayList<SixinModel> list) {
        this.context = context;
        this.list = list;
        source = context.getResources();//获取资源--------------------
        uid = CommonUtil.getUerMessage(context, "uid");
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
    public int getItemViewType(int position) {
        // A message whose muid matches the current user's uid gets TYPE_2. Every other message,
        // including one with a null muid, gets TYPE_3.
        return uid.equals(list.get(position).getMuid()) ? TYPE_2 : TYPE_3;
    }

    @Override
    public int getViewTypeCount() {
        // Reporting two types makes ListView recycle rows separately for each type. The
        // convertView passed to getView therefore always carries the holder class that the type's
        // branch casts it to.
        return VIEW_TYPE;
    }

    @SuppressLint("CutPasteId")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);//当前ITEM
        ViewHolder2 viewHolder2 = null;
        ViewHolder3 viewHolder3 = null;
        // The inflater is looked up again on every call. The field only holds the latest one.
        inflater = LayoutInflater.from(context);

        switch (type) {
            case TYPE_2:

                if (convertView == null) {

                    viewHolder2 = new ViewHolder2();
                    // TYPE_2 rows use the message_r_item layout. Both layouts must define the same
                    // five view ids, because both branches look them up.
                    convertView = inflater.inflate(R.layout.message_r_item, parent, false);

                    viewHolder2.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                    viewHolder2.tv_text = (TextView) convertView.findViewById(R.id.tv_text);

                    viewHolder2.img_top = (ImageView) convertView.findViewById(R.id.img_top);
                    viewHolder2.pic_gridview = (MyGridView) convertView.findViewById(R.id.pic_gridview);
                    viewHolder2.gift_listview = (MyListView) convertView.findViewById(R.id.gift_listview);
                    convertView.setTag(viewHolder2);

                } else {
                    viewHolder2 = (ViewHolder2) convertView.getTag();
                }

                // Runs for new and recycled rows alike. Every view state that init sets must
                // therefore be set on both branches, or a recycled row keeps the last message's
                // state.
                viewHolder2.init(position);

                break;

            case TYPE_3:

                if (convertView == null) {

                    viewHolder3 = new ViewHolder3();
                    convertView = inflater.inflate(R.layout.message_l_item, parent, false);

                    viewHolder3.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                    viewHolder3.tv_text = (TextView) convertView.findViewById(R.id.tv_text);

                    viewHolder3.img_top = (ImageView) convertView.findViewById(R.id.img_top);
                    viewHolder3.pic_gridview = (MyGridView) convertView.findViewById(R.id.pic_gridview);
                    viewHolder3.gift_listview = (MyListView) convertView.findViewById(R.id.gift_listview);
                    convertView.setTag(viewHolder3);
                } else {
                    viewHolder3 = (ViewHolder3) convertView.getTag();
                }

                viewHolder3.init(position);
                break;

        }
        return convertView;
    }

    /**
     * Holds the views of a TYPE_2 row. init binds them to the message at the given position.
     */
    private class ViewHolder2 {
        private ImageView img_top;

        private TextView tv_time;

        private TextView tv_text;

        private MyGridView pic_gridview;
        private MyListView gift_listview;

        public void init(final int position) {

            img_top.setOnClickListener(new MyClick(position));

            if (position > 0) {
                // Message times are numeric strings, parsed as integers and treated as seconds.
                // The gap is integer-divided into whole minutes. For example, 1000 then 1100 gives
                // 100 / 60 = 1, so the header is hidden. 1000 then 1130 gives 130 / 60 = 2, so it
                // is shown. A gap of two minutes or more is needed, and a negative gap hides the
                // header. A time that is not numeric makes Integer.valueOf throw.
                Integer div = (Integer.valueOf(list.get(position).getTime()) - Integer.valueOf(list.get(position - 1).getTime())) / 60;
                if (div > 1) {

                    tv_time.setVisibility(View.VISIBLE);
                    tv_time.setText(FormatDateTime.formatDateTime(DateUtils.getDateToStringLong(list.get(position).getTime())));
                } else {

                    tv_time.setVisibility(View.GONE);
                }
            } else {

                // The first message always shows its time header.
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(FormatDateTime.formatDateTime(DateUtils.getDateToStringLong(list.get(position).getTime())));
            }

            // The message is passed through getMsg() + "", so a null message becomes the text
            // "null" instead of null.
            tv_text.setText(MySpannableString.getWeiBoContent(context, list.get(position).getMsg() + "", tv_text, 0));
            tv_text.setFocusable(false);

            tv_text.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {

                    ClipboardManager cm = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                    cm.setText(list.get(position).getMsg());// 设置文本到粘贴板

                    Toast.makeText(context, "已复制", Toast.LENGTH_LONG).show();
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });

            // The avatar URL is built from the sender's muid, with the photo value appended as a
            // query. A changed photo value gives a different URL, so Glide does not reuse an image
            // cached under the old URL.
            Glide.with(context).load("https://app.host.example/udata/avatar/" + list.get(position).getMuid() + "/avatar_big.jpg?" + list.get(position).getPhoto())
                    .animate(new ObjectAnimatorUtil()).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(img_top);

            ArrayList<CommentsGiftsModel> list_gifts = list.get(position).getList_gifts();

            // The gift list is shown only when it is non-null and non-empty. A new adapter is
            // created on every bind.
            if (list_gifts != null && list_gifts.size() > 0) {

                gift_listview.setAdapter(new CommentsGiftsAdapter(context, list_gifts));
                gift_listview.setVisibility(View.VISIBLE);

            } else {

                gift_listview.setVisibility(View.GONE);
            }

            ArrayList<PicModel> list_pic = list.get(position).getList_photo_small();

            // The grid shows the small photos. The click handler opens the matching large photos
            // instead.
            if (list_pic != null && list_pic.size() > 0) {

                pic_gridview.setAdapter(new SixinPhotoAdapter(context, list_pic));
                pic_gridview.setOnItemClickListener(new MyClickPic(position));
                pic_gridview.setVisibility(View.VISIBLE);

            } else {

                pic_gridview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the views of a TYPE_3 row and binds them in exactly the same way as ViewHolder2. Only
     * the layout inflated for it differs.
     */
    private class ViewHolder3 {
        private ImageView img_top;

        private TextView tv_time;

        private TextView tv_text;

        private MyGridView pic_gridview;
        private MyListView gift_listview;

        public void init(final int position) {

            img_top.setOnClickListener(new MyClick(position));

            if (position > 0) {
                // Same minute-gap rule as in ViewHolder2: the header shows only when the gap from
                // the previous message is at least 120 seconds.
                Integer div = (Integer.valueOf(list.get(position).getTime()) - Integer.valueOf(list.get(position - 1).getTime())) / 60;
                if (div > 1) {

                    tv_time.setVisibility(View.VISIBLE);
                    tv_time.setText(FormatDateTime.formatDateTime(DateUtils.getDateToStringLong(list.get(position).getTime())));
                } else {

                    tv_time.setVisibility(View.GONE);
                }
            } else {

                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(FormatDateTime.formatDateTime(DateUtils.getDateToStringLong(list.get(position).getTime())));
            }

            tv_text.setText(MySpannableString.getWeiBoContent(context, list.get(position).getMsg() + "", tv_text, 0));
            tv_text.setFocusable(false);

            tv_text.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {

                    ClipboardManager cm = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                    cm.setText(list.get(position).getMsg());// 设置文本到粘贴板

                    Toast.makeText(context, "已复制", Toast.LENGTH_LONG).show();
                    return false;
                }
            });

            // Same avatar URL rule as in ViewHolder2, keyed on the message's muid and photo value.
            Glide.with(context).load("https://app.host.example/udata/avatar/" + list.get(position).getMuid() + "/avatar_big.jpg?" + list.get(position).getPhoto())
                    .animate(new ObjectAnimatorUtil()).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(img_top);

            ArrayList<CommentsGiftsModel> list_gifts = list.get(position).getList_gifts();

            if (list_gifts != null && list_gifts.size() > 0) {

                gift_listview.setAdapter(new CommentsGiftsAdapter(context, list_gifts));
                gift_listview.setVisibility(View.VISIBLE);

            } else {

                gift_listview.setVisibility(View.GONE);
            }

            ArrayList<PicModel> list_pic = list.get(position).getList_photo_small();

            if (list_pic != null && list_pic.size() > 0) {

                pic_gridview.setAdapter(new SixinPhotoAdapter(context, list_pic));
                pic_gridview.setOnItemClickListener(new MyClickPic(position));
                pic_gridview.setVisibility(View.VISIBLE);

            } else {

                pic_gridview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Remembers the message row and, when a grid cell is tapped, sends that message's large photo
     * URLs and the tapped cell index to PicViewPagerActivity.
     */
    private class MyClickPic implements AdapterView.OnItemClickListener {
        private int positionNumber;
        private String str_img;

        public MyClickPic(int positionNumber) {
            this.positionNumber = positionNumber;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Reads getList_photo, the full-size set, not the small list shown in the grid. The
            // two lists are expected to line up by index.
            ArrayList<PicModel> Pics = list.get(positionNumber).getList_photo();// 大图
            String str_pics = "";
            // Each path is prefixed with a comma and the host. For example, paths /a.jpg and
            // /b.jpg give ",H/a.jpg,H/b.jpg".
            for (int i = 0; i < Pics.size(); i++) {
                str_pics += (",https://app.host.example" + Pics.get(i).getPath());
            }

            // Dropping the first character removes the leading comma, leaving "H/a.jpg,H/b.jpg".
            // This requires at least one large photo.
            str_pics = str_pics.substring(1);

            Intent intent = new Intent(context, PicViewPagerActivity.class);
            // Both extras are sent as strings: the index of the tapped cell and the comma-joined
            // URLs.
            intent.putExtra("dex", position + "");
            intent.putExtra("img", str_pics);
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }

    }

    /**
     * Opens the profile page of the message's sender when the avatar is tapped.
     */
    private class MyClick implements View.OnClickListener {

        private int position;

        public MyClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // A type of exactly "1" opens UserPHomeActivity. Any other value, including null,
            // opens UserBHomeActivity. Both receive the sender's muid under the key "id".
            if ("1".equals(list.get(position).getType())) {

                Intent intent = new Intent(context, UserPHomeActivity.class);
                intent.putExtra("id", list.get(position).getMuid());
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

            } else {

                Intent intent = new Intent(context, UserBHomeActivity.class);
                intent.putExtra("id", list.get(position).getMuid());
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

            }
        }
    }
}
