/*
 * Backs a list of order rows built from HqPersonModel entries. getView inflates a row or recycles
 * one, keeps the row's child views in a Holder stored as the view's tag, and then has Holder.init
 * fill the row from the entry at the same position. init sets the texts, the dividers, the level
 * badge and a picture loaded with Glide. It also picks the look, clickability and click target of
 * three buttons from the entry's status, timeout, review and complaint flags. Click handlers start
 * other activities on the HqPActivity that was passed in, carry ids from the entry, and follow
 * each start with CommonUtil.setAnimationStart.
 */
package com.kw.crazyfrog.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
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
import com.kw.crazyfrog.activity.HqDpActivity;
import com.kw.crazyfrog.activity.HqNumberActivity;
import com.kw.crazyfrog.activity.HqPActivity;
import com.kw.crazyfrog.activity.RefundActivity;
import com.kw.crazyfrog.activity.ReportActivity;
import com.kw.crazyfrog.activity.ReportDetailsActivity;
import com.kw.crazyfrog.activity.UerAgreementActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.model.HqPersonModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DateUtils;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.FormatDateTime;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;

import java.util.ArrayList;

public class HqPersonAdapter extends BaseAdapter {
    /**
     * Kept by reference, not copied, so getCount, getItem and every bind read the caller's list as
     * it is at that moment.
     */
    private ArrayList<HqPersonModel> list = null;
    private HqPActivity context;
    /**
     * Filled from context.getResources() at the start of each bind's button logic, before any
     * colour or drawable lookup uses it.
     */
    private Resources source;
    /**
     * Reassigned on every getView call to the current row's holder, so it points at the right row
     * only during that call.
     */
    private Holder holder;

    public HqPersonAdapter(HqPActivity context, ArrayList<HqPersonModel> list){
        this.context = context;
        this.list = list;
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
        // The id is just the position, so an id follows the index rather than the entry when the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated and has its children looked up; a recycled row reuses the
        // Holder saved in its tag.
        if(convertView == null){
            holder = new Holder();
            // Inflated with a null root, so the root element's layout_ attributes get no parent to
            // be applied against.
            convertView = LayoutInflater.from(context).inflate(R.layout.hq_p_item,null);
            holder.divider = (View)convertView.findViewById(R.id.divider);
            holder.divider_top = (View)convertView.findViewById(R.id.divider_top);
            holder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
            holder.tv_tgname = (TextView)convertView.findViewById(R.id.tv_tgname);
            holder.btn_report = (TextView)convertView.findViewById(R.id.btn_report);
            holder.tv_number = (TextView)convertView.findViewById(R.id.tv_number);
            holder.tv_time = (TextView)convertView.findViewById(R.id.tv_time);
            holder.btn_flag = (TextView)convertView.findViewById(R.id.btn_flag);
            holder.btn_detail = (TextView)convertView.findViewById(R.id.btn_detail);
            holder.image = (ImageView)convertView.findViewById(R.id.image);
            holder.img_zsh = (ImageView)convertView.findViewById(R.id.img_zsh);
            holder.img_level = (ImageView)convertView.findViewById(R.id.img_level);
            holder.tv_level = (TextView)convertView.findViewById(R.id.tv_level);
            holder.tv_price = (TextView)convertView.findViewById(R.id.tv_price);
            holder.ly_level = (RelativeLayout)convertView.findViewById(R.id.ly_level);
            // Caps the name width at the window width less DensityUtil.dip2px(context,165). For
            // example, if that call returns 495 on a window 1080 wide, the name may take at most
            // 585.
            int real_width = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context,165);
            holder.tv_name.setMaxWidth(real_width);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        // New and recycled rows both pass through init, so init has to set every view state that
        // an earlier row could have changed.
        holder.init(position);

    return convertView;
    }

    private class Holder{
        private View divider;
        private View divider_top;
        private TextView tv_name;
        private TextView tv_tgname;
        private TextView btn_report;
        private TextView tv_number;
        private TextView tv_time;
        private TextView btn_flag;
        private TextView btn_detail;
        private ImageView image;
        private ImageView img_zsh;
        private ImageView img_level;
        private TextView tv_level;
        private TextView tv_price;
        private RelativeLayout ly_level;
        @SuppressLint("SimpleDateFormat")
        @TargetApi(16)
        private void init(final int position){
            // The first row hides both dividers so nothing is drawn above it; every other row
            // shows them.
            if (position == 0){
                divider.setVisibility(View.GONE);
                divider_top.setVisibility(View.GONE);
            }else {
                divider.setVisibility(View.VISIBLE);
                divider_top.setVisibility(View.VISIBLE);
            }

            tv_name.setText(list.get(position).getNickname());
            tv_tgname.setText(list.get(position).getTgname());

            // createtime passes through DateUtils.getDateToStringLong and then
            // FormatDateTime.formatDate before it is displayed.
            String dateFromDate = DateUtils.getDateToStringLong(list.get(position).getCreatetime());
            tv_time.setText(FormatDateTime.formatDate(dateFromDate));

            source = context.getResources();
            // The deposit and the remaining balance are shown by joining fixed Chinese text around
            // the model's ding and yu values exactly as given.
            tv_number.setText("订金"+list.get(position).getDing());
            tv_price.setText("，余￥"+list.get(position).getYu()+"到店付");

            // Status and flags are compared as strings with the literal first, so a null or
            // unexpected value matches no branch instead of throwing. Status 0 keeps the code
            // button and offers a refund, 1 marks the order used and offers a review, and 2 and 3
            // hide the code button and show refund states.
            if ("0".equals(list.get(position).getStatus())){
                btn_report.setVisibility(View.VISIBLE);
                // is_timeout 1 greys out the code button and makes it unclickable. 0 turns it
                // orange and makes it open HqNumberActivity, with tgname as the title and pid as
                // the number.
                if ("1".equals(list.get(position).getIs_timeout())){
                    btn_report.setText("已过期");
                    btn_report.setTextColor(source.getColor(R.color.gray_item));
                    btn_report.setBackground(source.getDrawable(R.drawable.btn_gray));
                    btn_report.setClickable(false);
                }else if ("0".equals(list.get(position).getIs_timeout())){
                    btn_report.setText("查看券码");
                    btn_report.setTextColor(source.getColor(R.color.orange_item));
                    btn_report.setBackground(source.getDrawable(R.drawable.btn_orange));
                    btn_report.setClickable(true);
                    // position is final and is read when the button is tapped, so the click uses
                    // whichever entry sits at that index at tap time.
                    btn_report.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intentBusiness = new Intent(context, HqNumberActivity.class);
                            intentBusiness.putExtra("title",list.get(position).getTgname());
                            intentBusiness.putExtra("number",list.get(position).getPid());
                            context.startActivity(intentBusiness);
                            CommonUtil.setAnimationStart(context);
                        }
                    });
                }

                btn_flag.setText("申请退款");
                btn_flag.setTextColor(source.getColor(R.color.orange_item));
                btn_flag.setBackground(source.getDrawable(R.drawable.btn_orange));
                btn_flag.setClickable(true);
                // The refund screen receives only the entry's pid.
                btn_flag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intentBusiness = new Intent(context, RefundActivity.class);
                        intentBusiness.putExtra("pid", list.get(position).getPid());
                        context.startActivity(intentBusiness);
                        CommonUtil.setAnimationStart(context);
                    }

                });
            }else if ("1".equals(list.get(position).getStatus())){
                btn_report.setVisibility(View.VISIBLE);
                btn_report.setText("已消费");
                btn_report.setTextColor(source.getColor(R.color.gray_item));
                btn_report.setBackground(source.getDrawable(R.drawable.btn_gray));
                btn_report.setClickable(false);
                // is_dp 0 opens HqDpActivity with pid, createtime as ordertime, tgid, and tguid
                // under the key shuid. is_dp 1 shows a grey button that cannot be clicked.
                if ("0".equals(list.get(position).getIs_dp())){
                    btn_flag.setText("评得2票");
                    btn_flag.setTextColor(source.getColor(R.color.orange_item));
                    btn_flag.setBackground(source.getDrawable(R.drawable.btn_orange));
                    btn_flag.setClickable(true);
                    btn_flag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intentBusiness = new Intent(context, HqDpActivity.class);
                            intentBusiness.putExtra("pid", list.get(position).getPid());
                            intentBusiness.putExtra("ordertime", list.get(position).getCreatetime());
                            intentBusiness.putExtra("tgid", list.get(position).getTgid());
                            intentBusiness.putExtra("shuid", list.get(position).getTguid());
                            context.startActivity(intentBusiness);
                            CommonUtil.setAnimationStart(context);
                        }
                    });
                }else if ("1".equals(list.get(position).getIs_dp())){
                    btn_flag.setText("已评价");
                    btn_flag.setTextColor(source.getColor(R.color.gray_item));
                    btn_flag.setBackground(source.getDrawable(R.drawable.btn_gray));
                    btn_flag.setClickable(false);
                }
            }else if ("2".equals(list.get(position).getStatus())){
                btn_report.setVisibility(View.GONE);
                btn_flag.setText("已退款");
                btn_flag.setTextColor(source.getColor(R.color.gray_item));
                btn_flag.setBackground(source.getDrawable(R.drawable.btn_gray));
                btn_flag.setClickable(false);
            }else if ("3".equals(list.get(position).getStatus())){
                btn_report.setVisibility(View.GONE);
                btn_flag.setText("退款审核");
                btn_flag.setTextColor(source.getColor(R.color.gray_item));
                btn_flag.setBackground(source.getDrawable(R.drawable.btn_gray));
                btn_flag.setClickable(true);
                // The refund-review state stays clickable only to show an informational dialog,
                // and the dialog's one button has an empty handler. Any exception while building
                // or showing the dialog is caught and ignored, so in that case the tap has no
                // visible effect.
                btn_flag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            new AlertDialog(context).builder()
                                    .setMsg("退款审核需24小时")
                                    .setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }).show();
                        }catch (Exception e){
                        }
                    }
                });
            }
            // The complaint button is set independently of status. is_report 0 opens
            // ReportActivity and 1 opens ReportDetailsActivity; both pass tgid, plus createtime
            // under otime, and both stay clickable.
            if ("0".equals(list.get(position).getIs_report())){
                btn_detail.setText("投诉");
                btn_detail.setTextColor(source.getColor(R.color.orange_item));
                btn_detail.setBackground(source.getDrawable(R.drawable.btn_orange));
                btn_detail.setClickable(true);
                btn_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intentBusiness = new Intent(context, ReportActivity.class);
                        intentBusiness.putExtra("tgid", list.get(position).getTgid());
                        intentBusiness.putExtra("otime", list.get(position).getCreatetime());
                        context.startActivity(intentBusiness);
                        CommonUtil.setAnimationStart(context);
                    }
                });
            }else if ("1".equals(list.get(position).getIs_report())){
                btn_detail.setText("已投诉");
                btn_detail.setTextColor(source.getColor(R.color.gray_item));
                btn_detail.setBackground(source.getDrawable(R.drawable.btn_gray));
                btn_detail.setClickable(true);
                btn_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intentBusiness = new Intent(context, ReportDetailsActivity.class);
                        intentBusiness.putExtra("tgid", list.get(position).getTgid());
                        intentBusiness.putExtra("otime", list.get(position).getCreatetime());
                        context.startActivity(intentBusiness);
                        CommonUtil.setAnimationStart(context);
                    }
                });
            }
            // Tapping the picture opens UerAgreementActivity on a web page whose query carries the
            // entry's pid, with a fixed title.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentBusiness = new Intent(context, UerAgreementActivity.class);
                    intentBusiness.putExtra("url","https://app.example/tg/getappkz?pid="+list.get(position).getPid());
                    intentBusiness.putExtra("title","闪惠快照");
                    context.startActivity(intentBusiness);
                    CommonUtil.setAnimationStart(context);
                }
            });

            // wabilv goes to CommonUtil.setLevel together with the badge layout, icon, text view
            // and resources, which fills the level badge.
            String str_level = list.get(position).getWabilv();
            CommonUtil.setLevel(str_level, ly_level,  img_level,  tv_level, source);

            String start_uid = list.get(position).getUid();

            // The picture path is tgpic added to a fixed base address. The image is rounded by
            // GlideRoundTransform, shown with ObjectAnimatorUtil, and disk-cached as the original
            // source data.
            Glide.with(context)
                    .load("https://app.example/udata/tg/"+list.get(position).getTgpic())
                    .animate(new ObjectAnimatorUtil())
                    .transform(new GlideRoundTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(image);
        }
    }
}
