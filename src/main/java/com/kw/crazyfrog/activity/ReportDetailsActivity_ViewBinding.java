/*
 * Attaches a ReportDetailsActivity to its layout views. The constructor finds each required id in
 * the source, assigns the typed view to the activity's field and wires the back view to onClick;
 * unbind reverses this. Only the back view gets a listener, so only it is kept in a private field
 * for unbind to detach.
 */
package com.kw.crazyfrog.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.customeview.MyListView;
import com.kw.crazyfrog.customeview.ReboundScrollView;

public class ReportDetailsActivity_ViewBinding<T extends ReportDetailsActivity> implements Unbinder {
  protected T target;

  private View lyBackView;

  public ReportDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
    lyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no argument, so the clicked view p0 is not passed on; the
        // debouncing listener drops rapid repeat clicks.
        target.onClick();
      }
    });
    target.txtTopbarB = finder.findRequiredViewAsType(source, R.id.txt_topbar_b, "field 'txtTopbarB'", TextView.class);
    target.lyTopBar = finder.findRequiredViewAsType(source, R.id.ly_top_bar, "field 'lyTopBar'", RelativeLayout.class);
    target.lyTop = finder.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", LinearLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lyListview = finder.findRequiredViewAsType(source, R.id.ly_listview, "field 'lyListview'", MyListView.class);
    target.main = finder.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ReboundScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind clears target at its end, so this check turns a repeated call into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lyBack = null;
    target.txtTopbarB = null;
    target.lyTopBar = null;
    target.lyTop = null;
    target.tvTitle = null;
    target.lyListview = null;
    target.main = null;
    target.scrollView = null;

    lyBackView.setOnClickListener(null);
    lyBackView = null;

    this.target = null;
  }
}
