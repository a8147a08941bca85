package com.kw.crazyfrog.adapter;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.BaseAdapter;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.customeview.InputEditPopupWindow;
import com.kw.crazyfrog.fragment.FrogFriendsFragment;
import com.kw.crazyfrog.model.CommentsModel;
import com.kw.crazyfrog.model.FrogFriendsModel;
import com.kw.crazyfrog.util.MD5;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adapter for the friends list. Builds and sends comment, delete and reply
 * requests, choosing the endpoint by content type.
 */
public class FrogFriendsAdapter extends BaseAdapter {
	private Context context;
	private FrogFriendsFragment contextFragment;
	private String uid;
	private ArrayList<FrogFriendsModel> list = null;

	// 是否回复
	private String DorR;

	private int flagChildren;
	private int flagParents;

	private FrogFriendsAdapter adapter;

	private void show(int myPosition) {
		DorR = "0";

		flagParents = myPosition;

		contextFragment.positionFlag = myPosition;

		InputEditPopupWindow inputPWind = new InputEditPopupWindow(context,
				adapter, DorR, "0");

		inputPWind.showAtLocation(
				((Activity) context).findViewById(R.id.main_layout),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		inputPWind.openKeyboard();
	}

	public void click(String rctext, String gifts) {
		// 判断评论或回复
		if ("0".equals(DorR)) {
			comments(rctext, gifts);
		} else if ("1".equals(DorR)) {
			clickReComment(rctext);
		}
	}

	public void comments(String rctext, String gifts) {

		Map<String, String> params = new LinkedHashMap<String, String>();

		String md5_sign;
		String str_time = String.valueOf(System.currentTimeMillis());

		// 内容类别
		String type = list.get(flagParents).getBtype();

		// 内容发布者id
		String uid_c = list.get(flagParents).getDetail_uid();

		// 内容id
		String id_c;

		// 相册的ids和id要分开
		if ("album".equals(type)) {
			id_c = list.get(flagParents).getPid();
		} else {
			id_c = list.get(flagParents).getDetail_id();
		}

		if ("blog".equals(type)) {
			md5_sign = "time=" + str_time + "&uid=" + uid + "&blogid=" + id_c
					+ "&rctext=" + rctext + "&gifts=" + gifts
					+ "&YOUR_SIGN_SECRET";

			// 将参数以及加密字符串存入集合
			params.put("time", str_time);
			params.put("uid", uid);
			params.put("blogid", id_c);
			params.put("rctext", rctext);
			params.put("gifts", gifts);
			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(1000, "https://app.frogsocial.example/blog/apprespond", params);
		} else if ("weibo".equals(type)) {
			md5_sign = "time=" + str_time + "&uid=" + uid + "&wid=" + id_c
					+ "&rctext=" + rctext + "&gifts=" + gifts
					+ "&YOUR_SIGN_SECRET";

			// 将参数以及加密字符串存入集合
			params.put("time", str_time);
			params.put("uid", uid);
			params.put("wid", id_c);
			params.put("rctext", rctext);
			params.put("gifts", gifts);
			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(1000, "https://app.frogsocial.example/weibo/doappcomment", params);
		} else if ("album".equals(type)) {
			md5_sign = "time=" + str_time + "&uid=" + uid + "&pid=" + id_c
					+ "&puid=" + uid_c + "&rctext=" + rctext + "&gifts="
					+ gifts + "&YOUR_SIGN_SECRET";

			// 将参数以及加密字符串存入集合
			params.put("time", str_time);
			params.put("uid", uid);
			params.put("pid", id_c);
			params.put("puid", uid_c);
			params.put("rctext", rctext);
			params.put("gifts", gifts);
			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(1000, "https://app.frogsocial.example/photo/doappcomment", params);
		} else if ("video".equals(type) || "music".equals(type)) {
			md5_sign = "time=" + str_time + "&loginuid=" + uid + "&vid=" + id_c
					+ "&rctext=" + rctext + "&gifts=" + gifts
					+ "&YOUR_SIGN_SECRET";

			// 将参数以及加密字符串存入集合
			params.put("time", str_time);
			params.put("loginuid", uid);
			params.put("vid", id_c);
			params.put("rctext", rctext);
			params.put("gifts", gifts);
			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(1000, "https://app.frogsocial.example/video/apprespond", params);
		} else if ("dianping".equals(type)) {
			md5_sign = "time=" + str_time + "&uid=" + uid + "&mid=" + id_c
					+ "&ct=" + rctext + "&gifts=" + gifts
					+ "&YOUR_SIGN_SECRET";

			// 将参数以及加密字符串存入集合
			params.put("time", str_time);
			params.put("uid", uid);
			params.put("mid", id_c);
			params.put("ct", rctext);
			params.put("gifts", gifts);
			params.put("sign", MD5.GetMD5Code(md5_sign));
			getData(1000, "https://app.frogsocial.example/dianping/appcomdp", params);
		} else if ("dianbo".equals(type)) {
			md5_sign = "time=" + str_time + "&loginuid=" + uid + "&vid=" + id_c
					+ "&rctext=" + rctext + "&gifts=" + gifts
					+ "&YOUR_SIGN_SECRET";

			// 将参数以及加密字符串存入集合
			params.put("time", str_time);
			params.put("loginuid", uid);
			params.put("vid", id_c);
			params.put("rctext", rctext);
			params.put("gifts", gifts);
			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(1000, "https://app.frogsocial.example/dianbo/apprespond", params);
		}

	}

	public void clickDelete(String rcid, String isreply) {
		Map<String, String> params = new LinkedHashMap<String, String>();

		String md5_sign;
		String str_time = String.valueOf(System.currentTimeMillis());

		// 内容类别
		String type = list.get(flagParents).getBtype();

		if ("blog".equals(type)) {
			md5_sign = "time=" + str_time + "&uid=" + uid + "&rcid=" + rcid
					+ "&isreply=" + isreply
					+ "&YOUR_SIGN_SECRET";

			params.put("time", str_time);
			params.put("uid", uid);
			params.put("rcid", rcid);
			params.put("isreply", isreply);

			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(2000, "https://app.frogsocial.example/blog/appdelreply", params);
		} else if ("weibo".equals(type)) {
			md5_sign = "time=" + str_time + "&uid=" + uid + "&rcid=" + rcid
					+ "&isreply=" + isreply
					+ "&YOUR_SIGN_SECRET";

			params.put("time", str_time);
			params.put("uid", uid);
			params.put("rcid", rcid);
			params.put("isreply", isreply);

			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(2000, "https://app.frogsocial.example/weibo/appdelreply", params);
		} else if ("album".equals(type)) {
			md5_sign = "time=" + str_time + "&uid=" + uid + "&rcid=" + rcid
					+ "&isreply=" + isreply
					+ "&YOUR_SIGN_SECRET";

			params.put("time", str_time);
			params.put("uid", uid);
			params.put("rcid", rcid);
			params.put("isreply", isreply);

			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(2000, "https://app.frogsocial.example/photo/appdelcomment", params);
		} else if ("video".equals(type) || "music".equals(type)) {
			md5_sign = "time=" + str_time + "&uid=" + uid + "&rcid=" + rcid
					+ "&isreply=" + isreply
					+ "&YOUR_SIGN_SECRET";

			params.put("time", str_time);
			params.put("uid", uid);
			params.put("rcid", rcid);
			params.put("isreply", isreply);

			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(2000, "https://app.frogsocial.example/video/appdelreply", params);
		} else if ("dianping".equals(type)) {
			md5_sign = "time=" + str_time + "&uid=" + uid + "&rcid=" + rcid
					+ "&isreply=" + isreply
					+ "&YOUR_SIGN_SECRET";

			params.put("time", str_time);
			params.put("uid", uid);
			params.put("rcid", rcid);
			params.put("isreply", isreply);

			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(2000, "https://app.frogsocial.example/dianping/appdeldpcom", params);
		} else if ("dianbo".equals(type)) {
			md5_sign = "time=" + str_time + "&uid=" + uid + "&rcid=" + rcid
					+ "&isreply=" + isreply
					+ "&YOUR_SIGN_SECRET";

			params.put("time", str_time);
			params.put("uid", uid);
			params.put("rcid", rcid);
			params.put("isreply", isreply);

			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(2000, "https://app.frogsocial.example/dianbo/appdelreply", params);
		}

	}

	public void clickReComment(String rctext) {
		Map<String, String> params = new LinkedHashMap<String, String>();

		String md5_sign;
		String str_time = String.valueOf(System.currentTimeMillis());

		// 内容类别
		String type = list.get(flagParents).getBtype();

		CommentsModel m = (CommentsModel) list.get(flagParents).getComments()
				.get(flagChildren);

		// 是否为回复的回复
		String isreply = m.getIsreply();

		// 主评论id
		String frcid = m.getRcid();

		String blogid = list.get(flagParents).getDetail_id();
		String bloguid = list.get(flagParents).getDetail_uid();

		// 被回复者uid
		String rcuid = "";

		// 被回复主评论id
		String rercid = "";

		// 评论(回复)id
		String rcid = m.getRcid();

		if ("0".equals(isreply)) {
			rercid = m.getRcid();
			rcuid = m.getRcuid();
		} else if ("1".equals(isreply)) {
			rercid = m.getRercid();
			rcuid = m.getRuid();
		}

		if ("blog".equals(type)) {
			md5_sign = "time=" + str_time + "&rcuid=" + rcuid + "&rercid="
					+ rercid + "&frcid=" + frcid + "&blogid=" + blogid
					+ "&bloguid=" + bloguid + "&rctext=" + rctext + "&uid="
					+ uid + "&YOUR_SIGN_SECRET";

			params.put("time", str_time);
			params.put("rcuid", rcuid);
			params.put("rercid", rercid);
			params.put("frcid", frcid);
			params.put("blogid", blogid);
			params.put("bloguid", bloguid);
			params.put("rctext", rctext);
			params.put("uid", uid);
			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(3000, "https://app.frogsocial.example/blog/appreplyto", params);
		} else if ("weibo".equals(type)) {
			md5_sign = "time=" + str_time + "&rcuid=" + rcuid + "&rercid="
					+ rercid + "&frcid=" + frcid + "&wid=" + blogid + "&wuid="
					+ bloguid + "&rctext=" + rctext + "&uid=" + uid
					+ "&YOUR_SIGN_SECRET";

			params.put("time", str_time);
			params.put("rcuid", rcuid);
			params.put("rercid", rercid);
			params.put("frcid", frcid);
			params.put("wid", blogid);
			params.put("wuid", bloguid);
			params.put("rctext", rctext);
			params.put("uid", uid);
			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(3000, "https://app.frogsocial.example/weibo/doappreply", params);
		} else if ("album".equals(type)) {
			md5_sign = "time=" + str_time + "&rcid=" + rcid + "&rcuid="
					+ rcuid + "&rercid=" + rercid + "&frcid=" + frcid + "&pid="
					+ blogid + "&puid=" + bloguid + "&rctext=" + rctext
					+ "&uid=" + uid
					+ "&YOUR_SIGN_SECRET";

			params.put("time", str_time);
			params.put("rcid", rcid);
			params.put("rcuid", rcuid);
			params.put("rercid", rercid);
			params.put("frcid", frcid);
			params.put("pid", blogid);
			params.put("puid", bloguid);
			params.put("rctext", rctext);
			params.put("uid", uid);
			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(3000, "https://app.frogsocial.example/photo/doappreply", params);
		} else if ("video".equals(type)) {
			md5_sign = "time=" + str_time + "&rcuid=" + rcuid + "&rercid="
					+ rercid + "&frcid=" + frcid + "&vid=" + blogid + "&vuid="
					+ bloguid + "&rctext=" + rctext + "&uid=" + uid
					+ "&YOUR_SIGN_SECRET";

			params.put("time", str_time);
			params.put("rcuid", rcuid);
			params.put("rercid", rercid);
			params.put("frcid", frcid);
			params.put("vid", blogid);
			params.put("vuid", bloguid);
			params.put("rctext", rctext);
			params.put("uid", uid);
			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(3000, "https://app.frogsocial.example/video/appreplyto", params);
		} else if ("music".equals(type)) {
			md5_sign = "time=" + str_time + "&rcuid=" + rcuid + "&rercid="
					+ rercid + "&frcid=" + frcid + "&vid=" + blogid + "&vuid="
					+ bloguid + "&rctext=" + rctext + "&uid=" + uid
					+ "&YOUR_SIGN_SECRET";

			params.put("time", str_time);
			params.put("rcuid", rcuid);
			params.put("rercid", rercid);
			params.put("frcid", frcid);
			params.put("vid", blogid);
			params.put("vuid", bloguid);
			params.put("rctext", rctext);
			params.put("uid", uid);
			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(3000, "https://app.frogsocial.example/music/appreplyto", params);
		} else if ("dianping".equals(type)) {
			md5_sign = "time=" + str_time + "&rcuid=" + rcuid + "&rercid="
					+ rercid + "&frcid=" + frcid + "&mid=" + blogid + "&ct="
					+ rctext + "&uid=" + uid
					+ "&YOUR_SIGN_SECRET";

			params.put("time", str_time);
			params.put("rcuid", rcuid);
			params.put("rercid", rercid);
			params.put("frcid", frcid);
			params.put("mid", blogid);
			params.put("ct", rctext);
			params.put("uid", uid);
			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(3000, "https://app.frogsocial.example/dianping/doappdpreply", params);
		} else if ("dianbo".equals(type)) {
			md5_sign = "time=" + str_time + "&rcuid=" + rcuid + "&rercid="
					+ rercid + "&frcid=" + frcid + "&vid=" + blogid + "&vuid="
					+ bloguid + "&rctext=" + rctext + "&uid=" + uid
					+ "&YOUR_SIGN_SECRET";

			params.put("time", str_time);
			params.put("rcuid", rcuid);
			params.put("rercid", rercid);
			params.put("frcid", frcid);
			params.put("vid", blogid);
			params.put("vuid", bloguid);
			params.put("rctext", rctext);
			params.put("uid", uid);
			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(3000, "https://app.frogsocial.example/dianbo/appreplyto", params);
		}

	}

}
