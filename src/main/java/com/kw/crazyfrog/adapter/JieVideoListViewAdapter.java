/*
 * Shows video thumbnails with their durations. Callers append decoded thumbnails through addPhoto,
 * and each row pairs the thumbnail at a position with the Video at the same index in listVideos. A
 * row shows the duration as minutes and seconds and sizes the thumbnail to a quarter of the given
 * width less 30. It shows a selection marker when the video's view flag is true.
 */
package com.kw.crazyfrog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.model.Video;
import com.kw.crazyfrog.util.LoadedImage;

import java.util.ArrayList;
import java.util.List;

public class JieVideoListViewAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    /**
     * Grows only through addPhoto, in call order; thumbnail i must line up with listVideos entry
     * i.
     */
    private ArrayList<LoadedImage> photos = new ArrayList<LoadedImage>();
    List<Video> listVideos;
    private Context context;
    private int width;
    public JieVideoListViewAdapter(Context context,List<Video> listVideos,int width) {
        mLayoutInflater = LayoutInflater.from(context);
        this.listVideos=listVideos;
        this.context=context;
        this.width=width;
    }

    public int getCount() {
        // The count is the number of thumbnails added so far, not the number of videos, so
        // listVideos must hold at least that many entries or getView fails on the index.
        return photos.size();
    }

    public void addPhoto(LoadedImage image){
        photos.add(image);

    }

    public Object getItem(int position) {
        // Returns the position itself rather than a model object.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();

            convertView = mLayoutInflater.inflate(R.layout.video_list_view, null);
            holder.img = (ImageView)convertView.findViewById(R.id.video_img);
            holder.time = (TextView)convertView.findViewById(R.id.video_time);
            holder.imgSelct=(ImageView)convertView.findViewById(R.id.imgsel);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();

        }
        long time=listVideos.get(position).getDuration();
        System.out.println("-->"+time);
        // duration is in milliseconds, shown as minutes and seconds
        long min=listVideos.get(position).getDuration()/1000/60;
        long sec=listVideos.get(position).getDuration()/1000%60;
        // A duration of 125000 gives 2 minutes and 5 seconds, shown as 2 : 5 without zero padding.
        holder.time.setText(min+" : "+sec);
        RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) holder.img.getLayoutParams();
        // With width 1080, each side becomes (1080-30)/4 = 262; the existing layout params object
        // is changed in place.
        linearParams.width=(width-30)/4;
        linearParams.height=(width-30)/4;
        holder.img.setImageBitmap(photos.get(position).getBitmap());
        // The marker is set both ways on every bind, so a recycled row never keeps the previous
        // video's selection.
        if(listVideos.get(position).getView()==true){
            holder.imgSelct.setVisibility(View.VISIBLE);
        }else{
            holder.imgSelct.setVisibility(View.GONE);
        }

        return convertView;
    }

    public final class ViewHolder {
        public ImageView img;
        public TextView time;
        private ImageView imgSelct;
    }
}
