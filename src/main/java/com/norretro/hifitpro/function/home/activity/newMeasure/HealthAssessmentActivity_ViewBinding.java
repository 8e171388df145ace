/*
 * Connects a HealthAssessmentActivity to its layout. The constructor looks up a title bar and four
 * text views and stores them in the activity's fields. It also attaches debounced click listeners
 * to five more views, all forwarding to target.onClick, and keeps each of those views in a field.
 * unbind reverses this once: it clears the activity's fields and detaches the listeners, and a
 * second call throws.
 */
package com.norretro.hifitpro.function.home.activity.newMeasure;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.title.TitleBar;

public class HealthAssessmentActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private HealthAssessmentActivity target;

    /**
     * These hold the clickable views so unbind can detach their listeners. Each is set in the
     * constructor and nulled in unbind.
     */
    private View view2131296869;
    private View view2131296875;
    private View view2131296877;
    private View view2131296956;
    private View view2131296957;

    public HealthAssessmentActivity_ViewBinding(HealthAssessmentActivity target) {
        // Binds against the window's decor view, so the whole activity hierarchy is searched. The
        // content view must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public HealthAssessmentActivity_ViewBinding(final HealthAssessmentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not found or the view is not of the given
        // class. The quoted text names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'titleBar'", TitleBar.class);
        target.sexTv = Utils.findRequiredViewAsType(source, R.id.user_info_sex_tv, "field 'sexTv'", TextView.class);
        target.ageTv = Utils.findRequiredViewAsType(source, R.id.user_info_age_tv, "field 'ageTv'", TextView.class);
        target.heightTv = Utils.findRequiredViewAsType(source, R.id.user_info_height_tv, "field 'heightTv'", TextView.class);
        target.weightTv = Utils.findRequiredViewAsType(source, R.id.user_info_weight_tv, "field 'weightTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_info_sex_rl, "method 'onClick'");
        view2131296956 = view;
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable step has run
        // on the main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five views share one handler, and the activity tells them apart by the view
                // passed in.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_height_rl, "method 'onClick'");
        view2131296957 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_weight_rl, "method 'onClick'");
        view2131296877 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_age_rl, "method 'onClick'");
        view2131296869 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.start_health_measure_tv, "method 'onClick'");
        view2131296875 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HealthAssessmentActivity target = this.target;
        // A second call finds target null and throws instead of touching fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.sexTv = null;
        target.ageTv = null;
        target.heightTv = null;
        target.weightTv = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // anonymous listeners that capture the activity.
        view2131296956.setOnClickListener(null);
        view2131296956 = null;
        view2131296957.setOnClickListener(null);
        view2131296957 = null;
        view2131296877.setOnClickListener(null);
        view2131296877 = null;
        view2131296869.setOnClickListener(null);
        view2131296869 = null;
        view2131296875.setOnClickListener(null);
        view2131296875 = null;
    }
}
