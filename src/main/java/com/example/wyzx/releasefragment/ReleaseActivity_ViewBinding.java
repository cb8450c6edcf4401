/*
 * Binds six views of ReleaseActivity's layout to its fields and clears them again. The constructor
 * looks each id up under the given root view, and unbind sets the same fields to null exactly
 * once.
 */
package com.example.wyzx.releasefragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wyzx.R;

public final class ReleaseActivity_ViewBinding implements Unbinder {
    private ReleaseActivity target;

    public ReleaseActivity_ViewBinding(ReleaseActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ReleaseActivity_ViewBinding(ReleaseActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the stated class, and the
        // quoted field name appears in that error.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.llChoiceManager = Utils.findRequiredViewAsType(source, R.id.ll_choice_manager, "field 'llChoiceManager'", LinearLayout.class);
        target.llChoiceInsurance = Utils.findRequiredViewAsType(source, R.id.ll_choice_insurance, "field 'llChoiceInsurance'", LinearLayout.class);
        target.llChoiceDesigner = Utils.findRequiredViewAsType(source, R.id.ll_choice_designer, "field 'llChoiceDesigner'", LinearLayout.class);
        target.llChoiceWorker = Utils.findRequiredViewAsType(source, R.id.ll_choice_worker, "field 'llChoiceWorker'", LinearLayout.class);
        target.llChoiceMaterials = Utils.findRequiredViewAsType(source, R.id.ll_choice_materials, "field 'llChoiceMaterials'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ReleaseActivity target = this.target;
        // A second unbind throws instead of passing silently, because the first one already
        // cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.llChoiceManager = null;
        target.llChoiceInsurance = null;
        target.llChoiceDesigner = null;
        target.llChoiceWorker = null;
        target.llChoiceMaterials = null;
    }
}
