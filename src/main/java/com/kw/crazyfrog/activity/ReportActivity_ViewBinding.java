/*
 * Connects a ReportActivity to the views of its layout. The constructor looks up each required id
 * in the source, casts the view, stores it in the activity's field and attaches handlers that
 * forward to the activity; unbind undoes all of this. The three views with listeners are also kept
 * in private fields, because unbind detaches their listeners after the activity's fields are
 * already nulled. unbind may run only once per binding.
 */
package com.kw.crazyfrog.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.customeview.MyGridView;

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  protected T target;

  /**
   * Holder kept only so unbind can remove the listener; it is the same view object as the
   * activity's lyBack.
   */
  private View lyBackView;

  private View lyMenuView;

  private View myGridviewView;

  public ReportActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
    lyBackView = view;
    // Clicks on lyBack and lyMenu both reach the same onClick with the clicked view, so that
    // method must tell them apart. The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTop = finder.findRequiredViewAsType(source, R.id.txt_top, "field 'txtTop'", TextView.class);
    target.tvFasong = finder.findRequiredViewAsType(source, R.id.tv_fasong, "field 'tvFasong'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_menu, "field 'lyMenu' and method 'onClick'");
    target.lyMenu = finder.castView(view, R.id.ly_menu, "field 'lyMenu'", LinearLayout.class);
    lyMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyTopBar = finder.findRequiredViewAsType(source, R.id.ly_top_bar, "field 'lyTopBar'", RelativeLayout.class);
    target.edInput = finder.findRequiredViewAsType(source, R.id.ed_input, "field 'edInput'", EditText.class);
    view = finder.findRequiredView(source, R.id.my_gridview, "field 'myGridview' and method 'OnItemSelected'");
    target.myGridview = finder.castView(view, R.id.my_gridview, "field 'myGridview'", MyGridView.class);
    myGridviewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnItemSelected(p2);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails at once instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCancel = null;
    target.lyBack = null;
    target.txtTop = null;
    target.tvFasong = null;
    target.lyMenu = null;
    target.lyTopBar = null;
    target.edInput = null;
    target.myGridview = null;

    lyBackView.setOnClickListener(null);
    lyBackView = null;
    lyMenuView.setOnClickListener(null);
    lyMenuView = null;
    ((AdapterView<?>) myGridviewView).setOnItemClickListener(null);
    myGridviewView = null;

    this.target = null;
  }
}
