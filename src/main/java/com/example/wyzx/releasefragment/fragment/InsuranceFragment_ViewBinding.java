/*
 * Binds three TextViews from a root view into an InsuranceFragment's fields by resource id and
 * nulls them again in unbind, which throws if called a second time.
 */
package com.example.wyzx.releasefragment.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wyzx.R;

public final class InsuranceFragment_ViewBinding implements Unbinder {
  private InsuranceFragment target;

  public InsuranceFragment_ViewBinding(InsuranceFragment target, View source) {
    this.target = target;

    // Each lookup throws at once if its id is missing from source or names a view of another type,
    // so the layout must contain all three ids.
    target.tvChoiceInsurance = Utils.findRequiredViewAsType(source, R.id.tv_choice_insurance, "field 'tvChoiceInsurance'", TextView.class);
    target.tvLastStep = Utils.findRequiredViewAsType(source, R.id.tv_last_step, "field 'tvLastStep'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  public void unbind() {
    InsuranceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChoiceInsurance = null;
    target.tvLastStep = null;
    target.tvNext = null;
  }
}
