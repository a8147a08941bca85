/*
 * Creates a filter popup whose content is the popupw_weibo layout: a scroll area limited to three
 * fifths of the window height holding a type grid and an address grid. The type grid lists four
 * fixed options. The address grid lists province names read by a SAX parse of the
 * province_data_.xml asset. The first entry of each list is the only one flagged. Call order
 * matters in the constructor: context and both lists must exist before initProvinceDatas runs,
 * since it uses the former and appends to list_b.
 */
package com.kw.crazyfrog.customeview;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.MainActivity;
import com.kw.crazyfrog.adapter.ChanelBlogPopAdapter;
import com.kw.crazyfrog.baseclass.MyPopupWidow;
import com.kw.crazyfrog.model.ChancelBlogModel_;
import com.kw.crazyfrog.model.ProvinceModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.XmlParserHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

//视频筛选的弹窗
public class VideoTFiltratePopupWindow extends MyPopupWidow {

    /**
     * Assigned before anything else because asset loading and both adapters depend on it.
     */
    private MainActivity context;
    private View view;
    private MyScrollView scrollview;


    /**
     * The four type options built in the constructor, in fixed order with the first flagged.
     */
    public ArrayList<ChancelBlogModel_> list_a ;
    /**
     * One entry per parsed province; stays empty, or partly filled, when parsing fails.
     */
    public ArrayList<ChancelBlogModel_> list_b ;

    private MyGridView grid_type;
    private ChanelBlogPopAdapter adapter_a;
    private MyGridView grid_address;
    private ChanelBlogPopAdapter adapter_b;
    public VideoTFiltratePopupWindow(MainActivity context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.popupw_weibo, null);
        scrollview = (MyScrollView) view.findViewById(R.id.scrollview);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollview.getLayoutParams();
        int real_height = CommonUtil.getWindowHeight(context);

        // The product is taken before the division so integer math keeps the fraction: 2000 px of
        // window height yields 6000 / 5 = 1200 px.
        layoutParams.height = real_height * 3 / 5;
        scrollview.setLayoutParams(layoutParams);

        list_a=new ArrayList<>();
        list_b=new ArrayList<>();

        initProvinceDatas();
        // All four indices are handled by the switch, so exactly four models are added, and only
        // index 0 has its flag set.
        for (int i = 0; i < 4; i++) {
            ChancelBlogModel_ model = new ChancelBlogModel_();
            switch (i) {
                case 0:
                    model.setName("全部");
                    model.setFlag(true);
                    break;
                case 1:
                    model.setName("男");
                    break;
                case 2:
                    model.setName("女");
                    break;
                case 3:
                    model.setName("商家");
                    break;
            }
            list_a.add(model);
        }

        grid_type = (MyGridView) view.findViewById(R.id.grid_type);
        adapter_a = new ChanelBlogPopAdapter(context, list_a);
        grid_type.setAdapter(adapter_a);

        grid_address = (MyGridView) view.findViewById(R.id.grid_address);
        adapter_b = new ChanelBlogPopAdapter(context, list_b);
        // By this point list_b holds the provinces, since initProvinceDatas was called earlier.
        grid_address.setAdapter(adapter_b);

        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(false);
        this.setAnimationStyle(R.style.mypopwindow_anim_top_style);
        // ARGB colour: translucent black drawn behind the popup content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

    }

    /**
     * Parses the asset with XmlParserHandler and copies each province name into a new list item.
     * Parsing or I/O failures of any kind are caught and printed, so the popup is still built with
     * whatever list_b holds.
     */
    protected void initProvinceDatas() {

        AssetManager asset = context.getAssets();
        try {
            InputStream input = asset.open("province_data_.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            List<ProvinceModel> provinceList = handler.getDataList();
            for (int i=0 ;i<provinceList.size();i++){
                ChancelBlogModel_ model = new ChancelBlogModel_();
                model.setName(provinceList.get(i).getName());
                // Only the first province is flagged, matching the first entry of list_a.
                if (i == 0){
                    model.setFlag(true);
                }
                list_b.add(model);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
