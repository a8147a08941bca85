/*
 * Assigns EditIntroduceActivity's bound fields from the source's views and routes clicks on the
 * back arrow to its onClick(). The constructor performs every lookup in turn, and unbind nulls
 * each field and detaches the listener. A second unbind throws.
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
 * {@link EditIntroduceActivity}'s view binder.
 * <p>
 * Generated code for ButterKnife. Do not modify!
 */
public class EditIntroduceActivity_ViewBinding<T extends EditIntroduceActivity> implements Unbinder {
    /**
     * Becomes null after unbind; the guard in unbind checks this.
     */
    protected T target;

    /**
     * Held so that unbind can remove the click listener from the exact view it was set on.
     */
    private View lyBackView;

    public EditIntroduceActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Throws if ly_back is absent from the layout; the description text appears in that error.
        view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
        target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
        lyBackView = view;
        // The debouncing wrapper ignores a click that arrives while an earlier one is still
        // pending, which prevents a double finish.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onClick();
            }

        });
        // findRequiredViewAsType checks both that the view exists and that it has the declared
        // type.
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
        // A second call fails fast instead of acting on an already cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lyBack = null;
        target.txtTopbarB = null;
        target.lyTopBar = null;
        target.lyTop = null;
        target.tvName = null;
        target.tvNumber = null;
        target.lyName = null;

        // Detaching before the reference is dropped stops a late click from reaching a target
        // whose fields are null.
        lyBackView.setOnClickListener(null);
        lyBackView = null;

        this.target = null;
    }
}
