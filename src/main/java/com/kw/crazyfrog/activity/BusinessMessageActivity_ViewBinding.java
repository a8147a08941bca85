/*
 * Connects a BusinessMessageActivity to its layout. The constructor looks up each view the
 * activity declares by resource id, stores it in the matching target field, and attaches click
 * listeners to eleven of those views, all of which forward to the target's single onClick(View).
 * The binding keeps its own reference to each clickable view so that unbind can detach those
 * listeners later. Calls must come in a fixed order: construct once after the layout is in place,
 * then call unbind once. A second unbind throws IllegalStateException because target is already
 * null.
 */
package com.kw.crazyfrog.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.customeview.ReboundScrollView;

/**
 * T is bounded by BusinessMessageActivity, so an activity subclass can reuse this binding and
 * still have its inherited fields assigned.
 */
public class BusinessMessageActivity_ViewBinding<T extends BusinessMessageActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind. A null value marks the binding as
   * already released.
   */
  protected T target;

  /**
   * Holds the same view object as target.lyBack. The ten view fields below follow this pattern for
   * their own clickable views, so unbind can remove listeners without reading target fields it has
   * already nulled.
   */
  private View lyBackView;

  private View tvSaveView;

  private View btnImageView;

  private View lyNameView;

  private View lyWhView;

  private View lyFromView;

  private View lyAddressView;

  private View lyJobView;

  private View lyPhoneView;

  private View lyLoveView;

  private View lyIntroduceView;

  /**
   * Every lookup is required. If the source has no view with a given id, or the view has the wrong
   * class, Finder throws and uses the quoted text to name the field or method that needed it.
   * Binding therefore fails at once instead of leaving a null field.
   */
  public BusinessMessageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is found once, cast into the
    // target field, saved in its own field, then given a listener.
    View view;
    // topLocal is bound as a plain View, so no cast is done.
    target.topLocal = finder.findRequiredView(source, R.id.top_local, "field 'topLocal'");
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
    lyBackView = view;
    // DebouncingOnClickListener drops further debounced clicks until its posted re-enable runs, so
    // a quick double tap reaches onClick once. The listener captures target, which is why unbind
    // must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven clickable views share this one handler, and the target tells them apart by
        // the id of the view passed in.
        target.onClick(p0);
      }
    });
    target.txtTopbarB = finder.findRequiredViewAsType(source, R.id.txt_topbar_b, "field 'txtTopbarB'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyTopBar = finder.findRequiredViewAsType(source, R.id.ly_top_bar, "field 'lyTopBar'", RelativeLayout.class);
    target.lyTop = finder.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", LinearLayout.class);
    // btnImage is an ImageView rather than a layout row, but its clicks go to the same onClick.
    view = finder.findRequiredView(source, R.id.btn_image, "field 'btnImage' and method 'onClick'");
    target.btnImage = finder.castView(view, R.id.btn_image, "field 'btnImage'", ImageView.class);
    btnImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each profile row from here on binds the same four views: a hint label, a value label, a
    // trailing image and the RelativeLayout row itself. Only the row gets a click listener.
    target.tvNameHint = finder.findRequiredViewAsType(source, R.id.tv_name_hint, "field 'tvNameHint'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgNameR = finder.findRequiredViewAsType(source, R.id.img_name_r, "field 'imgNameR'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ly_name, "field 'lyName' and method 'onClick'");
    target.lyName = finder.castView(view, R.id.ly_name, "field 'lyName'", RelativeLayout.class);
    lyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWhHint = finder.findRequiredViewAsType(source, R.id.tv_wh_hint, "field 'tvWhHint'", TextView.class);
    target.tvWh = finder.findRequiredViewAsType(source, R.id.tv_wh, "field 'tvWh'", TextView.class);
    target.imgWhR = finder.findRequiredViewAsType(source, R.id.img_wh_r, "field 'imgWhR'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ly_wh, "field 'lyWh' and method 'onClick'");
    target.lyWh = finder.castView(view, R.id.ly_wh, "field 'lyWh'", RelativeLayout.class);
    lyWhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFromHint = finder.findRequiredViewAsType(source, R.id.tv_from_hint, "field 'tvFromHint'", TextView.class);
    target.tvFrom = finder.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.imgFromR = finder.findRequiredViewAsType(source, R.id.img_from_r, "field 'imgFromR'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ly_from, "field 'lyFrom' and method 'onClick'");
    target.lyFrom = finder.castView(view, R.id.ly_from, "field 'lyFrom'", RelativeLayout.class);
    lyFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddressHint = finder.findRequiredViewAsType(source, R.id.tv_address_hint, "field 'tvAddressHint'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.imgAddressR = finder.findRequiredViewAsType(source, R.id.img_address_r, "field 'imgAddressR'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ly_address, "field 'lyAddress' and method 'onClick'");
    target.lyAddress = finder.castView(view, R.id.ly_address, "field 'lyAddress'", RelativeLayout.class);
    lyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJobHint = finder.findRequiredViewAsType(source, R.id.tv_job_hint, "field 'tvJobHint'", TextView.class);
    target.tvJob = finder.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.imgJobR = finder.findRequiredViewAsType(source, R.id.img_job_r, "field 'imgJobR'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ly_job, "field 'lyJob' and method 'onClick'");
    target.lyJob = finder.castView(view, R.id.ly_job, "field 'lyJob'", RelativeLayout.class);
    lyJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhoneHint = finder.findRequiredViewAsType(source, R.id.tv_phone_hint, "field 'tvPhoneHint'", TextView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.imgPhoneR = finder.findRequiredViewAsType(source, R.id.img_phone_r, "field 'imgPhoneR'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ly_phone, "field 'lyPhone' and method 'onClick'");
    target.lyPhone = finder.castView(view, R.id.ly_phone, "field 'lyPhone'", RelativeLayout.class);
    lyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLoveHint = finder.findRequiredViewAsType(source, R.id.tv_love_hint, "field 'tvLoveHint'", TextView.class);
    target.tvLove = finder.findRequiredViewAsType(source, R.id.tv_love, "field 'tvLove'", TextView.class);
    target.imgLoveR = finder.findRequiredViewAsType(source, R.id.img_love_r, "field 'imgLoveR'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ly_love, "field 'lyLove' and method 'onClick'");
    target.lyLove = finder.castView(view, R.id.ly_love, "field 'lyLove'", RelativeLayout.class);
    lyLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIntroduceHint = finder.findRequiredViewAsType(source, R.id.tv_introduce_hint, "field 'tvIntroduceHint'", TextView.class);
    target.tvIntroduce = finder.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.imgIntroduceR = finder.findRequiredViewAsType(source, R.id.img_introduce_r, "field 'imgIntroduceR'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ly_introduce, "field 'lyIntroduce' and method 'onClick'");
    target.lyIntroduce = finder.castView(view, R.id.ly_introduce, "field 'lyIntroduce'", RelativeLayout.class);
    lyIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // overScrollView must be a ReboundScrollView; castView fails if the layout declares another
    // class for this id.
    target.overScrollView = finder.findRequiredViewAsType(source, R.id.overScrollView, "field 'overScrollView'", ReboundScrollView.class);
    target.main = finder.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local first, so the null check and all the field clearing work on one
    // value. A second call to unbind fails on the check below.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the activity drop its views. Code that reads these fields
    // after unbind gets null.
    target.topLocal = null;
    target.lyBack = null;
    target.txtTopbarB = null;
    target.tvSave = null;
    target.lyTopBar = null;
    target.lyTop = null;
    target.btnImage = null;
    target.tvNameHint = null;
    target.tvName = null;
    target.imgNameR = null;
    target.lyName = null;
    target.tvWhHint = null;
    target.tvWh = null;
    target.imgWhR = null;
    target.lyWh = null;
    target.tvFromHint = null;
    target.tvFrom = null;
    target.imgFromR = null;
    target.lyFrom = null;
    target.tvAddressHint = null;
    target.tvAddress = null;
    target.imgAddressR = null;
    target.lyAddress = null;
    target.tvJobHint = null;
    target.tvJob = null;
    target.imgJobR = null;
    target.lyJob = null;
    target.tvPhoneHint = null;
    target.tvPhone = null;
    target.imgPhoneR = null;
    target.lyPhone = null;
    target.tvLoveHint = null;
    target.tvLove = null;
    target.imgLoveR = null;
    target.lyLove = null;
    target.tvIntroduceHint = null;
    target.tvIntroduce = null;
    target.imgIntroduceR = null;
    target.lyIntroduce = null;
    target.overScrollView = null;
    target.main = null;

    // Listener removal uses the binding's own saved views, because the target fields were just
    // cleared. Removing the listeners also frees the anonymous listeners that hold target.
    lyBackView.setOnClickListener(null);
    lyBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    btnImageView.setOnClickListener(null);
    btnImageView = null;
    lyNameView.setOnClickListener(null);
    lyNameView = null;
    lyWhView.setOnClickListener(null);
    lyWhView = null;
    lyFromView.setOnClickListener(null);
    lyFromView = null;
    lyAddressView.setOnClickListener(null);
    lyAddressView = null;
    lyJobView.setOnClickListener(null);
    lyJobView = null;
    lyPhoneView.setOnClickListener(null);
    lyPhoneView = null;
    lyLoveView.setOnClickListener(null);
    lyLoveView = null;
    lyIntroduceView.setOnClickListener(null);
    lyIntroduceView = null;

    // Cleared last, so any later unbind hits the IllegalStateException check above.
    this.target = null;
  }
}
