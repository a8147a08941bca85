/*
 * Looks up each view of the settings screen in a source, stores it in a field of the target
 * activity, and attaches debounced click listeners to nine containers that all forward to the
 * target's single onClick. The constructor does all lookups and wiring in one pass, and unbind
 * undoes it by nulling the target's view fields, detaching each listener and dropping the target.
 * The nine container views are also kept in this object's own fields so that unbind can reach them
 * after the target's fields are cleared. The constructor must run first, and unbind may run only
 * once.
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

/**
 * T is bounded to SettingActivity so the constructor can write the activity's view fields directly
 * and call its onClick.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses a null value as its sign that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these nine fields keeps one clickable view so unbind can remove its listener even
   * though the target's matching field is set to null first.
   */
  private View view2131624046;

  private View view2131624315;

  private View view2131624317;

  private View view2131624320;

  private View view2131624322;

  private View view2131624325;

  private View view2131624328;

  private View view2131624331;

  private View view2131624334;

  /**
   * Every lookup is required, so the first id missing from the source throws and leaves the target
   * only partly bound.
   */
  public SettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Clickable views are fetched untyped first because the same view is needed three ways: cast
    // into the target field, saved here, and given a listener. The description string only goes
    // into the exception message when the view is missing.
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
    view2131624046 = view;
    // The debouncing listener filters out taps that come in quick succession, so one tap does not
    // trigger onClick several times. The view is passed on as p0, so onClick must tell the
    // containers apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call, and they are not stored in
    // this object because they have no listener to remove later.
    target.txtTopbarB = finder.findRequiredViewAsType(source, R.id.txt_topbar_b, "field 'txtTopbarB'", TextView.class);
    target.lyTopBar = finder.findRequiredViewAsType(source, R.id.ly_top_bar, "field 'lyTopBar'", RelativeLayout.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.imgPhone = finder.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
    // The phone, change, Rzh, black, help, cache and version rows follow the same pattern as the
    // back button. Each row's text and image views are bound just before its container.
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onClick'");
    target.rlPhone = finder.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    view2131624315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvChange = finder.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.imgChange = finder.findRequiredViewAsType(source, R.id.img_change, "field 'imgChange'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_change, "field 'rlChange' and method 'onClick'");
    target.rlChange = finder.castView(view, R.id.rl_change, "field 'rlChange'", RelativeLayout.class);
    view2131624317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRzh = finder.findRequiredViewAsType(source, R.id.tv_Rzh, "field 'tvRzh'", TextView.class);
    target.imgRzh = finder.findRequiredViewAsType(source, R.id.img_Rzh, "field 'imgRzh'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_Rzh, "field 'rlRzh' and method 'onClick'");
    target.rlRzh = finder.castView(view, R.id.rl_Rzh, "field 'rlRzh'", RelativeLayout.class);
    view2131624320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBlack = finder.findRequiredViewAsType(source, R.id.tv_black, "field 'tvBlack'", TextView.class);
    target.imgBlack = finder.findRequiredViewAsType(source, R.id.img_black, "field 'imgBlack'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_black, "field 'rlBlack' and method 'onClick'");
    target.rlBlack = finder.castView(view, R.id.rl_black, "field 'rlBlack'", RelativeLayout.class);
    view2131624322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHelp = finder.findRequiredViewAsType(source, R.id.tv_help, "field 'tvHelp'", TextView.class);
    target.imgPhoneA = finder.findRequiredViewAsType(source, R.id.img_phone_a, "field 'imgPhoneA'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_help, "field 'rlHelp' and method 'onClick'");
    target.rlHelp = finder.castView(view, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
    view2131624325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCache = finder.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.imgCache = finder.findRequiredViewAsType(source, R.id.img_cache, "field 'imgCache'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_cache, "field 'rlCache' and method 'onClick'");
    target.rlCache = finder.castView(view, R.id.rl_cache, "field 'rlCache'", RelativeLayout.class);
    view2131624328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.imgVersion = finder.findRequiredViewAsType(source, R.id.img_version, "field 'imgVersion'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_version, "field 'rlVersion' and method 'onClick'");
    target.rlVersion = finder.castView(view, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
    view2131624331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_back is a different id from ly_back, but both forward to the same onClick, so either view
    // runs the handler.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view2131624334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the field into a local lets the null check and all the clearing use the same
    // reference before this.target is finally reset.
    T target = this.target;
    // A second call finds target already null and fails here, before any listener code runs on
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 25 bound fields are nulled so the activity no longer holds views after unbinding.
    target.lyBack = null;
    target.txtTopbarB = null;
    target.lyTopBar = null;
    target.tvPhone = null;
    target.imgPhone = null;
    target.rlPhone = null;
    target.tvChange = null;
    target.imgChange = null;
    target.rlChange = null;
    target.tvRzh = null;
    target.imgRzh = null;
    target.rlRzh = null;
    target.tvBlack = null;
    target.imgBlack = null;
    target.rlBlack = null;
    target.tvHelp = null;
    target.imgPhoneA = null;
    target.rlHelp = null;
    target.tvCache = null;
    target.imgCache = null;
    target.rlCache = null;
    target.tvVersion = null;
    target.imgVersion = null;
    target.rlVersion = null;
    target.rlBack = null;

    // Each listener is an inner class that holds the target, so removing it stops the view from
    // keeping the activity alive. The stored view is then dropped too.
    view2131624046.setOnClickListener(null);
    view2131624046 = null;
    view2131624315.setOnClickListener(null);
    view2131624315 = null;
    view2131624317.setOnClickListener(null);
    view2131624317 = null;
    view2131624320.setOnClickListener(null);
    view2131624320 = null;
    view2131624322.setOnClickListener(null);
    view2131624322 = null;
    view2131624325.setOnClickListener(null);
    view2131624325 = null;
    view2131624328.setOnClickListener(null);
    view2131624328 = null;
    view2131624331.setOnClickListener(null);
    view2131624331 = null;
    view2131624334.setOnClickListener(null);
    view2131624334 = null;

    // Cleared last, so the already-cleared check in a later call only passes after every step
    // above has finished.
    this.target = null;
  }
}
