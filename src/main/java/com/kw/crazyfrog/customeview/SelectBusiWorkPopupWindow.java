/*
 * A full-screen popup for picking a business or work category through three linked lists, each
 * level holding the children of the item picked one level up. The constructor first loads the
 * whole tree from an XML asset chosen by `str`, then builds an adapter for each list. Each list's
 * click handler rebuilds the lists to its right and stores the picked positions in `number`,
 * `number_` and `number__`. It also moves a boolean flag on the models so the adapters can
 * highlight the picks. The confirm button reads those three indices back from `list` and writes
 * the joined names into the caller's TextView.
 */
package com.kw.crazyfrog.customeview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.adapter.NewFirstWorkAdapter;
import com.kw.crazyfrog.adapter.NewSelectWorkAdapter;
import com.kw.crazyfrog.adapter.NewThirdWorkAdapter;
import com.kw.crazyfrog.model.WorkFirstModel;
import com.kw.crazyfrog.model.WorkSecondModel;
import com.kw.crazyfrog.model.WorkThirdModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.XmlParserHandlerBusiWork;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class SelectBusiWorkPopupWindow extends PopupWindow {

	 public String textThird; //第三级
	 private Context context;
	 private View view;
	 /**
	  * Selected positions at the first, second and third levels. All three start at 0, so pressing
	  * confirm without tapping anything picks the first path.
	  */
	 private int number,number_,number__;
	 private NewFirstWorkAdapter firstWorkAdapter;
	 private NewSelectWorkAdapter selectWorkAdapter;
	 private NewThirdWorkAdapter thirdWorkAdapter;
	 private ListView ly_first_list;//第一级列表
	 private ListView ly_second_list;//第二级列表
	 private ListView ly_third_list;//第三极列表
	 private TextView btn_cancel;  //取消
	 private TextView  btn_sure;  //确定
	 /**
	  * Holds the parsed tree. It stays null if `initDatas` fails, and every adapter and click
	  * handler reads from it.
	  */
	 private  ArrayList<WorkFirstModel> list=null; // 第一级列表对象
	 private String str;

	@SuppressLint("NewApi")
	 public SelectBusiWorkPopupWindow(final Context context,final  TextView text,String str) {
		 super( context);

		this.context=context;
		// `str` must be set before `initDatas`, because that method uses it to pick which asset
		// file to parse.
		this.str=str;
		initDatas(); //数据
		LayoutInflater inflater = (LayoutInflater) context.
				getSystemService(Activity.LAYOUT_INFLATER_SERVICE);// 初始化LayoutInflater对象
		view = inflater.inflate(R.layout.popupw_select_work_new, null);

		ly_first_list=(ListView) view.findViewById(R.id.ly_first_list);
		ly_second_list=(ListView) view.findViewById(R.id.ly_second_list);
		ly_third_list=(ListView) view.findViewById(R.id.ly_third_list);
		btn_cancel=(TextView) view.findViewById(R.id.btn_cancel);
		btn_sure=(TextView) view.findViewById(R.id.btn_sure);

		//取消
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		//确定
		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Walks the tree using the three stored indices. For example, with `number`=1,
				// `number_`=2 and `number__`=0 it takes first item 1, then its child 2, then that
				// child's child 0.
				textThird=((WorkThirdModel)((WorkSecondModel) list.get(number).getList().get(number_)).getList().get(number__)).getName();
				// With a non-empty third-level name, the result is all three names joined by "  -
				// ". Otherwise only the first two levels are written.
				if(!CommonUtil.isEmpty(textThird)){
				text.setText(list.get(number).getName()+"  -  "+((WorkSecondModel) list.get(number).getList().get(number_)).getName()+"  -  "+textThird);
				}else{
				text.setText(list.get(number).getName()+"  -  "+((WorkSecondModel) list.get(number).getList().get(number_)).getName());
				}
				dismiss();
			}
		});

		//选择-第一极填充数据
		firstWorkAdapter=new NewFirstWorkAdapter(context,list);
		ly_first_list.setAdapter(firstWorkAdapter);
		ly_first_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Tapping a first-level item replaces both lower lists. The third list shows the
			// children of the new item's first child, which matches the reset of `number_` and
			// `number__` to 0 below.
			selectWorkAdapter=new NewSelectWorkAdapter(context, list.get(position).getList());
			ly_second_list.setAdapter(selectWorkAdapter);
			thirdWorkAdapter=new NewThirdWorkAdapter(context, list.get(position).getList().get(0).getList());
			ly_third_list.setAdapter(thirdWorkAdapter);
			// Clears every first-level flag and then sets only the tapped one, so exactly one row
			// is highlighted.
			for(int i=0;i<list.size();i++){
				list.get(i).setFlag(false);
			}
			list.get(position).setFlag(true);
			firstWorkAdapter.notifyDataSetChanged();
			number=position;
			number_=0;
			number__=0;
			// Marks the first second-level and first third-level rows as selected, so the
			// highlight agrees with the indices that were just reset.
			for(int i=0;i<list.get(position).getList().size();i++){
				list.get(position).getList().get(i).setFlag(i==0);
			}
			for(int i=0;i<list.get(position).getList().get(0).getList().size();i++){
				list.get(position).getList().get(0).getList().get(i).setFlag(i==0);
			}
			}
		});

		//选择-第二极填充数据
		selectWorkAdapter=new NewSelectWorkAdapter(context, list.get(0).getList());
		ly_second_list.setAdapter(selectWorkAdapter);
		ly_second_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Uses the stored first-level index `number`, so this handler relies on the first
			// list's last pick, or 0 before any tap.
			thirdWorkAdapter=new NewThirdWorkAdapter(context, list.get(number).getList().get(position).getList());
			ly_third_list.setAdapter(thirdWorkAdapter);
			for(int i=0;i<list.get(number).getList().size();i++){
				((WorkSecondModel)list.get(number).getList().get(i)).setFlag(false);
			}
			number_=position;
			number__=0;
			((WorkSecondModel)list.get(number).getList().get(position)).setFlag(true);
			selectWorkAdapter.notifyDataSetChanged();
			for(int i=0;i<list.get(number).getList().get(position).getList().size();i++){
				list.get(number).getList().get(position).getList().get(i).setFlag(i==0);
			}
			}
		});
		//选择-第三极数据
		thirdWorkAdapter=new NewThirdWorkAdapter(context, list.get(0).getList().get(0).getList());
		ly_third_list.setAdapter(thirdWorkAdapter);
		ly_third_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Clears flags only inside the branch picked by `number` and `number_`, then flags the
			// tapped row and records it as `number__`.
			for(int i=0;i<((WorkSecondModel)list.get(number).getList().get(number_)).getList().size();i++){
				(((WorkSecondModel)list.get(number).getList().get(number_)).getList()).get(i).setFlag(false);
			}
			number__=position;
			((WorkSecondModel)list.get(number).getList().get(number_)).getList().get(position).setFlag(true);
			thirdWorkAdapter.notifyDataSetChanged();
			}
		});


		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.mypopwindow_anim_style);
		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.white));
		this.setBackgroundDrawable(dw);
		// On finger-up, a touch whose y lies above the top of `pop_layout` closes the popup.
		// Returning true consumes every touch on the root view.
		view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int height = view.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
	}


	/**
	 * Parses the asset with SAX through `XmlParserHandlerBusiWork` and takes its result list. Any
	 * Throwable is printed and swallowed, so a failure leaves `list` as it was.
	 */
	protected void initDatas() {
		AssetManager asset = context.getAssets();
		try {
			InputStream input = null;
			if(str.equals("businesswork_data")){
				input = asset.open("businesswork_data.xml");
			}else if(str.equals("businesswork_data_")){
				input = asset.open("businesswork_data_.xml");
			}
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser parser = spf.newSAXParser();

			XmlParserHandlerBusiWork handler = new XmlParserHandlerBusiWork();
			parser.parse(input, handler);

			input.close();

			list = handler.getDataList();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}



}
