/*
 * Binds contact search results to list rows with two layouts: person rows and business rows,
 * chosen by each ContactModel's style. getView inflates a layout once per recycled view and stores
 * a holder in its tag, and the holder's init then fills the widgets from the model at that
 * position. Tapping a row's add area switches the model's relationship type right away and calls
 * onRefresh on ContactSearchActivity before asking it to add or cancel. A click only runs while
 * the activity's public clickFlag is true, and the listener clears that flag first.
 */
package com.kw.crazyfrog.adapter;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.ContactSearchActivity;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.StarBar;
import com.kw.crazyfrog.model.ContactModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ContactSearchAdapter extends BaseAdapter {
    /**
     * The list passed to the constructor is kept as is, not copied, so the type changes made by
     * the click listeners land on the same ContactModel objects the caller holds.
     */
    private ArrayList<ContactModel> list = null;
    private BaseActivity context;
    private Resources source;
    /**
     * Number of row layouts reported to the ListView; TYPE_1 and TYPE_2 must stay in the range 0
     * to VIEW_TYPE - 1, or recycled views could reach the wrong holder cast.
     */
    private final int VIEW_TYPE = 2;
    private final int TYPE_1 = 0;
    private final int TYPE_2 = 1;
    private LayoutInflater inflater;
    /**
     * Activity that owns clickFlag and receives the onRefresh, AddData and CancelData calls from
     * both holders.
     */
    private ContactSearchActivity contextFragment;
    public ContactSearchAdapter(ArrayList<ContactModel> list,BaseActivity context,ContactSearchActivity contextFragment){
        this.list = list;
        this.context = context;
        this.contextFragment = contextFragment;
        source = context.getResources();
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
        // Style "1" maps to TYPE_1 and style "2" to TYPE_2; any other style, null included, falls
        // back to the person layout TYPE_1.
        return "1".equals(list.get(position).getStyle())?TYPE_1:"2".equals(list.get(position).getStyle())?TYPE_2:TYPE_1;
    }
    @Override
    public int getViewTypeCount() {
        // Because two view types are declared, the ListView only hands back a convertView of the
        // same type, which makes the holder casts in getView match.
        return VIEW_TYPE;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        inflater = LayoutInflater.from(context);
      switch (type){
          case TYPE_1:
              final Holder1 holder1;
              // A null convertView means no view can be reused, so the layout is inflated and
              // every widget is looked up once, then cached in the holder.
              if (convertView==null){
                  holder1 = new Holder1();
                  // Inflating with a null root means the layout_ attributes on the item's root
                  // element are not applied.
                  convertView = LayoutInflater.from(context).inflate(R.layout.fragment_chancel_person_item,null);
                  holder1.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                  holder1.ticket = (TextView) convertView.findViewById(R.id.ticket_p);
                  holder1.identity = (TextView) convertView.findViewById(R.id.identity);
                  holder1.work = (TextView) convertView.findViewById(R.id.work);
                  holder1.table = (TextView) convertView.findViewById(R.id.table);
                  holder1.tv_birth = (TextView) convertView.findViewById(R.id.birth);
                  holder1.address = (TextView) convertView.findViewById(R.id.address);
                  holder1.image = (ImageView) convertView.findViewById(R.id.image);
                  holder1.image_add = (ImageView) convertView.findViewById(R.id.image_add);
                  holder1.sex = (ImageView) convertView.findViewById(R.id.sex);
                  holder1.img_level = (ImageView) convertView.findViewById(R.id.img_level);
                  holder1.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
                  holder1.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
                  holder1.ly_img_add = (LinearLayout) convertView.findViewById(R.id.ly_img_add);
                  // The name's maximum width is the window width minus 190dp, set only when the
                  // view is created, because the window width is the same for every row.
                  int real_width = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context,190);
                  holder1.tv_name.setMaxWidth(real_width);
                  convertView.setTag(holder1);
              }
              else {
                  // A recycled view already carries its holder in its tag, so no findViewById
                  // calls are repeated.
                  holder1 = (Holder1) convertView.getTag();
              }
              // Rebinding runs on every call, new or recycled, so every widget field is written
              // again for the current position.
              holder1.init(position);
              break;
          case TYPE_2:
              final Holder2 holder2;
              if (convertView==null){
                  holder2 = new Holder2();
                  convertView = LayoutInflater.from(context).inflate(R.layout.fragment_chancel_business_item,null);
                  holder2.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                  holder2.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
                  holder2.table = (TextView) convertView.findViewById(R.id.table);
                  holder2.address_detail = (TextView) convertView.findViewById(R.id.address_detail);
                  holder2.address_b = (TextView) convertView.findViewById(R.id.address_b);
                  holder2.image = (ImageView) convertView.findViewById(R.id.image);
                  holder2.image_add = (ImageView) convertView.findViewById(R.id.image_add);
                  holder2.img_level = (ImageView) convertView.findViewById(R.id.img_level);
                  holder2.ratingBar = (StarBar) convertView.findViewById(R.id.ratingBar);
                  holder2.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
                  holder2.ly_img_add = (LinearLayout) convertView.findViewById(R.id.ly_img_add);
                  int real_width = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context,192);
                  holder2.tv_name.setMaxWidth(real_width);
                  convertView.setTag(holder2);
              }
              else {
                  holder2 = (Holder2) convertView.getTag();
              }
              holder2.init(position);
              break;
          default:
              break;
      }
        return convertView;
    }
    /**
     * Caches the person-row widgets; init fills them from list at a given position and installs
     * the add-area click listener.
     */
    private class Holder1 {
        private TextView tv_name;
        private TextView tv_birth;
        private TextView ticket;
        private ImageView image;
        private ImageView sex;
        private TextView work;
        private TextView table;
        private LinearLayout ly_img_add;
        private ImageView image_add;
        private TextView address;
        private RelativeLayout ly_level;
        private ImageView img_level;
        private TextView tv_level;
        private TextView identity;

        private void init(final int position){
            final String str_birth = list.get(position).getBirth();
            // A birth shorter than four characters shows no age. A non-numeric year
            // makes parseInt below throw.
            String birth = str_birth.length() >= 4 ? str_birth.substring(0,4) : "";
            // Marker years stand for an age bracket rather than a real birth year
            if ("1800".equals(birth)){
                tv_birth.setText("00后");
            }
            else if ("1790".equals(birth)){
                tv_birth.setText("90后");
            }
            else if ("1780".equals(birth)){
                tv_birth.setText("80后");
            }
            else if ("1770".equals(birth)){
                tv_birth.setText("70后");
            }
            else if ("1760".equals(birth)){
                tv_birth.setText("60后");
            }
            else if ("1750".equals(birth)){
                tv_birth.setText("50后");
            }
            else if (birth.length() < 4){
                tv_birth.setText("");
            }
            else {
                // Age is the current calendar year taken from the device clock minus the first
                // four characters of birth, so month and day are ignored.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String N_Date = sdf.format(new Date());//当前日期
                String n_Year = N_Date.substring(0,4);
                int age = Integer.parseInt(n_Year) - Integer.parseInt(birth);
                // A birth year later than the clock's year would give a negative age, which is
                // shown as 0岁.
                if (age<0){
                    tv_birth.setText(0+"岁");
                }else {
                    tv_birth.setText(age+"岁");
                }
            }
            work.setText(list.get(position).getWork());
            address.setText(list.get(position).getProvince()+","+list.get(position).getCity());
            identity.setText(list.get(position).getIdentity());
            ticket.setText("蛙票:"+list.get(position).getTicket());
            tv_name.setText(list.get(position).getName());
            // Any sex value other than "男", null included, shows the girl drawable.
            if ("男".equals(list.get(position).getSex())){
                sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
            }else {
                sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
            }
            // follow shows guanzhu, member or friend shows guanzhu_, and fans or none shows
            // icon_pf.
            final String str_type = list.get(position).getType();
            if ("follow".equals(str_type)){
                image_add.setImageDrawable(source.getDrawable(R.mipmap.guanzhu));
            }
            else if ("member".equals(str_type)||"friend".equals(str_type)){
                image_add.setImageDrawable(source.getDrawable(R.mipmap.guanzhu_));
            }
            else if ("fans".equals(str_type)||"none".equals(str_type)){
                image_add.setImageDrawable(source.getDrawable(R.mipmap.icon_pf));
            }

            String str_level = list.get(position).getLevel();
            CommonUtil.setLevel(str_level,ly_level,img_level,tv_level,source);
            table.setText(list.get(position).getTable());
            String uid = list.get(position).getUid();
            // The avatar path is built from uid, with getPhoto appended as the query string, so a
            // new photo value produces a new URL and Glide loads it instead of the cached image.
            // SOURCE caches the original download on disk.
            Glide.with(context).load("https://avatars.example/udata/avatar/"+uid+"/avatar_big.jpg?"+list.get(position).getPhoto())
                    .animate(new ObjectAnimatorUtil()).transform(new GlideRoundTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
            // The listener is set again on every bind, so a recycled row never keeps a listener
            // holding an older position.
            ly_img_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As in the business rows, the shared clickFlag gates the tap and is cleared
                    // at once, so a second tap is ignored until the activity sets it back.
                    if(contextFragment.clickFlag){
                        contextFragment.clickFlag = false;
                        // The type is read again at click time, because an earlier tap may have
                        // changed it since this row was bound.
                        String str_type = list.get(position).getType();
                        if ("follow".equals(str_type)){
                            // Transitions: follow, member and friend become none and are
                            // cancelled; fans becomes friend and none becomes follow, and both are
                            // added.
                            list.get(position).setType("none");
                            contextFragment.onRefresh(position);
                            // str_type still holds the value from before setType, so the activity
                            // receives the previous relationship, not the new one.
                            contextFragment.CancelData(position,ly_img_add,str_type,"");
                        }else if("member".equals(str_type)||"friend".equals(str_type)){
                            list.get(position).setType("none");
                            contextFragment.onRefresh(position);
                            contextFragment.CancelData(position,ly_img_add,str_type,"");
                        }else if("fans".equals(str_type)){
                            list.get(position).setType("friend");
                            contextFragment.onRefresh(position);
                            contextFragment.AddData(position,ly_img_add,str_type,"");
                        }else if("none".equals(str_type)){
                            list.get(position).setType("follow");
                            contextFragment.onRefresh(position);
                            contextFragment.AddData(position,ly_img_add,str_type,"");
                        }else{
                            // A type matching no branch restores the flag, since no add or cancel
                            // call is made that could set it again.
                            contextFragment.clickFlag = true;
                        }
                    }
                }
            });
        }
    }

    /**
     * Caches the business-row widgets; init binds name, level, relationship icon, star score,
     * addresses and avatar, and installs the add-area click listener.
     */
    private class Holder2 {
        private TextView tv_name;
        private TextView tv_level;
        private TextView table;
        private ImageView image;
        private TextView address_detail;
        private TextView address_b;
        private StarBar ratingBar;
        private TextView phone;
        private RelativeLayout ly_level;
        private ImageView img_level;
        private LinearLayout ly_img_add;
        private ImageView image_add;
            @SuppressLint("NewApi")
            private void init(final int position){
            tv_name.setText(list.get(position).getName());
            final String str_level = list.get(position).getLevel();
            CommonUtil.setLevel(str_level,ly_level,img_level,tv_level,source);

            String str_type = list.get(position).getType();
            String str_type_ = list.get(position).getType_();
            // For myb the icon depends on getType_: "0" shows guanzhu and "1" shows guanzhu_. fans
            // or none shows icon_pf.
            if("myb".equals(str_type)){
                if("0".equals(str_type_)){
                    image_add.setImageDrawable(source.getDrawable(R.mipmap.guanzhu));
                }
                else if("1".equals(str_type_)){
                    image_add.setImageDrawable(source.getDrawable(R.mipmap.guanzhu_));
                }
            }
            else if("fans".equals(str_type)||"none".equals(str_type)){
                image_add.setImageDrawable(source.getDrawable(R.mipmap.icon_pf));
            }

            // The score string is parsed with Float.valueOf, so a non-numeric score throws
            // NumberFormatException during binding.
            ratingBar.setStarMark(Float.valueOf(list.get(position).getScore()));
            address_detail.setText(list.get(position).getAddress());
            address_b.setText(list.get(position).getProvince()+","+list.get(position).getCity());
            table.setText(list.get(position).getTable());
            String uid = list.get(position).getUid();
            Glide.with(context).load("https://avatars.example/udata/avatar/"+uid+"/avatar_big.jpg?"+list.get(position).getPhoto())
                    .animate(new ObjectAnimatorUtil()).transform(new GlideRoundTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
            ly_img_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only proceeds while the activity's clickFlag is set, and clears it before
                    // anything else, so further taps on any row are ignored until the activity
                    // sets it again, or a type matching no branch sets it back.
                    if(contextFragment.clickFlag){
                        contextFragment.clickFlag = false;
                        // Both type and type_ are read at click time and handed to the activity as
                        // they were before the change below.
                        String str_type = list.get(position).getType();
                        String str_type_ = list.get(position).getType_();
                        if("myb".equals(str_type)){
                            // Unfollowing a myb row sets type to none but leaves type_ as it was.
                            list.get(position).setType("none");
                            contextFragment.onRefresh(position);
                            contextFragment.CancelData(position,ly_img_add,str_type,str_type_);
                        }
                        else if ("fans".equals(str_type)){
                            // Following from fans stores myb with type_ "1", which the bind above
                            // draws as guanzhu_.
                            list.get(position).setType("myb");
                            list.get(position).setType_("1");
                            contextFragment.onRefresh(position);
                            contextFragment.AddData(position,ly_img_add,str_type,str_type_);
                        }
                        else if ("none".equals(str_type)){
                            // Following from none stores myb with type_ "0", which the bind above
                            // draws as guanzhu.
                            list.get(position).setType("myb");
                            list.get(position).setType_("0");
                            contextFragment.onRefresh(position);
                            contextFragment.AddData(position,ly_img_add,str_type,str_type_);
                        }
                        else {
                            // Any other type makes no request, so the flag is restored here to
                            // keep later taps working.
                            contextFragment.clickFlag = true;
                        }
                    }
                }
            });
        }
    }
}
