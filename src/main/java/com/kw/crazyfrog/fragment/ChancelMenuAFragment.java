/*
 * Ten channel rows make up a menu whose clicks switch a shared channel screen. A click posts a
 * String event on the default EventBus and writes the channel constant into the host
 * ChannelFragment's CHANCEL_FRAG. It also relabels three header TextViews passed in by the caller,
 * then clears the highlight in this menu (select()) and in the companion ChancelMenuBFragment (its
 * select()) before highlighting the clicked row's label. The full constructor and setChanelMenuB
 * must both run before onCreateView: findView then fires an initial weibo click, and onClick
 * relies on all of these references.
 */
package com.kw.crazyfrog.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.MainActivity;

import de.greenrobot.event.EventBus;

/**
 * The lint suppression covers the non-default constructors; when the framework recreates a
 * fragment it uses the no-argument one, which leaves every injected reference null.
 */
@SuppressLint("ValidFragment")
public class ChancelMenuAFragment extends Fragment implements View.OnClickListener {
	/**
	 * Root view inflated in onCreateView; findView looks up every child from it, so it must be
	 * assigned first.
	 */
	private View view;
	/**
	 * Public row containers. ly_first and ly_second are looked up in findView, but only the ten
	 * channel rows get this fragment as their click listener.
	 */
	public LinearLayout ly_first;
	public LinearLayout ly_second;
	public LinearLayout ly_person;
	public LinearLayout ly_company;
	public LinearLayout ly_shanhui;
	public LinearLayout ly_shejiao;
	public LinearLayout ly_shegnhuo;
	public LinearLayout ly_weibo;
	public LinearLayout ly_blog;
	public LinearLayout ly_photo;
	public LinearLayout ly_dianping;
	public LinearLayout ly_videos;

	/**
	 * Labels inside the rows. Their selected state marks the active channel: select() clears all
	 * ten, and each onClick case then sets one.
	 */
	private TextView tv_person;
	private TextView tv_company;
	private TextView tv_shanhui;
	private TextView tv_shejiao;
	private TextView tv_shegnhuo;
	private TextView tv_weibo;
	private TextView tv_blog;
	private TextView tv_photo;
	private TextView tv_dianping;
	private TextView tv_videos;
	/**
	 * Host fragment; onClick writes its CHANCEL_FRAG and its firstFlag* fields.
	 */
	private ChannelFragment context;
	/**
	 * Header labels supplied by the caller; each click rewrites their text, clickability and
	 * selection.
	 */
	private TextView textview_1, textview_2, textview_3;
	/**
	 * Supplies the PdWeibo, PdBlog, Pdphoto, PdPsh and PdDingp values, which decide which event a
	 * two-tab channel posts.
	 */
	private MainActivity contextMain;

	public ChancelMenuBFragment getChanelMenuB() {
		return chanelMenuB;
	}

	/**
	 * Must be called before onCreateView for the automatic weibo click to happen, because findView
	 * checks chanelMenuB, and before any row click, because every case calls chanelMenuB.select().
	 */
	public void setChanelMenuB(ChancelMenuBFragment chanelMenuB) {
		this.chanelMenuB = chanelMenuB;
	}

	/**
	 * No-argument constructor, used when the fragment is recreated; every injected reference is
	 * null, so findView skips the automatic click.
	 */
	public ChancelMenuAFragment() {

	}

	/**
	 * Leaves the header labels, contextMain and chanelMenuB null, so findView skips the automatic
	 * click; onClick needs all of them.
	 */
	public ChancelMenuAFragment(ChannelFragment context) {
		this.context = context;
	}

	private ChancelMenuBFragment chanelMenuB;

	/**
	 * Full wiring constructor; together with setChanelMenuB it satisfies the condition under which
	 * findView fires the initial weibo click.
	 */
	public ChancelMenuAFragment(ChannelFragment context, TextView textview_1,
			TextView textview_2, TextView textview_3, MainActivity contextMain) {
		this.context = context;
		this.contextMain = contextMain;
		this.textview_1 = textview_1;
		this.textview_2 = textview_2;
		this.textview_3 = textview_3;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.fragment_chanel_menu_a, container,
				false);
		findView();
		return view;
	}

	/**
	 * Binds rows and labels and routes the ten channel rows to onClick. If every injected
	 * reference is present, it then simulates a weibo tap so the header and highlight start in the
	 * weibo state.
	 */
	private void findView() {
		ly_first = (LinearLayout) view.findViewById(R.id.ly_first);
		ly_second = (LinearLayout) view.findViewById(R.id.ly_second);
		ly_person = (LinearLayout) view.findViewById(R.id.ly_person);// 个人
		ly_company = (LinearLayout) view.findViewById(R.id.ly_company);// 商家
		ly_shanhui = (LinearLayout) view.findViewById(R.id.ly_shanhui);// 闪惠
		ly_shejiao = (LinearLayout) view.findViewById(R.id.ly_shejiao);// 社交
		ly_shegnhuo = (LinearLayout) view.findViewById(R.id.ly_shegnhuo);// 生活
		ly_weibo = (LinearLayout) view.findViewById(R.id.ly_weibo);// 微博
		ly_blog = (LinearLayout) view.findViewById(R.id.ly_blog);// 博客
		ly_photo = (LinearLayout) view.findViewById(R.id.ly_photo);// 拍拍
		ly_videos = (LinearLayout) view.findViewById(R.id.ly_videos);
		ly_dianping = (LinearLayout) view.findViewById(R.id.ly_dianping);

		tv_person = (TextView) view.findViewById(R.id.tv_person);
		tv_company = (TextView) view.findViewById(R.id.tv_company);
		tv_shanhui = (TextView) view.findViewById(R.id.tv_shanhui);
		tv_shejiao = (TextView) view.findViewById(R.id.tv_shejiao);
		tv_shegnhuo = (TextView) view.findViewById(R.id.tv_shegnhuo);
		tv_weibo = (TextView) view.findViewById(R.id.tv_weibo);
		tv_blog = (TextView) view.findViewById(R.id.tv_blog);
		tv_photo = (TextView) view.findViewById(R.id.tv_photo);
		tv_videos = (TextView) view.findViewById(R.id.tv_videos);
		tv_dianping = (TextView) view.findViewById(R.id.tv_dianping);

		ly_person.setOnClickListener(this);
		ly_company.setOnClickListener(this);
		ly_shanhui.setOnClickListener(this);
		ly_shejiao.setOnClickListener(this);
		ly_shegnhuo.setOnClickListener(this);
		ly_weibo.setOnClickListener(this);
		ly_blog.setOnClickListener(this);
		ly_photo.setOnClickListener(this);
		ly_videos.setOnClickListener(this);
		ly_dianping.setOnClickListener(this);

		// All six references are checked because the weibo case uses context, contextMain,
		// chanelMenuB and the three header labels.
		if (context != null && contextMain != null && chanelMenuB != null
				&& textview_1 != null && textview_2 != null && textview_3 != null) {
			// performClick calls onClick synchronously, so it must come after the tv_* labels are
			// bound and the listeners are attached above.
			ly_weibo.performClick();
		}
	}

	/**
	 * Clears the selected state of all ten labels; the null checks let it be called before
	 * onCreateView has bound them.
	 */
	public void select() {
		if (tv_person != null && tv_person.isSelected()) {
			tv_person.setSelected(false);
		}
		if (tv_company != null && tv_company.isSelected()) {
			tv_company.setSelected(false);
		}
		if (tv_shanhui != null && tv_shanhui.isSelected()) {
			tv_shanhui.setSelected(false);
		}
		if (tv_shejiao != null && tv_shejiao.isSelected()) {
			tv_shejiao.setSelected(false);
		}
		if (tv_shegnhuo != null && tv_shegnhuo.isSelected()) {
			tv_shegnhuo.setSelected(false);
		}
		if (tv_weibo != null && tv_weibo.isSelected()) {
			tv_weibo.setSelected(false);
		}
		if (tv_blog != null && tv_blog.isSelected()) {
			tv_blog.setSelected(false);
		}
		if (tv_photo != null && tv_photo.isSelected()) {
			tv_photo.setSelected(false);
		}
		if (tv_videos != null && tv_videos.isSelected()) {
			tv_videos.setSelected(false);
		}
		if (tv_dianping != null && tv_dianping.isSelected()) {
			tv_dianping.setSelected(false);
		}
	}

	@Override
	public void onClick(View v) {
		// Each case sets CHANCEL_FRAG and the header first. It then calls select() and
		// chanelMenuB.select() before setting its own label, so the highlights of both menus are
		// cleared before the clicked label is marked.
		switch (v.getId()) {
		case R.id.ly_person:
			// The first five cases always post their event and show a single title in textview_2,
			// with all three header labels unclickable.
			EventBus.getDefault().post("ChancelPersonJson");
			context.CHANCEL_FRAG = ChannelFragment.CHANCEL_PERSON;
			textview_1.setText("");
			textview_2.setText("个人");
			textview_3.setText("");
			textview_1.setClickable(false);
			textview_2.setClickable(false);
			textview_3.setClickable(false);
			textview_2.setSelected(true);
			// 默认选中
			select();
			chanelMenuB.select();
			tv_person.setSelected(true);
			// The flag is only ever set to true here; it marks on the host that this channel has
			// been clicked at least once.
			if (!context.firstFlagPerson) {
				context.firstFlagPerson = true;
			}
			break;

		case R.id.ly_company:
			EventBus.getDefault().post("ChancelBusinessJson");
			context.CHANCEL_FRAG = ChannelFragment.CHANCEL_BUSINESS;
			textview_1.setText("");
			textview_2.setText("商家");
			textview_3.setText("");
			textview_1.setClickable(false);
			textview_2.setClickable(false);
			textview_3.setClickable(false);
			textview_2.setSelected(true);
			select();
			chanelMenuB.select();
			tv_company.setSelected(true);
			if (!context.firstFlagBusiness) {
				context.firstFlagBusiness = true;
			}
			break;
		case R.id.ly_shanhui:
			EventBus.getDefault().post("ChancelShanhuiJson");
			context.CHANCEL_FRAG = ChannelFragment.CHANCEL_SHANHUI;
			textview_1.setText("");
			textview_2.setText("闪惠");
			textview_3.setText("");
			textview_1.setClickable(false);
			textview_2.setClickable(false);
			textview_3.setClickable(false);
			textview_2.setSelected(true);
			select();
			chanelMenuB.select();
			tv_shanhui.setSelected(true);
			if (!context.firstFlagShanhui) {
				context.firstFlagShanhui = true;
			}
			break;
		case R.id.ly_shejiao:
			EventBus.getDefault().post("ChancelShejiaoJson");
			context.CHANCEL_FRAG = ChannelFragment.CHANCEL_SHEJIAO;
			textview_1.setText("");
			textview_2.setText("交友");
			textview_3.setText("");
			textview_1.setClickable(false);
			textview_2.setClickable(false);
			textview_3.setClickable(false);
			textview_2.setSelected(true);
			select();
			chanelMenuB.select();
			tv_shejiao.setSelected(true);
			if (!context.firstFlagSheJiao) {
				context.firstFlagSheJiao = true;
			}
			break;

		case R.id.ly_shegnhuo:
			EventBus.getDefault().post("ChancelShenghuoJson");
			context.CHANCEL_FRAG = ChannelFragment.CHANCEL_SHENGHUO;
			textview_1.setText("");
			textview_2.setText("生活");
			textview_3.setText("");
			textview_1.setClickable(false);
			textview_2.setClickable(false);
			textview_3.setClickable(false);
			textview_2.setSelected(true);
			select();
			chanelMenuB.select();
			tv_shegnhuo.setSelected(true);
			if (!context.firstFlagLife) {
				context.firstFlagLife = true;
			}
			break;
		// The last five cases show a two-tab header, with textview_1 and textview_3 clickable.
		// Each reads its Pd value on MainActivity: 1 posts the plain event and selects textview_1,
		// and 3 posts the T-suffixed event and selects textview_3.
		case R.id.ly_weibo:
			context.CHANCEL_FRAG = ChannelFragment.CHANCEL_WEIBO;
			textview_1.setText("热门");
			textview_2.setText("");
			textview_3.setText("贴墙");
			textview_1.setClickable(true);
			textview_2.setClickable(false);
			textview_3.setClickable(true);
			switch (contextMain.PdWeibo) {
			case 1:
				EventBus.getDefault().post("ChancelWeiboJson");
				textview_1.setSelected(true);
				textview_2.setSelected(false);
				textview_3.setSelected(false);
				if (!context.firstFlagWeibo) {
					context.firstFlagWeibo = true;
				}
				break;
			case 3:
				EventBus.getDefault().post("ChancelWeiboTJson");
				textview_1.setSelected(false);
				textview_2.setSelected(false);
				textview_3.setSelected(true);
				if (!context.firstFlagWeiboT) {
					context.firstFlagWeiboT = true;
				}
				break;

			// For any other PdWeibo value no event is posted and the header selection is left as
			// it was, although CHANCEL_FRAG and the labels have already been updated.
			default:
				break;
			}

			// 默认选中
			select();
			// The highlight is reset after the tab switch, so it applies whatever the Pd value
			// was.
			chanelMenuB.select();
			tv_weibo.setSelected(true);
			break;
		case R.id.ly_blog:

			// As with weibo, CHANCEL_FRAG changes even when PdBlog is neither 1 nor 3.
			context.CHANCEL_FRAG = ChannelFragment.CHANCEL_BLOG;
			textview_1.setText("热门");
			textview_2.setText("");
			textview_3.setText("贴墙");
			textview_1.setClickable(true);
			textview_2.setClickable(false);
			textview_3.setClickable(true);
			switch (contextMain.PdBlog) {
			case 1:
				EventBus.getDefault().post("ChancelBlogJson");
				textview_1.setSelected(true);
				textview_2.setSelected(false);
				textview_3.setSelected(false);
				if (!context.firstFlagBlog) {
					context.firstFlagBlog = true;
				}
				break;
			case 3:
				EventBus.getDefault().post("ChancelBlogTJson");
				textview_1.setSelected(false);
				textview_2.setSelected(false);
				textview_3.setSelected(true);
				if (!context.firstFlagBlogT) {
					context.firstFlagBlogT = true;
				}
				break;

			default:
				break;
			}
			select();
			chanelMenuB.select();
			tv_blog.setSelected(true);
			break;
		case R.id.ly_photo:
			context.CHANCEL_FRAG = ChannelFragment.CHANCEL_PHOTO;
			textview_1.setText("热门");
			textview_2.setText("");
			textview_3.setText("贴墙");
			textview_1.setClickable(true);
			textview_2.setClickable(false);
			textview_3.setClickable(true);
			// This channel reads the field spelled Pdphoto.
			switch (contextMain.Pdphoto) {
			case 1:
				EventBus.getDefault().post("ChancelPhotoJson");
				textview_1.setSelected(true);
				textview_2.setSelected(false);
				textview_3.setSelected(false);
				if (!context.firstFlagPhoto) {
					context.firstFlagPhoto = true;
				}
				break;
			case 3:
				EventBus.getDefault().post("ChancelPhotoTJson");
				textview_1.setSelected(false);
				textview_2.setSelected(false);
				textview_3.setSelected(true);
				if (!context.firstFlagPhotoT) {
					context.firstFlagPhotoT = true;
				}
				break;

			default:
				break;
			}
			select();
			chanelMenuB.select();
			tv_photo.setSelected(true);
			break;
		case R.id.ly_videos:
			// The videos row maps to CHANCEL_PSH, PdPsh and the Psh events.
			context.CHANCEL_FRAG = ChannelFragment.CHANCEL_PSH;
			textview_1.setText("热门");
			textview_2.setText("");
			textview_3.setText("贴墙");
			textview_1.setClickable(true);
			textview_2.setClickable(false);
			textview_3.setClickable(true);
			switch (contextMain.PdPsh) {
			case 1:
				EventBus.getDefault().post("ChancelPshJson");
				textview_1.setSelected(true);
				textview_2.setSelected(false);
				textview_3.setSelected(false);
				if (!context.firstFlagPsh) {
					context.firstFlagPsh = true;
				}
				break;
			case 3:
				EventBus.getDefault().post("ChancelPshTJson");
				textview_1.setSelected(false);
				textview_2.setSelected(false);
				textview_3.setSelected(true);
				if (!context.firstFlagPshT) {
					context.firstFlagPshT = true;
				}
				break;

			default:
				break;
			}
			select();
			chanelMenuB.select();
			tv_videos.setSelected(true);
			break;
		case R.id.ly_dianping:
			// The dianping row sets CHANCEL_DINGPING and reads PdDingp, while its events are named
			// Dianping.
			context.CHANCEL_FRAG = ChannelFragment.CHANCEL_DINGPING;
			textview_1.setText("热门");
			textview_2.setText("");
			textview_3.setText("贴墙");
			textview_1.setClickable(true);
			textview_2.setClickable(false);
			textview_3.setClickable(true);
			switch (contextMain.PdDingp) {
			case 1:
				EventBus.getDefault().post("ChancelDianpingJson");
				textview_1.setSelected(true);
				textview_2.setSelected(false);
				textview_3.setSelected(false);
				if (!context.firstFlagDP) {
					context.firstFlagDP = true;
				}
				break;
			case 3:
				EventBus.getDefault().post("ChancelDianpingTJson");
				textview_1.setSelected(false);
				textview_2.setSelected(false);
				textview_3.setSelected(true);
				if (!context.firstFlagDPT) {
					context.firstFlagDPT = true;
				}
				break;

			default:
				break;
			}
			select();
			chanelMenuB.select();
			tv_dianping.setSelected(true);
			break;
		// Ids without a case are ignored.
		default:
			break;
		}
	}

}
