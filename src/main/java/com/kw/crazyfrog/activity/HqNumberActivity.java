/*
 * Shows a title and a number passed in the starting Intent, with the number split into groups of
 * four by spaces; the back layout and the back key both finish with the same exit animation.
 */
package com.kw.crazyfrog.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.util.CommonUtil;

public class HqNumberActivity extends BaseActivity {

	private LinearLayout ly_back;
	private TextView tv_title;
	private TextView tv_number;
	private String title;
	private String number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hq_number);
		CommonUtil.setBG_LIB(this,R.color.main_color);

		title = getIntent().getStringExtra("title");
		number = getIntent().getStringExtra("number");

		ly_back = (LinearLayout) findViewById(R.id.ly_back);
		ly_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				CommonUtil.setAnimationFinish(HqNumberActivity.this);
			}
		});

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_number = (TextView) findViewById(R.id.tv_number);

		tv_title.setText(title);

		// Group the number in blocks of four separated by spaces
		StringBuilder sb = new StringBuilder(number);
		// For "123456789": spaceCount is 2 and the loop runs i = 0..10, inserting at 0, 5 and 10
		// to get " 1234 5678 9". Deleting index 0 leaves "1234 5678 9".
		int spaceCount = number.length()/4 ;
		for(int i = 0; i < number.length()+spaceCount; i++){
			if (i % 5 == 0){
				sb.insert(i," ");
			}
		}
		sb.deleteCharAt(0);
		tv_number.setText(sb.toString());
	}


	@Override
	public void onBackPressed() {
		finish();
		CommonUtil.setAnimationFinish(this);
	}
}
