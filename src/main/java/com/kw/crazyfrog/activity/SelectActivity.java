/*
 * Hosts the sign-in flow (a choice screen, then personal or business login, registration, profile
 * completion and a two-step password reset) as fragments that share the one container
 * R.id.ly_content. Fragments report navigation by calling onClick with a string tag; onClick
 * stores the tag in FragentFlag, hides every known fragment and then shows or adds the target in
 * one transaction. onKeyDown reads FragentFlag to decide where Back leads, so each onClick branch
 * must leave FragentFlag at a value onKeyDown understands. Fragments are created lazily, kept in
 * fields and reused. They are hidden rather than removed, except for the second reset step.
 */
package com.kw.crazyfrog.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.fragment.ForgetPwdAginFragment;
import com.kw.crazyfrog.fragment.ForgetPwdFragment;
import com.kw.crazyfrog.fragment.LoginFragment;
import com.kw.crazyfrog.fragment.LoginFragmentBusiness;
import com.kw.crazyfrog.fragment.PerfectAginFragment;
import com.kw.crazyfrog.fragment.PerfectAginFragmentBusiness;
import com.kw.crazyfrog.fragment.PerfectDataFragment;
import com.kw.crazyfrog.fragment.PerfectDataFragmentBusiness;
import com.kw.crazyfrog.fragment.RegisterFragment;
import com.kw.crazyfrog.fragment.RegisterFragmentBusiness;
import com.kw.crazyfrog.fragment.SelectFragment;
import com.kw.crazyfrog.interf.MyFragmentInterface;

/**
 * 选择登录界面
 */
public class SelectActivity extends FragmentActivity implements
		MyFragmentInterface {

	/**
	 * Obtained once in onCreate; every navigation method begins its transaction from it.
	 */
	private FragmentManager myManager; // 碎片管理器
	/**
	 * Shared by findView, onClick and onKeyDown. Each method assigns a fresh transaction here and
	 * commits it once at its end, because a transaction cannot be committed twice.
	 */
	private FragmentTransaction myTransaction; // 碎片执行容器

	/**
	 * Null until first shown; each screen field below follows the same rule, and hideAllFragment
	 * skips the ones still null.
	 */
	private SelectFragment sFragment; // 选择界面
	private LoginFragment lFragment; // 个人登录界面
	private RegisterFragment rFragment; // 个人注册界面
	/**
	 * Personal profile-completion screen, shown by both the "RegisterGo" and "Login_Perfect" tags,
	 * so both reuse this one instance.
	 */
	private PerfectDataFragment pFragment;
	/**
	 * Shown by both the "PerfectAgin" and "Login_Perfect_Agin" tags.
	 */
	private PerfectAginFragment pBFragmentAgin; // 个人
	private LoginFragmentBusiness lBFragment; // 商家登录界面
	private RegisterFragmentBusiness rBFragment; // 商家注册界面
	private PerfectAginFragmentBusiness pBFragmentAginBusiness; // 商家
	/**
	 * Business profile-completion screen, reached by both "RegisterGoBusiness" and
	 * "Login_Perfect_business".
	 */
	private PerfectDataFragmentBusiness pBFragment;
	/**
	 * First reset step, used by both the personal and the business reset. Which login Back returns
	 * to comes from FragentFlag or Business_Person, not from this fragment.
	 */
	private ForgetPwdFragment forgetFragment;
	/**
	 * Second reset step. Unlike the other screens it is replaced by a new instance for each
	 * "ForgetGoAgin" tag.
	 */
	private ForgetPwdAginFragment forgetFragmentAgin;
	/**
	 * Read by the "ForgetBack" branch and by Back from the forget-password steps. "person" returns
	 * to the personal login; any other value, the default "" included, returns to the business login.
	 */
	public String Business_Person = "";

	/**
	 * Passed to the login and second-step reset constructors, which take this activity as an
	 * argument.
	 */
	private SelectActivity context;

	/**
	 * Names the screen being shown, as onKeyDown sees it. Some onClick branches overwrite the tag
	 * with another value so that Back behaves correctly. For example, "LoginFlag" becomes
	 * "PersonSelectFlag", and Back on that value closes the activity.
	 */
	private String FragentFlag = "PersonSelectFlag"; // Fragment标志，默认启动第一个Fragment

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Every screen is made and given its listener in onClick, and findView always starts at
		// the select screen. Screens that the system kept would come back without their listener
		// or constructor arguments, so none is kept.
		super.onCreate(null);
		// Must be set before findView, which begins a transaction from it.
		myManager = getSupportFragmentManager();
		context = this;

		// 设置锁定竖屏
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// The layout must contain R.id.ly_content, the container every fragment is added to.
		setContentView(R.layout.activity_register);
		// Runs after setContentView so that the container exists when the first fragment is added.
		findView();
	}

	/**
	 * 初始化数据
	 */
	private void findView() {
		// On the first call sFragment is null, so the choice screen is added. The show branch only
		// applies if findView runs again while sFragment is set.
		myTransaction = myManager.beginTransaction();

		if (sFragment == null) {
			sFragment = new SelectFragment();
			// The choice screen reports its taps back to onClick through this listener.
			sFragment.setOnClickListener(SelectActivity.this);
			myTransaction.add(R.id.ly_content, sFragment);
		} else {
			myTransaction.show(sFragment);
		}
		// Nothing else is shown yet, so no hide step is needed before this commit.
		myTransaction.commit();
	}

	/*
	 * 跳转页面 Fragment.
	 * 
	 * @see com.kw.crazyfrog.interf.MyFragmentInterface#onClick(java.lang.String)
	 */
	@Override
	public void onClick(String tag) {

		// Stored before the branches run, so a branch that does not overwrite it leaves the
		// incoming tag as the current screen. For example, after "PersonRegister", Back returns to
		// the personal login.
		FragentFlag = tag;
		// Branches are tested in order with equals. A tag that matches none of the exact names
		// reaches the substring(0, 12) test near the end, which needs the tag to be at least 12
		// characters long.
		myTransaction = myManager.beginTransaction();
		if (FragentFlag.equals("PersonSelect")) { // 选择界面 跳转 个人登录界面
			myTransaction.setCustomAnimations(
					R.anim.fragment_slide_in_from_right,
					R.anim.fragment_slide_out_from_left);
			// Hides every existing fragment, including the target. The target's show call comes
			// later in the same transaction, and operations run in the order they were added, so
			// it ends up visible.
			hideAllFragment(myTransaction);
			// Created and added only once; later visits just show the kept instance, so its view
			// state survives.
			if (lFragment == null) {
				lFragment = new LoginFragment(context);
				lFragment.setOnClickListener(SelectActivity.this);
				myTransaction.add(R.id.ly_content, lFragment);
			} else {
				myTransaction.show(lFragment);
			}
		} else if (FragentFlag.equals("PersonSelectBusiness")) { // 选择界面 跳转
																	// 商家登录界面
			myTransaction.setCustomAnimations(
					R.anim.fragment_slide_in_from_right,
					R.anim.fragment_slide_out_from_left);
			hideAllFragment(myTransaction);
			if (lBFragment == null) {
				lBFragment = new LoginFragmentBusiness(context);
				lBFragment.setOnClickListener(SelectActivity.this);
				myTransaction.add(R.id.ly_content, lBFragment);
			} else {
				myTransaction.show(lBFragment);
			}
		} else if (FragentFlag.equals("LoginFlag")) { // 个人登录界面、商家登录界面 跳转 选择界面
			myTransaction.setCustomAnimations(
					R.anim.fragment_slide_in_from_left,
					R.anim.fragment_slide_out_from_right);
			// Screens added by a back branch, here and in the other back branches, get no
			// setOnClickListener call, unlike those added by the forward branches.
			hideAllFragment(myTransaction);
			if (sFragment == null) {
				sFragment = new SelectFragment();
				myTransaction.add(R.id.ly_content, sFragment);
			} else {
				myTransaction.show(sFragment);
			}
			// Rewritten so that onKeyDown treats the choice screen as the root, where Back
			// finishes the activity.
			FragentFlag = "PersonSelectFlag";
		} else if (FragentFlag.equals("PersonRegister")) { // 个人登录界面 跳转
															// 个人注册界面
			myTransaction.setCustomAnimations(
					R.anim.fragment_slide_in_from_right,
					R.anim.fragment_slide_out_from_left);
			hideAllFragment(myTransaction);
			if (rFragment == null) {
				rFragment = new RegisterFragment();
				rFragment.setOnClickListener(SelectActivity.this);
				myTransaction.add(R.id.ly_content, rFragment);
			} else {
				myTransaction.show(rFragment);
			}
		} else if (FragentFlag.equals("BusinessRegister")) { // 商家登录界面
																// 跳转 商家注册界面
			myTransaction.setCustomAnimations(
					R.anim.fragment_slide_in_from_right,
					R.anim.fragment_slide_out_from_left);
			hideAllFragment(myTransaction);
			if (rBFragment == null) {
				rBFragment = new RegisterFragmentBusiness();
				rBFragment.setOnClickListener(SelectActivity.this);
				myTransaction.add(R.id.ly_content, rBFragment);
			} else {
				myTransaction.show(rBFragment);
			}
		} else if (FragentFlag.equals("RegisterBack")) { // 个人注册界面 返回 到 个人登录界面
			myTransaction.setCustomAnimations(
					R.anim.fragment_slide_in_from_left,
					R.anim.fragment_slide_out_from_right);
			hideAllFragment(myTransaction);
			if (lFragment == null) {
				lFragment = new LoginFragment(context);
				myTransaction.add(R.id.ly_content, lFragment);
			} else {
				myTransaction.show(lFragment);
			}
			// After returning to the personal login, "PersonSelect" makes the next Back go to the
			// choice screen.
			FragentFlag = "PersonSelect";
		} else if (FragentFlag.equals("RegisterBackBusiness")) { // 商家注册界面 返回 到
																	// 商家登录界面
			myTransaction.setCustomAnimations(
					R.anim.fragment_slide_in_from_left,
					R.anim.fragment_slide_out_from_right);
			hideAllFragment(myTransaction);
			if (lBFragment == null) {
				lBFragment = new LoginFragmentBusiness(context);
				myTransaction.add(R.id.ly_content, lBFragment);
			} else {
				myTransaction.show(lBFragment);
			}
			// "PersonSelect" and "PersonSelectBusiness" both lead Back to the choice screen, so
			// this value returns there from the business login too.
			FragentFlag = "PersonSelect";
		} else if (FragentFlag.equals("RegisterGo")) { // 个人注册界面 跳转 到 个人完善资料界面
			myTransaction.setCustomAnimations(
					R.anim.fragment_slide_in_from_right,
					R.anim.fragment_slide_out_from_left);
			hideAllFragment(myTransaction);
			if (pFragment == null) {
				pFragment = new PerfectDataFragment();
				pFragment.setOnClickListener(SelectActivity.this);
				myTransaction.add(R.id.ly_content, pFragment);
			} else {
				myTransaction.show(pFragment);
			}
		} else if (FragentFlag.equals("RegisterGoBusiness")) { // 商家注册界面 跳转
																// 到 商家完善资料界面
			myTransaction.setCustomAnimations(
					R.anim.fragment_slide_in_from_right,
					R.anim.fragment_slide_out_from_left);
			hideAllFragment(myTransaction);
			if (pBFragment == null) {
				pBFragment = new PerfectDataFragmentBusiness();
				pBFragment.setOnClickListener(SelectActivity.this);
				myTransaction.add(R.id.ly_content, pBFragment);
			} else {
				myTransaction.show(pBFragment);
			}
		} else if (FragentFlag.equals("PerfectAgin")) { // 登陆界面 通知完善界面
			// FragentFlag keeps "PerfectAgin" here, so Back on this screen opens the
			// leave-confirmation dialog instead of navigating.
			myTransaction.setCustomAnimations(
					R.anim.fragment_slide_in_from_right,
					R.anim.fragment_slide_out_from_left);
			hideAllFragment(myTransaction);
			if (pBFragmentAgin == null) {
				pBFragmentAgin = new PerfectAginFragment();
				pBFragmentAgin.setOnClickListener(SelectActivity.this);
				myTransaction.add(R.id.ly_content, pBFragmentAgin);
			} else {
				myTransaction.show(pBFragmentAgin);
			}
		} else if (FragentFlag.equals("Login_Perfect")) { // 登陆界面 通知完善界面
			myTransaction.setCustomAnimations(
					R.anim.fragment_slide_in_from_right,
					R.anim.fragment_slide_out_from_left);
			hideAllFragment(myTransaction);
			// Reuses the fragment that "RegisterGo" may already have created, so both routes show
			// the same instance.
			if (pFragment == null) {
				pFragment = new PerfectDataFragment();
				pFragment.setOnClickListener(SelectActivity.this);
				myTransaction.add(R.id.ly_content, pFragment);
			} else {
				myTransaction.show(pFragment);
			}
		} else if (FragentFlag.equals("Login_Perfect_Agin")) { // 登陆界面 通知完善界面
			myTransaction.setCustomAnimations(
					R.anim.fragment_slide_in_from_right,
					R.anim.fragment_slide_out_from_left);
			hideAllFragment(myTransaction);
			// Same instance as the "PerfectAgin" branch; only the tag, and so the Back branch
			// taken, differs.
			if (pBFragmentAgin == null) {
				pBFragmentAgin = new PerfectAginFragment();
				pBFragmentAgin.setOnClickListener(SelectActivity.this);
				myTransaction.add(R.id.ly_content, pBFragmentAgin);
			} else {
				myTransaction.show(pBFragmentAgin);
			}
		} else if (FragentFlag.equals("PerfectBusinessAgin")) { // 登陆界面 通知完善界面
			myTransaction.setCustomAnimations(
					R.anim.fragment_slide_in_from_right,
					R.anim.fragment_slide_out_from_left);
			hideAllFragment(myTransaction);
			if (pBFragmentAginBusiness == null) {
				pBFragmentAginBusiness = new PerfectAginFragmentBusiness();
				pBFragmentAginBusiness.setOnClickListener(SelectActivity.this);
				myTransaction.add(R.id.ly_content, pBFragmentAginBusiness);
			} else {
				myTransaction.show(pBFragmentAginBusiness);
			}
		} else if (FragentFlag.equals("Login_Perfect_business")) { // 商家登陆界面
																	// 通知完善界面
			myTransaction.setCustomAnimations(
					R.anim.fragment_slide_in_from_right,
					R.anim.fragment_slide_out_from_left);
			hideAllFragment(myTransaction);
			if (pBFragment == null) {
				pBFragment = new PerfectDataFragmentBusiness();
				pBFragment.setOnClickListener(SelectActivity.this);
				myTransaction.add(R.id.ly_content, pBFragment);
			} else {
				myTransaction.show(pBFragment);
			}
		} else if (FragentFlag.equals("Login_Perfect_Agin_business")) { // 商家登陆界面
																		// 通知完善界面
			myTransaction.setCustomAnimations(
					R.anim.fragment_slide_in_from_right,
					R.anim.fragment_slide_out_from_left);
			hideAllFragment(myTransaction);
			if (pBFragmentAginBusiness == null) {
				pBFragmentAginBusiness = new PerfectAginFragmentBusiness();
				pBFragmentAginBusiness.setOnClickListener(SelectActivity.this);
				myTransaction.add(R.id.ly_content, pBFragmentAginBusiness);
			} else {
				myTransaction.show(pBFragmentAginBusiness);
			}
		} else if (FragentFlag.equals("PersonForgetPwd")) { // 个人登陆忘记密码
			myTransaction.setCustomAnimations(
					R.anim.fragment_slide_in_from_right,
					R.anim.fragment_slide_out_from_left);
			hideAllFragment(myTransaction);
			// Both reset entries share forgetFragment. The tag kept in FragentFlag
			// ("PersonForgetPwd" or "BusinessForgetPwd") is what later sends Back to the matching
			// login.
			if (forgetFragment == null) {
				forgetFragment = new ForgetPwdFragment();
				forgetFragment.setOnClickListener(SelectActivity.this);
				myTransaction.add(R.id.ly_content, forgetFragment);
			} else {
				myTransaction.show(forgetFragment);
			}
		} else if (FragentFlag.equals("BusinessForgetPwd")) { // 商家登陆忘记密码
			myTransaction.setCustomAnimations(
					R.anim.fragment_slide_in_from_right,
					R.anim.fragment_slide_out_from_left);
			hideAllFragment(myTransaction);
			if (forgetFragment == null) {
				forgetFragment = new ForgetPwdFragment();
				forgetFragment.setOnClickListener(SelectActivity.this);
				myTransaction.add(R.id.ly_content, forgetFragment);
			} else {
				myTransaction.show(forgetFragment);
			}
		} else if (FragentFlag.equals("ForgetBack")) { // 忘记密码 返回 到 登陆界面
			myTransaction.setCustomAnimations(
					R.anim.fragment_slide_in_from_left,
					R.anim.fragment_slide_out_from_right);
			hideAllFragment(myTransaction);
			// Chooses the login from Business_Person rather than from FragentFlag, because the
			// stored tag at this point is "ForgetBack" itself.
			if (Business_Person.equals("person")) {
				hideAllFragment(myTransaction);
				if (lFragment == null) {
					lFragment = new LoginFragment(context);
					myTransaction.add(R.id.ly_content, lFragment);
				} else {
					myTransaction.show(lFragment);
				}
				// Matches the flag set when that login was first opened, so the next Back goes to
				// the choice screen.
				FragentFlag = "PersonSelect";
			} else {
				hideAllFragment(myTransaction);
				if (lBFragment == null) {
					lBFragment = new LoginFragmentBusiness(context);
					myTransaction.add(R.id.ly_content, lBFragment);
				} else {
					myTransaction.show(lBFragment);
				}
				// Likewise leads the next Back from the business login to the choice screen.
				FragentFlag = "PersonSelectBusiness";
			}

		} else if (FragentFlag.substring(0, 12).equals("ForgetGoAgin")) { // 忘记密码
																			// 界面
																			// 通知
																			// 二级忘记密码
																			// 界面
			myTransaction.setCustomAnimations(
					R.anim.fragment_slide_in_from_right,
					R.anim.fragment_slide_out_from_left);
			// The preceding test matches any tag whose first 12 characters are "ForgetGoAgin",
			// with the rest carrying data for the second step.
			hideAllFragment(myTransaction);
			// The previous step-two fragment is removed rather than hidden, so at most one
			// instance stays in the container.
			if (forgetFragmentAgin != null) {
				myTransaction.remove(forgetFragmentAgin);
			}
			// Example: a tag "ForgetGoAgin" + X passes X to the fragment. It is built anew for
			// every tag, so a corrected phone number gets its own step 2.
			forgetFragmentAgin = new ForgetPwdAginFragment(
					FragentFlag.substring(12), context);
			// Registered so that step two can send "ForgetBackAgin" or "ForgetBack" back to
			// onClick.
			forgetFragmentAgin.setOnClickListener(SelectActivity.this);
			myTransaction.add(R.id.ly_content, forgetFragmentAgin);
		} else if (FragentFlag.equals("ForgetBackAgin")) { // 二级忘记密码 界面 通知 忘记密码
															// 界面
			myTransaction.setCustomAnimations(
					R.anim.fragment_slide_in_from_left,
					R.anim.fragment_slide_out_from_right);
			hideAllFragment(myTransaction);
			if (forgetFragment == null) {
				forgetFragment = new ForgetPwdFragment();
				myTransaction.add(R.id.ly_content, forgetFragment);
			} else {
				myTransaction.show(forgetFragment);
			}
			// Rewritten so that Back from the first "forget password" screen returns to the
			// login the reset started from (Business_Person).
			FragentFlag = "person".equals(Business_Person) ? "PersonForgetPwd" : "BusinessForgetPwd";
		}
		// Commits even when no branch matched; the transaction then holds no fragment changes and
		// the screen stays as it was.
		myTransaction.commit();
	}

	// 返回键回退
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only Back is handled here; every other key falls through to the default handling at the
		// end.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Every Back navigation slides the other way from the forward transitions in onClick.
			myTransaction = myManager.beginTransaction();
			myTransaction.setCustomAnimations(
					R.anim.fragment_slide_in_from_left,
					R.anim.fragment_slide_out_from_right);
			// Checks are exact-name matches in order; the prefix test for the reset's second step
			// comes near the end, so shorter flags must match an earlier branch first.
			if (FragentFlag.equals("PersonSelect")) { // 个人登录界面 返回 到 选择界面
				hideAllFragment(myTransaction);
				if (sFragment == null) {
					sFragment = new SelectFragment();
					myTransaction.add(R.id.ly_content, sFragment);
				} else {
					myTransaction.show(sFragment);
				}
				// Sets the flag that the next branch treats as the root, so a second Back finishes
				// the activity.
				FragentFlag = "PersonSelectFlag";

			} else if (FragentFlag.equals("PersonSelectBusiness")) { // 商家登录界面
																		// 返回
																		// 到 选择界面
				hideAllFragment(myTransaction);
				if (sFragment == null) {
					sFragment = new SelectFragment();
					myTransaction.add(R.id.ly_content, sFragment);
				} else {
					myTransaction.show(sFragment);
				}
				FragentFlag = "PersonSelectFlag";
			} else if (FragentFlag.equals("PersonSelectFlag")) { // 选择界面 直接退出
																	// 软件
				finish();
			} else if (FragentFlag.equals("PersonRegister")) { // 个人注册界面 返回 到
																// 个人登录界面
				hideAllFragment(myTransaction);
				if (lFragment == null) {
					lFragment = new LoginFragment(context);
					myTransaction.add(R.id.ly_content, lFragment);
				} else {
					myTransaction.show(lFragment);
				}
				// Back from personal registration lands on the personal login, and the flag is set
				// to what that login's own Back expects.
				FragentFlag = "PersonSelect";
			} else if (FragentFlag.equals("BusinessRegister")) { // 商家注册用界面 返回
																	// 到 商家登录界面
				hideAllFragment(myTransaction);
				if (lBFragment == null) {
					lBFragment = new LoginFragmentBusiness(context);
					myTransaction.add(R.id.ly_content, lBFragment);
				} else {
					myTransaction.show(lBFragment);
				}
				// As in onClick, "PersonSelect" leads the next Back from the business login to the
				// choice screen.
				FragentFlag = "PersonSelect";
			} else if (FragentFlag.equals("RegisterGo")) { // 个人完善资料界面 不响应返回键
			} else if (FragentFlag.equals("RegisterGoBusiness")) { // 商家完善资料界面
																	// 提示是否离开
				try {
					// The personal "RegisterGo" branch above is empty, so Back there is consumed
					// with no effect. Here Back asks whether to leave with the profile unfinished:
					// the positive button finishes the activity, and the negative one leaves the
					// screen and FragentFlag unchanged, so a later Back asks again. Any exception
					// while building or showing the dialog is caught and ignored.
					new AlertDialog(this)
							.builder()
							.setTitle("温馨提示")
							.setMsg("您暂时还未完善资料，确定离开狂蛙社区吗？")
							.setPositiveButton("确认", new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									finish();
								}
							}).setNegativeButton("取消", new View.OnClickListener() {

								@Override
								public void onClick(View v) {

								}
							}).show();
				} catch (Exception e) {

				}
			} else if (FragentFlag.equals("PerfectAgin")) { // 登录界面 通知 完善资料界面
				try {
					// Same confirmation as above; each profile-completion tag below repeats it
					// with identical text and buttons.
					new AlertDialog(this)
							.builder()
							.setTitle("温馨提示")
							.setMsg("您暂时还未完善资料，确定离开狂蛙社区吗？")
							.setPositiveButton("确认", new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									finish();
								}
							}).setNegativeButton("取消", new View.OnClickListener() {

								@Override
								public void onClick(View v) {

								}
							}).show();
				} catch (Exception e) {

				}

			} else if (FragentFlag.equals("Login_Perfect")) { // 登录界面 通知 完善资料界面
				try {
					new AlertDialog(this)
							.builder()
							.setTitle("温馨提示")
							.setMsg("您暂时还未完善资料，确定离开狂蛙社区吗？")
							.setPositiveButton("确认", new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									finish();
								}
							}).setNegativeButton("取消", new View.OnClickListener() {

								@Override
								public void onClick(View v) {

								}
							}).show();
				} catch (Exception e) {

				}

			} else if (FragentFlag.equals("Login_Perfect_Agin")) { // 登录界面 通知 完善资料界面
				try {
					new AlertDialog(this)
							.builder()
							.setTitle("温馨提示")
							.setMsg("您暂时还未完善资料，确定离开狂蛙社区吗？")
							.setPositiveButton("确认", new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									finish();
								}
							}).setNegativeButton("取消", new View.OnClickListener() {

								@Override
								public void onClick(View v) {

								}
							}).show();
				} catch (Exception e) {

				}

			} else if (FragentFlag.equals("PerfectBusinessAgin")) { // 登录界面 通知 完善资料界面
				try {
					new AlertDialog(this)
							.builder()
							.setTitle("温馨提示")
							.setMsg("您暂时还未完善资料，确定离开狂蛙社区吗？")
							.setPositiveButton("确认", new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									finish();
								}
							}).setNegativeButton("取消", new View.OnClickListener() {

								@Override
								public void onClick(View v) {

								}
							}).show();
				} catch (Exception e) {

				}

			} else if (FragentFlag.equals("Login_Perfect_business")) { // 登录界面
																		// 通知
																		// 完善资料界面
				try {
					new AlertDialog(this)
							.builder()
							.setTitle("温馨提示")
							.setMsg("您暂时还未完善资料，确定离开狂蛙社区吗？")
							.setPositiveButton("确认", new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									finish();
								}
							}).setNegativeButton("取消", new View.OnClickListener() {

								@Override
								public void onClick(View v) {

								}
							}).show();
				} catch (Exception e) {

				}

			} else if (FragentFlag.equals("Login_Perfect_Agin_business")) { // 登录界面
																			// 通知
																			// 完善资料界面
				try {
					new AlertDialog(this)
							.builder()
							.setTitle("温馨提示")
							.setMsg("您暂时还未完善资料，确定离开狂蛙社区吗？")
							.setPositiveButton("确认", new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									finish();
								}
							}).setNegativeButton("取消", new View.OnClickListener() {

								@Override
								public void onClick(View v) {

								}
							}).show();
				} catch (Exception e) {

				}

			} else if (FragentFlag.equals("PersonForgetPwd")) { // 忘记密码界面
																// 通知 个人登陆界面
				hideAllFragment(myTransaction);
				if (lFragment == null) {
					lFragment = new LoginFragment(context);
					myTransaction.add(R.id.ly_content, lFragment);
				} else {
					myTransaction.show(lFragment);
				}
				// Lands on the personal login with the same flag that "PersonSelect" set, so Back
				// continues to the choice screen.
				FragentFlag = "PersonSelect";
			} else if (FragentFlag.substring(0, 12).equals("ForgetGoAgin")) { // 二级忘记密码界面
																				// 通知
																				// 忘记密码界面
				hideAllFragment(myTransaction);
				// The step-two fragment is only hidden here, not removed; the next "ForgetGoAgin"
				// tag replaces it in onClick.
				if (forgetFragment == null) {
					forgetFragment = new ForgetPwdFragment();
					myTransaction.add(R.id.ly_content, forgetFragment);
				} else {
					myTransaction.show(forgetFragment);
				}
				// Back from the first "forget password" screen then goes to the login the reset
				// started from.
				FragentFlag = "person".equals(Business_Person) ? "PersonForgetPwd" : "BusinessForgetPwd";
			} else if (FragentFlag.equals("BusinessForgetPwd")) { // 忘记密码界面
																	// 通知 商家登陆界面
				hideAllFragment(myTransaction);
				// Business counterpart of the "PersonForgetPwd" branch: Back from the first reset
				// step shows the business login.
				if (lBFragment == null) {
					lBFragment = new LoginFragmentBusiness(context);
					myTransaction.add(R.id.ly_content, lBFragment);
				} else {
					myTransaction.show(lBFragment);
				}
				// Lets a further Back go from the business login to the choice screen.
				FragentFlag = "PersonSelectBusiness";
			}
			// Commits even for the dialog branches and the empty branch, where nothing was added,
			// so the fragment state is unchanged.
			myTransaction.commit();
			// Back is always consumed here; the activity ends only through the finish calls above.
			return true;
		}
		// Non-Back keys keep the platform's default handling.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 隐藏所有fragment对象 实现跳转的代码
	 */
	private void hideAllFragment(FragmentTransaction myTransaction) {
		// Each fragment is checked for null because screens not visited yet were never created or
		// added. Hiding one that is already hidden leaves it hidden.
		if (lFragment != null) {
			myTransaction.hide(lFragment);
		}
		if (sFragment != null) {
			myTransaction.hide(sFragment);
		}
		if (rFragment != null) {
			myTransaction.hide(rFragment);
		}
		if (pFragment != null) {
			myTransaction.hide(pFragment);
		}
		if (lBFragment != null) {
			myTransaction.hide(lBFragment);
		}
		if (rBFragment != null) {
			myTransaction.hide(rBFragment);
		}
		if (pBFragment != null) {
			myTransaction.hide(pBFragment);
		}
		if (pBFragmentAgin != null) {
			myTransaction.hide(pBFragmentAgin);
		}
		if (pBFragmentAginBusiness != null) {
			myTransaction.hide(pBFragmentAginBusiness);
		}
		if (forgetFragment != null) {
			myTransaction.hide(forgetFragment);
		}
		// Covers the step-two fragment too, so a stale instance kept after Back stays out of view
		// when another screen is shown.
		if (forgetFragmentAgin != null) {
			myTransaction.hide(forgetFragmentAgin);
		}
	}

}
