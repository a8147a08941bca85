/*
 * Binds CommentsModel entries to rows inflated from comments_item, each holding a comment line and
 * an optional grid of gifts. getView reuses a ViewHolder kept in the row tag, and ViewHolder.init
 * fills it from the shared list for the given position.
 */
package com.kw.crazyfrog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.customeview.MyGridView;
import com.kw.crazyfrog.model.CommentsGiftsModel;
import com.kw.crazyfrog.model.CommentsModel;
import com.kw.crazyfrog.util.MySpannableString;

import java.util.ArrayList;

public class CommentsAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<CommentsModel> list;
	/**
	 * Set to this instance in the constructor.
	 */
	private CommentsAdapter adapter;
	
	public CommentsAdapter(Context context, ArrayList<CommentsModel> list) {
		super();
		this.context = context;
		this.list = list;
		adapter = this;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A row is inflated only when there is no view to recycle; otherwise its cached ViewHolder is
	 * reused, and init refreshes all content.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.comments_item, null);
			
			holder.tv_comments = (TextView) convertView.findViewById(R.id.tv_comments);
			holder.ly_gridview = (MyGridView) convertView.findViewById(R.id.ly_gridview);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.init(position);
		return convertView;
	}
	
	private class ViewHolder {
		private TextView tv_comments;
		private MyGridView ly_gridview;
		
		public void init(int position) {
			// Isreply "0" renders as "name：text" and passes the name length so MySpannableString
			// can style the name. For example, "Bob" and "hi" give "Bob：hi" with length 3.
			if("0".equals(list.get(position).getIsreply())){
				String str_name1 = list.get(position).getRcnickname();
				String str_comments = list.get(position).getRctext();
				
				int number1 = str_name1.length();
				
				tv_comments.setText(MySpannableString.getCommentsContent(context, str_name1 + "："+str_comments, tv_comments, number1, 0));
				
			}else{
				String str_name1 = list.get(position).getRnickname();
				String str_name2 = list.get(position).getRcnickname();
				String str_comments = list.get(position).getRctext();
				
				// A reply renders as "Rnickname回复Rcnickname：text", passing both name lengths. For
				// example, "Ann" and "Bob" give "Ann回复Bob：text" with lengths 3 and 3. If either
				// name is null, the text is cleared.
				if(str_name1 != null && str_name2 != null){
					int number1 = str_name1.length();
					int number2 = str_name2.length();
					
					tv_comments.setText(MySpannableString.getCommentsContent(context, str_name1 + "回复"+str_name2+"："+str_comments, tv_comments, number1, number2));
				}else{
					tv_comments.setText("");
				}
			}
			// The gift grid is shown only for a non-empty gift list and gets a new
			// CommentsGiftsAdapter over that list on each bind. Otherwise it is hidden so a
			// recycled row does not show old gifts.
			ArrayList<CommentsGiftsModel> l = list.get(position).getGifts();
			if(l != null && l.size() > 0){
				ly_gridview.setVisibility(View.VISIBLE);
				CommentsGiftsAdapter commentsGiftsAdapter = null;
				if (commentsGiftsAdapter != null) {
					commentsGiftsAdapter.notifyDataSetChanged();
				} else {
					commentsGiftsAdapter = new CommentsGiftsAdapter(context, l);
					ly_gridview.setAdapter(commentsGiftsAdapter);
				}
				// The grid is made non-clickable, unpressed and disabled, so it displays the gifts
				// without reacting to taps.
				ly_gridview.setClickable(false);
				ly_gridview.setPressed(false);
				ly_gridview.setEnabled(false);
			}else{
				ly_gridview.setVisibility(View.GONE);
			}
		}
	}
}
