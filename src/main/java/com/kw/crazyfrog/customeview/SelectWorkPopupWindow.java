/*
 * A full-screen category-then-child picker, built the same way as the style picker but fed from a
 * different set of XML assets chosen by str. initDatas parses the chosen asset into a
 * WorkFirstModel tree before any view is built. The first list shows categories and the second
 * shows the children of the category at index number. Taps update number, number_ and the models'
 * selection flags. Confirm joins the two chosen names with a hyphen padded by two spaces on each
 * side, writes them into the caller's TextView and closes the window.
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

public class SelectWorkPopupWindow extends PopupWindow {

	private ListView ly_first_list, ly_second_list;
	private TextView btn_cancel, btn_sure;
	private View view;
	private NewFirstWorkAdapter selectWorkAdapter;
	private SelectWorkAdapter_ selectWorkAdapter_;
	/**
	 * Indexes of the chosen category and child; they default to 0, which is what the initial
	 * second list and row marks assume.
	 */
	private int number, number_;
	private ArrayList<WorkFirstModel> list = null;
	private TextView text;
	private Context context;
	private String str;
	
    @SuppressLint("NewApi")
	public SelectWorkPopupWindow(final Context context, final TextView text, String str) {
        super(context);
        this.context = context;
        this.text = text;
        this.str = str;
        
        // Runs first because the adapters and the initial second list below read list.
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
				SelectWorkPopupWindow.this.dismiss();
			}
		});
		btn_sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// For category 0 and child 1 the label becomes category 0's name, "  -  ", then
				// the name of its second child.
				text.setText(list.get(number).getName() + "  -  " +list.get(number).getList().get(number_).getName());
				SelectWorkPopupWindow.this.dismiss();
			}
		});
		
		selectWorkAdapter = new NewFirstWorkAdapter(context,list);
		ly_first_list.setAdapter(selectWorkAdapter);
		ly_first_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				// Replacing the field, not only the list's adapter, keeps the child-tap handler
				// notifying the adapter that is currently shown.
				selectWorkAdapter_ = new SelectWorkAdapter_(context, list.get(position).getList());
				ly_second_list.setAdapter(selectWorkAdapter_);
				
				// Unmarks all categories and marks just the tapped one, so at most one category
				// carries the flag.
				for(int i = 0; i < list.size(); i++){
					list.get(i).setFlag(false);
				}
				list.get(position).setFlag(true);
				selectWorkAdapter.notifyDataSetChanged();
				
				// Child choice goes back to 0 and only the first child is flagged, so confirming
				// without a child tap picks that first child.
				number = position;
				number_ = 0;
				for(int i = 0; i < list.get(position).getList().size(); i++){
					list.get(position).getList().get(i).setFlag(i == 0);
				}
			}
		});
		
		// Starts the second list on category 0's children, consistent with number being 0 until a
		// category is tapped.
		selectWorkAdapter_ = new SelectWorkAdapter_(context, list.get(0).getList());
		ly_second_list.setAdapter(selectWorkAdapter_);
		ly_second_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				// Clears only the flags of the current category's children; a category tap highlights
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
        // Covers the full screen on a white background.
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.white));
        this.setBackgroundDrawable(dw);
        
        // Consumes every touch on the root; a release above pop_layout's top closes the window.
        view.setOnTouchListener(new OnTouchListener() {        
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.pop_layout).getTop();  
                int y=(int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                    	if(y < height){
                    		SelectWorkPopupWindow.this.dismiss();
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
            // equals is called on str, so str has to be non-null here; each of the three accepted
            // values opens the asset whose base name matches it.
            if(str.equals("userwork_data")){
            	input = asset.open("userwork_data.xml");  
            }else if(str.equals("userwork_data_")){
            	input = asset.open("userwork_data_.xml");  
            }else if(str.equals("friends_data")){
            	input = asset.open("friends_data.xml");  
            }
            
            // 创建一个解析xml的工厂对象  
            SAXParserFactory spf = SAXParserFactory.newInstance();  
            // 解析xml  
            SAXParser parser = spf.newSAXParser();  
            // The handler collects SAX events into the category list that getDataList hands back.
            XmlParserHandlerWork handler = new XmlParserHandlerWork();  
            parser.parse(input, handler);  
            // 关闭资源  
            input.close();  
            // 获取解析出来的数据  
            list =  handler.getDataList();
            
        } catch (Throwable e) {  
            // Open, parse and close failures are all caught here and printed; list is set only if
            // parsing finished.
            e.printStackTrace();  
        }
    }
}
