/*
 * Wires a HealthMeasureActivity to its views. The back and toggle images are stored in the
 * activity's fields, and each gets a debounced click listener forwarding to target.onClick. The
 * title text view is stored without a listener. unbind, allowed once after construction, nulls
 * those fields and detaches both listeners.
 */
package com.norretro.hifitpro.function.home.activity.newMeasure;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norretro.hifitpro.R;

public class HealthMeasureActivity_ViewBinding implements Unbinder {
    private HealthMeasureActivity target;

    private View view2131296585;
    private View view2131296591;

    public HealthMeasureActivity_ViewBinding(HealthMeasureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HealthMeasureActivity_ViewBinding(final HealthMeasureActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click binding. castView then checks that the
        // found view is an ImageView and throws if not.
        view = Utils.findRequiredView(source, R.id.health_back_img, "field 'backImg' and method 'onClick'");
        target.backImg = Utils.castView(view, R.id.health_back_img, "field 'backImg'", ImageView.class);
        view2131296585 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // titleTv has no listener, so unbind only clears its field.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.health_title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.health_toggle_img, "field 'toggleImg' and method 'onClick'");
        target.toggleImg = Utils.castView(view, R.id.health_toggle_img, "field 'toggleImg'", ImageView.class);
        view2131296591 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HealthMeasureActivity target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImg = null;
        target.titleTv = null;
        target.toggleImg = null;

        // Detaching the listeners releases the anonymous listeners that capture the activity.
        view2131296585.setOnClickListener(null);
        view2131296585 = null;
        view2131296591.setOnClickListener(null);
        view2131296591 = null;
    }
}
