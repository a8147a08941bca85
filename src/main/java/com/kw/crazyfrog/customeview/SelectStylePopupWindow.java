/*
 * A full-screen two-level picker: categories in the first list and the tapped category's children
 * in the second, with cancel and confirm buttons. The constructor first loads the category tree
 * from an XML asset chosen by the flag argument, then builds both lists over that tree. number and
 * number_ hold the selected category and child indexes, and the models' flags mark the selected
 * rows. Tapping a category swaps the second list's adapter to that category's children and resets
 * the child choice to 0. Tapping a child moves number_, and confirm writes "category - child" into
 * the caller's TextView and dismisses.
 */
package com.kw.crazyfrog.customeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.adapter.NewFirstWorkAdapter;
import com.kw.crazyfrog.adapter.SelectWorkAdapter_;
import com.kw.crazyfrog.model.WorkFirstModel;
import com.kw.crazyfrog.util.XmlParserHandlerWork;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class SelectStylePopupWindow extends PopupWindow {

	private ListView ly_first_list, ly_second_list;
	private TextView btn_cancel, btn_sure;
	private View view;
	private NewFirstWorkAdapter selectWorkAdapter;
	private SelectWorkAdapter_ selectWorkAdapter_;
	/**
	 * Selected category index and child index; both start at 0, which matches the first category
	 * whose children the second list shows at start.
	 */
	private int number, number_;
	/**
	 * Category tree filled by initDatas; each entry's getList holds its child entries.
	 */
	private ArrayList<WorkFirstModel> list = null;
	private TextView text;
	private Context context;
	private String flag;
	
    @SuppressLint("NewApi")
	public SelectStylePopupWindow(final Context context, final TextView text, String flag) {
        super(context);
        this.context = context;
        this.text = text;
        this.flag = flag;
        
        // Has to run before the views and adapters below, since the first list, the initial second
        // list and all handlers read list.
        initDatas();
        
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.popupw_select_work, null);
		
		ly_first_list = (ListView) view.findViewById(R.id.ly_first_list);
		ly_second_list = (ListView) view.findViewById(R.id.ly_second_list);
		
		btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
		btn_sure = (TextView) view.findViewById(R.id.btn_sure);
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SelectStylePopupWindow.this.dismiss();
			}
		});
		// With number 1 and number_ 2, confirm sets the label to category 1's name, a spaced
		// hyphen, then the name of that category's child 2.
		btn_sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Built from the stored indexes, which point at the highlighted rows.
				text.setText(list.get(number).getName() + " - " +list.get(number).getList().get(number_).getName());
				SelectStylePopupWindow.this.dismiss();
			}
		});
		
		selectWorkAdapter = new NewFirstWorkAdapter(context,list);
		ly_first_list.setAdapter(selectWorkAdapter);
		ly_first_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				// A fresh child adapter is built for the tapped category and stored in the field,
				// so the child-tap handler's notifyDataSetChanged refreshes the adapter that is
				// now on screen.
				selectWorkAdapter_ = new SelectWorkAdapter_(context, list.get(position).getList());
				ly_second_list.setAdapter(selectWorkAdapter_);
				
				// Clears every category flag, then sets only the tapped one, so exactly one
				// category is marked.
				for(int i = 0; i < list.size(); i++){
					list.get(i).setFlag(false);
				}
				list.get(position).setFlag(true);
				selectWorkAdapter.notifyDataSetChanged();
				
				// Resets the child choice to the first row and marks only that row, so a confirm
				// right after a category tap yields that category's first child.
				number = position;
				number_ = 0;
				for(int i = 0; i < list.get(position).getList().size(); i++){
					list.get(position).getList().get(i).setFlag(i == 0);
				}
			}
		});
		
		// The second list starts on the first category's children, matching number's initial 0;
		// this needs list to hold at least one category.
		selectWorkAdapter_ = new SelectWorkAdapter_(context, list.get(0).getList());
		ly_second_list.setAdapter(selectWorkAdapter_);
		ly_second_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				// Only the children of the current category are cleared. A category tap highlights
				// its first child again, matching number_ == 0.
				for(int i = 0; i < list.get(number).getList().size(); i++){
					list.get(number).getList().get(i).setFlag(false);
				}
				number_ = position;
				list.get(number).getList().get(position).setFlag(true);
				selectWorkAdapter_.notifyDataSetChanged();
			}
		});
		
        this.setContentView(view);
        this.setWidth(LayoutParams.MATCH_PARENT);
        // Fills the whole screen on a white background instead of the translucent one the sex
        // wheel uses.
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.white));
        this.setBackgroundDrawable(dw);
        
        // A release above the top of pop_layout dismisses; every touch on the root is consumed.
        view.setOnTouchListener(new OnTouchListener() {        
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.pop_layout).getTop();  
                int y=(int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    	if(y < height){
                    		SelectStylePopupWindow.this.dismiss();
                    	}
               }                 
               return true;
            }
        });
        
    }

	/**
     * 进行初始化操作
     */
    protected void initDatas() {
    	AssetManager asset = context.getAssets();  
        try {  
            InputStream input = null; 
            // Maps the flag to one of four asset files; the literal sits on the left of equals, so
            // a null flag simply matches none.
            if("shejiao".equals(flag)){
            	input = asset.open("style_data.xml");  
            }else if("shanhui".equals(flag)){
            	input = asset.open("shanhui_cagetory.xml");  
            }else if("addshanhui".equals(flag)){
            	input = asset.open("add_shanhui_cagetory.xml");  
            }else if("dianping".equals(flag)){
            	input = asset.open("life.xml");  
            }
            
            // 创建一个解析xml的工厂对象  
            SAXParserFactory spf = SAXParserFactory.newInstance();  
            // 解析xml  
            SAXParser parser = spf.newSAXParser();  
            // XmlParserHandlerWork takes the SAX callbacks and builds the WorkFirstModel list that
            // getDataList returns.
            XmlParserHandlerWork handler = new XmlParserHandlerWork();  
            parser.parse(input, handler);  
            // 关闭资源  
            input.close();  
            // 获取解析出来的数据  
            list =  handler.getDataList();
            
        } catch (Throwable e) {  
            // Any Throwable from opening, parsing or closing ends up here and is only printed;
            // list is assigned only when every earlier step succeeded.
            e.printStackTrace();  
        }
    }
}
