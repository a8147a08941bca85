/*
 * Parses server responses by flag. Flag 1000 builds a list of SixinModel entries and updates the
 * load-more flag, while flags 2000 and 3000 return the parsed JSONObject. Each entry copies text
 * fields from one "data" element and may attach three nested lists: "imgs" and "oimgs" strings as
 * PicModel paths, and "gifts" objects as CommentsGiftsModel items.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.CommentsGiftsModel;
import com.kw.crazyfrog.model.PicModel;
import com.kw.crazyfrog.model.SixinModel;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SixinNetwork extends VolleyBaseNetWork {
	@Override
	public Object paraseData(int flag, String response, int page,
			String CatchName) {
		Object result = null;
		switch (flag) {
		// Only this branch passes the page number on, because the list parse needs it for the
		// load-more rule.
		case 1000:
			result = getdata(response, page);
			break;
		case 2000:
			result = getdata(response);
			break;
		case 3000:
			result = getdata(response);
			break;
		default:
			break;
		}
		return result;

	}

	/**
	 * Returns the parsed object, or null after printing the stack trace when the text is not valid
	 * JSON.
	 */
	private Object getdata(String response) {
		JSONObject object = null;
		try {
			object = new JSONObject(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * Read after a flag-1000 parse to decide whether another page may be requested.
	 */
	private boolean LoadMore;

	public boolean isLoadMore() {
		return LoadMore;
	}

	public void setLoadMore(boolean loadMore) {
		LoadMore = loadMore;
	}

	/**
	 * Returns null for invalid JSON or a status other than "0", otherwise a list that may be
	 * empty. A missing or empty "data" array leaves an empty list and keeps LoadMore true only on
	 * page 1.
	 */
	private ArrayList<SixinModel> getdata(String response, int page) {
		ArrayList<SixinModel> list = null;
		try {
			JSONObject object = new JSONObject(response);
			if ("0".equals(JSONObjectUtil.optString_JX(object, "status"))) {
				list = new ArrayList<>();
				JSONArray data = object.optJSONArray("data");
				if (data != null && data.length() > 0) {
					setLoadMore(true);
					for (int i = 0; i < data.length(); i++) {
						JSONObject ob = data.optJSONObject(i);
						SixinModel model = new SixinModel();
						model.setId(JSONObjectUtil.optString_JX(ob, "mid", ""));
						model.setUid(JSONObjectUtil.optString_JX(ob,
								"uid", ""));
						model.setUnickname(JSONObjectUtil.optString_JX(ob,
								"unickname"));
						model.setMuid(JSONObjectUtil
								.optString_JX(ob, "muid"));
						model.setMunickname(JSONObjectUtil.optString_JX(ob,
								"munickname"));
						model.setMsg(JSONObjectUtil.optString_JX(ob, "msg"));
						model.setType(JSONObjectUtil.optString_JX(ob, "type"));
						model.setTime(JSONObjectUtil.optString_JX(ob,
								"createtime"));
						model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
						
						// Each nested list is set only when its array is present and non-empty, so
						// an entry without images or gifts leaves that model list as the model
						// initially holds it.
						JSONArray array_img_small = ob.optJSONArray("imgs");
						if (array_img_small != null && array_img_small.length() > 0) {
							ArrayList<PicModel> pic_list_small = new ArrayList<>();
							for (int j = 0; j < array_img_small.length(); j++) {
								PicModel model_small = new PicModel();
								model_small.setPath(array_img_small.optString(j));
								pic_list_small.add(model_small);
							}
							model.setList_photo_small(pic_list_small);
						}
						// "oimgs" is read the same way as "imgs" into a separate list, each string
						// becoming one PicModel path in array order.
						JSONArray array_img = ob.optJSONArray("oimgs");
						if (array_img != null && array_img.length() > 0) {
							ArrayList<PicModel> pic_list = new ArrayList<>();
							for (int j = 0; j < array_img.length(); j++) {
								PicModel model_pic = new PicModel();
								model_pic.setPath(array_img.optString(j));
								pic_list.add(model_pic);
							}
							model.setList_photo(pic_list);
						}
						JSONArray comGitsArray = ob.optJSONArray("gifts");
						if (comGitsArray != null && comGitsArray.length() > 0) {
							ArrayList<CommentsGiftsModel> comGigtsList = new ArrayList<CommentsGiftsModel>();
							for (int z = 0; z < comGitsArray.length(); z++) {
								// Each gift is a JSON object whose seven fields are all copied as
								// text.
								JSONObject comGitsObject = comGitsArray.optJSONObject(z);
								CommentsGiftsModel comGitsModel = new CommentsGiftsModel();
								comGitsModel.setGid(JSONObjectUtil.optString_JX(comGitsObject, "gid"));
								comGitsModel.setGname(JSONObjectUtil.optString_JX(comGitsObject, "gname"));
								comGitsModel.setGpic(JSONObjectUtil.optString_JX(comGitsObject, "gpic"));
								comGitsModel.setGcate(JSONObjectUtil.optString_JX(comGitsObject, "gcate"));
								comGitsModel.setWadi(JSONObjectUtil.optString_JX(comGitsObject, "wadi"));
								comGitsModel.setWabi(JSONObjectUtil.optString_JX(comGitsObject, "wabi"));
								comGitsModel.setCreatetime(JSONObjectUtil.optString_JX(comGitsObject, "createtime"));
								comGigtsList.add(comGitsModel);
							}
							model.setList_gifts(comGigtsList);
						}

						list.add(model);
					}
					return list;
				} else {
					// For example, page 1 with an empty array keeps loading enabled, while page 2
					// with an empty array turns it off.
					if (page == 1) {
						setLoadMore(true);
					} else
						setLoadMore(false);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

}
