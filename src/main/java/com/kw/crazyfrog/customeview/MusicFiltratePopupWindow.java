/*
 * Shows a filter popup over MainActivity with two grids of selectable entries inside a scroll view
 * capped at three fifths of the window height. The type grid gets four fixed entries. The address
 * grid gets one entry per province read from the province_data_.xml asset. In each list only the
 * first entry starts with its flag set. Both lists are public fields, and each is handed to its
 * own ChanelBlogPopAdapter.
 */
package com.kw.crazyfrog.customeview;

import android.app.Activity;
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

public class MusicFiltratePopupWindow extends MyPopupWidow {
	private View view;
	private MainActivity context;
	public ArrayList<ChancelBlogModel_> list_a;
	private MyGridView grid_type;
	private ChanelBlogPopAdapter adapter_a;
	public ArrayList<ChancelBlogModel_> list_b;
	private MyGridView grid_address;
	private ChanelBlogPopAdapter adapter_b;
	private MyScrollView scrollview;
	
	public MusicFiltratePopupWindow(MainActivity activity) {
		context = activity;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.popupw_weibo, null);
		scrollview =  (MyScrollView) view.findViewById(R.id.scrollview);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollview
				.getLayoutParams();
		int real_height = CommonUtil.getWindowHeight(activity);
		// Integer arithmetic: a 1920-pixel window gives 1920*3/5 = 1152 pixels. The cast above
		// needs the scroll view's parent in popupw_weibo to be a LinearLayout.
		layoutParams.height = real_height*3/5;
		scrollview.setLayoutParams(layoutParams);
		
		list_a = new ArrayList<ChancelBlogModel_>();
		list_b = new ArrayList<ChancelBlogModel_>();
		// Must run after list_b is created, because it appends to that list; list_a is filled
		// afterwards, and the order between the two does not matter.
		initProvinceDatas();
		for(int i=0;i<4;i++){
			ChancelBlogModel_ chancelBlogModel=new ChancelBlogModel_();
			switch (i) {
				case 0:
					chancelBlogModel.setName("全部");
					// The first of the four fixed entries is the only one flagged; the other three
					// keep the model's default flag.
					chancelBlogModel.setFlag(true);
					break;
				case 1:
					chancelBlogModel.setName("男");
					break;
					case 2:
					chancelBlogModel.setName("女");
					break;
					case 3:
					chancelBlogModel.setName("商家");
					break;
				default:
					break;
			}
			list_a.add(chancelBlogModel);
		}
		grid_type = (MyGridView) view.findViewById(R.id.grid_type);
		adapter_a = new ChanelBlogPopAdapter(activity, list_a);
		grid_type.setAdapter(adapter_a);
		grid_address = (MyGridView) view.findViewById(R.id.grid_address);
		adapter_b = new ChanelBlogPopAdapter(activity, list_b);
		grid_address.setAdapter(adapter_b);
		
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(false);
		setAnimationStyle(R.style.mypopwindow_anim_top_style);// 设置动画

		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);
		
	}
	/*
	 * Province Data Implements
	 */
	protected void initProvinceDatas() {
		// The whole asset is parsed before list_b is touched, so if opening or parsing throws, the
		// stack trace is printed and list_b stays empty, which leaves the address grid blank.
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
			for (int i = 0; i < provinceList.size(); i++) {
					ChancelBlogModel_ chancelBlogModel=new ChancelBlogModel_();
					chancelBlogModel.setName(provinceList.get(i).getName());
					// Only index 0 is flagged, so exactly one province starts flagged whenever the
					// parsed list is non-empty.
					if (i==0) {
						chancelBlogModel.setFlag(true);
					}
					list_b.add(chancelBlogModel);
				}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
