/*
 * Binds views from a PersonMessageActivity layout to the activity's fields and sends clicks on
 * eleven of them to the activity's single onClick method. The constructor finds each view by
 * resource id through a Finder and casts it to the field's widget type. For each clickable view it
 * also keeps a private reference and attaches a debouncing listener. unbind undoes all of this: it
 * nulls each bound field on the target, detaches every listener and drops the target, so it must
 * come after the constructor and runs successfully only once.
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
 * The bound T may be PersonMessageActivity or a subclass, and the constructor writes straight into
 * that activity's view fields, so those fields must be visible from this package.
 */
public class PersonMessageActivity_ViewBinding<T extends PersonMessageActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind. unbind reads null here as a sign that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Each of the eleven private View fields keeps the raw view that received a click listener, so
   * unbind can detach that listener after the target's typed fields are nulled.
   */
  private View lyBackView;

  private View tvSaveView;

  private View btnImageView;

  private View lyNameView;

  private View lyWhView;

  private View lySexView;

  private View lyBirthView;

  private View lyFromView;

  private View lyJobView;

  private View lyLoveView;

  private View lyIntroduceView;

  /**
   * source is the object the Finder searches for ids. Each description string names the field, and
   * the method where there is one, so that a missing id or a wrong widget type yields an error
   * that points at the binding involved.
   */
  public PersonMessageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for every clickable view: it holds the uncast View long enough to store it, cast it
    // and attach the listener.
    View view;
    // Clickable views are looked up in two steps instead of one findRequiredViewAsType call,
    // because the uncast View is needed both for the private field and for setOnClickListener.
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
    lyBackView = view;
    // The debouncing listener swallows a click that arrives before the earlier click has been
    // handled and listening is re-enabled, so a fast double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes only the clicked view, so the activity's onClick has to tell the
        // eleven sources apart by the view it receives, usually by its id.
        target.onClick(p0);
      }
    });
    // Views with no click handling are found and cast in one call, and no private reference is
    // kept because unbind has no listener to remove from them.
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
    view = finder.findRequiredView(source, R.id.btn_image, "field 'btnImage' and method 'onClick'");
    target.btnImage = finder.castView(view, R.id.btn_image, "field 'btnImage'", ImageView.class);
    btnImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each profile row binds four views in the same order: a hint label, a value label, a trailing
    // image and then the clickable RelativeLayout container. For example, the name row binds
    // tvNameHint, tvName, imgNameR and then lyName.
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
    target.tvSexHint = finder.findRequiredViewAsType(source, R.id.tv_sex_hint, "field 'tvSexHint'", TextView.class);
    target.tvSex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.imgSexR = finder.findRequiredViewAsType(source, R.id.img_sex_r, "field 'imgSexR'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ly_sex, "field 'lySex' and method 'onClick'");
    target.lySex = finder.castView(view, R.id.ly_sex, "field 'lySex'", RelativeLayout.class);
    lySexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBirthHint = finder.findRequiredViewAsType(source, R.id.tv_birth_hint, "field 'tvBirthHint'", TextView.class);
    target.tvBirth = finder.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.imgBirthR = finder.findRequiredViewAsType(source, R.id.img_birth_r, "field 'imgBirthR'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ly_birth, "field 'lyBirth' and method 'onClick'");
    target.lyBirth = finder.castView(view, R.id.ly_birth, "field 'lyBirth'", RelativeLayout.class);
    lyBirthView = view;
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
    // Bound last and typed as the app's own ReboundScrollView. If the layout's view with this id
    // is some other class, the cast fails when the binding is created.
    target.overScrollView = finder.findRequiredViewAsType(source, R.id.overScrollView, "field 'overScrollView'", ReboundScrollView.class);
  }

  /**
   * Releases every reference this binding created, so a finished activity and its views can be
   * garbage collected.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, which makes a duplicate unbind easy to
    // spot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor assigned is set to null here. A view field added to the
    // constructor needs a matching line here, or the activity keeps holding that view after
    // unbind.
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
    target.tvSexHint = null;
    target.tvSex = null;
    target.imgSexR = null;
    target.lySex = null;
    target.tvBirthHint = null;
    target.tvBirth = null;
    target.imgBirthR = null;
    target.lyBirth = null;
    target.tvFromHint = null;
    target.tvFrom = null;
    target.imgFromR = null;
    target.lyFrom = null;
    target.tvJobHint = null;
    target.tvJob = null;
    target.imgJobR = null;
    target.lyJob = null;
    target.tvLoveHint = null;
    target.tvLove = null;
    target.imgLoveR = null;
    target.lyLove = null;
    target.tvIntroduceHint = null;
    target.tvIntroduce = null;
    target.imgIntroduceR = null;
    target.lyIntroduce = null;
    target.overScrollView = null;

    // Removing each listener comes before clearing the private reference, because the view is
    // reachable only through that field. The anonymous listener also captures target, so leaving
    // it attached would keep the activity reachable from the view.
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
    lySexView.setOnClickListener(null);
    lySexView = null;
    lyBirthView.setOnClickListener(null);
    lyBirthView = null;
    lyFromView.setOnClickListener(null);
    lyFromView = null;
    lyJobView.setOnClickListener(null);
    lyJobView = null;
    lyLoveView.setOnClickListener(null);
    lyLoveView = null;
    lyIntroduceView.setOnClickListener(null);
    lyIntroduceView = null;

    // Cleared last, after the field and listener cleanup that uses it, and it arms the
    // already-cleared check for any later call.
    this.target = null;
  }
}
