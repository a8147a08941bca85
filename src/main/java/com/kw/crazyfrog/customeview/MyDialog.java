/*
 * A Dialog whose content is always R.layout.dialog; the MyAlertDialog style is used when no theme
 * is given.
 */
package com.kw.crazyfrog.customeview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.kw.crazyfrog.R;

public class MyDialog extends Dialog {
	private static MyDialog dialog;
	private Context context;
	
	public MyDialog(Context context, int theme) {
		
        super(context, theme);
        this.context = context;
         setContentView(R.layout.dialog);
    }
    
    public MyDialog(Context context) {
        super(context,R.style.MyAlertDialog);
        this.context = context;
         setContentView(R.layout.dialog);
    
    }
    
	/**
	 * This constructor leaves the context field null; only the other two set it.
	 */
	public MyDialog(Context context, boolean cancelable,DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setContentView(R.layout.dialog); 
    }
    
}
