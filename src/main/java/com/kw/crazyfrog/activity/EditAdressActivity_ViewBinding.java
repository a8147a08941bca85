/*
 * Connects EditAdressActivity's bound fields and its back-arrow click handler to views found in
 * the given source. The constructor looks up each view by id and assigns it to the target, and
 * unbind reverses every assignment. A binding must be created once and unbound once.
 */
package com.kw.crazyfrog.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.kw.crazyfrog.R;

/**
 * {@link EditAdressActivity}'s view binder.
 * <p>
 * Generated code for ButterKnife. Do not modify!
 */
public class EditAdressActivity_ViewBinding<T extends EditAdressActivity> implements Unbinder {
    /**
     * Set to null by unbind; that null is what makes a second unbind fail.
     */
    protected T target;

    /**
     * Kept only so that unbind can detach the click listener from the same view.
     */
    private View lyBackView;

    public EditAdressActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the description string names the field and
        // method in that error message.
        view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
        target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
        lyBackView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been handled, so onClick cannot run twice from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onClick();
            }

        });
        // findRequiredViewAsType also fails if the view found is not of the given class.
        target.txtTopbarB =
                finder.findRequiredViewAsType(source, R.id.txt_topbar_b, "field 'txtTopbarB'", TextView.class);
        target.lyTopBar =
                finder.findRequiredViewAsType(source, R.id.ly_top_bar, "field 'lyTopBar'", RelativeLayout.class);
        target.lyTop = finder.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", LinearLayout.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
        target.tvNumber = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.lyName =
                finder.findRequiredViewAsType(source, R.id.ly_name, "field 'lyName'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against calling unbind twice, which would otherwise clear fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lyBack = null;
        target.txtTopbarB = null;
        target.lyTopBar = null;
        target.lyTop = null;
        target.tvName = null;
        target.tvNumber = null;
        target.lyName = null;

        // Removing the listener stops a late click from calling onClick on an activity whose
        // fields are already null.
        lyBackView.setOnClickListener(null);
        lyBackView = null;

        this.target = null;
    }
}
