/*
 * Decodes the chosen photo downsampled and upright, then keeps one Matrix that maps bitmap pixels
 * to view pixels. Pinches and one-finger drags change that matrix in onTouch, and after each event
 * the photo is pushed back so it covers the square frame, which is laid out once the view has its
 * size. On OK the frame is mapped back through the inverted matrix to a square of bitmap pixels.
 * That square is cut out, shrunk to at most 640 pixels a side and written as a JPEG to the cache
 * directory.
 */
package com.kw.crazyfrog.clippicture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.photopicker.utils.PhotoUtils;
import com.kw.crazyfrog.util.DensityUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops the photo at extra "path" to a square: the user moves and pinches the photo under a fixed
 * square frame. Returns RESULT_OK with the saved file's path in "crop_image"; cancelling returns
 * no Intent.
 */
public class ClipImageActivity extends BaseActivity implements View.OnClickListener,
        View.OnTouchListener {
    private ImageView clip_image;
    private View clip_frame;
    private Bitmap bitmap;
    /**
     * The bitmap-to-view transform is shared by the scale listener, onTouch and the crop in
     * onClick.
     */
    private Matrix matrix = new Matrix();
    /**
     * The frame in view coordinates. It stays null until the posted Runnable runs, and until then
     * touches and OK are ignored.
     */
    private RectF frame;
    private ScaleGestureDetector scaleDetector;
    /**
     * True only while a single finger is down after its DOWN or last MOVE, so a translation always
     * measures from a valid last point.
     */
    private boolean dragging;
    private float lastX, lastY;

    public static void startActivity(Activity activity, String path, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ClipImageActivity.class).putExtra("path", path), requestCode);
    }

    public static void startActivity(Fragment fragment, String path, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ClipImageActivity.class).putExtra("path", path), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        clip_image = (ImageView) findViewById(R.id.clip_image);
        clip_frame = findViewById(R.id.clip_frame);
        String path = getIntent().getStringExtra("path");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The bounds-only pass above fills outWidth and outHeight. The sample size is the longer
        // side divided by 1600, at least 1: a 4000x3000 photo gives 2 and decodes at 2000x1500,
        // while a 1200-pixel side gives 1.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1600);
        options.inJustDecodeBounds = false;
        // The photo is turned by the angle PhotoUtils reads for this path, so all later
        // coordinates refer to the upright image.
        bitmap = PhotoUtils.rotateBitmapByDegree(BitmapFactory.decodeFile(path, options), PhotoUtils.getBitmapDegree(path));
        if (bitmap == null) {
            finish();
            return;
        }
        clip_image.setImageBitmap(bitmap);
        clip_image.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        // Posted so that it runs after layout, when the ImageView has a real width and height.
        clip_image.post(new Runnable() {
            @Override
            public void run() {
                int w = clip_image.getWidth();
                int h = clip_image.getHeight();
                // The frame side is the shorter view side minus 40dp, centered in the view. For
                // example, a 1080x1600 view at density 3 gives 1080-120 = 960, so the frame runs
                // from (60,320) to (1020,1280).
                int size = Math.min(w, h) - DensityUtil.dip2px(ClipImageActivity.this, 40);
                frame = new RectF((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);
                clip_frame.getLayoutParams().width = size;
                clip_frame.getLayoutParams().height = size;
                clip_frame.requestLayout();
                GradientDrawable border = new GradientDrawable();
                border.setStroke(DensityUtil.dip2px(ClipImageActivity.this, 1), Color.WHITE);
                clip_frame.setBackgroundDrawable(border);
                // The larger of the two ratios makes the photo just cover the frame, and the
                // translation then centers it. For example, a 2000x1500 bitmap in a 960 frame
                // takes max(0.48, 0.64) = 0.64 and is drawn at 1280x960.
                float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
                matrix.setScale(scale, scale);
                matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
                clip_image.setImageMatrix(matrix);
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (frame == null) {
            return true;
        }
        scaleDetector.onTouchEvent(event);
        boolean single = event.getPointerCount() == 1;
        // Only a move after a single-finger DOWN or MOVE translates the photo, by the change since
        // the last event.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && single && dragging) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
        }
        // A drag restarts after a pinch so the photo does not jump to the remaining finger.
        dragging = single && (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE);
        lastX = event.getX();
        lastY = event.getY();
        // Keeps the photo covering the whole frame.
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        // If the photo is now smaller than the frame on either side, it is scaled up about the
        // frame center by the missing factor and measured again. For example, 800 wide against a
        // 960 frame gives a factor of 1.2.
        float scale = Math.max(frame.width() / rect.width(), frame.height() / rect.height());
        if (scale > 1) {
            matrix.postScale(scale, scale, frame.centerX(), frame.centerY());
            rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(rect);
        }
        // A gap at the left or top moves the photo back by that gap, otherwise a gap at the right
        // or bottom does. Because the photo is now at least frame-sized, only one side per axis
        // can show a gap.
        float dx = rect.left > frame.left ? frame.left - rect.left : (rect.right < frame.right ? frame.right - rect.right : 0);
        float dy = rect.top > frame.top ? frame.top - rect.top : (rect.bottom < frame.bottom ? frame.bottom - rect.bottom : 0);
        matrix.postTranslate(dx, dy);
        clip_image.setImageMatrix(matrix);
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_ok:
                if (frame == null) {
                    return;
                }
                Matrix inverse = new Matrix();
                matrix.invert(inverse);
                RectF rect = new RectF(frame);
                inverse.mapRect(rect);
                // Rounding can place the square slightly outside the bitmap. The corner is
                // therefore clamped at 0 and the side is limited to what fits from that corner,
                // which keeps createBitmap within bounds.
                int x = Math.max(0, Math.round(rect.left));
                int y = Math.max(0, Math.round(rect.top));
                int size = Math.min(Math.round(rect.width()), Math.min(bitmap.getWidth() - x, bitmap.getHeight() - y));
                Matrix output = new Matrix();
                // The output is only ever shrunk, never enlarged: a 1500-pixel square gets
                // 640/1500 ≈ 0.427, while a 500-pixel square keeps a scale of 1.
                float scale = Math.min(1f, 640f / size);
                output.setScale(scale, scale);
                // Any Throwable, including running out of memory, shows a toast and keeps the
                // screen open without setting a result.
                try {
                    Bitmap crop = Bitmap.createBitmap(bitmap, x, y, size, size, output, true);
                    // The file name is the same each time, so each crop overwrites the previous
                    // one.
                    File file = new File(getCacheDir(), "crop_image.jpg");
                    FileOutputStream out = new FileOutputStream(file);
                    crop.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.close();
                    setResult(RESULT_OK, new Intent().putExtra("crop_image", file.getPath()));
                } catch (Throwable e) {
                    e.printStackTrace();
                    Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                finish();
                break;
        }
    }
}
