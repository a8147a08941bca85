/*
 * Adapts a list of HqBusinessModel orders for HqBActivity, showing in each row the buyer's avatar,
 * name, gender, level and time, plus a status button whose text, colors and click action follow
 * the order's status. getView inflates or reuses a row, keeps its views in a Holder stored in the
 * view tag, and then calls Holder.init to rebind the fields and listeners for that position.
 * Because rows are recycled, init resets most of what it manages on each call. Listeners look the
 * order up by position when clicked.
 */
package com.kw.crazyfrog.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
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
import com.kw.crazyfrog.activity.HqBActivity;
import com.kw.crazyfrog.activity.ReportDetailsActivity;
import com.kw.crazyfrog.activity.UerAgreementActivity;
import com.kw.crazyfrog.activity.UserPHomeActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.model.HqBusinessModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DateUtils;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.FormatDateTime;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;

import java.util.ArrayList;

/**
 * 业务列表适配器
 */
public class HqBusinessAdapter extends BaseAdapter {
    /**
     * Typed as HqBActivity rather than Context because the confirm-consumption click calls getCost
     * on it. It also serves as the Activity for starting screens and animations.
     */
    private HqBActivity context; // 上下文对象
    private ArrayList<HqBusinessModel> list = null;
    /**
     * Reassigned from context.getResources() on every init and used for drawables, colors and the
     * level display.
     */
    private Resources source;
    /**
     * A single field that getView overwrites on each call. The Holder kept in each row's tag is
     * the one whose init runs, so init always works on that row's own views.
     */
    private Holder holder;

    /**
     * 构造方法
     *
     * @param context 上下文对象
     * @param list    数据集合
     */
    public HqBusinessAdapter(HqBActivity context, ArrayList<HqBusinessModel> list) {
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
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.hq_b_item, null);
            holder.divider = convertView.findViewById(R.id.divider);
            holder.divider_top = convertView.findViewById(R.id.divider_top);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_tgname = (TextView) convertView.findViewById(R.id.tv_tgname);
            holder.btn_report = (TextView) convertView.findViewById(R.id.btn_report);
            holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.btn_flag = (TextView) convertView.findViewById(R.id.btn_flag);
            holder.btn_detail = (TextView) convertView.findViewById(R.id.btn_detail);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.sex = (ImageView) convertView.findViewById(R.id.sex);
            holder.img_level = (ImageView) convertView.findViewById(R.id.img_level);
            holder.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
            holder.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
            // 设置名字手动省略宽度
            int real_width = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 165);
            holder.tv_name.setMaxWidth(real_width);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Runs for both fresh and recycled rows, so the row is rebound for this position every
        // time.
        holder.init(position);
        return convertView;
    }

    private class Holder {
        private View divider, divider_top;
        private TextView tv_name, tv_number, tv_tgname, tv_time, btn_report, btn_flag, btn_detail, tv_level;
        private ImageView image, sex, img_level;
        private RelativeLayout ly_level;

        @SuppressLint("SimpleDateFormat")
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        private void init(final int position) {
            // The first row hides both dividers so the list starts without a separator.
            if (position == 0) {
                divider.setVisibility(View.GONE);
                divider_top.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
                divider_top.setVisibility(View.VISIBLE);
            }
            tv_name.setText(list.get(position).getNickname());
            tv_tgname.setText(list.get(position).getTgname());
            // createtime becomes a date string through DateUtils and then display text through
            // FormatDateTime.
            String time = DateUtils.getDateToStringLong(list.get(position).getCreatetime());
            tv_time.setText(FormatDateTime.formatDate(time));

            source = context.getResources();
            // 性别
            if ("男".equals(list.get(position).getGender())) {
                sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
            } else if ("女".equals(list.get(position).getGender())) {
                sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
            } else {
                // Any other gender value clears the icon, so a recycled row does not show the
                // previous order's icon.
                sex.setImageDrawable(null);
            }
            // 根据status状态判断业务状态
            if ("0".equals(list.get(position).getStatus())) {
                // Only an unconsumed order with flag "SearchPid" gets the active confirm button.
                // Other unconsumed orders get the same orange look but no new action.
                if ("SearchPid".equals(list.get(position).getFlag())) {
                    btn_flag.setText("确认消费");
                    btn_flag.setTextColor(source.getColor(R.color.orange_item));
                    btn_flag.setBackground(source.getDrawable(R.drawable.btn_orange));
                    tv_number.setText("");
                    // 确认消费可点击
                    btn_flag.setClickable(true);
                    btn_flag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The call carries no row data, so nothing from this position reaches
                            // getCost.
                            context.getCost();
                        }
                    });
                } else {
                    // No listener is set in this branch, so a listener from an earlier bind of
                    // this recycled view stays attached. The setClickable(false) below is what
                    // keeps that listener from firing.
                    btn_flag.setText("未消费");
                    btn_flag.setTextColor(source.getColor(R.color.orange_item));
                    btn_flag.setBackground(source.getDrawable(R.drawable.btn_orange));
                    tv_number.setText("");
                    // 未消费不可点击
                    btn_flag.setClickable(false);
                }

            } else if ("1".equals(list.get(position).getStatus())) {
                btn_flag.setText("已消费");
                btn_flag.setTextColor(source.getColor(R.color.gray_item));
                btn_flag.setBackground(source.getDrawable(R.drawable.btn_gray));
                // Only consumed and refunded orders show the pid in tv_number. The other statuses
                // clear it.
                tv_number.setText(list.get(position).getPid());
                // 已消费不可点击
                btn_flag.setClickable(false);
            } else if ("2".equals(list.get(position).getStatus())) {
                btn_flag.setText("已退款");
                btn_flag.setTextColor(source.getColor(R.color.gray_item));
                btn_flag.setBackground(source.getDrawable(R.drawable.btn_gray));
                tv_number.setText(list.get(position).getPid());
                // 已退款不可点击
                btn_flag.setClickable(false);
            } else if ("3".equals(list.get(position).getStatus())) {
                btn_flag.setText("退款审核");
                btn_flag.setTextColor(source.getColor(R.color.gray_item));
                btn_flag.setBackground(source.getDrawable(R.drawable.btn_gray));
                tv_number.setText("");
                // 退款审核可点击
                btn_flag.setClickable(true);
                // setOnClickListener replaces any listener left from an earlier bind of this view.
                btn_flag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any exception while building or showing the dialog is caught and
                        // dropped, so the tap then shows nothing. The 确定 handler is empty.
                        try {
                            new AlertDialog(context).builder().setMsg("退款审核需24小时")
                                    .setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View arg0) {

                                        }
                                    }).show();
                        } catch (Exception e) {

                        }
                    }
                });
            }
            // 判断是否被举报
            if ("0".equals(list.get(position).getIs_report())) {
                // A status of "0" hides the report button. A value other than "0" or "1" leaves
                // the visibility set by the view's last bind.
                btn_report.setVisibility(View.GONE);
            } else if ("1".equals(list.get(position).getIs_report())) {
                btn_report.setVisibility(View.VISIBLE);
                btn_report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intentBusiness = new Intent(context, ReportDetailsActivity.class);
                        // The report screen receives the order's tgid, with its createtime passed
                        // as otime.
                        intentBusiness.putExtra("tgid", list.get(position).getTgid());
                        intentBusiness.putExtra("otime", list.get(position).getCreatetime());
                        context.startActivity(intentBusiness);
                        CommonUtil.setAnimationStart(context);
                    }
                });
            }

            btn_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The snapshot page is addressed by the order's pid in the query string and
                    // opened in UerAgreementActivity under the title 闪惠快照.
                    Intent intentBusiness = new Intent(context, UerAgreementActivity.class);
                    intentBusiness.putExtra("url", "https://app.example/tg/getappkz?pid="
                            + list.get(position).getPid());
                    intentBusiness.putExtra("title", "闪惠快照");
                    context.startActivity(intentBusiness);
                    CommonUtil.setAnimationStart(context);
                }
            });

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the avatar always opens the P-side home page, whatever the user's
                    // type, using the order's uid.
                    Intent intentBusiness = new Intent(context, UserPHomeActivity.class);
                    intentBusiness.putExtra("id", list.get(position).getUid());
                    context.startActivity(intentBusiness);
                    CommonUtil.setAnimationStart(context);
                }
            });
            // 用户级别设置
            String str_level = list.get(position).getWabilv();
            // CommonUtil.setLevel fills the level badge views from the getWabilv string, using the
            // shared resources.
            CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);
            String uid = list.get(position).getUid();
            // Appending getPhoto after "?" makes the URL differ whenever the photo value differs.
            // Glide then sees a new model and does not reuse the SOURCE-cached original from the
            // old URL.
            Glide.with(context).load("https://app.example/udata/avatar/" + uid + "/avatar_big.jpg?" + list.get(position).getPhoto())
                    .animate(new ObjectAnimatorUtil())
                    .transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(image);
        }
    }
}
