/*
 * A bottom sheet that lets the user pick a sex on a wheel and writes the pick straight into a
 * TextView the caller passes in. The constructor picks one of two three-entry option arrays by the
 * mode string, binds the array to the wheel and registers itself as the wheel's change listener.
 * After that, every wheel move goes through onChanged, which reads the current index back into
 * mCurrentProviceName and copies it to the label. A touch released above the content panel
 * dismisses the window.
 */
package com.kw.crazyfrog.customeview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.wheel.widget.OnWheelChangedListener;
import com.kw.crazyfrog.wheel.widget.WheelView;
import com.kw.crazyfrog.wheel.widget.adapters.ArrayWheelAdapter;

public class SelectSexPopupWindow extends PopupWindow implements OnWheelChangedListener {

    private WheelView mViewProvince;

    private Context context;
    private String str;
    private TextView text;
    
    /**
     * Options shown on the wheel; in both modes the two sex choices sit at indexes 1 and 2, and
     * index 0 holds a mode-specific entry.
     */
    private String[] mProvinceDatas;
    private String mCurrentProviceName;

    private View view;
    
	public SelectSexPopupWindow(Context context, TextView text, String str) {
		super(context);
		this.context = context;
		this.text = text;
		this.str = str;
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.popupw_sex, null);
		
        mViewProvince = (WheelView) view.findViewById(R.id.id_province);
        mViewProvince.addChangingListener(this);
        
        if(str.equals("filtrate")){
        	mProvinceDatas = new String[]{"全部", "男","女"};
        }else if(str.equals("register")){
        	mProvinceDatas = new String[]{"提交后不可修改","男","女"};
        }
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(context, mProvinceDatas));
        mViewProvince.setVisibleItems(7);
        // Seeds mCurrentProviceName from the wheel's starting item without touching the label, so
        // the label changes only once the wheel actually moves.
        updateCities();
		
	    this.setContentView(view);
	    this.setWidth(LayoutParams.MATCH_PARENT);
	    this.setHeight(LayoutParams.WRAP_CONTENT);
	    this.setFocusable(true);
	    this.setAnimationStyle(R.style.mypopwindow_anim_style);
	    ColorDrawable dw = new ColorDrawable(0xb0000000);
	    this.setBackgroundDrawable(dw);
	    // Every touch on the inflated root is consumed; only an ACTION_UP whose y lies above the
	    // top of pop_layout, i.e. on the translucent area, closes the window.
	    view.setOnTouchListener(new OnTouchListener() {
	        @Override
	        public boolean onTouch(View v, MotionEvent event) {
	        	int height = view.findViewById(R.id.pop_layout).getTop();
	            int y=(int) event.getY();
	                if (event.getAction() == MotionEvent.ACTION_UP) {
	                if(y<height){
	                	 SelectSexPopupWindow.this.dismiss();
	                }
	           }                 
	           return true;
	        }
	    });
	}

    /**
     * Looks the wheel's current index up in mProvinceDatas, so that index has to stay inside the
     * three-entry array set in the constructor.
     */
    private void updateCities() {
       
         int pCurrent = mViewProvince.getCurrentItem();
         mCurrentProviceName = mProvinceDatas[pCurrent];
        
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // For example, scrolling to index 2 sets the label to the third option, and landing on
        // index 0 writes the mode's first entry into the label as well.
        if (wheel == mViewProvince) {
            updateCities();
			text.setText(mCurrentProviceName);
        }
    }
    
}
