/*
 * Shows one content channel at a time in a single pull-to-refresh list, switching channels when a
 * channel-name string arrives on the EventBus. For each channel the event handler lazily builds a
 * row list, a parser object and an adapter, binds the adapter, and then calls a get method that
 * first fills rows from a JSON snapshot in AppCacheUtil and then calls a getData method that posts
 * a signed form request through a shared Volley queue. The Volley response handler picks the
 * channel by an integer flag and replaces or appends rows depending on that channel's page
 * counter. Pull-down, pull-up and item taps act on the channel named by CHANCEL_FRAG and on
 * whichever of textview_1 or textview_3 is selected. setContext and the three setTextview methods
 * must be called before the view is created, because onCreateView and findView use those fields at
 * once.
 */
package com.kw.crazyfrog.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.DianBoDetailActivity;
import com.kw.crazyfrog.activity.MainActivity;
import com.kw.crazyfrog.activity.UserBHomeActivity;
import com.kw.crazyfrog.activity.UserPHomeActivity;
import com.kw.crazyfrog.activity.WeiboDetailActivity;
import com.kw.crazyfrog.adapter.ChanelBlogAdapter;
import com.kw.crazyfrog.adapter.ChanelBlogTAdapter;
import com.kw.crazyfrog.adapter.ChanelBusinessAdapter;
import com.kw.crazyfrog.adapter.ChanelDianpingAdapter;
import com.kw.crazyfrog.adapter.ChanelDianpingTAdapter;
import com.kw.crazyfrog.adapter.ChanelMusicAdapter;
import com.kw.crazyfrog.adapter.ChanelMusicTAdapter;
import com.kw.crazyfrog.adapter.ChanelPagerAdapter;
import com.kw.crazyfrog.adapter.ChanelPersonAdapter;
import com.kw.crazyfrog.adapter.ChanelPhotoAdapter;
import com.kw.crazyfrog.adapter.ChanelPhotoTAdapter;
import com.kw.crazyfrog.adapter.ChanelPshAdapter;
import com.kw.crazyfrog.adapter.ChanelPshTAdapter;
import com.kw.crazyfrog.adapter.ChanelShanhuiAdapter;
import com.kw.crazyfrog.adapter.ChanelShejiaoAdapter;
import com.kw.crazyfrog.adapter.ChanelShenghuoAdapter;
import com.kw.crazyfrog.adapter.ChanelVedioAdapter;
import com.kw.crazyfrog.adapter.ChanelVedioTAdapter;
import com.kw.crazyfrog.adapter.ChanelWeiboAdapter;
import com.kw.crazyfrog.adapter.ChanelWeiboTAdapter;
import com.kw.crazyfrog.baseclass.MyChancelFragment;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.MyDialog;
import com.kw.crazyfrog.model.ChancelBlogModel;
import com.kw.crazyfrog.model.ChancelBlogTModel;
import com.kw.crazyfrog.model.ChancelBusinessModel;
import com.kw.crazyfrog.model.ChancelDianpingModel;
import com.kw.crazyfrog.model.ChancelDianpingTModel;
import com.kw.crazyfrog.model.ChancelMusicModel;
import com.kw.crazyfrog.model.ChancelMusicTModel;
import com.kw.crazyfrog.model.ChancelPersonModel;
import com.kw.crazyfrog.model.ChancelPhotoModel;
import com.kw.crazyfrog.model.ChancelPhotoTModel;
import com.kw.crazyfrog.model.ChancelPshModel;
import com.kw.crazyfrog.model.ChancelPshTModel;
import com.kw.crazyfrog.model.ChancelShanhuiModel;
import com.kw.crazyfrog.model.ChancelShejiaoModel;
import com.kw.crazyfrog.model.ChancelShenghuoModel;
import com.kw.crazyfrog.model.ChancelVedioModel;
import com.kw.crazyfrog.model.ChancelVedioTModel;
import com.kw.crazyfrog.model.ChancelWeiboModel;
import com.kw.crazyfrog.model.ChancelWeiboTModel;
import com.kw.crazyfrog.model.LabelModel;
import com.kw.crazyfrog.network.ChancelBlogNetwork;
import com.kw.crazyfrog.network.ChancelBlogTNetwork;
import com.kw.crazyfrog.network.ChancelBusinessNetwork;
import com.kw.crazyfrog.network.ChancelDianpingNetwork;
import com.kw.crazyfrog.network.ChancelDianpingTNetwork;
import com.kw.crazyfrog.network.ChancelMusicNetwork;
import com.kw.crazyfrog.network.ChancelMusicTNetwork;
import com.kw.crazyfrog.network.ChancelPersonNetwork;
import com.kw.crazyfrog.network.ChancelPhotoNetwork;
import com.kw.crazyfrog.network.ChancelPhotoTNetwork;
import com.kw.crazyfrog.network.ChancelPshNetwork;
import com.kw.crazyfrog.network.ChancelPshTNetwork;
import com.kw.crazyfrog.network.ChancelShanhuiNetwork;
import com.kw.crazyfrog.network.ChancelShejiaoNetwork;
import com.kw.crazyfrog.network.ChancelShenghuoNetwork;
import com.kw.crazyfrog.network.ChancelVedioNetwork;
import com.kw.crazyfrog.network.ChancelVedioTNetwork;
import com.kw.crazyfrog.network.ChancelWeiboNetwork;
import com.kw.crazyfrog.network.ChancelWeiboTNetwork;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;
import com.kw.crazyfrog.waterdrop.WaterDropListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fragment that keeps every channel's rows, adapters, parsers, page numbers and filter strings
 * side by side, so switching away and back reuses what was already loaded. The only list view is
 * ly_listview; the current channel is whichever adapter was bound to it last. Two channel keys are
 * in play: CacheName, a string that names the channel for event routing and cache lookups, and
 * CHANCEL_FRAG, an int that tap, refresh and load-more dispatch on. Nothing in this class keeps
 * the two in step; CHANCEL_FRAG is public and is assigned from outside.
 */
@SuppressLint("ValidFragment")
public class ChannelFragment extends MyChancelFragment implements AdapterView.OnItemClickListener,
		ViewPager.OnPageChangeListener, WaterDropListView.IWaterDropListViewListener,
		GestureDetector.OnGestureListener, View.OnTouchListener {
	/**
	 * Channel ids compared against CHANCEL_FRAG in get(), getMore() and onItemClick(). Each id
	 * maps to one or two lists; for example CHANCEL_WEIBO covers listWeibo, used when textview_1
	 * is selected, and listWeiboT, used when textview_3 is selected.
	 */
	public static final int CHANCEL_PERSON = 1;
	public static final int CHANCEL_BUSINESS = 2;
	public static final int CHANCEL_SHANHUI = 3;
	public static final int CHANCEL_SHEJIAO = 4;
	public static final int CHANCEL_SHENGHUO = 5;
	public static final int CHANCEL_WEIBO = 6;
	public static final int CHANCEL_BLOG = 7;
	public static final int CHANCEL_PHOTO = 8;
	public static final int CHANCEL_VIDEOS = 9;
	public static final int CHANCEL_DINGPING = 10;
	public static final int CHANCEL_MUSIC = 11;
	public static final int CHANCEL_PSH = 12;
	/**
	 * Starts at 0, which matches none of the ids above, so refresh, load-more and item taps do
	 * nothing until outside code assigns a channel id here.
	 */
	public int CHANCEL_FRAG = 0;

	/**
	 * Public so other classes can reach it; it carries the header view with the pager, and its
	 * adapter is swapped on every channel switch.
	 */
	public WaterDropListView ly_listview;
	public View bg_view;
	private View view;
	private View headView;
	private ViewPager viewpager;
	/**
	 * Built in findView with this fragment as its listener, and fed every touch on the list by
	 * onTouch, so onScroll can hide or show the activity's bars.
	 */
	private GestureDetector mGestureDetector = null;
	/**
	 * Vertical distance, in pixels, that a drag must cover from its down point before onScroll
	 * toggles the bars; a drag of exactly 50 does nothing.
	 */
	private static final int FLING_MIN_DISTANCE = 50;
	/**
	 * Loading dialog. The get methods show it only when no cached rows are shown or the parser
	 * reports isLoadMore() false; every response and error path dismisses it if it is showing.
	 */
	private MyDialog dialog;
	/**
	 * Page indicator images inside the header; onPageSelected swaps their drawables so the
	 * highlighted one follows the pager.
	 */
	private ImageView page_;
	private ImageView page;
	/**
	 * Host activity supplied through setContext. It provides VersionFlag for the layout choice,
	 * the support fragment manager for the pager, and the ly_top_bar and ly_tab_bar views that the
	 * scroll gesture and backTop animate.
	 */
	private MainActivity context;
	/**
	 * Disk cache named "AppCache", shared with every channel's parser object. Snapshots are read
	 * from it under CacheName + uid.
	 */
	private AppCacheUtil mCache;
	/**
	 * Show and hide animations for the activity's top and tab bars, loaded once in findView and
	 * reused by onScroll and backTop.
	 */
	private Animation animShowTop;
	private Animation animHideTop;
	private Animation animShowBottom;
	private Animation animHideBottom;
	/**
	 * Pager positions handled by onPageSelected. PAGE_THREE is matched but changes nothing.
	 */
	public static final int PAGE_ONE = 0;
	public static final int PAGE_TWO = 1;
	public static final int PAGE_THREE = 2;
	/**
	 * The two menu pages in the header pager. Each gets this fragment and the same three text
	 * views, and each holds a reference to the other.
	 */
	public ChancelMenuAFragment chanelMenuA = null;
	public ChancelMenuBFragment chanelMenuB = null;

	private ChanelPagerAdapter mAdapter;
	/**
	 * Tab text views handed in by the activity. Which of textview_1 and textview_3 reports
	 * isSelected() decides whether a two-list channel uses its plain list or its T list for
	 * refresh, load-more and taps.
	 */
	private TextView textview_1;
	private TextView textview_2;
	private TextView textview_3;
	/**
	 * One-shot marker set through setRegisterInviteHint. When it equals "RegisterInviteHint", the
	 * next weibo response posts a RegisterHintPop label and clears it.
	 */
	private String RegisterInviteHint;

	/**
	 * Backing lists of the adapters below. The response handler clears and refills them in place
	 * so the bound adapter sees the change after notifyDataSetChanged; a get method instead
	 * replaces the list and builds a new adapter around it.
	 */
	private ArrayList<ChancelWeiboModel> listWeibo;
	private ArrayList<ChancelWeiboTModel> listWeiboT;
	private ArrayList<ChancelPersonModel> listPerson;
	private ArrayList<ChancelBlogModel> listBlog;
	private ArrayList<ChancelBlogTModel> listBlogT;
	private ArrayList<ChancelPhotoModel> listPhoto;
	private ArrayList<ChancelPhotoTModel> listPhotoT;
	private ArrayList<ChancelVedioModel> listVideo;
	private ArrayList<ChancelVedioTModel> listVideoT;
	private ArrayList<ChancelDianpingModel> listDP;
	private ArrayList<ChancelDianpingTModel> listDPT;
	private ArrayList<ChancelMusicModel> listMusic;
	private ArrayList<ChancelMusicTModel> listMusicT;
	private ArrayList<ChancelShenghuoModel> listLife;
	private ArrayList<ChancelShejiaoModel> listSheJiao;
	private ArrayList<ChancelShanhuiModel> listShanhui;
	private ArrayList<ChancelBusinessModel> listBusiness;
	private ArrayList<ChancelPshModel> listPsh;
	private ArrayList<ChancelPshTModel> listPshT;

	/**
	 * One adapter per list, created on first use in onEventMainThrend and recreated each time a
	 * get method loads cached rows.
	 */
	private ChanelWeiboTAdapter adapterWeiboT;
	private ChanelWeiboAdapter adapterWeibo;
	private ChanelBlogAdapter adapterBlog;
	private ChanelBlogTAdapter adapterBlogT;
	private ChanelPersonAdapter adapterPerson;
	private ChanelPhotoAdapter adapterPhoto;
	private ChanelPhotoTAdapter adapterPhotoT;
	private ChanelVedioAdapter adapterVideo;
	private ChanelVedioTAdapter adapterVideoT;
	private ChanelDianpingAdapter adapterDP;
	private ChanelDianpingTAdapter adapterDPT;
	private ChanelMusicAdapter adapterMusic;
	private ChanelMusicTAdapter adapterMusicT;
	private ChanelShenghuoAdapter adapterLife;
	private ChanelShejiaoAdapter adapterSheJiao;
	private ChanelShanhuiAdapter adapterShanhui;
	private ChanelBusinessAdapter adapterBusiness;
	private ChanelPshAdapter adapterPsh;
	private ChanelPshTAdapter adapterPshT;

	/**
	 * One parser per list, each built with mCache. loadData turns response text into a list, with
	 * null treated as failure, and isLoadMore() gates whether the rows are merged.
	 */
	private ChancelWeiboNetwork networkWeibo;
	private ChancelWeiboTNetwork networkWeiboT;
	private ChancelPersonNetwork networkPerson;
	private ChancelBlogNetwork networkBlog;
	private ChancelBlogTNetwork networkBlogT;
	private ChancelPhotoNetwork networkPhoto;
	private ChancelPhotoTNetwork networkPhotoT;
	private ChancelVedioNetwork networkVideo;
	private ChancelVedioTNetwork networkVideoT;
	private ChancelDianpingNetwork networkDP;
	private ChancelDianpingTNetwork networkDPT;
	private ChancelMusicNetwork networkMusic;
	private ChancelMusicTNetwork networkMusicT;
	private ChancelShenghuoNetwork networkLife;
	private ChancelShejiaoNetwork networkSheJiao;
	private ChancelShanhuiNetwork networkShanhui;
	private ChancelBusinessNetwork networkBusiness;
	private ChancelPshNetwork networkPsh;
	private ChancelPshTNetwork networkPshT;

	/**
	 * Part of every cache key. It starts empty and is refreshed from the stored user data by
	 * several getData methods, so the first cache lookup of a session uses the bare CacheName.
	 */
	private String uid = "";

	/**
	 * Holds the shared queue returned by SingleRequestQueue; it is fetched again on every request.
	 */
	private RequestQueue CustomerQueue;

	/**
	 * Name of the channel most recently selected by an event. getData captures CacheName + uid
	 * when a request starts, and every get method reads its snapshot under the same key.
	 */
	private String CacheName = "";

	/**
	 * Registration comes before findView because findView posts the first channel event; EventBus
	 * does not deliver to a subscriber that registers after the post, so the weibo channel would
	 * not load at startup.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// VersionFlag picks between two layouts. Both must contain bg_view and ly_listview, since
		// findView looks those up by id.
		if (context.VersionFlag) {
			view = inflater.inflate(R.layout.fragment_chanel_, container, false);
		} else {
			view = inflater.inflate(R.layout.fragment_chanel, container, false);
		}
		EventBus.getDefault().register(this);
		findView();
		return view;
	}

	/**
	 * The three text view setters and setContext must run before onCreateView: findView passes
	 * these views to both menu fragments and calls setClickable on them right away.
	 */
	public void setTextview_1(TextView textview_1) {
		this.textview_1 = textview_1;
	}

	public void setTextview_2(TextView textview_2) {
		this.textview_2 = textview_2;
	}

	public void setTextview_3(TextView textview_3) {
		this.textview_3 = textview_3;
	}

	/**
	 * Arms the one-shot hint that the weibo case of the response handler checks, posts once, and
	 * then clears.
	 */
	public void setRegisterInviteHint(String registerInviteHint) {
		this.RegisterInviteHint = registerInviteHint;
	}

	public void setContext(MainActivity context) {
		this.context = context;
	}

	/**
	 * Wires the whole screen in order: bar animations first, then the two menu pages, then the
	 * header pager, then the list with its listeners. Last comes the cache and dialog that the
	 * first channel load needs, which is triggered by the post near the end.
	 */
	private void findView() {
		bg_view = (View) view.findViewById(R.id.bg_view);
		animHideTop = AnimationUtils.loadAnimation(context,
				R.anim.pophidden_anim_top_long);
		animShowTop = AnimationUtils.loadAnimation(context,
				R.anim.popshow_anim_top_long);

		animHideBottom = AnimationUtils.loadAnimation(context,
				R.anim.pophidden_anim_long);
		animShowBottom = AnimationUtils.loadAnimation(context,
				R.anim.popshow_anim_long);

		// Both menus receive the same three text views, so selection changes made in either menu
		// are seen by get(), getMore() and onItemClick() here.
		chanelMenuA = new ChancelMenuAFragment(this, textview_1, textview_2,
				textview_3, context);
		chanelMenuB = new ChancelMenuBFragment(this, textview_1, textview_2,
				textview_3, context);

		// The two menus are cross-linked after both exist, since neither constructor can take the
		// other.
		chanelMenuA.setChanelMenuB(chanelMenuB);
		chanelMenuB.setChanelMenuA(chanelMenuA);

		// The header is inflated without a parent and added to the list, so it scrolls with the
		// rows.
		headView = getActivity().getLayoutInflater().inflate(
				R.layout.headview_chanel, null);
		viewpager = (ViewPager) headView.findViewById(R.id.viewpager);
		// The pager is given the activity's fragment manager, not this fragment's child manager,
		// along with both menu fragments.
		mAdapter = new ChanelPagerAdapter(
				context.getSupportFragmentManager(), this, chanelMenuA,
				chanelMenuB);
		viewpager.setAdapter(mAdapter);
		viewpager.setCurrentItem(0);
		// Page changes are reported to onPageSelected, which moves the indicator highlight.
		viewpager.addOnPageChangeListener(this);

		page = (ImageView) headView.findViewById(R.id.page);
		page_ = (ImageView) headView.findViewById(R.id.page_);

		ly_listview = (WaterDropListView) view.findViewById(R.id.ly_listview);
		// The header adds a row above the data, which is one reason onItemClick subtracts from the
		// tapped position.
		ly_listview.addHeaderView(headView);
		ly_listview.setOnItemClickListener(this);
		// Registers onRefresh and onLoadMore as the pull-down and pull-up callbacks.
		ly_listview.setWaterDropListViewListener(this);
		// Without this, pull-up would never reach onLoadMore and getMore() could not advance the
		// page.
		ly_listview.setPullLoadEnable(true);
		mGestureDetector = new GestureDetector(this);
		// Every touch on the list goes through onTouch into the gesture detector, so scroll
		// direction can be tracked without subclassing the list.
		ly_listview.setOnTouchListener(this);
		ly_listview.setFocusable(true);
		ly_listview.setClickable(true);
		ly_listview.setLongClickable(true);

		// Must be opened before the post below, because the weibo branch builds its parser with
		// mCache and getWeibo reads from it.
		mCache = AppCacheUtil.get(getActivity(), "AppCache");
		dialog = new MyDialog(getActivity());

		// Delivered to onEventMainThrend, which selects the weibo channel and starts its first
		// load.
		EventBus.getDefault().post("ChancelWeiboJson");

		// Initial tab state: textview_2 cannot be clicked, while 1 and 3 stay clickable so the
		// plain and T variants can be switched.
		textview_1.setClickable(true);
		textview_2.setClickable(false);
		textview_3.setClickable(true);
	}

	/**
	 * Because the parameter type is Object, every event posted on the bus arrives here, including
	 * the LabelModel this class posts itself. Events that are not one of the channel strings still
	 * run stop() and clear RefreshFlag, then match no branch.
	 */
	@Subscribe
	public void onEventMainThrend(Object event) {
		// Ends any running refresh or load-more animation for the channel being left. Clearing
		// RefreshFlag afterwards makes stop() a no-op for responses that arrive later, until a new
		// pull sets the flag again.
		stop();
		RefreshFlag = "";
		if ("ChancelWeiboJson".equals(event)) {
			// 微博首页加载内容
			CacheName = "ChancelWeiboJson";
			// List, parser and adapter are created only once and kept, so switching back to this
			// channel shows the rows it already had before any reload.
			if (listWeibo == null) {
				listWeibo = new ArrayList<ChancelWeiboModel>();
			}
			if (networkWeibo == null) {
				networkWeibo = new ChancelWeiboNetwork(mCache);
			}
			if (adapterWeibo == null) {
				adapterWeibo = new ChanelWeiboAdapter(getActivity(), listWeibo);
			}
			// Binding happens before the reload, so cached or earlier rows appear right away.
			ly_listview.setAdapter(adapterWeibo);
			// firstFlagWeibo is public and is never set inside this class; while it stays false,
			// every switch to this channel loads the snapshot and requests again.
			if (!firstFlagWeibo) {
				getWeibo();
			}
			// 正视脑儿
		} else if ("ChancelWeiboTJson".equals(event)) {
			// Same steps as the weibo branch, but for the T list: getWeiboT parses with flag 2222
			// and later requests with it, so the rows land in listWeiboT.
			CacheName = "ChancelWeiboTJson";
			if (listWeiboT == null) {
				listWeiboT = new ArrayList<ChancelWeiboTModel>();
			}
			if (networkWeiboT == null) {
				networkWeiboT = new ChancelWeiboTNetwork(mCache);
			}
			if (adapterWeiboT == null) {
				adapterWeiboT = new ChanelWeiboTAdapter(getActivity(),
						listWeiboT);
			}
			ly_listview.setAdapter(adapterWeiboT);
			if (!firstFlagWeiboT) {
				getWeiboT();
			}
			// 交友首页
		} else if ("ChancelPersonJson".equals(event)) {
			// Person channel: getPerson uses flag 3333. Its request carries address, gender and
			// work filters instead of a province and type pair.
			CacheName = "ChancelPersonJson";
			if (listPerson == null) {
				listPerson = new ArrayList<ChancelPersonModel>();
			}
			if (networkPerson == null) {
				networkPerson = new ChancelPersonNetwork(mCache);
			}
			if (adapterPerson == null) {
				adapterPerson = new ChanelPersonAdapter(getActivity(),
						listPerson);
			}
			ly_listview.setAdapter(adapterPerson);
			if (!firstFlagPerson) {
				getPerson();
			}
			// 博卷内容
		} else if ("ChancelBlogJson".equals(event)) {
			// Blog channel: the response for flag 4444 refills listBlog, which onItemClick reads
			// when textview_1 is selected.
			CacheName = "ChancelBlogJson";
			if (listBlog == null) {
				listBlog = new ArrayList<ChancelBlogModel>();
			}
			if (networkBlog == null) {
				networkBlog = new ChancelBlogNetwork(mCache);
			}
			if (adapterBlog == null) {
				adapterBlog = new ChanelBlogAdapter(getActivity(), listBlog);
			}
			ly_listview.setAdapter(adapterBlog);
			if (!firstFlagBlog) {
				getBlog();
			}
			// 正视脑儿-博卷
		} else if ("ChancelBlogTJson".equals(event)) {
			// Blog T list: flag 5555, read by onItemClick when textview_3 is selected.
			CacheName = "ChancelBlogTJson";
			if (listBlogT == null) {
				listBlogT = new ArrayList<ChancelBlogTModel>();
			}
			if (networkBlogT == null) {
				networkBlogT = new ChancelBlogTNetwork(mCache);
			}
			if (adapterBlogT == null) {
				adapterBlogT = new ChanelBlogTAdapter(getActivity(), listBlogT);
			}
			ly_listview.setAdapter(adapterBlogT);
			if (!firstFlagBlogT) {
				getBlogT();
			}
			// 图片
		} else if ("ChancelPhotoJson".equals(event)) {
			// Photo channel with flag 6666. A tap on one of its rows later sends pid, aid and apid
			// to the detail screen.
			CacheName = "ChancelPhotoJson";
			if (listPhoto == null) {
				listPhoto = new ArrayList<ChancelPhotoModel>();
			}
			if (networkPhoto == null) {
				networkPhoto = new ChancelPhotoNetwork(mCache);
			}
			if (adapterPhoto == null) {
				adapterPhoto = new ChanelPhotoAdapter(getActivity(), listPhoto);
			}
			ly_listview.setAdapter(adapterPhoto);
			if (!firstFlagPhoto) {
				getPhoto();
			}
			// 正视脑儿-图片
		} else if ("ChancelPhotoTJson".equals(event)) {
			// Photo T list with flag 7777. Its rows have the same fields as the plain photo list.
			CacheName = "ChancelPhotoTJson";
			if (listPhotoT == null) {
				listPhotoT = new ArrayList<ChancelPhotoTModel>();
			}
			if (networkPhotoT == null) {
				networkPhotoT = new ChancelPhotoTNetwork(mCache);
			}
			if (adapterPhotoT == null) {
				adapterPhotoT = new ChanelPhotoTAdapter(getActivity(),
						listPhotoT);
			}
			ly_listview.setAdapter(adapterPhotoT);
			if (!firstFlagPhotoT) {
				getPhotoT();
			}
			// 视频
		} else if ("ChancelVedioJson".equals(event)) {
			// Video channel with flag 8888. The event string is "ChancelVedioJson", and that
			// spelling is also the start of the cache key.
			CacheName = "ChancelVedioJson";
			if (listVideo == null) {
				listVideo = new ArrayList<ChancelVedioModel>();
			}
			if (networkVideo == null) {
				networkVideo = new ChancelVedioNetwork(mCache);
			}
			if (adapterVideo == null) {
				adapterVideo = new ChanelVedioAdapter(getActivity(), listVideo);
			}
			ly_listview.setAdapter(adapterVideo);
			if (!firstFlagVideo) {
				getVideo();
			}
			// 正视脑儿-视频
		} else if ("ChancelVedioTJson".equals(event)) {
			// Video T list with flag 9999.
			CacheName = "ChancelVedioTJson";
			if (listVideoT == null) {
				listVideoT = new ArrayList<ChancelVedioTModel>();
			}
			if (networkVideoT == null) {
				networkVideoT = new ChancelVedioTNetwork(mCache);
			}
			if (adapterVideoT == null) {
				adapterVideoT = new ChanelVedioTAdapter(getActivity(),
						listVideoT);
			}
			ly_listview.setAdapter(adapterVideoT);
			if (!firstFlagVideoT) {
				getVideoT();
			}
			// 点评首页
		} else if ("ChancelDianpingJson".equals(event)) {
			// Review channel with flag 1122. Its rows are keyed by getMid() when tapped.
			CacheName = "ChancelDianpingJson";
			if (listDP == null) {
				listDP = new ArrayList<ChancelDianpingModel>();
			}
			if (networkDP == null) {
				networkDP = new ChancelDianpingNetwork(mCache);
			}
			if (adapterDP == null) {
				adapterDP = new ChanelDianpingAdapter(getActivity(), listDP);
			}
			ly_listview.setAdapter(adapterDP);
			if (!firstFlagDP) {
				getDP();
			}
			// 正视脑儿-点评
		} else if ("ChancelDianpingTJson".equals(event)) {
			// Review T list with flag 1133.
			CacheName = "ChancelDianpingTJson";
			if (listDPT == null) {
				listDPT = new ArrayList<ChancelDianpingTModel>();
			}
			if (networkDPT == null) {
				networkDPT = new ChancelDianpingTNetwork(mCache);
			}
			if (adapterDPT == null) {
				adapterDPT = new ChanelDianpingTAdapter(getActivity(), listDPT);
			}
			ly_listview.setAdapter(adapterDPT);
			if (!firstFlagDPT) {
				getDPT();
			}
			// 音乐
		} else if ("ChancelMusicJson".equals(event)) {
			// Music channel with flag 1144.
			CacheName = "ChancelMusicJson";
			if (listMusic == null) {
				listMusic = new ArrayList<ChancelMusicModel>();
			}
			if (networkMusic == null) {
				networkMusic = new ChancelMusicNetwork(mCache);
			}
			if (adapterMusic == null) {
				adapterMusic = new ChanelMusicAdapter(getActivity(), listMusic);
			}
			ly_listview.setAdapter(adapterMusic);
			if (!firstFlagMusic) {
				getMusic();
			}
			// 正视脑儿-音乐
		} else if ("ChancelMusicTJson".equals(event)) {
			// Music T list with flag 1155.
			CacheName = "ChancelMusicTJson";
			if (listMusicT == null) {
				listMusicT = new ArrayList<ChancelMusicTModel>();
			}
			if (networkMusicT == null) {
				networkMusicT = new ChancelMusicTNetwork(mCache);
			}
			if (adapterMusicT == null) {
				adapterMusicT = new ChanelMusicTAdapter(getActivity(),
						listMusicT);
			}
			ly_listview.setAdapter(adapterMusicT);
			if (!firstFlagMusicT) {
				getMusicT();
			}
			// 生活
		} else if ("ChancelShenghuoJson".equals(event)) {
			// Life channel with flag 1166. Its filters are two dash-joined pairs that getDataLife
			// splits into province, city, type and sub.
			CacheName = "ChancelShenghuoJson";
			if (listLife == null) {
				listLife = new ArrayList<ChancelShenghuoModel>();
			}
			if (networkLife == null) {
				networkLife = new ChancelShenghuoNetwork(mCache);
			}
			if (adapterLife == null) {
				adapterLife = new ChanelShenghuoAdapter(getActivity(), listLife);
			}
			ly_listview.setAdapter(adapterLife);
			if (!firstFlagLife) {
				getLife();
			}
			// 社交
		} else if ("ChancelShejiaoJson".equals(event)) {
			// Social channel with flag 1177. A tap picks the personal or business home screen from
			// each row's type.
			CacheName = "ChancelShejiaoJson";
			if (listSheJiao == null) {
				listSheJiao = new ArrayList<ChancelShejiaoModel>();
			}
			if (networkSheJiao == null) {
				networkSheJiao = new ChancelShejiaoNetwork(mCache);
			}
			if (adapterSheJiao == null) {
				adapterSheJiao = new ChanelShejiaoAdapter(getActivity(),
						listSheJiao);
			}
			ly_listview.setAdapter(adapterSheJiao);
			if (!firstFlagSheJiao) {
				getSheJiao();
			}
			// 商会
		} else if ("ChancelShanhuiJson".equals(event)) {
			// Shanhui channel with flag 1188. Its request carries no uid.
			CacheName = "ChancelShanhuiJson";
			if (listShanhui == null) {
				listShanhui = new ArrayList<ChancelShanhuiModel>();
			}
			if (networkShanhui == null) {
				networkShanhui = new ChancelShanhuiNetwork(mCache);
			}
			if (adapterShanhui == null) {
				adapterShanhui = new ChanelShanhuiAdapter(getActivity(),
						listShanhui);
			}
			ly_listview.setAdapter(adapterShanhui);
			if (!firstFlagShanhui) {
				getShanhui();
			}
			// 商务
		} else if ("ChancelBusinessJson".equals(event)) {
			// Business channel with flag 1199. Its request adds a profession path and the prosubt
			// value.
			CacheName = "ChancelBusinessJson";
			if (listBusiness == null) {
				listBusiness = new ArrayList<ChancelBusinessModel>();
			}
			if (networkBusiness == null) {
				networkBusiness = new ChancelBusinessNetwork(mCache);
			}
			if (adapterBusiness == null) {
				adapterBusiness = new ChanelBusinessAdapter(getActivity(),
						listBusiness);
			}
			ly_listview.setAdapter(adapterBusiness);
			if (!firstFlagBusiness) {
				getBusiness();
			}
			// 点播
		} else if ("ChancelPshJson".equals(event)) {
			// Psh channel with flag 2211. A tap opens DianBoDetailActivity instead of the shared
			// detail screen.
			CacheName = "ChancelPshJson";
			if (listPsh == null) {
				listPsh = new ArrayList<ChancelPshModel>();
			}
			if (networkPsh == null) {
				networkPsh = new ChancelPshNetwork(mCache);
			}
			if (adapterPsh == null) {
				adapterPsh = new ChanelPshAdapter(getActivity(), listPsh);
			}
			ly_listview.setAdapter(adapterPsh);
			if (!firstFlagPsh) {
				getPsh();
			}
			// 正视脑儿-点播
		} else if ("ChancelPshTJson".equals(event)) {
			// Psh T list with flag 2233. It is the last branch; any other string or object falls
			// through with no effect beyond the stop() above.
			CacheName = "ChancelPshTJson";
			if (listPshT == null) {
				listPshT = new ArrayList<ChancelPshTModel>();
			}
			if (networkPshT == null) {
				networkPshT = new ChancelPshTNetwork(mCache);
			}
			if (adapterPshT == null) {
				adapterPshT = new ChanelPshTAdapter(getActivity(), listPshT);
			}
			ly_listview.setAdapter(adapterPshT);
			if (!firstFlagPshT) {
				getPshT();
			}
		}
	}

	/**
	 * Per-channel paging and filter state. Each page counter starts at 1; get() resets it to 1 and
	 * getMore() adds 1 before requesting. Province defaults to the nationwide value and type to
	 * the all value; both are sent as-is and also go into the signed string.
	 */
	public int pageIntWeibo = 1;
	public boolean firstFlagWeibo = false;
	public String provinceweibo = "全国";
	public String typeweibo = "全部";

	public int pageIntWeiboT = 1;
	public boolean firstFlagWeiboT = false;
	public String provinceweiboT = "全国";
	public String typeweiboT = "全部";

	public int pageIntPerson = 1;
	public boolean firstFlagPerson = false;
	/**
	 * Stored as "province-city" and "group-item"; getDataPerson splits the first on "-" and turns
	 * the second into "group/item". Both values must therefore keep the dash.
	 */
	public String addressPerson = "全国-全部";
	public String genderPerson = "全部";
	public String workPerson = "全部-全部";

	public int pageIntBlog = 1;
	public boolean firstFlagBlog = false;
	public String provinceBlog = "全国";
	public String typeBlog = "全部";

	public int pageIntBlogT = 1;
	public boolean firstFlagBlogT = false;
	public String provinceBlogT = "全国";
	public String typeBlogT = "全部";

	public int pageIntPhoto = 1;
	public boolean firstFlagPhoto = false;
	public String provincePhoto = "全国";
	public String typePhoto = "全部";

	public int pageIntPhotoT = 1;
	public boolean firstFlagPhotoT = false;
	public String provincePhotoT = "全国";
	public String typePhotoT = "全部";

	public int pageIntVideo = 1;
	public boolean firstFlagVideo = false;
	public String provinceVideo = "全国";
	public String typeVideo = "全部";

	public int pageIntVideoT = 1;
	public boolean firstFlagVideoT = false;
	public String provinceVideoT = "全国";
	public String typeVideoT = "全部";

	public int pageIntDP = 1;
	public boolean firstFlagDP = false;
	public String provinceDP = "全国";
	public String typeDP = "全部";

	public int pageIntDPT = 1;
	public boolean firstFlagDPT = false;
	public String provinceDPT = "全国";
	public String typeDPT = "全部";

	public int pageIntMusic = 1;
	public boolean firstFlagMusic = false;
	public String provinceMusic = "全国";
	public String typeMusic = "全部";

	public int pageIntMusicT = 1;
	public boolean firstFlagMusicT = false;
	public String provinceMusicT = "全国";
	public String typeMusicT = "全部";

	public int pageIntLife = 1;
	public boolean firstFlagLife = false;
	/**
	 * Life filters are dash pairs: province-city and type-sub. Each side must contain a "-", or
	 * the split in getDataLife has no second element.
	 */
	public String provinceLife = "全国-全部";
	public String typeLife = "全部-全部";

	public int pageIntSheJiao = 1;
	public boolean firstFlagSheJiao = false;
	public String provinceSheJiao = "全国-全部";
	public String typeSheJiao = "全部-全部";

	public int pageIntShanhui = 1;
	public boolean firstFlagShanhui = false;
	/**
	 * Shanhui keeps address and style as dash pairs, split into province/city and type/sub when
	 * requesting.
	 */
	public String addressShanhui = "全国-全部";
	public String styleShanhui = "全部-全部";

	public int pageIntBusiness = 1;
	/**
	 * Sent unchanged as the prosubt value and signed as is; while it stays empty, the signed
	 * string contains "&prosubt=&".
	 */
	public String prosubtBusiness = "";
	public boolean firstFlagBusiness = false;
	public String addressBusiness = "全国-全部";
	public String workBusiness = "全部-全部";

	public int pageIntPsh = 1;
	public boolean firstFlagPsh = false;
	public String provincePsh = "全国";
	public String typePsh = "全部";

	public int pageIntPshT = 1;
	public boolean firstFlagPshT = false;
	public String provincePshT = "全国";
	public String typePshT = "全部";

	/**
	 * Cached path first, network second. A snapshot stored under CacheName + uid is parsed and
	 * shown at once; then a fresh request always follows. For example, on the first open uid is
	 * still "", so the key is just "ChancelWeiboJson"; once getDataWeibo has set uid to, say,
	 * "42", later calls look up "ChancelWeiboJson42".
	 */
	public void getWeibo() {
		JSONObject testJsonObject = mCache.getAsJSONObject(CacheName + uid);
		if (testJsonObject != null) {
			// Parsed with page 0 and an empty cache key, while the network path passes the real
			// page and key. The returned list replaces listWeibo and gets a new adapter, so the
			// adapter made in onEventMainThrend is dropped.
			listWeibo = (ArrayList) networkWeibo.loadData(1111, testJsonObject.toString(),
					0, "");
			adapterWeibo = new ChanelWeiboAdapter(getActivity(), listWeibo);
			ly_listview.setAdapter(adapterWeibo);
			// When the parser reports isLoadMore() after reading the snapshot, the refresh runs
			// quietly over the cached rows; otherwise the loading dialog covers it, as it does
			// when no snapshot exists.
			if (networkWeibo.isLoadMore()) {
				getDataWeibo();
			} else {
				dialog.show();
				getDataWeibo();
			}
		} else {
			dialog.show();
			getDataWeibo();
		}
	}

	/**
	 * Same cached-then-network pattern as getWeibo, for the T list with flag 2222.
	 */
	public void getWeiboT() {
		JSONObject testJsonObject = mCache.getAsJSONObject(CacheName + uid);
		if (testJsonObject != null) {
			listWeiboT = (ArrayList) networkWeiboT.loadData(2222, testJsonObject.toString(),
					0, "");
			adapterWeiboT = new ChanelWeiboTAdapter(getActivity(),
					listWeiboT);
			ly_listview.setAdapter(adapterWeiboT);
			if (networkWeiboT.isLoadMore()) {
				getDataWeiboT();
			} else {
				dialog.show();
				getDataWeiboT();
			}
		} else {
			dialog.show();
			getDataWeiboT();
		}
	}

	/**
	 * Same pattern for the person list with flag 3333. getDataPerson does not refresh uid, so the
	 * key used here depends on a uid set earlier by another channel.
	 */
	public void getPerson() {
		JSONObject testJsonObject = mCache.getAsJSONObject(CacheName + uid);
		if (testJsonObject != null) {
			listPerson = (ArrayList) networkPerson.loadData(3333, testJsonObject.toString(),
					0, "");
			adapterPerson = new ChanelPersonAdapter(getActivity(),
					listPerson);
			ly_listview.setAdapter(adapterPerson);
			if (networkPerson.isLoadMore()) {
				getDataPerson();
			} else {
				dialog.show();
				getDataPerson();
			}
		} else {
			dialog.show();
			getDataPerson();
		}
	}

	/**
	 * Same pattern for the blog list with flag 4444. The cache key uses whatever uid is current,
	 * because getDataBlog leaves it unchanged.
	 */
	public void getBlog() {
		JSONObject testJsonObject = mCache.getAsJSONObject(CacheName + uid);
		if (testJsonObject != null) {
			listBlog = (ArrayList) networkBlog.loadData(4444, testJsonObject.toString(), 0,
					"");
			adapterBlog = new ChanelBlogAdapter(getActivity(), listBlog);
			ly_listview.setAdapter(adapterBlog);
			if (networkBlog.isLoadMore()) {
				getDataBlog();
			} else {
				dialog.show();
				getDataBlog();
			}
		} else {
			dialog.show();
			getDataBlog();
		}
	}

	/**
	 * Same pattern for the blog T list with flag 5555.
	 */
	public void getBlogT() {
		JSONObject testJsonObject = mCache.getAsJSONObject(CacheName + uid);
		if (testJsonObject != null) {
			listBlogT = (ArrayList) networkBlogT.loadData(5555, testJsonObject.toString(),
					0, "");
			adapterBlogT = new ChanelBlogTAdapter(getActivity(), listBlogT);
			ly_listview.setAdapter(adapterBlogT);
			if (networkBlogT.isLoadMore()) {
				getDataBlogT();
			} else {
				dialog.show();
				getDataBlogT();
			}
		} else {
			dialog.show();
			getDataBlogT();
		}
	}

	/**
	 * Same pattern for the photo list with flag 6666.
	 */
	public void getPhoto() {
		JSONObject testJsonObject = mCache.getAsJSONObject(CacheName + uid);
		if (testJsonObject != null) {
			listPhoto = (ArrayList) networkPhoto.loadData(6666, testJsonObject.toString(),
					0, "");
			adapterPhoto = new ChanelPhotoAdapter(getActivity(), listPhoto);
			ly_listview.setAdapter(adapterPhoto);
			if (networkPhoto.isLoadMore()) {
				getDataPhoto();
			} else {
				dialog.show();
				getDataPhoto();
			}
		} else {
			dialog.show();
			getDataPhoto();
		}
	}

	/**
	 * Same pattern for the photo T list with flag 7777.
	 */
	public void getPhotoT() {
		JSONObject testJsonObject = mCache.getAsJSONObject(CacheName + uid);
		if (testJsonObject != null) {
			listPhotoT = (ArrayList) networkPhotoT.loadData(7777, testJsonObject.toString(),
					0, "");
			adapterPhotoT = new ChanelPhotoTAdapter(getActivity(),
					listPhotoT);
			ly_listview.setAdapter(adapterPhotoT);
			if (networkPhotoT.isLoadMore()) {
				getDataPhotoT();
			} else {
				dialog.show();
				getDataPhotoT();
			}
		} else {
			dialog.show();
			getDataPhotoT();
		}
	}

	/**
	 * Same pattern for the video list with flag 8888.
	 */
	public void getVideo() {
		JSONObject testJsonObject = mCache.getAsJSONObject(CacheName + uid);
		if (testJsonObject != null) {
			listVideo = (ArrayList) networkVideo.loadData(8888, testJsonObject.toString(),
					0, "");
			adapterVideo = new ChanelVedioAdapter(getActivity(), listVideo);
			ly_listview.setAdapter(adapterVideo);
			if (networkVideo.isLoadMore()) {
				getDataVideo();
			} else {
				dialog.show();
				getDataVideo();
			}
		} else {
			dialog.show();
			getDataVideo();
		}
	}

	/**
	 * Same pattern for the video T list with flag 9999.
	 */
	public void getVideoT() {
		JSONObject testJsonObject = mCache.getAsJSONObject(CacheName + uid);
		if (testJsonObject != null) {
			listVideoT = (ArrayList) networkVideoT.loadData(9999, testJsonObject.toString(),
					0, "");
			adapterVideoT = new ChanelVedioTAdapter(getActivity(),
					listVideoT);
			ly_listview.setAdapter(adapterVideoT);
			if (networkVideoT.isLoadMore()) {
				getDataVideoT();
			} else {
				dialog.show();
				getDataVideoT();
			}
		} else {
			dialog.show();
			getDataVideoT();
		}
	}

	/**
	 * Same pattern for the review list with flag 1122.
	 */
	public void getDP() {
		JSONObject testJsonObject = mCache.getAsJSONObject(CacheName + uid);
		if (testJsonObject != null) {
			listDP = (ArrayList) networkDP.loadData(1122, testJsonObject.toString(), 0, "");
			adapterDP = new ChanelDianpingAdapter(getActivity(), listDP);
			ly_listview.setAdapter(adapterDP);
			if (networkDP.isLoadMore()) {
				getDataDP();
			} else {
				dialog.show();
				getDataDP();
			}
		} else {
			dialog.show();
			getDataDP();
		}
	}

	/**
	 * Same pattern for the review T list with flag 1133.
	 */
	public void getDPT() {
		JSONObject testJsonObject = mCache.getAsJSONObject(CacheName + uid);
		if (testJsonObject != null) {
			listDPT = (ArrayList) networkDPT.loadData(1133, testJsonObject.toString(), 0,
					"");
			adapterDPT = new ChanelDianpingTAdapter(getActivity(), listDPT);
			ly_listview.setAdapter(adapterDPT);
			if (networkDPT.isLoadMore()) {
				getDataDPT();
			} else {
				dialog.show();
				getDataDPT();
			}
		} else {
			dialog.show();
			getDataDPT();
		}
	}

	/**
	 * Same pattern for the music list with flag 1144.
	 */
	public void getMusic() {
		JSONObject testJsonObject = mCache.getAsJSONObject(CacheName + uid);
		if (testJsonObject != null) {
			listMusic = (ArrayList) networkMusic.loadData(1144, testJsonObject.toString(),
					0, "");
			adapterMusic = new ChanelMusicAdapter(getActivity(), listMusic);
			ly_listview.setAdapter(adapterMusic);
			if (networkMusic.isLoadMore()) {
				getDataMusic();
			} else {
				dialog.show();
				getDataMusic();
			}
		} else {
			dialog.show();
			getDataMusic();
		}
	}

	/**
	 * Same pattern for the music T list with flag 1155.
	 */
	public void getMusicT() {
		JSONObject testJsonObject = mCache.getAsJSONObject(CacheName + uid);
		if (testJsonObject != null) {
			listMusicT = (ArrayList) networkMusicT.loadData(1155, testJsonObject.toString(),
					0, "");
			adapterMusicT = new ChanelMusicTAdapter(getActivity(),
					listMusicT);
			ly_listview.setAdapter(adapterMusicT);
			if (networkMusicT.isLoadMore()) {
				getDataMusicT();
			} else {
				dialog.show();
				getDataMusicT();
			}
		} else {
			dialog.show();
			getDataMusicT();
		}
	}

	/**
	 * Same pattern for the life list with flag 1166.
	 */
	public void getLife() {
		JSONObject testJsonObject = mCache.getAsJSONObject(CacheName + uid);
		if (testJsonObject != null) {
			listLife = (ArrayList) networkLife.loadData(1166, testJsonObject.toString(), 0,
					"");
			adapterLife = new ChanelShenghuoAdapter(getActivity(), listLife);
			ly_listview.setAdapter(adapterLife);
			if (networkLife.isLoadMore()) {
				getDataLife();
			} else {
				dialog.show();
				getDataLife();
			}
		} else {
			dialog.show();
			getDataLife();
		}
	}

	/**
	 * Same pattern for the social list with flag 1177. getDataSheJiao keeps its uid in a local
	 * variable, so it never changes the key read here.
	 */
	public void getSheJiao() {
		JSONObject testJsonObject = mCache.getAsJSONObject(CacheName + uid);
		if (testJsonObject != null) {
			listSheJiao = (ArrayList) networkSheJiao.loadData(1177,
					testJsonObject.toString(), 0, "");
			adapterSheJiao = new ChanelShejiaoAdapter(getActivity(),
					listSheJiao);
			ly_listview.setAdapter(adapterSheJiao);
			if (networkSheJiao.isLoadMore()) {
				getDataSheJiao();
			} else {
				dialog.show();
				getDataSheJiao();
			}
		} else {
			dialog.show();
			getDataSheJiao();
		}
	}

	/**
	 * Same pattern for the shanhui list with flag 1188.
	 */
	public void getShanhui() {
		JSONObject testJsonObject = mCache.getAsJSONObject(CacheName + uid);
		if (testJsonObject != null) {
			listShanhui = (ArrayList) networkShanhui.loadData(1188,
					testJsonObject.toString(), 0, "");
			adapterShanhui = new ChanelShanhuiAdapter(getActivity(),
					listShanhui);
			ly_listview.setAdapter(adapterShanhui);
			if (networkShanhui.isLoadMore()) {
				getDataShanhui();
			} else {
				dialog.show();
				getDataShanhui();
			}
		} else {
			dialog.show();
			getDataShanhui();
		}
	}

	/**
	 * Same pattern for the business list with flag 1199.
	 */
	public void getBusiness() {
		JSONObject testJsonObject = mCache.getAsJSONObject(CacheName + uid);
		if (testJsonObject != null) {
			listBusiness = (ArrayList) networkBusiness.loadData(1199,
					testJsonObject.toString(), 0, "");
			adapterBusiness = new ChanelBusinessAdapter(getActivity(),
					listBusiness);
			ly_listview.setAdapter(adapterBusiness);
			if (networkBusiness.isLoadMore()) {
				getDataBusiness();
			} else {
				dialog.show();
				getDataBusiness();
			}
		} else {
			dialog.show();
			getDataBusiness();
		}
	}

	/**
	 * Same pattern for the psh list with flag 2211.
	 */
	public void getPsh() {
		JSONObject testJsonObject = mCache.getAsJSONObject(CacheName + uid);
		if (testJsonObject != null) {
			listPsh = (ArrayList) networkPsh.loadData(2211, testJsonObject.toString(), 0, "");
			adapterPsh = new ChanelPshAdapter(getActivity(), listPsh);
			ly_listview.setAdapter(adapterPsh);
			if (networkPsh.isLoadMore()) {
				getDataPsh();
			} else {
				dialog.show();
				getDataPsh();
			}
		} else {
			dialog.show();
			getDataPsh();
		}
	}

	/**
	 * Same pattern for the psh T list with flag 2233.
	 */
	public void getPshT() {
		JSONObject testJsonObject = mCache.getAsJSONObject(CacheName + uid);
		if (testJsonObject != null) {
			listPshT = (ArrayList) networkPshT.loadData(2233, testJsonObject.toString(), 0,
					"");
			adapterPshT = new ChanelPshTAdapter(getActivity(), listPshT);
			ly_listview.setAdapter(adapterPshT);
			if (networkPshT.isLoadMore()) {
				getDataPshT();
			} else {
				dialog.show();
				getDataPshT();
			}
		} else {
			dialog.show();
			getDataPshT();
		}
	}

	/**
	 * Builds the signed form for the weibo index. The sign is the MD5 of the same name=value
	 * pairs, joined in the same order and followed by a fixed trailing segment. For province "全国",
	 * type "全部" and page 2 the hashed text begins "time=<ms>&province=全国&city=全部&type=全部&page=2&".
	 * Any new parameter must be added to both the string and the map.
	 */
	public void getDataWeibo() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		// Current time in milliseconds, used both as a parameter and inside the signed text, so
		// the two always match.
		String str_time = String.valueOf(System.currentTimeMillis());
		// Refreshes the uid field from stored user data. The weibo request does not send it, but
		// the next cache key will include it.
		uid = CommonUtil.getUerMessage(getActivity(), "uid");
		String md5_sign = "time=" + str_time + "&province=" + provinceweibo
				+ "&city=全部&type=" + typeweibo + "&page=" + pageIntWeibo
				+ "&YOUR_SIGN_SECRET";

		// LinkedHashMap keeps insertion order, so the form fields go out in the same order as the
		// signed string.
		params.put("time", str_time);
		params.put("province", provinceweibo);
		params.put("city", "全部");
		params.put("type", typeweibo);
		params.put("page", "" + pageIntWeibo);
		// The signature is computed from the string above, never from the map, so the string must
		// mirror the map exactly.
		params.put("sign", MD5.GetMD5Code(md5_sign));

		getData(1111, "https://app.channel-host.example/weibo/getappindex", params);
	}

	/**
	 * Same request shape as getDataWeibo, with the T filters and page, sent with flag 2222 to the
	 * T endpoint.
	 */
	public void getDataWeiboT() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		uid = CommonUtil.getUerMessage(getActivity(), "uid");
		String md5_sign = "time=" + str_time + "&province=" + provinceweiboT
				+ "&city=全部&type=" + typeweiboT + "&page=" + pageIntWeiboT
				+ "&YOUR_SIGN_SECRET";

		params.put("time", str_time);
		params.put("province", provinceweiboT);
		params.put("city", "全部");
		params.put("type", typeweiboT);
		params.put("page", "" + pageIntWeiboT);
		params.put("sign", MD5.GetMD5Code(md5_sign));

		getData(2222, "https://app.channel-host.example/weibo/getapptq", params);
	}

	/**
	 * Person request. Unlike the weibo form, the uid is signed and sent first, but it is not read
	 * in this method; it is whatever a previous getData call stored, and it is "" if none has run
	 * yet.
	 */
	public void getDataPerson() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		// Spaces are removed before splitting, so "全国 - 全部" and "全国-全部" both give ["全国","全部"]. A
		// value without "-" leaves only one element, and the city lookup below would throw.
		String[] array_address = addressPerson.replace(" ", "").split("-");
		// Turns the work pair into a path, for example "A - B" becomes "A/B"; the default "全部-全部"
		// is sent as "全部/全部".
		String str_job = workPerson.replace(" ", "").replace("-", "/");
		// Field order in the signed text is uid, time, province, city, page, gender, work,
		// matching the puts below one for one.
		String md5_sign = "uid=" + uid + "&time=" + str_time + "&province="
				+ array_address[0] + "&city=" + array_address[1] + "&page="
				+ pageIntPerson + "&gender=" + genderPerson + "&work="
				+ str_job + "&YOUR_SIGN_SECRET";

		params.put("uid", uid);
		params.put("time", str_time);
		params.put("province", array_address[0]);
		params.put("city", array_address[1]);
		params.put("page", "" + pageIntPerson);
		params.put("gender", genderPerson);
		params.put("work", str_job);
		params.put("sign", MD5.GetMD5Code(md5_sign));

		getData(3333, "https://app.channel-host.example/social/getappindex", params);
	}

	/**
	 * Blog request. Same fields and sign layout as the weibo one, without touching uid, sent with
	 * flag 4444.
	 */
	public void getDataBlog() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		String md5_sign = "time=" + str_time + "&province=" + provinceBlog
				+ "&city=全部&type=" + typeBlog + "&page=" + pageIntBlog
				+ "&YOUR_SIGN_SECRET";

		params.put("time", str_time);
		params.put("province", provinceBlog);
		params.put("city", "全部");
		params.put("type", typeBlog);
		params.put("page", "" + pageIntBlog);
		params.put("sign", MD5.GetMD5Code(md5_sign));

		getData(4444, "https://app.channel-host.example/blog/getappindex", params);
	}

	/**
	 * Blog T request with flag 5555. It uses the blog T filters and page.
	 */
	public void getDataBlogT() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		String md5_sign = "time=" + str_time + "&province=" + provinceBlogT
				+ "&city=全部&type=" + typeBlogT + "&page=" + pageIntBlogT
				+ "&YOUR_SIGN_SECRET";

		params.put("time", str_time);
		params.put("province", provinceBlogT);
		params.put("city", "全部");
		params.put("type", typeBlogT);
		params.put("page", "" + pageIntBlogT);
		params.put("sign", MD5.GetMD5Code(md5_sign));

		getData(5555, "https://app.channel-host.example/blog/getapptq", params);
	}

	/**
	 * Photo request with flag 6666. It refreshes uid before signing, although uid is not part of
	 * this form.
	 */
	public void getDataPhoto() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		uid = CommonUtil.getUerMessage(getActivity(), "uid");
		String md5_sign = "time=" + str_time + "&province=" + provincePhoto
				+ "&city=全部&type=" + typePhoto + "&page=" + pageIntPhoto
				+ "&YOUR_SIGN_SECRET";

		params.put("time", str_time);
		params.put("province", provincePhoto);
		params.put("city", "全部");
		params.put("type", typePhoto);
		params.put("page", "" + pageIntPhoto);
		params.put("sign", MD5.GetMD5Code(md5_sign));

		getData(6666, "https://app.channel-host.example/photo/getappindex", params);
	}

	/**
	 * Photo T request with flag 7777. It leaves uid as it is.
	 */
	public void getDataPhotoT() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		String md5_sign = "time=" + str_time + "&province=" + provincePhotoT
				+ "&city=全部&type=" + typePhotoT + "&page=" + pageIntPhotoT
				+ "&YOUR_SIGN_SECRET";

		params.put("time", str_time);
		params.put("province", provincePhotoT);
		params.put("city", "全部");
		params.put("type", typePhotoT);
		params.put("page", "" + pageIntPhotoT);
		params.put("sign", MD5.GetMD5Code(md5_sign));

		getData(7777, "https://app.channel-host.example/photo/getapptq", params);
	}

	/**
	 * Video request with flag 8888. It refreshes uid for the cache key.
	 */
	public void getDataVideo() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		uid = CommonUtil.getUerMessage(getActivity(), "uid");
		String md5_sign = "time=" + str_time + "&province=" + provinceVideo
				+ "&city=全部&type=" + typeVideo + "&page=" + pageIntVideo
				+ "&YOUR_SIGN_SECRET";

		params.put("time", str_time);
		params.put("province", provinceVideo);
		params.put("city", "全部");
		params.put("type", typeVideo);
		params.put("page", "" + pageIntVideo);
		params.put("sign", MD5.GetMD5Code(md5_sign));

		getData(8888, "https://app.channel-host.example/video/getappindex", params);
	}

	/**
	 * Video T request with flag 9999.
	 */
	public void getDataVideoT() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		uid = CommonUtil.getUerMessage(getActivity(), "uid");
		String md5_sign = "time=" + str_time + "&province=" + provinceVideoT
				+ "&city=全部&type=" + typeVideoT + "&page=" + pageIntVideoT
				+ "&YOUR_SIGN_SECRET";

		params.put("time", str_time);
		params.put("province", provinceVideoT);
		params.put("city", "全部");
		params.put("type", typeVideoT);
		params.put("page", "" + pageIntVideoT);
		params.put("sign", MD5.GetMD5Code(md5_sign));

		getData(9999, "https://app.channel-host.example/video/getapptq", params);
	}

	/**
	 * Review request with flag 1122.
	 */
	public void getDataDP() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		uid = CommonUtil.getUerMessage(getActivity(), "uid");
		String md5_sign = "time=" + str_time + "&province=" + provinceDP
				+ "&city=全部&type=" + typeDP + "&page=" + pageIntDP
				+ "&YOUR_SIGN_SECRET";

		params.put("time", str_time);
		params.put("province", provinceDP);
		params.put("city", "全部");
		params.put("type", typeDP);
		params.put("page", "" + pageIntDP);
		params.put("sign", MD5.GetMD5Code(md5_sign));

		getData(1122, "https://app.channel-host.example/dianping/getappindex", params);
	}

	/**
	 * Review T request with flag 1133.
	 */
	public void getDataDPT() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		uid = CommonUtil.getUerMessage(getActivity(), "uid");
		String md5_sign = "time=" + str_time + "&province=" + provinceDPT
				+ "&city=全部&type=" + typeDPT + "&page=" + pageIntDPT
				+ "&YOUR_SIGN_SECRET";

		params.put("time", str_time);
		params.put("province", provinceDPT);
		params.put("city", "全部");
		params.put("type", typeDPT);
		params.put("page", "" + pageIntDPT);
		params.put("sign", MD5.GetMD5Code(md5_sign));

		getData(1133, "https://app.channel-host.example/dianping/getapptq", params);
	}

	/**
	 * Music request with flag 1144. It leaves uid as it is.
	 */
	public void getDataMusic() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		String md5_sign = "time=" + str_time + "&province=" + provinceMusic
				+ "&city=全部&type=" + typeMusic + "&page=" + pageIntMusic
				+ "&YOUR_SIGN_SECRET";

		params.put("time", str_time);
		params.put("province", provinceMusic);
		params.put("city", "全部");
		params.put("type", typeMusic);
		params.put("page", "" + pageIntMusic);
		params.put("sign", MD5.GetMD5Code(md5_sign));

		getData(1144, "https://app.channel-host.example/music/getappindex", params);
	}

	/**
	 * Music T request with flag 1155.
	 */
	public void getDataMusicT() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		String md5_sign = "time=" + str_time + "&province=" + provinceMusicT
				+ "&city=全部&type=" + typeMusicT + "&page=" + pageIntMusicT
				+ "&YOUR_SIGN_SECRET";

		params.put("time", str_time);
		params.put("province", provinceMusicT);
		params.put("city", "全部");
		params.put("type", typeMusicT);
		params.put("page", "" + pageIntMusicT);
		params.put("sign", MD5.GetMD5Code(md5_sign));

		getData(1155, "https://app.channel-host.example/music/getapptq", params);
	}

	/**
	 * Life list request. Both dash pairs are split into four values, and uid is refreshed and
	 * included, so the signed order is uid, time, province, city, type, sub, page. With the
	 * defaults this gives province "全国", city "全部", type "全部", sub "全部".
	 */
	public void getDataLife() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String[] array = provinceLife.replace(" ", "").split("-");
		String[] array_type = typeLife.replace(" ", "").split("-");
		String str_time = String.valueOf(System.currentTimeMillis());
		uid = CommonUtil.getUerMessage(getActivity(), "uid");
		String md5_sign = "uid=" + uid + "&time=" + str_time + "&province="
				+ array[0] + "&city=" + array[1] + "&type=" + array_type[0]
				+ "&sub=" + array_type[1] + "&page=" + pageIntLife
				+ "&YOUR_SIGN_SECRET";

		params.put("uid", uid);
		params.put("time", str_time);
		params.put("province", array[0]);
		params.put("city", array[1]);
		params.put("type", array_type[0]);
		params.put("sub", array_type[1]);
		params.put("page", "" + pageIntLife);
		params.put("sign", MD5.GetMD5Code(md5_sign));

		// Sent with flag 1166, so the response refills listLife.
		getData(1166, "https://app.channel-host.example/life/getapplists", params);

	}

	/**
	 * Social list request. It has the same seven fields as getDataLife, but is sent with flag 1177
	 * to a different path.
	 */
	public void getDataSheJiao() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String[] array = provinceSheJiao.replace(" ", "").split("-");
		String[] array_type = typeSheJiao.replace(" ", "").split("-");
		String str_time = String.valueOf(System.currentTimeMillis());
		// A local uid shadows the field, so this request sends the fresh value while the uid field
		// and the cache key stay as they were.
		String uid = CommonUtil.getUerMessage(getActivity(), "uid");
		String md5_sign = "uid=" + uid + "&time=" + str_time + "&province="
				+ array[0] + "&city=" + array[1] + "&type=" + array_type[0]
				+ "&sub=" + array_type[1] + "&page=" + pageIntSheJiao
				+ "&YOUR_SIGN_SECRET";

		params.put("uid", uid);
		params.put("time", str_time);
		params.put("province", array[0]);
		params.put("city", array[1]);
		params.put("type", array_type[0]);
		params.put("sub", array_type[1]);
		params.put("page", "" + pageIntSheJiao);
		params.put("sign", MD5.GetMD5Code(md5_sign));

		getData(1177, "https://app.channel-host.example/social/getapplists", params);

	}

	/**
	 * Shanhui request. It has no uid; the address and style pairs become province, city, type and
	 * sub, signed in that order before page.
	 */
	public void getDataShanhui() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		String[] array_address = addressShanhui.replace(" ", "").split("-");
		String[] array_style = styleShanhui.replace(" ", "").split("-");
		String md5_sign = "time=" + str_time + "&province="
				+ array_address[0] + "&city=" + array_address[1] + "&type="
				+ array_style[0] + "&sub=" + array_style[1] + "&page="
				+ pageIntShanhui
				+ "&YOUR_SIGN_SECRET";

		params.put("time", str_time);
		params.put("province", array_address[0]);
		params.put("city", array_address[1]);
		params.put("type", array_style[0]);
		params.put("sub", array_style[1]);
		params.put("page", "" + pageIntShanhui);
		params.put("sign", MD5.GetMD5Code(md5_sign));

		getData(1188, "https://app.channel-host.example/tg/getapplist", params);
	}

	/**
	 * Business request. It signs uid, time, province, city, profession, prosubt and page in that
	 * order. As in getDataSheJiao, the uid here is a local copy and leaves the field unchanged.
	 */
	public void getDataBusiness() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		String uid = CommonUtil.getUerMessage(getActivity(), "uid");
		String[] array_address = addressBusiness.replace(" ", "").split("-");
		// The work pair becomes a path, as in getDataPerson, and is sent under the name
		// profession.
		String str_job = workBusiness.replace(" ", "").replace("-", "/");
		String md5_sign = "uid=" + uid + "&time=" + str_time + "&province="
				+ array_address[0] + "&city=" + array_address[1]
				+ "&profession=" + str_job + "&prosubt=" + prosubtBusiness
				+ "&page=" + pageIntBusiness
				+ "&YOUR_SIGN_SECRET";

		params.put("uid", uid);
		params.put("time", str_time);
		params.put("province", array_address[0]);
		params.put("city", array_address[1]);
		params.put("profession", str_job);
		params.put("prosubt", prosubtBusiness);
		params.put("page", "" + pageIntBusiness);
		params.put("sign", MD5.GetMD5Code(md5_sign));

		getData(1199, "https://app.channel-host.example/life/getappindex", params);

	}

	/**
	 * Psh request with flag 2211. It has the same form as the weibo one and refreshes uid.
	 */
	public void getDataPsh() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		uid = CommonUtil.getUerMessage(getActivity(), "uid");
		String md5_sign = "time=" + str_time + "&province=" + provincePsh
				+ "&city=全部&type=" + typePsh + "&page=" + pageIntPsh
				+ "&YOUR_SIGN_SECRET";

		params.put("time", str_time);
		params.put("province", provincePsh);
		params.put("city", "全部");
		params.put("type", typePsh);
		params.put("page", "" + pageIntPsh);
		params.put("sign", MD5.GetMD5Code(md5_sign));

		getData(2211, "https://app.channel-host.example/dianbo/getappindex", params);

	}

	/**
	 * Psh T request with flag 2233.
	 */
	public void getDataPshT() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		uid = CommonUtil.getUerMessage(getActivity(), "uid");
		String md5_sign = "time=" + str_time + "&province=" + provincePshT
				+ "&city=全部&type=" + typePshT + "&page=" + pageIntPshT
				+ "&YOUR_SIGN_SECRET";

		params.put("time", str_time);
		params.put("province", provincePshT);
		params.put("city", "全部");
		params.put("type", typePshT);
		params.put("page", "" + pageIntPshT);
		params.put("sign", MD5.GetMD5Code(md5_sign));

		getData(2233, "https://app.channel-host.example/dianbo/getapptq", params);

	}

	/**
	 * Scrolls the list back to the first row and brings the bars back if they were hidden by
	 * scrolling. Both bars are revealed only when the tab bar is hidden; the top bar's own state
	 * is not checked.
	 */
	public void backTop() {
		if (context.ly_tab_bar.getVisibility() == View.GONE) {
			context.ly_top_bar.startAnimation(animShowTop);
			context.ly_top_bar.setVisibility(View.VISIBLE);
		}
		if (context.ly_tab_bar.getVisibility() == View.GONE) {
			context.ly_tab_bar.startAnimation(animShowBottom);
			context.ly_tab_bar.setVisibility(View.VISIBLE);
		}
		ly_listview.setSelection(0);
	}

	/**
	 * Undoes the registration from onCreateView, so the bus stops delivering channel events to a
	 * destroyed fragment.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * Moves the highlight between the two indicator images: page 0 puts the page drawable on page
	 * and the page_ drawable on page_, and page 1 swaps them. Other positions leave both as they
	 * are.
	 */
	@Override
	public void onPageSelected(int arg0) {
		switch (arg0) {
		case PAGE_ONE:
			page.setImageDrawable(context.getResources().getDrawable(
					R.mipmap.page));
			page_.setImageDrawable(context.getResources().getDrawable(
					R.mipmap.page_));
			break;
		case PAGE_TWO:
			page.setImageDrawable(context.getResources().getDrawable(
					R.mipmap.page_));
			page_.setImageDrawable(context.getResources().getDrawable(
					R.mipmap.page));
			break;
		case PAGE_THREE:
			break;

		default:
			break;
		}

	}

	/**
	 * Pull-down refresh for the channel in CHANCEL_FRAG. It resets that list's page to 1 before
	 * requesting, so the response handler clears the list instead of appending to it. For two-list
	 * channels the selected tab decides the list; when neither textview_1 nor textview_3 is
	 * selected, nothing is requested.
	 */
	private void get() {
		switch (CHANCEL_FRAG) {
		case CHANCEL_WEIBO:
			if (textview_1.isSelected()) {
				pageIntWeibo = 1;
				getDataWeibo();
			} else if (textview_3.isSelected()) {
				pageIntWeiboT = 1;
				getDataWeiboT();
			}
			break;
		case CHANCEL_PERSON:
			pageIntPerson = 1;
			getDataPerson();
			break;
		case CHANCEL_BLOG:
			if (textview_1.isSelected()) {
				pageIntBlog = 1;
				getDataBlog();
			} else if (textview_3.isSelected()) {
				pageIntBlogT = 1;
				getDataBlogT();
			}
			break;
		case CHANCEL_PHOTO:
			if (textview_1.isSelected()) {
				pageIntPhoto = 1;
				getDataPhoto();
			} else if (textview_3.isSelected()) {
				pageIntPhotoT = 1;
				getDataPhotoT();
			}
			break;
		case CHANCEL_VIDEOS:
			if (textview_1.isSelected()) {
				pageIntVideo = 1;
				getDataVideo();
			} else if (textview_3.isSelected()) {
				pageIntVideoT = 1;
				getDataVideoT();
			}
			break;
		case CHANCEL_DINGPING:
			if (textview_1.isSelected()) {
				pageIntDP = 1;
				getDataDP();
			} else if (textview_3.isSelected()) {
				pageIntDPT = 1;
				getDataDPT();
			}
			break;
		case CHANCEL_MUSIC:
			if (textview_1.isSelected()) {
				pageIntMusic = 1;
				getDataMusic();
			} else if (textview_3.isSelected()) {
				pageIntMusicT = 1;
				getDataMusicT();
			}
			break;
		case CHANCEL_SHENGHUO:
			pageIntLife = 1;
			getDataLife();
			break;
		case CHANCEL_SHEJIAO:
			pageIntSheJiao = 1;
			getDataSheJiao();
			break;
		case CHANCEL_SHANHUI:
			pageIntShanhui = 1;
			getDataShanhui();
			break;
		case CHANCEL_BUSINESS:
			pageIntBusiness = 1;
			getDataBusiness();
			break;
		case CHANCEL_PSH:
			if (textview_1.isSelected()) {
				pageIntPsh = 1;
				getDataPsh();
			} else if (textview_3.isSelected()) {
				pageIntPshT = 1;
				getDataPshT();
			}
			break;
		}
	}

	/**
	 * Pull-up load for the channel in CHANCEL_FRAG. The page is raised before the request, for
	 * example from 1 to 2, and the response is appended because the page is no longer 1. The
	 * counter is never lowered here, so a failed request still leaves the page advanced.
	 */
	private void getMore() {
		switch (CHANCEL_FRAG) {
		case CHANCEL_WEIBO:
			if (textview_1.isSelected()) {
				pageIntWeibo++;
				getDataWeibo();
			} else if (textview_3.isSelected()) {
				pageIntWeiboT++;
				getDataWeiboT();
			}
			break;
		case CHANCEL_PERSON:
			pageIntPerson++;
			getDataPerson();
			break;
		case CHANCEL_BLOG:
			if (textview_1.isSelected()) {
				pageIntBlog++;
				getDataBlog();
			} else if (textview_3.isSelected()) {
				pageIntBlogT++;
				getDataBlogT();
			}
			break;
		case CHANCEL_PHOTO:
			if (textview_1.isSelected()) {
				pageIntPhoto++;
				getDataPhoto();
			} else if (textview_3.isSelected()) {
				pageIntPhotoT++;
				getDataPhotoT();
			}
			break;
		case CHANCEL_VIDEOS:
			if (textview_1.isSelected()) {
				pageIntVideo++;
				getDataVideo();
			} else if (textview_3.isSelected()) {
				pageIntVideoT++;
				getDataVideoT();
			}
			break;
		case CHANCEL_DINGPING:
			if (textview_1.isSelected()) {
				pageIntDP++;
				getDataDP();
			} else if (textview_3.isSelected()) {
				pageIntDPT++;
				getDataDPT();
			}
			break;
		case CHANCEL_MUSIC:
			if (textview_1.isSelected()) {
				pageIntMusic++;
				getDataMusic();
			} else if (textview_3.isSelected()) {
				pageIntMusicT++;
				getDataMusicT();
			}
			break;
		case CHANCEL_SHENGHUO:
			pageIntLife++;
			getDataLife();
			break;
		case CHANCEL_SHEJIAO:
			pageIntSheJiao++;
			getDataSheJiao();
			break;
		case CHANCEL_SHANHUI:
			pageIntShanhui++;
			getDataShanhui();
			break;
		case CHANCEL_BUSINESS:
			pageIntBusiness++;
			getDataBusiness();
			break;
		case CHANCEL_PSH:
			if (textview_1.isSelected()) {
				pageIntPsh++;
				getDataPsh();
			} else if (textview_3.isSelected()) {
				pageIntPshT++;
				getDataPshT();
			}
			break;
		}
	}

	/**
	 * Which pull is in progress: "1" after onRefresh, "2" after onLoadMore, and "" after a channel
	 * switch. stop() reads it to end the matching list animation.
	 */
	public String RefreshFlag;

	/**
	 * Sets the flag first so the stop() in the response or error handler ends the pull-down
	 * indicator.
	 */
	@Override
	public void onRefresh() {
		RefreshFlag = "1";
		get();
	}

	/**
	 * Marks a pull-up, so the later stop() calls stopLoadMore instead of stopRefresh.
	 */
	@Override
	public void onLoadMore() {
		RefreshFlag = "2";
		getMore();
	}

	/**
	 * Posts the form to url and routes the reply by flag. Each flag has one parser, list and
	 * adapter, so the flag passed must belong to the same channel as the params. The handlers read
	 * the page field at response time, not at request time.
	 */
	public void getData(final int flag, String url,
			final Map<String, String> params) {
		// The answer is cached under the channel that asked for it, even if another shows by then.
		final String cacheKey = CacheName + uid;
		// The shared queue is fetched through getActivity() on every call, so a request started
		// while detached has no activity to use.
		CustomerQueue = SingleRequestQueue.getRequestQueue(getActivity());
		StringRequest sr = new StringRequest(Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// Logs the full response text under the tag "Test" before parsing.
						Log.d("Test", response);
						switch (flag) {
						case 1111:
							// Parses the text with the current weibo page and the cache key
							// captured when the request started. A null result is treated as
							// failure and leaves the list untouched.
							ArrayList<ChancelWeiboModel> arraylist = (ArrayList) networkWeibo
									.loadData(flag, response, pageIntWeibo,
											cacheKey);
							if (arraylist != null) {
								// Rows are merged only when the parser reports isLoadMore(). Page
								// 1 clears first, so a refresh returning 10 rows leaves 10; a page
								// 2 of 10 more then makes 20.
								if (networkWeibo.isLoadMore()) {
									if (pageIntWeibo == 1 && listWeibo != null) {
										listWeibo.clear();
									}
									listWeibo.addAll(arraylist);
									// Only reached if the channel was never opened through
									// onEventMainThrend; normally the adapter exists and is just
									// told its list changed.
									if (adapterWeibo == null) {
										adapterWeibo = new ChanelWeiboAdapter(
												getActivity(), listWeibo);
										ly_listview.setAdapter(adapterWeibo);
									} else {
										adapterWeibo.notifyDataSetChanged();
									}
								}
							} else {
								// Any exception while building or showing the alert is swallowed,
								// so a failed alert never stops the dialog dismissal and stop()
								// below.
								try {
									new AlertDialog(getActivity())
											.builder()
											.setMsg("获取信息失败，请重新获取")
											.setNegativeButton(
													"确定",
													new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {
														}
													}).show();
								} catch (Exception e) {

								}
							}

							// Runs on both success and failure, so the loading dialog and the pull
							// indicator always end once a reply is parsed.
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							stop();

							// Only the weibo case checks the hint, and it clears the marker before
							// posting, so the RegisterHintPop label goes out at most once per call
							// to setRegisterInviteHint.
							if ("RegisterInviteHint"
									.equals(RegisterInviteHint)) {
								RegisterInviteHint = "";
								LabelModel labelModel = new LabelModel();
								labelModel.setFlag("RegisterHintPop");
								EventBus.getDefault().post(labelModel);
							}
							break;
						case 2222:
							// Weibo T reply: same merge rules, keyed on pageIntWeiboT and
							// listWeiboT.
							ArrayList<ChancelWeiboTModel> arraylistT = (ArrayList) networkWeiboT
									.loadData(flag, response, pageIntWeiboT,
											cacheKey);
							if (arraylistT != null) {
								if (networkWeiboT.isLoadMore()) {
									if (pageIntWeiboT == 1
											&& listWeiboT != null) {
										listWeiboT.clear();
									}
									listWeiboT.addAll(arraylistT);
									if (adapterWeiboT == null) {
										adapterWeiboT = new ChanelWeiboTAdapter(
												getActivity(), listWeiboT);
										ly_listview.setAdapter(adapterWeiboT);
									} else {
										adapterWeiboT.notifyDataSetChanged();
									}
								}
							} else {
								try {
									new AlertDialog(getActivity())
											.builder()
											.setMsg("获取信息失败，请重新获取")
											.setNegativeButton(
													"确定",
													new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {
														}
													}).show();
								} catch (Exception e) {

								}
							}
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							stop();
							break;
						case 3333:
							// Person reply: on page 1 it replaces listPerson; later pages are
							// appended.
							ArrayList<ChancelPersonModel> arraylistPerson = (ArrayList) networkPerson
									.loadData(flag, response, pageIntPerson,
											cacheKey);
							if (arraylistPerson != null) {
								if (networkPerson.isLoadMore()) {
									if (pageIntPerson == 1
											&& listPerson != null) {
										listPerson.clear();
									}
									listPerson.addAll(arraylistPerson);
									if (adapterPerson == null) {
										adapterPerson = new ChanelPersonAdapter(
												getActivity(), listPerson);
										ly_listview.setAdapter(adapterPerson);
									} else {
										adapterPerson.notifyDataSetChanged();
									}
								}
							} else {
								try {
									new AlertDialog(getActivity())
											.builder()
											.setMsg("获取信息失败，请重新获取")
											.setNegativeButton(
													"确定",
													new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {
														}
													}).show();
								} catch (Exception e) {

								}
							}
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							stop();
							break;
						case 4444:
							// Blog reply with the same merge rules on listBlog and pageIntBlog.
							ArrayList<ChancelBlogModel> arraylistBlog = (ArrayList) networkBlog
									.loadData(flag, response, pageIntBlog,
											cacheKey);
							if (arraylistBlog != null) {
								if (networkBlog.isLoadMore()) {
									if (pageIntBlog == 1 && listBlog != null) {
										listBlog.clear();
									}
									listBlog.addAll(arraylistBlog);
									if (adapterBlog == null) {
										adapterBlog = new ChanelBlogAdapter(
												getActivity(), listBlog);
										ly_listview.setAdapter(adapterBlog);
									} else {
										adapterBlog.notifyDataSetChanged();
									}
								}
							} else {
								try {
									new AlertDialog(getActivity())
											.builder()
											.setMsg("获取信息失败，请重新获取")
											.setNegativeButton(
													"确定",
													new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {
														}
													}).show();
								} catch (Exception e) {

								}
							}
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							stop();
							break;
						case 5555:
							// Blog T reply on listBlogT and pageIntBlogT.
							ArrayList<ChancelBlogTModel> arraylistBlogT = (ArrayList) networkBlogT
									.loadData(flag, response, pageIntBlogT,
											cacheKey);
							if (arraylistBlogT != null) {
								if (networkBlogT.isLoadMore()) {
									if (pageIntBlogT == 1
											&& listBlogT != null) {
										listBlogT.clear();
									}
									listBlogT.addAll(arraylistBlogT);
									if (adapterBlogT == null) {
										adapterBlogT = new ChanelBlogTAdapter(
												getActivity(), listBlogT);
										ly_listview.setAdapter(adapterBlogT);
									} else {
										adapterBlogT.notifyDataSetChanged();
									}
								}
							} else {
								try {
									new AlertDialog(getActivity())
											.builder()
											.setMsg("获取信息失败，请重新获取")
											.setNegativeButton(
													"确定",
													new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {
														}
													}).show();

								} catch (Exception e) {

								}
							}
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							stop();
							break;
						case 6666:
							// Photo reply on listPhoto and pageIntPhoto.
							ArrayList<ChancelPhotoModel> arraylistPhoto = (ArrayList) networkPhoto
									.loadData(flag, response, pageIntPhoto,
											cacheKey);
							if (arraylistPhoto != null) {
								if (networkPhoto.isLoadMore()) {
									if (pageIntPhoto == 1 && listPhoto != null) {
										listPhoto.clear();
									}
									listPhoto.addAll(arraylistPhoto);
									if (adapterPhoto == null) {
										adapterPhoto = new ChanelPhotoAdapter(
												getActivity(), listPhoto);
										ly_listview.setAdapter(adapterPhoto);
									} else {
										adapterPhoto.notifyDataSetChanged();
									}
								}
							} else {
								try {
									new AlertDialog(getActivity())
											.builder()
											.setMsg("获取信息失败，请重新获取")
											.setNegativeButton(
													"确定",
													new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {
														}
													}).show();
								} catch (Exception e) {

								}
							}
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							stop();
							break;
						case 7777:
							// Photo T reply on listPhotoT and pageIntPhotoT.
							ArrayList<ChancelPhotoTModel> arraylistPhotoT = (ArrayList) networkPhotoT
									.loadData(flag, response, pageIntPhotoT,
											cacheKey);
							if (arraylistPhotoT != null) {
								if (networkPhotoT.isLoadMore()) {
									if (pageIntPhotoT == 1
											&& listPhotoT != null) {
										listPhotoT.clear();
									}
									listPhotoT.addAll(arraylistPhotoT);
									if (adapterPhotoT == null) {
										adapterPhotoT = new ChanelPhotoTAdapter(
												getActivity(), listPhotoT);
										ly_listview.setAdapter(adapterPhotoT);
									} else {
										adapterPhotoT.notifyDataSetChanged();
									}
								}
							} else {
								try {
									new AlertDialog(getActivity())
											.builder()
											.setMsg("获取信息失败，请重新获取")
											.setNegativeButton(
													"确定",
													new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {
														}
													}).show();
								} catch (Exception e) {

								}
							}
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							stop();
							break;
						case 8888:
							// Video reply on listVideo and pageIntVideo.
							ArrayList<ChancelVedioModel> arraylistVideo = (ArrayList) networkVideo
									.loadData(flag, response, pageIntVideo,
											cacheKey);
							if (arraylistVideo != null) {
								if (networkVideo.isLoadMore()) {
									if (pageIntVideo == 1 && listVideo != null) {
										listVideo.clear();
									}
									listVideo.addAll(arraylistVideo);
									if (adapterVideo == null) {
										adapterVideo = new ChanelVedioAdapter(
												getActivity(), listVideo);
										ly_listview.setAdapter(adapterVideo);
									} else {
										adapterVideo.notifyDataSetChanged();
									}
								}
							} else {
								try {
									new AlertDialog(getActivity())
											.builder()
											.setMsg("获取信息失败，请重新获取")
											.setNegativeButton(
													"确定",
													new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {
														}
													}).show();
								} catch (Exception e) {

								}
							}
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							stop();
							break;
						case 9999:
							// Video T reply on listVideoT and pageIntVideoT.
							ArrayList<ChancelVedioTModel> arraylistVideoT = (ArrayList) networkVideoT
									.loadData(flag, response, pageIntVideoT,
											cacheKey);
							if (arraylistVideoT != null) {
								if (networkVideoT.isLoadMore()) {
									if (pageIntVideoT == 1
											&& listVideoT != null) {
										listVideoT.clear();
									}
									listVideoT.addAll(arraylistVideoT);
									if (adapterVideoT == null) {
										adapterVideoT = new ChanelVedioTAdapter(
												getActivity(), listVideoT);
										ly_listview.setAdapter(adapterVideoT);
									} else {
										adapterVideoT.notifyDataSetChanged();
									}
								}
							} else {
								try {
									new AlertDialog(getActivity())
											.builder()
											.setMsg("获取信息失败，请重新获取")
											.setNegativeButton(
													"确定",
													new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {
														}
													}).show();
								} catch (Exception e) {

								}
							}
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							stop();
							break;
						case 1122:
							// Review reply on listDP and pageIntDP.
							ArrayList<ChancelDianpingModel> arraylistDP = (ArrayList) networkDP
									.loadData(flag, response, pageIntDP,
											cacheKey);
							if (arraylistDP != null) {
								if (networkDP.isLoadMore()) {
									if (pageIntDP == 1 && listDP != null) {
										listDP.clear();
									}
									listDP.addAll(arraylistDP);
									if (adapterDP == null) {
										adapterDP = new ChanelDianpingAdapter(
												getActivity(), listDP);
										ly_listview.setAdapter(adapterDP);
									} else {
										adapterDP.notifyDataSetChanged();
									}
								}
							} else {
								try {
									new AlertDialog(getActivity())
											.builder()
											.setMsg("获取信息失败，请重新获取")
											.setNegativeButton(
													"确定",
													new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {
														}
													}).show();
								} catch (Exception e) {

								}
							}
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							stop();
							break;
						case 1133:
							// Review T reply on listDPT and pageIntDPT.
							ArrayList<ChancelDianpingTModel> arraylistDPT = (ArrayList) networkDPT
									.loadData(flag, response, pageIntDPT,
											cacheKey);
							if (arraylistDPT != null) {
								if (networkDPT.isLoadMore()) {
									if (pageIntDPT == 1 && listDPT != null) {
										listDPT.clear();
									}
									listDPT.addAll(arraylistDPT);
									if (adapterDPT == null) {
										adapterDPT = new ChanelDianpingTAdapter(
												getActivity(), listDPT);
										ly_listview.setAdapter(adapterDPT);
									} else {
										adapterDPT.notifyDataSetChanged();
									}
								}
							} else {
								try {
									new AlertDialog(getActivity())
											.builder()
											.setMsg("获取信息失败，请重新获取")
											.setNegativeButton(
													"确定",
													new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {
														}
													}).show();
								} catch (Exception e) {

								}
							}
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							stop();
							break;
						case 1144:
							// Music reply on listMusic and pageIntMusic.
							ArrayList<ChancelMusicModel> arraylistMusic = (ArrayList) networkMusic
									.loadData(flag, response, pageIntMusic,
											cacheKey);
							if (arraylistMusic != null) {
								if (networkMusic.isLoadMore()) {
									if (pageIntMusic == 1 && listMusic != null) {
										listMusic.clear();
									}
									listMusic.addAll(arraylistMusic);
									if (adapterMusic == null) {
										adapterMusic = new ChanelMusicAdapter(
												getActivity(), listMusic);
										ly_listview.setAdapter(adapterMusic);
									} else {
										adapterMusic.notifyDataSetChanged();
									}
								}
							} else {
								try {
									new AlertDialog(getActivity())
											.builder()
											.setMsg("获取信息失败，请重新获取")
											.setNegativeButton(
													"确定",
													new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {
														}
													}).show();
								} catch (Exception e) {

								}
							}
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							stop();
							break;
						case 1155:
							// Music T reply on listMusicT and pageIntMusicT.
							ArrayList<ChancelMusicTModel> arraylistMusicT = (ArrayList) networkMusicT
									.loadData(flag, response, pageIntMusicT,
											cacheKey);
							if (arraylistMusicT != null) {
								if (networkMusicT.isLoadMore()) {
									if (pageIntMusicT == 1
											&& listMusicT != null) {
										listMusicT.clear();
									}
									listMusicT.addAll(arraylistMusicT);
									if (adapterMusicT == null) {
										adapterMusicT = new ChanelMusicTAdapter(
												getActivity(), listMusicT);
										ly_listview.setAdapter(adapterMusicT);
									} else {
										adapterMusicT.notifyDataSetChanged();
									}
								}
							} else {
								try {
									new AlertDialog(getActivity())
											.builder()
											.setMsg("获取信息失败，请重新获取")
											.setNegativeButton(
													"确定",
													new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {
														}
													}).show();
								} catch (Exception e) {

								}
							}
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							stop();
							break;
						case 1166:
							// Life reply on listLife and pageIntLife. onItemClick later reads each
							// row's data type from this list.
							ArrayList<ChancelShenghuoModel> arraylistLife = (ArrayList) networkLife
									.loadData(flag, response, pageIntLife,
											cacheKey);
							if (arraylistLife != null) {
								if (networkLife.isLoadMore()) {
									if (pageIntLife == 1 && listLife != null) {
										listLife.clear();
									}
									listLife.addAll(arraylistLife);
									if (adapterLife == null) {
										adapterLife = new ChanelShenghuoAdapter(
												getActivity(), listLife);
										ly_listview.setAdapter(adapterLife);
									} else {
										adapterLife.notifyDataSetChanged();
									}
								}
							} else {
								try {
									new AlertDialog(getActivity())
											.builder()
											.setMsg("获取信息失败，请重新获取")
											.setNegativeButton(
													"确定",
													new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {
														}
													}).show();
								} catch (Exception e) {

								}
							}
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							stop();
							break;
						case 1177:
							// Social reply on listSheJiao and pageIntSheJiao.
							ArrayList<ChancelShejiaoModel> arraylistSheJiao = (ArrayList) networkSheJiao
									.loadData(flag, response, pageIntSheJiao,
											cacheKey);
							if (arraylistSheJiao != null) {
								if (networkSheJiao.isLoadMore()) {
									if (pageIntSheJiao == 1
											&& listSheJiao != null) {
										listSheJiao.clear();
									}
									listSheJiao.addAll(arraylistSheJiao);
									if (adapterSheJiao == null) {
										adapterSheJiao = new ChanelShejiaoAdapter(
												getActivity(), listSheJiao);
										ly_listview.setAdapter(adapterSheJiao);
									} else {
										adapterSheJiao.notifyDataSetChanged();
									}
								}
							} else {
								try {
									new AlertDialog(getActivity())
											.builder()
											.setMsg("获取信息失败，请重新获取")
											.setNegativeButton(
													"确定",
													new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {
														}
													}).show();
								} catch (Exception e) {

								}
							}
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							stop();
							break;
						case 1188:
							// Shanhui reply on listShanhui and pageIntShanhui.
							ArrayList<ChancelShanhuiModel> arraylistShanhui = (ArrayList) networkShanhui
									.loadData(flag, response, pageIntShanhui,
											cacheKey);
							if (arraylistShanhui != null) {
								if (networkShanhui.isLoadMore()) {
									if (pageIntShanhui == 1
											&& listShanhui != null) {
										listShanhui.clear();
									}
									listShanhui.addAll(arraylistShanhui);
									if (adapterShanhui == null) {
										adapterShanhui = new ChanelShanhuiAdapter(
												getActivity(), listShanhui);
										ly_listview.setAdapter(adapterShanhui);
									} else {
										adapterShanhui.notifyDataSetChanged();
									}
								}
							} else {
								try {
									new AlertDialog(getActivity())
											.builder()
											.setMsg("获取信息失败，请重新获取")
											.setNegativeButton(
													"确定",
													new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {
														}
													}).show();
								} catch (Exception e) {

								}
							}
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							stop();
							break;
						case 1199:
							// Business reply on listBusiness and pageIntBusiness.
							ArrayList<ChancelBusinessModel> arraylistBusiness = (ArrayList) networkBusiness
									.loadData(flag, response, pageIntBusiness,
											cacheKey);
							if (arraylistBusiness != null) {
								if (networkBusiness.isLoadMore()) {
									if (pageIntBusiness == 1
											&& listBusiness != null) {
										listBusiness.clear();
									}
									listBusiness.addAll(arraylistBusiness);
									if (adapterBusiness == null) {
										adapterBusiness = new ChanelBusinessAdapter(
												getActivity(), listBusiness);
										ly_listview.setAdapter(adapterBusiness);
									} else {
										adapterBusiness.notifyDataSetChanged();
									}
								}
							} else {
								try {
									new AlertDialog(getActivity())
											.builder()
											.setMsg("获取信息失败，请重新获取")
											.setNegativeButton(
													"确定",
													new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {
														}
													}).show();
								} catch (Exception e) {

								}
							}
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							stop();
							break;
						case 2211:
							// Psh reply on listPsh and pageIntPsh.
							ArrayList<ChancelPshModel> arraylistPsh = (ArrayList) networkPsh
									.loadData(flag, response, pageIntPsh,
											cacheKey);
							if (arraylistPsh != null) {
								if (networkPsh.isLoadMore()) {
									if (pageIntPsh == 1 && listPsh != null) {
										listPsh.clear();
									}
									listPsh.addAll(arraylistPsh);
									if (adapterPsh == null) {
										adapterPsh = new ChanelPshAdapter(
												getActivity(), listPsh);
										ly_listview.setAdapter(adapterPsh);
									} else {
										adapterPsh.notifyDataSetChanged();
									}
								}
							} else {
								try {
									new AlertDialog(getActivity())
											.builder()
											.setMsg("获取信息失败，请重新获取")
											.setNegativeButton(
													"确定",
													new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {
														}
													}).show();
								} catch (Exception e) {

								}
							}
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							stop();
							break;
						case 2233:
							// Psh T reply on listPshT and pageIntPshT. A flag outside the listed
							// codes matches no case, so neither the dialog nor the pull indicator
							// is ended for it.
							ArrayList<ChancelPshTModel> arraylistPshT = (ArrayList) networkPshT
									.loadData(flag, response, pageIntPshT,
											cacheKey);
							if (arraylistPshT != null) {
								if (networkPshT.isLoadMore()) {
									if (pageIntPshT == 1 && listPshT != null) {
										listPshT.clear();
									}
									listPshT.addAll(arraylistPshT);
									if (adapterPshT == null) {
										adapterPshT = new ChanelPshTAdapter(
												getActivity(), listPshT);
										ly_listview.setAdapter(adapterPshT);
									} else {
										adapterPshT.notifyDataSetChanged();
									}
								}
							} else {
								try {
									new AlertDialog(getActivity())
											.builder()
											.setMsg("获取信息失败，请重新获取")
											.setNegativeButton(
													"确定",
													new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {
														}
													}).show();
								} catch (Exception e) {

								}
							}
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							stop();
							break;
						}
					}
				}, new Response.ErrorListener() {
					// Network or HTTP failure: it ends the dialog and the pull indicator first,
					// then shows the error alert, so a failed alert still leaves the screen
					// usable. Rows and page counters are not changed here.
					@Override
					public void onErrorResponse(VolleyError error) {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						stop();
						try {
							new AlertDialog(getActivity())
									.builder()
									.setMsg("网络异常，请检查网络重新请求")
									.setNegativeButton("确定",
											new View.OnClickListener() {
												@Override
												public void onClick(View v) {
												}
											}).show();

						} catch (Exception e) {
						}
					}
				}) {
			// Volley form-encodes this map as the POST body, in the map's iteration order.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return params;
			}

			// Sends the stored cookie string with every channel request. It is read again for each
			// request, so a newly stored cookie applies at once.
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Cookie", CommonUtil.getUerMessage(getActivity(),
						"cookie"));
				return headers;
			}
		};
		CustomerQueue.add(sr);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// the list has two header rows above the data items; a tap on them opens nothing
		position -= 2;
		// Taps on the header rows land below zero and are ignored, so the list lookups below never
		// see a negative index.
		if (position < 0) {
			return;
		}
		Intent intent;
		switch (CHANCEL_FRAG) {
		// Both tabs open the same detail screen with the same extras. If neither tab is selected
		// the intent carries no extras but is still started.
		case CHANCEL_WEIBO:
			intent = new Intent(getActivity(), WeiboDetailActivity.class);
			if (textview_1.isSelected()) {
				intent.putExtra("id", listWeibo.get(position).getId());
				intent.putExtra("uid", listWeibo.get(position).getUid());
				intent.putExtra("name", listWeibo.get(position).getName());
				intent.putExtra("introduce", listWeibo.get(position)
						.getIntroduce());
				// The address ends with its query key, while the item's id travels separately in
				// "id".
				intent.putExtra("url",
						"https://app.channel-host.example/weibo/detail?fromapp&wid=");
				intent.putExtra("str_flag", "weibo");
				intent.putExtra("type", "weibo");
			} else if (textview_3.isSelected()) {
				intent.putExtra("id", listWeiboT.get(position).getId());
				intent.putExtra("uid", listWeiboT.get(position).getUid());
				intent.putExtra("name", listWeiboT.get(position).getName());
				intent.putExtra("introduce", listWeiboT.get(position)
						.getIntroduce());
				intent.putExtra("url",
						"https://app.channel-host.example/weibo/detail?fromapp&wid=");
				intent.putExtra("str_flag", "weibo");
				intent.putExtra("type", "weibo");
			}
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		case CHANCEL_PERSON:
			// Person rows open the personal home screen, identified by the row's uid.
			Intent intent2 = new Intent(getActivity(), UserPHomeActivity.class);
			intent2.putExtra("id", listPerson.get(position).getUid());
			startActivity(intent2);
			getActivity().overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		case CHANCEL_BLOG:
			Intent intent3 = new Intent(getActivity(), WeiboDetailActivity.class);
			if (textview_1.isSelected()) {
				intent3.putExtra("id", listBlog.get(position).getBlogid());
				intent3.putExtra("uid", listBlog.get(position).getUid());
				intent3.putExtra("url",
						"https://app.channel-host.example/blog/view?fromapp&id=");
				intent3.putExtra("str_flag", "blog");
				intent3.putExtra("type", "blog");
				intent3.putExtra("name", listBlog.get(position).getName());
				// The introduce text is built as the title in corner brackets followed by the
				// introduction, for example "【Title】body".
				intent3.putExtra("introduce",
						"【" + listBlog.get(position).getTitle() + "】"
								+ listBlog.get(position).getIntroduce());
			} else if (textview_3.isSelected()) {
				intent3.putExtra("id", listBlogT.get(position).getBlogid());
				intent3.putExtra("uid", listBlogT.get(position).getUid());
				intent3.putExtra("url",
						"https://app.channel-host.example/blog/view?fromapp&id=");
				intent3.putExtra("str_flag", "blog");
				intent3.putExtra("type", "blog");
				intent3.putExtra("name", listBlogT.get(position).getName());
				intent3.putExtra("introduce",
						"【" + listBlogT.get(position).getTitle() + "】"
								+ listBlogT.get(position).getIntroduce());
			}
			startActivity(intent3);
			getActivity().overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		case CHANCEL_PHOTO:
			Intent intent4 = new Intent(getActivity(), WeiboDetailActivity.class);
			if (textview_1.isSelected()) {
				intent4.putExtra("uid", listPhoto.get(position).getUid());
				intent4.putExtra("id", listPhoto.get(position).getPid());
				intent4.putExtra("aid", listPhoto.get(position).getAid());
				// The photo address ends with "&", and three ids travel separately: pid as "id",
				// aid, and apid. The type is "album" rather than "photo".
				intent4.putExtra("url", "https://app.channel-host.example/photo/view?fromapp&");
				intent4.putExtra("str_flag", "photo");
				intent4.putExtra("type", "album");
				intent4.putExtra("apid", listPhoto.get(position).getApid());
				intent4.putExtra("name", listPhoto.get(position).getName());
				intent4.putExtra("introduce", listPhoto.get(position).getTitle());
			} else if (textview_3.isSelected()) {
				intent4.putExtra("uid", listPhotoT.get(position).getUid());
				intent4.putExtra("id", listPhotoT.get(position).getPid());
				intent4.putExtra("aid", listPhotoT.get(position).getAid());
				intent4.putExtra("url", "https://app.channel-host.example/photo/view?fromapp&");
				intent4.putExtra("str_flag", "photo");
				intent4.putExtra("type", "album");
				intent4.putExtra("apid", listPhotoT.get(position).getApid());
				intent4.putExtra("name", listPhotoT.get(position).getName());
				intent4.putExtra("introduce", listPhotoT.get(position).getTitle());
			}
			startActivity(intent4);
			getActivity().overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		case CHANCEL_VIDEOS:
			Intent intent5 = new Intent(getActivity(), WeiboDetailActivity.class);
			if (textview_1.isSelected()) {
				// Video rows pass the title as the introduce text.
				intent5.putExtra("id", listVideo.get(position).getId());
				intent5.putExtra("uid", listVideo.get(position).getUid());
				intent5.putExtra("url",
						"https://app.channel-host.example/video/videoviews?fromapp&vid=");
				intent5.putExtra("str_flag", "video");
				intent5.putExtra("type", "video");
				intent5.putExtra("name", listVideo.get(position).getName());
				intent5.putExtra("introduce", listVideo.get(position).getTitle());
			} else if (textview_3.isSelected()) {
				intent5.putExtra("id", listVideoT.get(position).getId());
				intent5.putExtra("uid", listVideoT.get(position).getUid());
				intent5.putExtra("url",
						"https://app.channel-host.example/video/videoviews?fromapp&vid=");
				intent5.putExtra("str_flag", "video");
				intent5.putExtra("type", "video");
				intent5.putExtra("name", listVideoT.get(position).getName());
				intent5.putExtra("introduce", listVideoT.get(position).getTitle());
			}
			startActivity(intent5);
			getActivity().overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		case CHANCEL_DINGPING:
			Intent intent6 = new Intent(getActivity(), WeiboDetailActivity.class);
			if (textview_1.isSelected()) {
				// Review rows use getMid() as the id and the nickname and message as name and
				// introduce.
				intent6.putExtra("id", listDP.get(position).getMid());
				intent6.putExtra("uid", listDP.get(position).getUid());
				intent6.putExtra("url",
						"https://app.channel-host.example/dianping/detail?fromapp&dp=");
				intent6.putExtra("str_flag", "dianping");
				intent6.putExtra("type", "dianping");
				intent6.putExtra("name", listDP.get(position).getMunickname());
				intent6.putExtra("introduce", listDP.get(position).getMsg());
			} else if (textview_3.isSelected()) {
				intent6.putExtra("id", listDPT.get(position).getMid());
				intent6.putExtra("uid", listDPT.get(position).getUid());
				intent6.putExtra("url",
						"https://app.channel-host.example/dianping/detail?fromapp&dp=");
				intent6.putExtra("str_flag", "dianping");
				intent6.putExtra("type", "dianping");
				intent6.putExtra("name", listDPT.get(position).getMunickname());
				intent6.putExtra("introduce", listDPT.get(position).getMsg());
			}
			startActivity(intent6);
			getActivity().overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		case CHANCEL_MUSIC:
			Intent intent7 = new Intent(getActivity(), WeiboDetailActivity.class);
			if (textview_1.isSelected()) {
				// Music rows reuse the video-style fields: id, uid, name and title.
				intent7.putExtra("id", listMusic.get(position).getId());
				intent7.putExtra("uid", listMusic.get(position).getUid());
				intent7.putExtra("url",
						"https://app.channel-host.example/music/musicviews?fromapp&vid=");
				intent7.putExtra("str_flag", "music");
				intent7.putExtra("type", "music");
				intent7.putExtra("name", listMusic.get(position).getName());
				intent7.putExtra("introduce", listMusic.get(position).getTitle());
			} else if (textview_3.isSelected()) {
				intent7.putExtra("id", listMusicT.get(position).getId());
				intent7.putExtra("uid", listMusicT.get(position).getUid());
				intent7.putExtra("url",
						"https://app.channel-host.example/music/musicviews?fromapp&vid=");
				intent7.putExtra("str_flag", "music");
				intent7.putExtra("type", "music");
				intent7.putExtra("name", listMusicT.get(position).getName());
				intent7.putExtra("introduce", listMusicT.get(position).getTitle());
			}
			startActivity(intent7);
			getActivity().overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		case CHANCEL_SHENGHUO:
			Intent intent8 = new Intent(getActivity(), WeiboDetailActivity.class);
			// Life rows can be of two kinds. "blog" rows open a blog detail by blog id, and "dp"
			// rows open a review detail by dp id; both pass the blog content as introduce. Any
			// other data type opens nothing, although the slide transition still runs after the
			// branches.
			if ("blog".equals(listLife.get(position).getDataType())) {
				intent8.putExtra("id", listLife.get(position).getBlog_id());
				intent8.putExtra("url", "https://app.channel-host.example/blog/view?fromapp&id=");
				intent8.putExtra("str_flag", "blog");
				intent8.putExtra("type", "blog");
				intent8.putExtra("uid", listLife.get(position).getUid());
				intent8.putExtra("name", listLife.get(position).getNickname());
				intent8.putExtra("introduce",
						listLife.get(position).getBlog_content());
				startActivity(intent8);
				getActivity().overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			} else if ("dp".equals(listLife.get(position).getDataType())) {
				intent8.putExtra("id", listLife.get(position).getDp_id());
				intent8.putExtra("url", "https://app.channel-host.example/dianping/detail?fromapp&dp=");
				intent8.putExtra("str_flag", "dianping");
				intent8.putExtra("type", "dianping");
				intent8.putExtra("uid", listLife.get(position).getUid());
				intent8.putExtra("name", listLife.get(position).getNickname());
				intent8.putExtra("introduce",
						listLife.get(position).getBlog_content());
				startActivity(intent8);
				getActivity().overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
			break;
		case CHANCEL_SHEJIAO:
			// Type "1" opens the personal home screen and any other value opens the business home
			// screen. This case starts the activity through the host activity rather than the
			// fragment.
			String type = listSheJiao.get(position).getType();
			if ("1".equals(type)) {
				Intent intent9 = new Intent(getActivity(),
						UserPHomeActivity.class);
				intent9.putExtra("id", listSheJiao.get(position).getUid());
				context.startActivity(intent9);
			} else {
				Intent intent10 = new Intent(getActivity(),
						UserBHomeActivity.class);
				intent10.putExtra("id", listSheJiao.get(position).getUid());
				context.startActivity(intent10);
			}
			getActivity().overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		case CHANCEL_SHANHUI:
			Intent intent11 = new Intent(getActivity(), WeiboDetailActivity.class);
			intent11.putExtra("uid", listShanhui.get(position).getUid());
			intent11.putExtra("id", listShanhui.get(position).getTgid());
			intent11.putExtra("url",
					"https://app.channel-host.example/tg/detail?fromapp&tgid=");
			intent11.putExtra("str_flag", "shanhui");
			intent11.putExtra("type", "tg");
			intent11.putExtra("name", listShanhui.get(position).getName());
			// The introduction alone is wrapped in corner brackets, with no title in front.
			intent11.putExtra("introduce", "【"
					+ listShanhui.get(position).getIntroduce() + "】");
			startActivity(intent11);
			getActivity().overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		case CHANCEL_BUSINESS:
			// Business rows go straight to the business home screen, identified by uid.
			Intent intent12 = new Intent(getActivity(), UserBHomeActivity.class);
			intent12.putExtra("id", listBusiness.get(position).getUid());
			startActivity(intent12);
			getActivity().overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		case CHANCEL_PSH:
			Intent intent13 = new Intent(getActivity(), DianBoDetailActivity.class);
			if (textview_1.isSelected()) {
				// Psh rows hand the detail screen everything it shows: cover picture, video
				// address, owner fields, counts, size, ids and location. The address extra is
				// built as "province,city".
				intent13.putExtra("picture", listPsh.get(position).getToppic());
				intent13.putExtra("uid", listPsh.get(position).getUid());
				intent13.putExtra("videourl", listPsh.get(position).getVhtml5());
				intent13.putExtra("photo", listPsh.get(position).getPhoto());
				intent13.putExtra("name", listPsh.get(position).getName());
				intent13.putExtra("work", listPsh.get(position).getWork());
				intent13.putExtra("levle", listPsh.get(position).getLevel());
				intent13.putExtra("description", listPsh.get(position)
						.getIntroduce());
				intent13.putExtra("creattime", listPsh.get(position)
						.getCreatetime());
				intent13.putExtra("ticket", listPsh.get(position).getTicket());
				intent13.putExtra("commentnum", listPsh.get(position)
						.getDianping());
				intent13.putExtra("width", listPsh.get(position).getWidth());
				intent13.putExtra("height", listPsh.get(position).getHeight());
				intent13.putExtra("vid", listPsh.get(position).getId());
				intent13.putExtra("sex", listPsh.get(position).getSex());
				intent13.putExtra("typeSex", listPsh.get(position).getType());
				intent13.putExtra("addressDetails", listPsh.get(position)
						.getComaddr());
				intent13.putExtra("address", listPsh.get(position).getProvince()
						+ "," + listPsh.get(position).getCity());
			} else if (textview_3.isSelected()) {
				intent13.putExtra("picture", listPshT.get(position).getToppic());
				intent13.putExtra("uid", listPshT.get(position).getUid());
				intent13.putExtra("videourl", listPshT.get(position).getVhtml5());
				intent13.putExtra("photo", listPshT.get(position).getPhoto());
				intent13.putExtra("name", listPshT.get(position).getName());
				intent13.putExtra("work", listPshT.get(position).getWork());
				intent13.putExtra("levle", listPshT.get(position).getLevel());
				intent13.putExtra("description", listPshT.get(position)
						.getIntroduce());
				intent13.putExtra("creattime", listPshT.get(position)
						.getCreatetime());
				intent13.putExtra("ticket", listPshT.get(position).getTicket());
				intent13.putExtra("commentnum", listPshT.get(position)
						.getDianping());
				intent13.putExtra("width", listPshT.get(position).getWidth());
				intent13.putExtra("height", listPshT.get(position).getHeight());
				intent13.putExtra("vid", listPshT.get(position).getId());
				intent13.putExtra("sex", listPshT.get(position).getSex());
				intent13.putExtra("typeSex", listPshT.get(position).getType());
				intent13.putExtra("addressDetails", listPshT.get(position)
						.getComaddr());
				intent13.putExtra("address", listPshT.get(position)
						.getProvince() + "," + listPshT.get(position).getCity());
			}
			startActivity(intent13);
			getActivity().overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		}
	}

	/**
	 * Ends whichever list animation RefreshFlag names. A flag of "" does nothing, and any
	 * exception from the list is ignored so callers in response paths continue.
	 */
	public void stop() {
		try {
			if ("1".equals(RefreshFlag)) {
				ly_listview.stopRefresh();
			} else if ("2".equals(RefreshFlag)) {
				ly_listview.stopLoadMore();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Returns false, so the detector does not claim the down event.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * Compares the current point with the down point of the gesture, not with the previous move.
	 * For example, down at y 400 and now at y 330 is 70 upward, which is more than 50, so both
	 * bars hide. Down at 300 and now at 380 is 80 downward, so the bars show again if the tab bar
	 * is hidden. Moves of 50 or less change nothing.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		if (e1 != null && e2 != null) {
			if (e1.getY() - e2.getY() > FLING_MIN_DISTANCE) {
				// Each bar is animated only while it is visible, so repeated move events during
				// one drag do not restart the hide animation.
				if (context.ly_top_bar.getVisibility() == View.VISIBLE) {
					context.ly_top_bar.startAnimation(animHideTop);
					context.ly_top_bar.setVisibility(View.GONE);
				}
				if (context.ly_tab_bar.getVisibility() == View.VISIBLE) {
					context.ly_tab_bar.startAnimation(animHideBottom);
					context.ly_tab_bar.setVisibility(View.GONE);
				}
			} else if (e2.getY() - e1.getY() > FLING_MIN_DISTANCE) {
				if (context.ly_tab_bar.getVisibility() == View.GONE) {
					context.ly_top_bar.startAnimation(animShowTop);
					context.ly_top_bar.setVisibility(View.VISIBLE);
				}
				if (context.ly_tab_bar.getVisibility() == View.GONE) {
					context.ly_tab_bar.startAnimation(animShowBottom);
					context.ly_tab_bar.setVisibility(View.VISIBLE);
				}
			}
		}
		// Returns false so the scroll is not reported as consumed by the detector.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	/**
	 * Feeds every list touch to the detector and returns its result. Following the OnTouchListener
	 * rule, a true result would keep the event from the list's own handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}

}
