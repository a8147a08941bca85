/*
 * Connects AddShhAActivity's annotated fields to its layout and later undoes that link. The
 * constructor looks up each view by id through the Finder, casts it to the field's type and stores
 * it on the target. The six views named in the activity's @OnClick also get a listener that
 * forwards to target.onClick. unbind reverses all of this: it nulls every field, detaches those
 * listeners and clears target, so it can run only once.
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
import com.kw.crazyfrog.customeview.RoundImageView;

public class AddShhAActivity_ViewBinding<T extends AddShhAActivity> implements Unbinder {
  /**
   * Kept until unbind and null afterwards, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * These six fields hold the clickable views (ly_back, ly_next, btn_image, rl_agreement,
   * start_time and finish_time, in that order) so unbind can remove their listeners.
   */
  private View view2131624046;

  private View view2131624059;

  private View view2131624097;

  private View view2131624051;

  private View view2131624111;

  private View view2131624113;

  public AddShhAActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is not in the layout, and the quoted text names the field
    // in that error.
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // Clickable views are fetched in two steps, so the raw View can be cast into the field and
    // also kept for removing its listener.
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
    view2131624046 = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that come in quick succession,
    // then passes the view on to the activity's single onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTop = finder.findRequiredViewAsType(source, R.id.txt_top, "field 'txtTop'", TextView.class);
    target.tvNext = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_next, "field 'lyNext' and method 'onClick'");
    target.lyNext = finder.castView(view, R.id.ly_next, "field 'lyNext'", LinearLayout.class);
    view2131624059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyTopBar = finder.findRequiredViewAsType(source, R.id.ly_top_bar, "field 'lyTopBar'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.btn_image, "field 'btnImage' and method 'onClick'");
    target.btnImage = finder.castView(view, R.id.btn_image, "field 'btnImage'", RoundImageView.class);
    view2131624097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvshhAgreement = finder.findRequiredViewAsType(source, R.id.tvshh_agreement, "field 'tvshhAgreement'", TextView.class);
    target.imgIcBlog = finder.findRequiredViewAsType(source, R.id.img_ic_blog, "field 'imgIcBlog'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_agreement, "field 'rlAgreement' and method 'onClick'");
    target.rlAgreement = finder.castView(view, R.id.rl_agreement, "field 'rlAgreement'", RelativeLayout.class);
    view2131624051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNameHint = finder.findRequiredViewAsType(source, R.id.tv_name_hint, "field 'tvNameHint'", TextView.class);
    target.tvNameText = finder.findRequiredViewAsType(source, R.id.tv_name_text, "field 'tvNameText'", EditText.class);
    target.tvPriceHint = finder.findRequiredViewAsType(source, R.id.tv_price_hint, "field 'tvPriceHint'", TextView.class);
    target.tvPriceText = finder.findRequiredViewAsType(source, R.id.tv_price_text, "field 'tvPriceText'", EditText.class);
    target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.tvOldpriceHint = finder.findRequiredViewAsType(source, R.id.tv_oldprice_hint, "field 'tvOldpriceHint'", TextView.class);
    target.tvOldpriceText = finder.findRequiredViewAsType(source, R.id.tv_oldprice_text, "field 'tvOldpriceText'", EditText.class);
    target.oldprice = finder.findRequiredViewAsType(source, R.id.oldprice, "field 'oldprice'", TextView.class);
    target.tvNumberHint = finder.findRequiredViewAsType(source, R.id.tv_number_hint, "field 'tvNumberHint'", TextView.class);
    target.tvNumberText = finder.findRequiredViewAsType(source, R.id.tv_number_text, "field 'tvNumberText'", EditText.class);
    target.number = finder.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.tvStartTime = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    // start_time and finish_time are bound both as fields and as click targets, and the activity
    // reads their text when Next is tapped.
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onClick'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'", TextView.class);
    view2131624111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFinishTime = finder.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.finish_time, "field 'finishTime' and method 'onClick'");
    target.finishTime = finder.castView(view, R.id.finish_time, "field 'finishTime'", TextView.class);
    view2131624113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvHint is the view that the activity's response handler writes the eligibility hint into.
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // main is bound here, but the activity's popups look the same id up again with findViewById.
    target.main = finder.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields is what lets the activity's tvHint null check skip late network
    // responses.
    target.tvCancel = null;
    target.lyBack = null;
    target.txtTop = null;
    target.tvNext = null;
    target.lyNext = null;
    target.lyTopBar = null;
    target.btnImage = null;
    target.tvshhAgreement = null;
    target.imgIcBlog = null;
    target.rlAgreement = null;
    target.tvNameHint = null;
    target.tvNameText = null;
    target.tvPriceHint = null;
    target.tvPriceText = null;
    target.price = null;
    target.tvOldpriceHint = null;
    target.tvOldpriceText = null;
    target.oldprice = null;
    target.tvNumberHint = null;
    target.tvNumberText = null;
    target.number = null;
    target.tvStartTime = null;
    target.startTime = null;
    target.tvFinishTime = null;
    target.finishTime = null;
    target.tvHint = null;
    target.main = null;

    // Each kept view loses its listener before its reference is dropped, so no click can reach the
    // activity after unbinding.
    view2131624046.setOnClickListener(null);
    view2131624046 = null;
    view2131624059.setOnClickListener(null);
    view2131624059 = null;
    view2131624097.setOnClickListener(null);
    view2131624097 = null;
    view2131624051.setOnClickListener(null);
    view2131624051 = null;
    view2131624111.setOnClickListener(null);
    view2131624111 = null;
    view2131624113.setOnClickListener(null);
    view2131624113 = null;

    // Cleared last; from here on, any further unbind call throws.
    this.target = null;
  }
}
