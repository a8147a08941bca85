/*
 * Binds the views of the RzhPersonActivity layout into the target's fields and sends clicks on
 * nine of them to the target's single onClick(View) method. The constructor looks up each required
 * view by id in source through the Finder and casts it to the field's type. For each clickable
 * view it also keeps the View in a private field and attaches a debouncing listener. unbind()
 * later nulls every bound field on the target, detaches those nine listeners and clears the
 * target, so it can succeed only once.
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

public class RzhPersonActivity_ViewBinding<T extends RzhPersonActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind(), which is how a second
   * unbind() call is detected.
   */
  protected T target;

  /**
   * Each private View field here keeps one clickable view so unbind() can still remove its click
   * listener after the target's matching field has been nulled.
   */
  private View lyBackView;

  private View tvSaveView;

  private View btnImageView;

  private View imgBoyView;

  private View imgGirlView;

  private View edAddressView;

  private View tvAgeView;

  private View lyPhotoView;

  private View lyPhotoRealView;

  /**
   * Each findRequiredView call fails with an error naming the field when the id is absent from
   * source, so every listed view must exist in the layout; the description strings feed that error
   * message.
   */
  public RzhPersonActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Clickable views are first fetched as a plain View so the same object can be both cast into
    // the field and given a listener; castView fails if the view is not of the named class.
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
    lyBackView = view;
    // The debouncing listener ignores a click that arrives while a previous click is still being
    // dispatched, so a quick double tap normally reaches onClick once; the target's onClick tells
    // the nine views apart by their ids.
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
    // Views with no click handler are fetched and cast in one step and are not kept in a private
    // field, since unbind() has no listener to remove from them.
    target.edName = finder.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    view = finder.findRequiredView(source, R.id.img_boy, "field 'imgBoy' and method 'onClick'");
    target.imgBoy = finder.castView(view, R.id.img_boy, "field 'imgBoy'", ImageView.class);
    imgBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBoy = finder.findRequiredViewAsType(source, R.id.tv_boy, "field 'tvBoy'", TextView.class);
    view = finder.findRequiredView(source, R.id.img_girl, "field 'imgGirl' and method 'onClick'");
    target.imgGirl = finder.castView(view, R.id.img_girl, "field 'imgGirl'", ImageView.class);
    imgGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGirl = finder.findRequiredViewAsType(source, R.id.tv_girl, "field 'tvGirl'", TextView.class);
    target.edPhome = finder.findRequiredViewAsType(source, R.id.ed_phome, "field 'edPhome'", EditText.class);
    view = finder.findRequiredView(source, R.id.ed_address, "field 'edAddress' and method 'onClick'");
    // edAddress is cast to TextView and gets a click listener, unlike the EditText fields bound
    // with findRequiredViewAsType, so the target field must be declared as TextView or a
    // supertype.
    target.edAddress = finder.castView(view, R.id.ed_address, "field 'edAddress'", TextView.class);
    edAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyAddress = finder.findRequiredViewAsType(source, R.id.ly_address, "field 'lyAddress'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge' and method 'onClick'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'", TextView.class);
    tvAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyAge = finder.findRequiredViewAsType(source, R.id.ly_age, "field 'lyAge'", RelativeLayout.class);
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
    target.tvShenhe = finder.findRequiredViewAsType(source, R.id.tv_shenhe, "field 'tvShenhe'", TextView.class);
    target.lyShenhe = finder.findRequiredViewAsType(source, R.id.ly_shenhe, "field 'lyShenhe'", LinearLayout.class);
  }

  /**
   * Unbinding is one-shot: the null check on target turns any repeated call into an
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields first drops the activity's references to its views so they are
    // no longer held after unbinding.
    target.lyBack = null;
    target.tvSave = null;
    target.btnImage = null;
    target.edName = null;
    target.imgBoy = null;
    target.tvBoy = null;
    target.imgGirl = null;
    target.tvGirl = null;
    target.edPhome = null;
    target.edAddress = null;
    target.lyAddress = null;
    target.tvAge = null;
    target.lyAge = null;
    target.edNumber = null;
    target.imgPhoto = null;
    target.lyPhoto = null;
    target.imgPhotoReal = null;
    target.lyPhotoReal = null;
    target.tvShenhe = null;
    target.lyShenhe = null;

    // Listeners are removed through the saved View objects because the target's copies were just
    // nulled; each anonymous listener holds the target, so a listener left attached would keep the
    // activity reachable from its view.
    lyBackView.setOnClickListener(null);
    lyBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    btnImageView.setOnClickListener(null);
    btnImageView = null;
    imgBoyView.setOnClickListener(null);
    imgBoyView = null;
    imgGirlView.setOnClickListener(null);
    imgGirlView = null;
    edAddressView.setOnClickListener(null);
    edAddressView = null;
    tvAgeView.setOnClickListener(null);
    tvAgeView = null;
    lyPhotoView.setOnClickListener(null);
    lyPhotoView = null;
    lyPhotoRealView.setOnClickListener(null);
    lyPhotoRealView = null;

    // Clearing target last marks the binding as released for the check at the top of this method.
    this.target = null;
  }
}
