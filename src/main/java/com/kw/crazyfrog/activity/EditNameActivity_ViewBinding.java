/*
 * Binds EditNameActivity's fields to views in the given source and forwards clicks on the back
 * arrow to onClick(View). The constructor runs every lookup, and unbind undoes each one and
 * removes the listener. Unlike the other edit screens, no counter view is bound here.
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
 * {@link EditNameActivity}'s view binder.
 * <p>
 * Generated code for ButterKnife. Do not modify!
 */
public class EditNameActivity_ViewBinding<T extends EditNameActivity> implements Unbinder {
    /**
     * Cleared to null by unbind, which lets the guard reject a repeated unbind.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove the listener it set.
     */
    private View lyBackView;

    public EditNameActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Throws if ly_back is missing; the description string is used in that error.
        view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
        target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
        lyBackView = view;
        // The debouncing listener ignores a second click that arrives before the first is
        // processed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                // Passes the clicked view through, because this target's onClick takes a View
                // argument.
                target.onClick(p0);
            }

        });
        // findRequiredViewAsType checks that the view exists and has the declared class before the
        // field is assigned.
        target.txtTopbarB =
                finder.findRequiredViewAsType(source, R.id.txt_topbar_b, "field 'txtTopbarB'", TextView.class);
        target.lyTopBar =
                finder.findRequiredViewAsType(source, R.id.ly_top_bar, "field 'lyTopBar'", RelativeLayout.class);
        target.lyTop = finder.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", LinearLayout.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
        target.lyName =
                finder.findRequiredViewAsType(source, R.id.ly_name, "field 'lyName'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind instead of silently clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lyBack = null;
        target.txtTopbarB = null;
        target.lyTopBar = null;
        target.lyTop = null;
        target.tvName = null;
        target.lyName = null;

        // Removing the listener stops a later click from reaching the target after its fields are
        // cleared.
        lyBackView.setOnClickListener(null);
        lyBackView = null;

        this.target = null;
    }
}
