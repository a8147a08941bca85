/*
 * Backs a list of user rows built from ContributeModel entries. getView inflates an
 * invite_list_item row or recycles one, keeps its child views in a ViewHolder set as the view's
 * tag, and ViewHolder.init fills the row from the entry at that position. A row shows nickname,
 * location, sumdi, a formatted creation time, a gender or type icon, a rounded avatar fetched by
 * the entry's uid, and a level badge set by CommonUtil.setLevel.
 */
package com.kw.crazyfrog.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.model.ContributeModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DateUtils;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.FormatDateTime;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;

import java.util.ArrayList;

public class InviteAdapter extends BaseAdapter {
    private ArrayList<ContributeModel> list = null;
    private Context context;
    private LayoutInflater inflater ;
    private Resources source;
    private String uid;
    /**
     * Resources are cached once here because every bind takes icons from them. uid is read through
     * CommonUtil.getUerMessage with the key uid.
     */
    public InviteAdapter(Context context, ArrayList<ContributeModel> list){
        this.context = context;
        this.list = list;
        source = context.getResources();
        uid = CommonUtil.getUerMessage(context,"uid");
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("CutPasteId")
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The inflater is looked up again on each call. Inflating with parent and false applies
        // the parent's layout params without attaching the row.
        inflater = LayoutInflater.from(context);
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder() ;
            convertView = inflater.inflate(R.layout.invite_list_item, parent, false);
            holder.img_top = (ImageView)convertView.findViewById(R.id.img_top);
            holder.sex = (ImageView) convertView.findViewById(R.id.sex);
            holder.img_level = (ImageView) convertView.findViewById(R.id.img_level);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            // The name may take the window width less DensityUtil.dip2px(context,160), leaving
            // room for the other widgets in the row.
            holder.tv_name.setMaxWidth(CommonUtil.getWindowWidth(context)-DensityUtil.dip2px(context,160));
            holder.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.tv_wp = (TextView) convertView.findViewById(R.id.tv_wp);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        holder.init(position);
        return convertView;
    }

    private class ViewHolder {
        private ImageView img_top;
        private ImageView sex;
        private ImageView img_level;
        private TextView tv_name;
        private TextView tv_level;
        private TextView address;
        private TextView tv_wp;
        private TextView tv_time;
        private RelativeLayout ly_level;
        public void init(int position){
            String type = list.get(position).getType();
            final String id = list.get(position).getUid();
            tv_name.setText(list.get(position).getNickname());
            // Province and city are joined with a comma, so the values A and B show as A,B.
            address.setText(list.get(position).getLocal_provinces()+","+list.get(position).getLocal_city());
            tv_wp.setText(list.get(position).getSumdi());

            String dateFromDate = DateUtils.getDateToStringLong(list.get(position).getCreatetime());
            tv_time.setText(FormatDateTime.formatDate(dateFromDate));

            // Type 1 shows a gender icon: boy when gender equals 男, girl for any other value,
            // including null. Every other type, null included, shows the save icon.
            if ("1".equals(type)){
                if ("男".equals(list.get(position).getGender())){
                    sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
                }else {
                    sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
                }
            }else {
                sex.setImageDrawable(source.getDrawable(R.mipmap.save));
            }

            // The avatar is fetched by the entry's uid under a fixed path, rounded, shown with
            // ObjectAnimatorUtil, and disk-cached as the original source data.
            Glide.with(context)
                    .load("https://app.example/udata/avatar/"+id+"/avatar_big.jpg")
                    .transform(new GlideRoundTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .animate(new ObjectAnimatorUtil())
                    .into(img_top);

            String str_level = list.get(position).getWabilv();
            CommonUtil.setLevel(str_level, ly_level,  img_level,  tv_level, source);
        }
    }
}
