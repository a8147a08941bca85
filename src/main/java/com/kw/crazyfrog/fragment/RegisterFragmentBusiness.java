package com.kw.crazyfrog.fragment;

/**
 * 商家注册界面: RegisterFragment against the business ("buser") endpoints and tags.
 */
public class RegisterFragmentBusiness extends RegisterFragment {

	public RegisterFragmentBusiness() {
		super(true);
	}
}
