/*
 * Builds a grid of device photos and returns the user's choice to the caller. onCreate reads every
 * image path from the MediaStore into photos, newest first. PhotoAdapter shows them, with an
 * optional camera cell at position 0 for which getItem returns null. onItemClick then starts a
 * capture, returns a single path, or toggles the path in selected. The adapter reads selected to
 * draw check marks and showCount reads it for the button text. The camera flow first inserts an
 * empty MediaStore row, keeps its uri in cameraUri across recreation, and in onActivityResult
 * either returns the captured file or deletes that row.
 */
package com.kw.crazyfrog.photopicker;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.util.CommonUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks photos from the MediaStore. Extras: "is_show_camera" (first cell takes a picture),
 * "select_mode" (0 one photo, 1 several) and "max_num" (limit in mode 1). Returns RESULT_OK with
 * the file paths in "picker_result"; cancelling returns no Intent.
 */
public class PhotoPickerActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * Request code that onActivityResult matches to tell camera results apart from any other
     * result.
     */
    private static final int REQUEST_CAMERA = 1;
    private boolean showCamera;
    private boolean multi;
    private int maxNum;
    /**
     * Device image paths, newest modified first; when the camera cell is shown, grid positions run
     * one ahead of these indexes.
     */
    private ArrayList<String> photos = new ArrayList<String>();
    /**
     * Chosen paths in tap order. It never holds more than maxNum entries, and membership decides
     * whether a cell shows its check mark.
     */
    private ArrayList<String> selected = new ArrayList<String>();
    private PhotoAdapter adapter;
    private TextView tv_commit;
    /**
     * MediaStore row made just before a capture; it is non-null only while a capture is pending,
     * and onActivityResult clears it.
     */
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity can be destroyed while the camera app is in front, so the pending uri must
        // be restored here or the captured file could not be found.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("camera_uri");
        }
        setContentView(R.layout.activity_photo_picker);
        CommonUtil.setBG_LIB(this, R.color.main_color);
        showCamera = getIntent().getBooleanExtra("is_show_camera", false);
        // Any select_mode other than 1, including a missing extra, means single-pick mode.
        multi = getIntent().getIntExtra("select_mode", 0) == 1;
        maxNum = getIntent().getIntExtra("max_num", 9);
        findViewById(R.id.ly_back).setOnClickListener(this);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);
        // The commit button is only shown in multi mode, because single mode returns on the first
        // tap.
        tv_commit.setVisibility(multi ? View.VISIBLE : View.GONE);
        // Sorted by modification date descending and asks only for the DATA column, which is why
        // column index 0 is read below.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " desc");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose file has been deleted from storage are skipped, so the grid never
                // offers a path that cannot be loaded.
                if (path != null && new File(path).exists()) {
                    photos.add(path);
                }
            }
            cursor.close();
        }
        GridView gridView = (GridView) findViewById(R.id.grid_photo);
        adapter = new PhotoAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        showCount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.tv_commit:
                // Tapping commit with nothing selected does nothing, so the caller never gets an
                // empty result.
                if (selected.size() > 0) {
                    back(selected);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (showCamera && position == 0) {
            try {
                // An empty MediaStore row gives the camera a uri to write into. If the camera
                // cannot start, for example because no app handles the intent, the user sees a
                // toast instead.
                cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, cameraUri), REQUEST_CAMERA);
            } catch (Exception e) {
                Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // getItem maps the grid position past the camera cell, so path is always a real photo
        // here.
        String path = (String) adapter.getItem(position);
        if (!multi) {
            ArrayList<String> one = new ArrayList<String>();
            one.add(path);
            back(one);
        } else if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < maxNum) {
            selected.add(path);
        } else {
            Toast.makeText(this, "最多只能选择" + maxNum + "张图片", Toast.LENGTH_SHORT).show();
        }
        // Redraw the grid so check marks follow selected, then refresh the count.
        adapter.notifyDataSetChanged();
        showCount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results for other requests, and results that arrive with no pending uri to
        // resolve.
        if (requestCode != REQUEST_CAMERA || cameraUri == null) {
            return;
        }
        String path = null;
        // Resolves the inserted uri back to a file path through its DATA column.
        Cursor cursor = getContentResolver().query(cameraUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        // A cancelled capture or an empty file is not returned; instead the placeholder row is
        // deleted so no blank entry stays in the gallery.
        if (resultCode == RESULT_OK && path != null && new File(path).length() > 0) {
            ArrayList<String> one = new ArrayList<String>();
            one.add(path);
            back(one);
        } else {
            getContentResolver().delete(cameraUri, null, null);
        }
        // Clearing the uri keeps a later result from being matched to this capture.
        cameraUri = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved even when null, so a restored instance never reuses a stale uri.
        outState.putParcelable("camera_uri", cameraUri);
    }

    private void back(ArrayList<String> result) {
        // The list travels under "picker_result"; finish follows at once, so the caller gets it as
        // the activity closes.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("picker_result", result));
        finish();
    }

    private void showCount() {
        // Shows the current count against the limit: three selected with maxNum 9 reads (3/9).
        tv_commit.setText("完成(" + selected.size() + "/" + maxNum + ")");
    }

    /**
     * Serves photos to the grid, with the camera cell occupying position 0 when showCamera is set.
     */
    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell for the camera: 20 photos with the camera shown gives 21 cells.
            return photos.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // With the camera shown, position 0 yields null and position 3 yields photos.get(2);
            // without it, positions map straight to indexes.
            return showCamera ? (position == 0 ? null : photos.get(position - 1)) : photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Layout params are set only when a view is first inflated; recycled views keep their
            // square size of one third of the window width.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_photo_picker, parent, false);
                int size = CommonUtil.getWindowWidth(PhotoPickerActivity.this) / 3;
                convertView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            }
            ImageView img_photo = (ImageView) convertView.findViewById(R.id.img_photo);
            String path = (String) getItem(position);
            // A null path marks the camera cell.
            convertView.findViewById(R.id.tv_camera).setVisibility(path == null ? View.VISIBLE : View.GONE);
            // selected never holds null, so the camera cell never shows a check mark.
            convertView.findViewById(R.id.tv_check).setVisibility(selected.contains(path) ? View.VISIBLE : View.GONE);
            if (path == null) {
                // Cancels any Glide load still pending on a recycled view, so an earlier photo
                // cannot appear in the camera cell.
                Glide.clear(img_photo);
                img_photo.setImageDrawable(null);
            } else {
                Glide.with(PhotoPickerActivity.this).load(new File(path)).centerCrop().into(img_photo);
            }
            return convertView;
        }
    }
}
