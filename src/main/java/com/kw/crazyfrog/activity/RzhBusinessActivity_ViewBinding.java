/*
 * Binds a RzhBusinessActivity to its layout. The constructor looks up every required id in the
 * source, stores the typed views in the activity's fields and routes clicks from five views to the
 * activity's single onClick(View); unbind clears all of it. The five clickable views are also held
 * in private fields, so unbind can remove their listeners after the activity's fields are nulled.
 * A missing id or a wrong view type fails during construction, with the quoted description naming
 * the field.
 */
package com.kw.crazyfrog.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.customeview.ReboundScrollView;

public class RzhBusinessActivity_ViewBinding<T extends RzhBusinessActivity> implements Unbinder {
  protected T target;

  /**
   * Listener holders: one for each clickable view, each the same object as the matching activity
   * field.
   */
  private View lyBackView;

  private View tvSaveView;

  private View btnImageView;

  private View lyPhotoView;

  private View lyPhotoRealView;

  public RzhBusinessActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
    lyBackView = view;
    // lyBack, tvSave, btnImage, lyPhoto and lyPhotoReal all call the same onClick with the clicked
    // view, so that method must branch on the view it receives. The debouncing listener ignores
    // rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_image, "field 'btnImage' and method 'onClick'");
    target.btnImage = finder.castView(view, R.id.btn_image, "field 'btnImage'", ImageView.class);
    btnImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit texts, the images, the scroll view, tvShenhe and lyShenhe are bound without
    // listeners, so they need no holder field.
    target.edName = finder.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edLink = finder.findRequiredViewAsType(source, R.id.ed_link, "field 'edLink'", EditText.class);
    target.edPhome = finder.findRequiredViewAsType(source, R.id.ed_phome, "field 'edPhome'", EditText.class);
    target.edAddress = finder.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
    target.edNumber = finder.findRequiredViewAsType(source, R.id.ed_number, "field 'edNumber'", EditText.class);
    target.imgPhoto = finder.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ly_photo, "field 'lyPhoto' and method 'onClick'");
    target.lyPhoto = finder.castView(view, R.id.ly_photo, "field 'lyPhoto'", RelativeLayout.class);
    lyPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgPhotoReal = finder.findRequiredViewAsType(source, R.id.img_photo_real, "field 'imgPhotoReal'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ly_photo_real, "field 'lyPhotoReal' and method 'onClick'");
    target.lyPhotoReal = finder.castView(view, R.id.ly_photo_real, "field 'lyPhotoReal'", RelativeLayout.class);
    lyPhotoRealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.overScrollView = finder.findRequiredViewAsType(source, R.id.overScrollView, "field 'overScrollView'", ReboundScrollView.class);
    target.tvShenhe = finder.findRequiredViewAsType(source, R.id.tv_shenhe, "field 'tvShenhe'", TextView.class);
    target.lyShenhe = finder.findRequiredViewAsType(source, R.id.ly_shenhe, "field 'lyShenhe'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target shows that unbind already ran; calling it again throws instead of
    // dereferencing the nulled holder fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lyBack = null;
    target.tvSave = null;
    target.btnImage = null;
    target.edName = null;
    target.edLink = null;
    target.edPhome = null;
    target.edAddress = null;
    target.edNumber = null;
    target.imgPhoto = null;
    target.lyPhoto = null;
    target.imgPhotoReal = null;
    target.lyPhotoReal = null;
    target.overScrollView = null;
    target.tvShenhe = null;
    target.lyShenhe = null;

    // Listeners are removed through the holder fields because the activity's fields were nulled
    // just above. After this the views no longer call back into the activity.
    lyBackView.setOnClickListener(null);
    lyBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    btnImageView.setOnClickListener(null);
    btnImageView = null;
    lyPhotoView.setOnClickListener(null);
    lyPhotoView = null;
    lyPhotoRealView.setOnClickListener(null);
    lyPhotoRealView = null;

    // Cleared last, so a later unbind call is caught by the check at the top.
    this.target = null;
  }
}
