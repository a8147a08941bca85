package com.kw.crazyfrog.fragment;

import android.annotation.SuppressLint;

import com.kw.crazyfrog.activity.SelectActivity;

/**
 * 商家登录界面: LoginFragment against the business ("buser") endpoints and tags.
 */
@SuppressLint("ValidFragment")
public class LoginFragmentBusiness extends LoginFragment {

	public LoginFragmentBusiness(SelectActivity context) {
		super(context, true);
	}
}
