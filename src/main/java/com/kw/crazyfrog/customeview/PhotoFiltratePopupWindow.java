/*
 * Builds a full-width, non-focusable filter pop-up with two grids inside a scroll view whose
 * height is capped at three fifths of the window. The first grid shows four fixed type options,
 * and the second shows province names parsed from the province_data_.xml asset. In each list the
 * first entry starts flagged. Both public lists are filled before their adapters are created, and
 * the window settings are applied last.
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

/**
 * 照片筛选对话框
 */
public class PhotoFiltratePopupWindow extends MyPopupWidow {

    private View view;
    private MainActivity context;
    /**
     * Public, so code outside the class can read the entries and their flags: list_a holds the
     * type options and list_b the province names.
     */
    public ArrayList<ChancelBlogModel_> list_a, list_b;
    private MyGridView grid_type, grid_address;
    private MyScrollView scrollview;
    private ChanelBlogPopAdapter adapter_a, adapter_b;

    public PhotoFiltratePopupWindow(MainActivity context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.popupw_weibo, null);

        scrollview = (MyScrollView) view.findViewById(R.id.scrollview);
        // This cast requires the scroll view's parent in popupw_weibo to be a LinearLayout; any
        // other parent type throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollview.getLayoutParams(); // 取控件scrollview当前的布局参数
        int real_height = CommonUtil.getWindowHeight(context);
        // The multiplication happens before the integer division, so a 1920-pixel window gives
        // 5760 / 5 = 1152 pixels, and any remainder is dropped.
        layoutParams.height = real_height * 3 / 5; // 控件的高设为窗口高度的3/5
        scrollview.setLayoutParams(layoutParams);
        list_a = new ArrayList<>();
        list_b = new ArrayList<>();

        ChancelBlogModel_ m1_;
        // This must come after list_b is created, because it appends to list_b. If list_b were
        // still null, add would throw inside the catch-all block, and the province grid would stay
        // empty.
        initProvinceDatas();

        // The loop bound matches the four cases, so the default branch never runs, and only the 全部
        // entry at index 0 starts flagged.
        for (int i = 0; i < 4; i++) {
            m1_ = new ChancelBlogModel_();
            switch (i) {
                case 0:
                    m1_.setName("全部");
                    m1_.setFlag(true);
                    break;
                case 1:
                    m1_.setName("男");
                    break;
                case 2:
                    m1_.setName("女");
                    break;
                case 3:
                    m1_.setName("商家");
                    break;

                default:
                    break;
            }
            list_a.add(m1_);
        }
        grid_type = (MyGridView) view.findViewById(R.id.grid_type);
        // The adapters are built only after both lists have been filled.
        adapter_a = new ChanelBlogPopAdapter(context, list_a);
        grid_type.setAdapter(adapter_a);

        grid_address = (MyGridView) view.findViewById(R.id.grid_address);
        adapter_b = new ChanelBlogPopAdapter(context, list_b);
        grid_address.setAdapter(adapter_b);
        // 设置弹出窗体的View

        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体不获取焦点
        this.setFocusable(false);
        this.setAnimationStyle(R.style.mypopwindow_anim_top_style);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }


    /**
     * Parses the asset with the SAX handler and appends one entry per province in the handler's
     * order. Any Throwable is printed and ignored, so a missing or malformed asset adds no entries
     * and the constructor carries on.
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
            ChancelBlogModel_ c1_;
            // An empty province list adds nothing, which leaves no address entry flagged.
            for (int i = 0; i < provinceList.size(); i++) {
                c1_ = new ChancelBlogModel_();
                c1_.setName(provinceList.get(i).getName());
                if (i == 0)
                    c1_.setFlag(true);
                list_b.add(c1_);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

}
