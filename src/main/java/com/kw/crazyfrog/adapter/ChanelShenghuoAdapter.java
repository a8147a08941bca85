/*
 * Backs a list of channel feed rows with three row layouts: getItemViewType sends a row whose data
 * type is "blog" to the first layout, and otherwise picks the second or third by whether its
 * dp_pid is "0". getView inflates the matching layout only when no recycled view is passed in. It
 * looks up the child views once into a per-type holder kept as the view's tag, and sizes the main
 * picture to a square as wide as the window minus a margin. Each holder's init then reads the
 * row's model from the shared list, fills texts and star bars, and loads avatars and pictures
 * through Glide. The third layout also opens WeiboDetailActivity when its rl_dp block is tapped.
 */
package com.kw.crazyfrog.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.kw.crazyfrog.activity.WeiboDetailActivity;
import com.kw.crazyfrog.customeview.StarBar;
import com.kw.crazyfrog.model.ChancelShenghuoModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.MySpannableString;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;

import java.util.ArrayList;

/**
 * ListView adapter whose rows come straight from the list passed to the constructor; the three
 * private holder classes are inner classes so their init methods can read list, context and source
 * directly.
 */
public class ChanelShenghuoAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the caller's list itself, not a copy, so count, items and bindings always reflect its
     * current contents; after the caller changes it, notifyDataSetChanged must be called for the
     * ListView to pick up the change.
     */
    private ArrayList<ChancelShenghuoModel> list = null;
    /**
     * Reassigned on every getView call rather than in the constructor.
     */
    private LayoutInflater inflater;
    /**
     * Resources of the constructor's context, used by the holders to fetch the sex drawables and
     * passed to CommonUtil.setLevel.
     */
    private Resources source;
    /**
     * Must equal the number of distinct values getItemViewType can return, because ListView keeps
     * a recycle pool per type and expects every type to be below this count.
     */
    private final int VIEW_TYPE=3;
    /**
     * The three type ids are 0, 1 and 2 so they index those recycle pools directly; TYPE_1 is the
     * blog row, TYPE_2 the row with dp_pid "0", TYPE_3 any other row.
     */
    private final int TYPE_1=0;
    private final int TYPE_2=1;
    private final int TYPE_3=2;
    /**
     * Reads the Resources once here, so the context must be non-null; a context that is an
     * Activity is also needed later, when a TYPE_3 row's click handler casts it.
     */
    public ChanelShenghuoAdapter(Context context, ArrayList<ChancelShenghuoModel> list){
        super();
        this.context = context;
        this.list = list;
        source=context.getResources();
    }
    @Override
    public int getCount() {
        // A null list throws here, so callers must pass at least an empty list.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable when rows are inserted or removed.
        return position;
    }


    @Override
    public int getViewTypeCount() {
        // Returning 3 lets ListView hand getView only a convertView that was built for the same
        // type, which is what makes the unchecked holder casts in getView hold.
        return VIEW_TYPE;
    }

    @Override
    public int getItemViewType(int position) {
        // Compares with the literal on the left so a null data type falls through to the non-blog
        // branch instead of throwing.
        if("blog".equals(list.get(position).getDataType())){
            return TYPE_1;
        }else{
            // Likewise a null dp_pid counts as not "0" and yields TYPE_3; for example dataType
            // "blog" gives 0, dataType "x" with dp_pid "0" gives 1, and dataType "x" with dp_pid
            // "7" gives 2.
            if("0".equals(list.get(position).getDp_pid())){
                return TYPE_2;
            }else{
                return TYPE_3;
            }

        }

    }

    /**
     * The same view ids are looked up in all three branches, which lint would otherwise flag as a
     * cut-and-paste mistake.
     */
    @SuppressLint("CutPasteId")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder1 holder1=null;
        ViewHolder2 holder2=null;
        ViewHolder3 holder3=null;
        // The type decides both which layout is inflated and which holder class the tag is cast
        // to, so it is computed once and reused by the switch.
        int type= getItemViewType(position);

        inflater=LayoutInflater.from(context);
            switch (type){
                case TYPE_1:
                    // Inflation and all findViewById calls happen only for a fresh view; a
                    // recycled view skips them and reuses the holder stored in its tag, which
                    // keeps scrolling from repeating the lookups.
                    if(convertView==null){
                        holder1=new ViewHolder1();
                        // Passing parent with attachToRoot false keeps the layout's own layout
                        // params while leaving the ListView to attach the row.
                        convertView=inflater.inflate(R.layout.fragment_chancel_shh_a_item,parent,false);

                        holder1.view_divider=convertView.findViewById(R.id.view_divider);

                        holder1.tv_name=(TextView)convertView.findViewById(R.id.tv_name);
                        holder1.tv_level=(TextView)convertView.findViewById(R.id.tv_level);
                        holder1.address=(TextView)convertView.findViewById(R.id.address);
                        holder1.tv_ping=(TextView)convertView.findViewById(R.id.tv_ping);
                        holder1.work=(TextView)convertView.findViewById(R.id.work);
                        holder1.introduce=(TextView)convertView.findViewById(R.id.introduce);
                        holder1.identity=(TextView)convertView.findViewById(R.id.identity);
                        holder1.sex=(ImageView) convertView.findViewById(R.id.sex);
                        holder1.image=(ImageView) convertView.findViewById(R.id.image);
                        holder1.img_level=(ImageView) convertView.findViewById(R.id.img_level);
                        holder1.ly_level=(RelativeLayout) convertView.findViewById(R.id.ly_level);
                        holder1.tv_ticket=(TextView)convertView.findViewById(R.id.tv_ticket);

                        holder1.blog_img=(ImageView) convertView.findViewById(R.id.blog_img);
                        // The available width is the window width minus 20 dp of padding; for
                        // example, if the window is 1080 px and dip2px(context, 20) returns 60,
                        // real_width is 1020.
                        int real_width=CommonUtil.getWindowWidth(context)-DensityUtil.dip2px(context, 20);
                        // The cast requires blog_img's parent in each of the three layouts to be a
                        // LinearLayout; any other parent type makes the cast throw.
                        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)holder1.blog_img.getLayoutParams();
                        layoutParams.width=real_width;
                        // Width and height are both set to real_width, so the picture is always
                        // square; this is set only on inflation, because it depends solely on the
                        // window width and recycled views keep it.
                        layoutParams.height=real_width;
                        holder1.blog_img.setLayoutParams(layoutParams);
                        // Leaves 115 dp of the row for the other header elements; continuing the
                        // example, if dip2px(context, 115) returns 345, the name is capped at 1020
                        // minus 345, which is 675 px.
                        holder1.tv_name.setMaxWidth(real_width - DensityUtil.dip2px(context, 115) );

                        // Storing the holder as the tag is what lets the recycled branch recover
                        // it without new lookups.
                        convertView.setTag(holder1);
                    }else{
                        holder1=(ViewHolder1) convertView.getTag();
                    }
                    // Binding runs for both new and recycled views, so init must overwrite every
                    // row-dependent view state.
                    holder1.init(position);
                    break;
                case TYPE_2:
                    if(convertView==null){
                        holder2=new ViewHolder2();
                        convertView=inflater.inflate(R.layout.fragment_chancel_shh_b_item,parent,false);
                        holder2.view_divider=convertView.findViewById(R.id.view_divider);

                        holder2.tv_name=(TextView)convertView.findViewById(R.id.tv_name);
                        holder2.description=(TextView)convertView.findViewById(R.id.description);
                        holder2.tv_level=(TextView)convertView.findViewById(R.id.tv_level);
                        holder2.address=(TextView)convertView.findViewById(R.id.address);
                        holder2.tv_ping=(TextView)convertView.findViewById(R.id.tv_ping);
                        holder2.work=(TextView)convertView.findViewById(R.id.work);
                        holder2.introduce=(TextView)convertView.findViewById(R.id.introduce);
                        holder2.identity=(TextView)convertView.findViewById(R.id.identity);
                        holder2.sex=(ImageView) convertView.findViewById(R.id.sex);
                        holder2.image=(ImageView) convertView.findViewById(R.id.image);
                        holder2.img_level=(ImageView) convertView.findViewById(R.id.img_level);
                        holder2.ly_level=(RelativeLayout) convertView.findViewById(R.id.ly_level);
                        // The second layout adds a second person block with its own name, address,
                        // level, avatar and two star bars, on top of the fields the blog layout
                        // has.
                        holder2.tv_name_dp=(TextView)convertView.findViewById(R.id.tv_name_dp);
                        holder2.address_b=(TextView)convertView.findViewById(R.id.address_b);
                        holder2.table=(TextView)convertView.findViewById(R.id.table);
                        holder2.tv_level_dp=(TextView)convertView.findViewById(R.id.tv_level_dp);
                        holder2.image_dp=(ImageView)convertView.findViewById(R.id.image_dp);
                        holder2.ratingBar=(StarBar)convertView.findViewById(R.id.ratingBar);
                        holder2.ratingBar_now=(StarBar)convertView.findViewById(R.id.ratingbar_now);
                        holder2.ly_level_dp=(RelativeLayout) convertView.findViewById(R.id.ly_level_dp);
                        holder2.tv_ticket=(TextView)convertView.findViewById(R.id.tv_ticket);
                        holder2.count=(TextView)convertView.findViewById(R.id.count);
                        holder2.img_level_dp=(ImageView)convertView.findViewById(R.id.img_level_dp);

                        holder2.blog_img=(ImageView) convertView.findViewById(R.id.blog_img);
                        int real_width=CommonUtil.getWindowWidth(context)-DensityUtil.dip2px(context, 20);
                        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)holder2.blog_img.getLayoutParams();
                        layoutParams.width=real_width;
                        layoutParams.height=real_width;
                        holder2.blog_img.setLayoutParams(layoutParams);
                        holder2.tv_name.setMaxWidth(real_width - DensityUtil.dip2px(context, 115) );
                        // The second name gets a tighter cap of 138 dp taken off real_width,
                        // leaving more room beside it than the first name's 115 dp.
                        holder2.tv_name_dp.setMaxWidth(real_width - DensityUtil.dip2px(context, 138) );

                        convertView.setTag(holder2);
                    }else{
                        holder2=(ViewHolder2) convertView.getTag();
                    }
                    holder2.init(position);
                    break;
                case TYPE_3:
                    if(convertView==null){
                        holder3=new ViewHolder3();
                        convertView=inflater.inflate(R.layout.fragment_chancel_shh_c_item,parent,false);
                        holder3.view_divider=convertView.findViewById(R.id.view_divider);

                        holder3.tv_name=(TextView)convertView.findViewById(R.id.tv_name);
                        holder3.description=(TextView)convertView.findViewById(R.id.description);
                        holder3.tv_level=(TextView)convertView.findViewById(R.id.tv_level);
                        holder3.address=(TextView)convertView.findViewById(R.id.address);
                        holder3.tv_ping=(TextView)convertView.findViewById(R.id.tv_ping);
                        holder3.work=(TextView)convertView.findViewById(R.id.work);
                        holder3.introduce=(TextView)convertView.findViewById(R.id.introduce);
                        holder3.identity=(TextView)convertView.findViewById(R.id.identity);
                        holder3.sex=(ImageView) convertView.findViewById(R.id.sex);
                        holder3.image=(ImageView) convertView.findViewById(R.id.image);
                        holder3.img_level=(ImageView) convertView.findViewById(R.id.img_level);
                        holder3.ly_level=(RelativeLayout) convertView.findViewById(R.id.ly_level);
                        // Only the third layout has rl_dp, which ViewHolder3.init turns into a tap
                        // target.
                        holder3.rl_dp=(RelativeLayout) convertView.findViewById(R.id.rl_dp);
                        holder3.tv_name_dp=(TextView)convertView.findViewById(R.id.tv_name_dp);
                        holder3.address_b=(TextView)convertView.findViewById(R.id.address_b);
                        holder3.price_old=(TextView)convertView.findViewById(R.id.price_old);
                        holder3.price=(TextView)convertView.findViewById(R.id.price);
                        holder3.tv_level_dp=(TextView)convertView.findViewById(R.id.tv_level_dp);
                        holder3.image_dp=(ImageView)convertView.findViewById(R.id.image_dp);
                        holder3.ratingBar_now=(StarBar)convertView.findViewById(R.id.ratingbar_now);
                        holder3.ly_level_dp=(RelativeLayout)convertView.findViewById(R.id.ly_level_dp);
                        holder3.tv_ticket=(TextView)convertView.findViewById(R.id.tv_ticket);
                        holder3.count=(TextView) convertView.findViewById(R.id.count);
                        holder3.img_level_dp=(ImageView)convertView.findViewById(R.id.img_level_dp);

                        holder3.blog_img=(ImageView)convertView.findViewById(R.id.blog_img);
                        int real_width=CommonUtil.getWindowWidth(context)-DensityUtil.dip2px(context, 20);
                        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)holder3.blog_img.getLayoutParams();
                        layoutParams.width=real_width;
                        layoutParams.height=real_width;
                        holder3.blog_img.setLayoutParams(layoutParams);
                        holder3.tv_name.setMaxWidth(real_width - DensityUtil.dip2px(context, 115));
                        holder3.tv_name_dp.setMaxWidth(real_width - DensityUtil.dip2px(context, 138));

                        convertView.setTag(holder3);
                    }else{
                        holder3=(ViewHolder3) convertView.getTag();
                    }
                    holder3.init(position);
                    break;
                default :
                    break;
        }

        // For an unknown type the default branch leaves convertView as passed, which may be null;
        // getItemViewType only returns the three handled values, so that branch is not reached.
        return convertView;
    }
    /**
     * Caches the child views of the blog row layout; fields are filled by getView on inflation and
     * must all be set before init runs.
     */
    private class ViewHolder1{
        private TextView tv_name;
        private TextView tv_level;
        private TextView address;
        private TextView tv_ping;
        private TextView work;
        private TextView introduce;
        private TextView identity;
        private ImageView sex;
        private ImageView image;
        private ImageView img_level;
        private ImageView blog_img;
        private RelativeLayout ly_level;
        private TextView tv_ticket;
        private View view_divider;
        public void init(final int position){
            // Visibility is set in both branches because a recycled view may come from position 0
            // or from any other row; the first row shows no divider.
            if(position==0){
                view_divider.setVisibility(View.GONE);
            }else{
                view_divider.setVisibility(View.VISIBLE);
            }
            tv_name.setText(list.get(position).getNickname());
            // Type "1" rows get a gender icon and the work and position texts; any other type gets
            // the save icon, the company address in the work slot and an emptied identity, so a
            // recycled view never keeps the previous row's position text.
            if("1".equals(list.get(position).getType())){
                // Any gender value other than the male marker, including null, gets the girl icon.
                if("男".equals(list.get(position).getGender())){
                    sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
                }else{
                    sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
                }
                work.setText(list.get(position).getWork());
                identity.setText(list.get(position).getWorkpos());
            }else{
                sex.setImageDrawable(source.getDrawable(R.mipmap.save));
                work.setText(list.get(position).getComaddr());
                identity.setText("");
            }
            // Province and city are joined with a comma; a null part is printed as the text "null"
            // by string concatenation.
            address.setText(list.get(position).getLocal_provinces() + "," + list.get(position).getLocal_city());
            String uid =list.get(position).getUid();
            // The avatar URL is built from the uid path with the photo value appended as the
            // query, so a changed photo value gives a different URL and therefore a different
            // Glide cache key, and the old cached image is not reused.
            Glide.with(context)
                    .load("https://app.service.example/udata/avatar/" + uid + "/avatar_big.jpg?" + list.get(position).getPhoto())
                    .transform(new GlideRoundTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .animate(new ObjectAnimatorUtil())
                    .into(image);//设置头像

            String str_level= list.get(position).getWabilv();
            // The level string is handed to CommonUtil.setLevel together with the level container,
            // icon and text views, which it fills for this row.
            CommonUtil.setLevel( str_level ,ly_level,img_level,tv_level,source);
            tv_ping.setText(list.get(position).getBlog_commentnum());
            tv_ticket.setText(list.get(position).getBlog_wp());
            String str_title=list.get(position).getBlog_title();
            // The title is wrapped in the 【 】 brackets and placed in front of the blog content
            // before the whole text goes through MySpannableString.getWeiBoContent.
            introduce.setText(MySpannableString.getWeiBoContent(context,"【"+ str_title+"】"+list.get(position).getBlog_content(), introduce, 0));
            // A focusable child inside a ListView row keeps the row from receiving item clicks, so
            // focus is turned off after the content is set.
            introduce.setFocusable(false);
            String picture=list.get(position).getBlog_img();
            // An empty picture hides the square image; otherwise the view is shown again, since a
            // recycled row may have hidden it, and the relative path is appended to the service
            // host.
            if(CommonUtil.isEmpty(picture)){
                blog_img.setVisibility(View.GONE);
            }else{
                blog_img.setVisibility(View.VISIBLE);
                String str_imgUrl="https://app.service.example"+picture;
                // The placeholder shows while loading and the same logo replaces the image on
                // failure, so a recycled view never shows the previous row's picture in the
                // meantime.
                Glide.with(context)
                        .load(str_imgUrl)
                        .dontAnimate()
                        .placeholder(R.mipmap.logo_img)  // 占位图
                        .error(R.mipmap.logo_img)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(blog_img);

            }

        }
    }
    /**
     * Caches the child views of the layout for rows whose dp_pid is "0": the author header plus a
     * second person block with rank, rating, tag and message.
     */
    private class ViewHolder2{
        private TextView tv_name;
        private TextView description;
        private TextView tv_level;
        private TextView address;
        private TextView tv_ping;
        private TextView work;
        private TextView introduce;
        private TextView identity;
        private TextView table;
        private ImageView sex;
        private ImageView sex_dp;
        private ImageView image;
        private ImageView img_level;
        private ImageView blog_img;
        private RelativeLayout ly_level;
        private TextView tv_ticket;
        private TextView count;
        private TextView tv_name_dp;
        private TextView address_b;
        private TextView tv_level_dp;
        private ImageView img_level_dp;
        private ImageView image_dp;
        private StarBar ratingBar;
        private RelativeLayout ly_level_dp;
        private StarBar ratingBar_now;
        private View view_divider;

        /**
         * Binds the author fields the same way as ViewHolder1, then fills the second block
         * entirely from the dp_ fields of the same model.
         */
        public void init(final int position){
            final String uid =list.get(position).getUid();
            // The second avatar is requested with the dp uid in its path, while its query part is
            // still this row's photo value.
            final String uidb =list.get(position).getDp_uid();
            if(position==0){
                view_divider.setVisibility(View.GONE);
            }else{
                view_divider.setVisibility(View.VISIBLE);
            }
            tv_name.setText(list.get(position).getNickname());
            if("1".equals(list.get(position).getType())){
                if("男".equals(list.get(position).getGender())){
                    sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
                }else{
                    sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
                }
                work.setText(list.get(position).getWork());
                identity.setText(list.get(position).getWorkpos());
            }else{
                sex.setImageDrawable(source.getDrawable(R.mipmap.save));
                work.setText(list.get(position).getComaddr());
                identity.setText("");
            }
            address.setText(list.get(position).getLocal_provinces() + "," + list.get(position).getLocal_city());
            Glide.with(context)
                    .load("https://app.service.example/udata/avatar/" + uid + "/avatar_big.jpg?" + list.get(position).getPhoto())
                    .transform(new GlideRoundTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .animate(new ObjectAnimatorUtil())
                    .into(image);//设置头像

            String str_level= list.get(position).getWabilv();
            CommonUtil.setLevel( str_level ,ly_level,img_level,tv_level,source);
            // The rank string is parsed with Float.valueOf, so a null rank throws a
            // NullPointerException and a non-numeric one a NumberFormatException; for example a
            // rank of "4.5" sets the star mark to 4.5 and the count text to "4.5分".
            ratingBar_now.setStarMark(Float.valueOf(list.get(position).getDp_rank()));
            count.setText(list.get(position).getDp_rank()+"分");
            description.setText(list.get(position).getDp_comaddr());
            // The dianping value feeds the second star bar and must parse as a float in the same
            // way.
            ratingBar.setStarMark(Float.valueOf(list.get(position).getDp_dianping()));
            table.setText(list.get(position).getDp_tagtype());

            Glide.with(context)
                    .load("https://app.service.example/udata/avatar/" + uidb + "/avatar_big.jpg?" + list.get(position).getPhoto())
                    .transform(new GlideRoundTransform(context))
                    .animate(new ObjectAnimatorUtil())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(image_dp);//设置头像
            tv_name_dp.setText(list.get(position).getDp_nickname());
            address_b.setText(list.get(position).getDp_provinces()+","+list.get(position).getDp_city());
            // Comment and wp counts come from the dp fields here, not from the blog fields
            // ViewHolder1 uses.
            tv_ping.setText(list.get(position).getDp_commentnum());
            tv_ticket.setText(list.get(position).getDp_wp());
            String str=list.get(position).getDp_msg();
            introduce.setText(MySpannableString.getWeiBoContent(context,str, introduce, 0));
            introduce.setFocusable(false);
            // The second block's level goes through the same CommonUtil.setLevel call with its own
            // container, icon and text views.
            String str_level_dp= list.get(position).getDp_wabilv();
            CommonUtil.setLevel( str_level_dp ,ly_level_dp,img_level_dp,tv_level_dp,source);

            // Same show-or-hide rule as the blog row, using the dp picture path.
            String picture=list.get(position).getDp_img();
            if(CommonUtil.isEmpty(picture)){
                blog_img.setVisibility(View.GONE);
            }else{
                blog_img.setVisibility(View.VISIBLE);
                String str_imgUrl="https://app.service.example"+picture;
                Glide.with(context)
                        .load(str_imgUrl)
                        .dontAnimate()
                        .placeholder(R.mipmap.logo_img)  // 占位图
                        .error(R.mipmap.logo_img)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(blog_img);

            }


        }
    }
    /**
     * Caches the child views of the layout for rows whose dp_pid is not "0", which adds a tappable
     * rl_dp block with a picture, name and old and new prices.
     */
    private class ViewHolder3{
        private View view_divider;
        private TextView tv_name;
        private TextView description;
        private TextView tv_level;
        private TextView address;
        private TextView tv_ping;
        private TextView work;
        private TextView introduce;
        private TextView identity;

        private ImageView sex;
        private ImageView sex_dp;
        private ImageView image;
        private ImageView img_level;

        private RelativeLayout ly_level;
        private TextView tv_ticket;
        private TextView count;

        private ImageView blog_img;

        private RelativeLayout rl_dp;
        private TextView tv_name_dp;
        private TextView address_b;
        private TextView tv_level_dp;
        private ImageView img_level_dp;
        private ImageView image_dp;
        private RelativeLayout ly_level_dp;
        private TextView price_old;
        private TextView price;
        private StarBar ratingBar_now;

        /**
         * Binds the author header as the other holders do, attaches the click handler, and fills
         * the rl_dp block and the message with its picture.
         */
        public void init(final int position){
            if(position==0){
                view_divider.setVisibility(View.GONE);
            }else{
                view_divider.setVisibility(View.VISIBLE);
            }
            tv_name.setText(list.get(position).getNickname());
            if("1".equals(list.get(position).getType())){
                if("男".equals(list.get(position).getGender())){
                    sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
                }else{
                    sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
                }
                work.setText(list.get(position).getWork());
                identity.setText(list.get(position).getWorkpos());
            }else{
                sex.setImageDrawable(source.getDrawable(R.mipmap.save));
                work.setText(list.get(position).getComaddr());
                identity.setText("");
            }
            // A new listener is attached on every bind so a recycled view opens the item of the
            // row it now shows; the anonymous class reads position, which is why the parameter is
            // final.
            rl_dp.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen receives the dp_tgid value as id, a fixed detail URL and
                    // the flag "shanhui" as str_flag.
                    Intent intent = new Intent(context, WeiboDetailActivity.class);
                    intent.putExtra("id",
                            list.get(position).getDp_tgid());
                    intent.putExtra("url",
                            "https://app.service.example/tg/detail?fromapp&tgid=");
                    intent.putExtra("str_flag", "shanhui");
                    // The cast after startActivity throws if the adapter was built with a context
                    // that is not an Activity.
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            });
            // Parses the rank like ViewHolder2, with the same exceptions on null or non-numeric
            // values.
            ratingBar_now.setStarMark(Float.valueOf(list.get(position).getDp_rank()));
            count.setText(list.get(position).getDp_rank()+"分");

            address.setText(list.get(position).getLocal_provinces() + "," + list.get(position).getLocal_city());
            String uid =list.get(position).getUid();
            Glide.with(context)
                    .load("https://app.service.example/udata/avatar/" + uid + "/avatar_big.jpg?" + list.get(position).getPhoto())
                    .transform(new GlideRoundTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .animate(new ObjectAnimatorUtil())
                    .into(image);//设置头像

            String str_level= list.get(position).getWabilv();
            CommonUtil.setLevel( str_level ,ly_level,img_level,tv_level,source);
            description.setText(list.get(position).getDp_tgname());
            // Both prices are shown with the ￥ sign prefixed to the raw strings, without any
            // number formatting.
            price.setText("￥"+list.get(position).getDp_tgprice());
            price_old.setText("￥"+list.get(position).getDp_price());
            String picture=list.get(position).getDp_tgpic();
            String str_imgUrl="https://app.service.example"+picture;
            // The rl_dp picture first shows a thumbnail at one tenth of the full size, then
            // cross-fades to the full rounded image.
            Glide.with(context)
                    .load(str_imgUrl)
                    .transform(new GlideRoundTransform(context))
                    .thumbnail(0.1f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(image_dp);

            tv_name_dp.setText(list.get(position).getDp_nickname());
            address_b.setText(list.get(position).getDp_provinces()+","+list.get(position).getDp_city());
            tv_ping.setText(list.get(position).getDp_commentnum());
            tv_ticket.setText(list.get(position).getDp_wp());
            String str=list.get(position).getDp_msg();
            introduce.setText(MySpannableString.getWeiBoContent(context,str, introduce, 0));
            introduce.setFocusable(false);
            String str_level_dp= list.get(position).getDp_wabilv();
            CommonUtil.setLevel( str_level_dp ,ly_level_dp,img_level_dp,tv_level_dp,source);
            // The message picture follows the same show-or-hide rule as the other rows, kept in
            // separate variables from the rl_dp picture loaded above.
            String picture_b=list.get(position).getDp_img();
            if(CommonUtil.isEmpty(picture_b)){
                blog_img.setVisibility(View.GONE);
            }else{
                blog_img.setVisibility(View.VISIBLE);
                String str_imgUrl_b="https://app.service.example"+picture_b;
                Glide.with(context)
                        .load(str_imgUrl_b)
                        .dontAnimate()
                        .placeholder(R.mipmap.logo_img)  // 占位图
                        .error(R.mipmap.logo_img)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(blog_img);

            }

        }
    }
}
