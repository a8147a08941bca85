/*
 * Builds a non-focusable popup from popupw_weibo offering a type grid with four fixed choices
 * (all, male, female, business) and an address grid of province names from the province_data_.xml
 * asset. The constructor sizes the scroll view, calls initProvinceDatas to fill list_b, fills
 * list_a, then binds both lists through separate ChanelBlogPopAdapters. Each list's first entry is
 * the only one created with its flag set, and both lists are public.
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
 * 动态过滤选框
 * 
 */
public class DPTFiltratePopupWindow extends MyPopupWidow{

	private View view;

	/**
	 * Assigned before initProvinceDatas runs, since that method gets the AssetManager from it.
	 */
	private MainActivity context;

	private MyScrollView scrollview;

	public ArrayList<ChancelBlogModel_> list_a;

	public ArrayList<ChancelBlogModel_> list_b;

	private MyGridView grid_type;

	private ChanelBlogPopAdapter adapter_a;

	private MyGridView grid_address;

	private ChanelBlogPopAdapter adapter_b;
	
	
	@SuppressWarnings("deprecation")
	public DPTFiltratePopupWindow(final MainActivity context) {

		this.context = context;

		view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popupw_weibo, null);
		
		scrollview = (MyScrollView) view.findViewById(R.id.scrollview);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollview.getLayoutParams();
		int real_height = CommonUtil.getWindowHeight(context);
        // Sets the scroll area to height*3/5 with integer truncation; a height of 1280 gives
        // 3840/5 = 768, and 1001 gives 600.
        layoutParams.height = real_height*3/5;
        scrollview.setLayoutParams(layoutParams);

		list_a = new ArrayList<ChancelBlogModel_>();
		list_b = new ArrayList<ChancelBlogModel_>();
		
		// Fills list_b before adapter_b is built, so the address grid has its provinces from the
		// start.
		initProvinceDatas();
		
		// Only index 0, the all entry, is created with its flag true; the other three keep the
		// model's default.
		for(int i=0;i<4;i++){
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
	
				default:
					break;
				}
			list_a.add(model);
		}
		
		grid_type = (MyGridView) view.findViewById(R.id.grid_type);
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
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.mypopwindow_anim_top_style);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
	}
	
	
	/**
	 * 解析省市区的XML数据
	 */

	protected void initProvinceDatas() {
		// Parses the asset with SAX via XmlParserHandler and copies just the name of each
		// ProvinceModel into a new entry. Any Throwable is printed and not rethrown, so list_b
		// holds only the entries added before a failure, none if the parse fails, and construction
		// continues.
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
			for(int i=0;i<provinceList.size();i++){
				ChancelBlogModel_ model = new ChancelBlogModel_();
				model.setName(provinceList.get(i).getName());
				// Marks the first province in file order as the single flagged entry.
				if(i==0){
					model.setFlag(true);
				}
				list_b.add(model);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}
}
