/*
 * Displays a level and a spending figure passed in the launching Intent and sets a progress bar
 * from the level; the back control and the back key both close the screen through
 * CommonUtil.setAnimationFinish.
 */
package com.kw.crazyfrog.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.util.CommonUtil;

public class MyLevelActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout ly_back;
	private TextView tv_level;
	private TextView tv_zuanshi;
	private ProgressBar progressBar;
	
	private String level;
	private String zuanshi;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_level);
		CommonUtil.setBG_LIB(this, R.color.main_color);
		
		level = getIntent().getStringExtra("level");
		zuanshi = getIntent().getStringExtra("zuanshi");
		
		ly_back = (LinearLayout) findViewById(R.id.ly_back);
		ly_back.setOnClickListener(MyLevelActivity.this);
		tv_level = (TextView) findViewById(R.id.tv_level);
		tv_zuanshi = (TextView) findViewById(R.id.tv_zuanshi);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		
		// Missing or empty extras are shown as 0 in both text views.
		if(CommonUtil.isEmpty(level)){
			tv_level.setText("0级");
		}else{
			tv_level.setText(level+"级");
		}
		if(CommonUtil.isEmpty(zuanshi)){
			tv_zuanshi.setText("消费 0");
		}else{
			tv_zuanshi.setText("消费 "+zuanshi);
		}
		
		if(!CommonUtil.isEmpty(level)){
			int levelNum = Integer.valueOf(level);
			// Levels 1 to 19 fill a bar of 19 steps; 20 to 99 restart on a bar of 80 steps
			// (320/4), so level 50 shows 31 of 80; 100 and up show a full bar. Level 0 or below
			// leaves the bar as laid out.
			if(levelNum>0&&levelNum<20){
				progressBar.setMax(19);
				progressBar.setProgress(levelNum);
				progressBar.setSecondaryProgress(19);
			}else if(levelNum>19&&levelNum<100){
				progressBar.setMax(320/4);
				progressBar.setProgress(levelNum-19);
				progressBar.setSecondaryProgress(320/4);
			}else if(levelNum>=100){
				progressBar.setMax(100);
				progressBar.setProgress(100);
				progressBar.setSecondaryProgress(100);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ly_back:
				finish();
				CommonUtil.setAnimationFinish(this);
				break;
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		CommonUtil.setAnimationFinish(this);
	}
}
