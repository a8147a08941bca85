/*
 * Turns a comment-list JSON response into CommentListModel objects for the flag 1000 request, and
 * records in LoadMore whether the page had any entries. paraseData picks the parser by flag and
 * hands the work to getdata. getdata reads each entry's top-level user fields first, then
 * type-specific and reply fields from a nested data object, then its gifts array. Only entries
 * whose btype is one of seven known kinds reach the returned list, and callers read isLoadMore
 * after paraseData to decide whether to request another page.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.CommentListModel;
import com.kw.crazyfrog.model.CommentsGiftsModel;
import com.kw.crazyfrog.model.CommentsModel;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListNetwork extends VolleyBaseNetWork{

	/**
	 * Holds the result of the latest parse; getdata replaces it with a fresh list on each
	 * successful status check, and paraseData returns that same reference.
	 */
	private ArrayList<CommentListModel> list = null;
	/**
	 * Set by getdata from the raw size of the data array: true when it had at least one entry,
	 * false when it was empty or absent. It is left as it was when the status is not "0".
	 */
	private boolean LoadMore;

    private int maxpage;

    public int getMaxpage() {
        return maxpage;
    }

    public void setMaxpage(int maxpage) {
        this.maxpage = maxpage;
    }

    public boolean isLoadMore() {
		return LoadMore;
	}

	public void setLoadMore(boolean loadMore) {
		LoadMore = loadMore;
	}

	@Override
	public Object paraseData(int flag, String response, int page,String CacheName) {
		// Flag 1000 is the only request this parser handles; any other flag returns null without
		// touching the list or LoadMore.
		switch (flag) {
		case 1000:
			
			list = getdata(response,page,CacheName);
			return list;
		default:
			break;
		}
		return null;
	}


	private ArrayList<CommentListModel> getdata(String response,int page,String CacheName)
	{

		
		try {
			// A malformed response throws JSONException here. It is caught at the end of the
			// method, so the method still returns normally.
			JSONObject object = new JSONObject(response);
			
			// Entries are parsed only when status is the string "0", and a new list replaces the
			// field before any entry is added.
			if("0".equals(JSONObjectUtil.optString_JX(object, "status")))
			{
				list = new ArrayList<CommentListModel>();
				
				JSONArray data = object.optJSONArray("data");
				
				// optJSONArray returns null when data is missing or is not an array, so both null
				// and an empty array take the else branch and clear LoadMore.
				if(data != null && data.length()>0)
				{
					// LoadMore follows the raw entry count, not the filtered one. A page of three
					// entries that all have an unknown btype still sets it true, while the
					// returned list stays empty.
					setLoadMore(true);
					for (int i = 0; i < data.length(); i++) {
						
						JSONObject ob = data.optJSONObject(i);
						
						CommentListModel model = new  CommentListModel();
						model.setType(JSONObjectUtil.optString_JX(ob, "type"));
						model.setCreatetime(JSONObjectUtil.optString_JX(ob, "createtime"));
						
						// btype is kept in a local because it decides three things: whether the
						// video fields are read, whether the album title rule applies, and whether
						// the entry is kept at all.
						String btype = JSONObjectUtil.optString_JX(ob, "btype");
						model.setBtype(btype);
						model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
						model.setNickname(JSONObjectUtil.optString_JX(ob, "nickname"));
						model.setLocal_provinces(JSONObjectUtil.optString_JX(ob, "local_provinces"));
						model.setLocal_city(JSONObjectUtil.optString_JX(ob, "local_city"));
						model.setFans_num(JSONObjectUtil.optString_JX(ob, "fans_num"));
						model.setIs_v(JSONObjectUtil.optString_JX(ob, "is_v"));
						model.setWabilv(JSONObjectUtil.optString_JX(ob, "wabilv"));
						model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
						model.setTagtype(JSONObjectUtil.optString_JX(ob, "tagtype"));
						model.setGender(JSONObjectUtil.optString_JX(ob, "gender"));
						model.setWork(JSONObjectUtil.optString_JX(ob, "work"));
						model.setWorkpos(JSONObjectUtil.optString_JX(ob, "workpos"));
						model.setComaddr(JSONObjectUtil.optString_JX(ob, "comaddr"));
						model.setComphone(JSONObjectUtil.optString_JX(ob, "comphone"));
						model.setDianping(JSONObjectUtil.optString_JX(ob, "dianping"));
						model.setProfession(JSONObjectUtil.optString_JX(ob, "profession"));
						model.setNoread(JSONObjectUtil.optString_JX(ob, "noread"));
						
						// The nested data object holds the fields of the item being commented on.
						// When it is absent, none of the v-prefixed, reply, title or pid fields
						// are set on the model.
						JSONObject json = ob.optJSONObject("data");
						if(json !=null)
						{
							// Only dianbo entries read the v-prefixed fields, and some keys cross
							// names: vname takes the nested nickname, vtext takes the nested
							// vname, and vcreatedate takes the nested createtime.
							if("dianbo".equals(btype))
							{
								model.setVname(JSONObjectUtil.optString_JX(json, "nickname"));
								model.setVhtml5(JSONObjectUtil.optString_JX(json, "vhtml5"));
								model.setVpic(JSONObjectUtil.optString_JX(json, "vpic"));
								// optInt gives 0 when vpwidth or vpheight is missing or not
								// numeric, so both dimensions default to 0.
								model.setVpwidth(json.optInt("vpwidth"));
								model.setVpheight(json.optInt("vpheight"));
								model.setVid(JSONObjectUtil.optString_JX(json, "vid"));
								model.setVuid(JSONObjectUtil.optString_JX(json, "uid"));
								model.setVtext(JSONObjectUtil.optString_JX(json, "vname"));
								model.setVhis_wadi(JSONObjectUtil.optString_JX(json, "his_wadi"));
								model.setVcommentnum(JSONObjectUtil.optString_JX(json, "commentnum"));
								model.setVcreatedate(JSONObjectUtil.optString_JX(json, "createtime"));
								model.setVcomaddr(JSONObjectUtil.optString_JX(json, "comaddr"));
								model.setVphoto(JSONObjectUtil.optString_JX(json, "photo"));
								model.setVwork(JSONObjectUtil.optString_JX(json, "work"));
								model.setVwabilv(JSONObjectUtil.optString_JX(json, "wabilv"));
								model.setVgender(JSONObjectUtil.optString_JX(json, "gender"));
								model.setVtype(JSONObjectUtil.optString_JX(json, "type"));
								model.setVlocal_provinces(JSONObjectUtil.optString_JX(json, "local_provinces"));
								model.setVlocal_city(JSONObjectUtil.optString_JX(json, "local_city"));
							}
							
							
							
							// The reply and title fields are read for every btype whenever the
							// nested object exists, not just for dianbo.
							model.setRcid(JSONObjectUtil.optString_JX(json, "rcid"));
							model.setPostid(JSONObjectUtil.optString_JX(json, "postid"));
							model.setPostuid(JSONObjectUtil.optString_JX(json, "postuid"));
							model.setRcuid(JSONObjectUtil.optString_JX(json, "rcuid"));
							model.setRcnickname(JSONObjectUtil.optString_JX(json, "rcnickname"));
							model.setRctext(JSONObjectUtil.optString_JX(json, "rctext"));
							model.setRuid(JSONObjectUtil.optString_JX(json, "ruid"));
							model.setRnickname(JSONObjectUtil.optString_JX(json, "rnickname"));
							model.setIsreply(JSONObjectUtil.optString_JX(json, "isreply"));
							model.setRercid(JSONObjectUtil.optString_JX(json, "rercid"));
							model.setFrcid(JSONObjectUtil.optString_JX(json, "frcid"));
							model.setGids(JSONObjectUtil.optString_JX(json, "gids"));
                            model.setRtext(JSONObjectUtil.optString_JX(json, "rtext"));
                            String str = JSONObjectUtil.optString_JX(json, "title");
                            // For album entries, one fixed title string is swapped for another
                            // fixed display title and pid is read. Other types keep the title as
                            // sent and leave pid unset.
                            if("album".equals(btype)){
                                if("未分类".equals(str)){
                                    model.setTitle("我的相册");
                                }else{
                                    model.setTitle(str);
                                }
                                model.setPid(JSONObjectUtil.optString_JX(json, "pid"));
                            }else{
                                model.setTitle(str);
                            }

						}
						
						// The comments list always starts empty, so code that reads it can loop
						// over it without a null check.
						ArrayList<CommentsModel> comList = new ArrayList<CommentsModel>();
						model.setComments(comList);
                        //礼物
                        JSONArray comGitsArray = ob.optJSONArray("gifts");
                        ArrayList<CommentsGiftsModel> comGigtsList = new ArrayList<CommentsGiftsModel>();
                        // Both branches assign comGigtsList, so the model's gifts are never null.
                        // An absent or empty gifts array gives an empty list; otherwise each gift
                        // object becomes one CommentsGiftsModel, in array order.
                        if(comGitsArray!=null&&comGitsArray.length()>0){
                            for(int z=0;z<comGitsArray.length();z++){
                                JSONObject comGitsObject = comGitsArray.optJSONObject(z);
                                CommentsGiftsModel comGitsModel = new CommentsGiftsModel();
                                comGitsModel.setGid(JSONObjectUtil.optString_JX(comGitsObject, "gid"));
                                comGitsModel.setGname(JSONObjectUtil.optString_JX(comGitsObject, "gname"));
                                comGitsModel.setGpic(JSONObjectUtil.optString_JX(comGitsObject,"gpic"));
                                comGitsModel.setGcate(JSONObjectUtil.optString_JX(comGitsObject,"gcate"));
                                comGitsModel.setWadi(JSONObjectUtil.optString_JX(comGitsObject,"wadi"));
                                comGitsModel.setWabi(JSONObjectUtil.optString_JX(comGitsObject,"wabi"));
                                comGitsModel.setCreatetime(JSONObjectUtil.optString_JX(comGitsObject, "createtime"));
                                comGigtsList.add(comGitsModel);
                            }
                            model.setGifts(comGigtsList);
                        }else{
                            model.setGifts(comGigtsList);
                        }
						
						// Every entry is fully parsed before this check, but only the seven listed
						// btype values are added. Any other value, including a missing one, is
						// dropped.
						if(
                                "dianbo".equals(btype)||
                                "weibo".equals(btype)||
                                "blog".equals(btype)||
                                "music".equals(btype)||
                                "dianping".equals(btype)||
                                "video".equals(btype)||
                                "album".equals(btype))
						{
							list.add(model);
						}

					}
				}
				else{
                    setLoadMore(false);
				}

			}
			
		} catch (JSONException e) {
			// The JSONException is printed and swallowed, so callers get a returned value instead
			// of an exception.
			e.printStackTrace();
		}
		
		return list;
	}
}
