/*
 * Lets the user pick one video from the device. VideoProvider supplies the list; when it is
 * non-empty, the first entry is preselected and plays in a looping square VideoView. A grid shows
 * the entries and gets its thumbnails from a background task. Tapping a cell moves the selection
 * flag, switches the preview and records the path. The next button passes that path to
 * VideoUpLoadActivity as the extra "videoPath" and closes this screen. The path field is the state
 * shared by onCreate, the grid listener and onClick.
 */
package com.kw.crazyfrog.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.adapter.JieVideoListViewAdapter;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.model.Video;
import com.kw.crazyfrog.util.LoadedImage;
import com.kw.crazyfrog.util.VideoProvider;

import java.util.List;

public class SelectVideoAcivity extends BaseActivity implements MediaPlayer.OnPreparedListener,View.OnClickListener{
	public SelectVideoAcivity instance = null;
	private GridView mJieVideoListView;
	private LoadImagesFromSDCard loadImagesFromSDCard;
	private List<Video> listVideos;
	private String path;
	private long time;
	private VideoView videoView;
	private RelativeLayout frameLayout;
	private TextView tvBack,tvSelect;
	private JieVideoListViewAdapter mJieVideoListViewAdapter;
	private String localPath = Environment.getExternalStorageDirectory()
			+ "/DCIM/Camera/";
	/**
	 * Screen width in pixels, read in onCreate. Both the adapter and setFrameHeight use it.
	 */
	private int widthP;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectvideo);
		instance = this;
		VideoProvider provider = new VideoProvider(SelectVideoAcivity.this);
		listVideos = provider.getList();
		// The first video starts selected so the grid highlights a cell before any tap. With an
		// empty list nothing is selected, path stays null, and the next button does nothing.
		if (!listVideos.isEmpty()) {
			listVideos.get(0).setView(true);
		}
		//获取屏幕大小
		WindowManager wm = getWindowManager();
		widthP = wm.getDefaultDisplay().getWidth();
		mJieVideoListViewAdapter = new JieVideoListViewAdapter(this,listVideos,widthP);
		// initView must run before the next lines, because it assigns videoView and
		// mJieVideoListView and sizes the frame from widthP, which must already be set.
		initView();
		loadImagesFromSDCard = new LoadImagesFromSDCard();
		if (!listVideos.isEmpty()) {
			videoView.setVideoPath(path = listVideos.get(0).getPath());
		}
        videoView.setOnPreparedListener(this);
		mJieVideoListView.setAdapter(mJieVideoListViewAdapter);
		mJieVideoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				path = listVideos.get(position).getPath();
				time = listVideos.get(position).getDuration();
				videoView.setVideoPath(path);
				videoView.start();
				// Every flag is cleared and then only the tapped one is set, so exactly one cell
				// shows as selected after notifyDataSetChanged.
				for(int i=0;i<listVideos.size();i++){
					listVideos.get(i).setView(false);
				}
				listVideos.get(position).setView(true);
				mJieVideoListViewAdapter.notifyDataSetChanged();
			}
		});
				loadImages();
	}

	private void initView(){
		this.mJieVideoListView = (GridView) this.findViewById(R.id.grid);
		this.mJieVideoListView.setVerticalSpacing(10);
		videoView = (VideoView) this.findViewById(R.id.videoView);
		frameLayout = (RelativeLayout) this.findViewById(R.id.frame_vidoe);
		tvBack = (TextView) this.findViewById(R.id.tv_cancel);
		tvSelect = (TextView) this.findViewById(R.id.tv_next);
		tvBack.setOnClickListener(this);
		tvSelect.setOnClickListener(this);
		setFrameHeight();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		   // Looping keeps the preview replaying until another video is chosen. start() is called
		   // here because setVideoPath only begins preparing the video.
		   mp.setLooping(true);
	       videoView.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancels the thumbnail task, interrupting it, so it stops decoding once the screen leaves
		// the foreground.
		loadImagesFromSDCard.cancel(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			finish();
			break;
		case R.id.tv_next:
			// path is null only when the list was empty, so "next" is ignored until a video
			// exists.
			if (path != null) {
				startActivity(new Intent(this, VideoUpLoadActivity.class).putExtra("videoPath", path));
				finish();
			}
			break;

		default:
			break;
		}
	}
	/**
	 * Decodes thumbnails off the UI thread and publishes them in list order. A video whose
	 * thumbnail comes back null gets the placeholder picture, so photos and videos stay paired.
	 */
	class LoadImagesFromSDCard extends AsyncTask<Object, LoadedImage, Object> {

		@Override
		protected Object doInBackground(Object... params) {
			for(int i=0;i<listVideos.size();i++){
				// The kind argument 1 is passed but not read by getVideoThumbnail.
				Bitmap bitmap = getVideoThumbnail(listVideos.get(i).getPath(),120,120,1);
				publishProgress(new LoadedImage(null != bitmap ? bitmap : BitmapFactory.decodeResource(getResources(), R.mipmap.logo_img)));
			}
			return null;
		}

		@Override
		public void onProgressUpdate(LoadedImage... value) {
			addImage(value);
		}

	}
	
	private void loadImages() {
		// A non-null value means photos were kept across a configuration change. They are re-added
		// directly instead of being decoded again, and an empty array starts the task as if
		// nothing had been kept.
		final Object data = getLastNonConfigurationInstance();
		if (data == null) {
			loadImagesFromSDCard.execute();
		} else {
			final LoadedImage[] photos = (LoadedImage[]) data;
			if (photos.length == 0) {
				loadImagesFromSDCard.execute();
			}
			for (LoadedImage photo : photos) {
				addImage(photo);
			}
		}
	}
	
	
	private void setFrameHeight() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
		// Makes the preview frame square at full screen width; a 1080-pixel-wide screen gives a
		// 1080×1080 frame.
		params.width = widthP;
		params.height = widthP;
	}
	  private Bitmap getVideoThumbnail(String url, int width, int height,
			int kind) {
		MediaMetadataRetriever media = new MediaMetadataRetriever();
		try {
		media.setDataSource(url);
		// The frame at time 0 is center-cropped and scaled to width×height, and RECYCLE_INPUT
		// frees the full-size frame. A null frame gives a null bitmap, which the caller replaces
		// with the logo image.
		Bitmap bitmap = ThumbnailUtils.extractThumbnail(media.getFrameAtTime(0), width, height,
		  ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		return bitmap;
		} catch (RuntimeException e) {
			return null;
		} finally {
			try {
				// Release runs on every path, and any failure during it is ignored so it cannot
				// hide the result.
				media.release();
			} catch (Exception e) {
			}
		}
		}
	
	private void addImage(LoadedImage... value) {
		for (LoadedImage image : value) {
			// The adapter is refreshed after each photo, so thumbnails appear one by one as they
			// arrive.
			mJieVideoListViewAdapter.addPhoto(image);
			mJieVideoListViewAdapter.notifyDataSetChanged();
		}
	}
}
