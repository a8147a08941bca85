/*
 * A two-button chooser that reports the tap to its host as a tag through MyFragmentInterface.
 */
package com.kw.crazyfrog.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.baseclass.MyFragment;
import com.kw.crazyfrog.interf.MyFragmentInterface;

/**
 * 选择界面: personal or business login.
 */
public class SelectFragment extends MyFragment implements View.OnClickListener {
	/**
	 * Stays null until setOnClickListener is called.
	 */
	private MyFragmentInterface fragmentListener;

	public void setOnClickListener(MyFragmentInterface fragmentListener) {
		this.fragmentListener = fragmentListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_select, container, false);
		view.findViewById(R.id.btn_person).setOnClickListener(this);
		view.findViewById(R.id.btn_business).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// SelectActivity re-creates this screen without a listener on some back paths.
		if (fragmentListener != null) {
			// Only btn_person maps to "PersonSelect"; btn_business, and any other view id, maps to
			// "PersonSelectBusiness".
			fragmentListener.onClick(v.getId() == R.id.btn_person ? "PersonSelect" : "PersonSelectBusiness");
		}
	}
}
