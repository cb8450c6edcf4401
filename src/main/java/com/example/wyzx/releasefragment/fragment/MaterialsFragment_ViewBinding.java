/*
 * Attaches a RecyclerView, a TextView and two LinearLayouts from a root view to a
 * MaterialsFragment's fields by resource id, and detaches them in unbind. All four lookups happen
 * in the constructor and throw if any id is missing or has the wrong type. Unbind works once per
 * instance.
 */
package com.example.wyzx.releasefragment.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wyzx.R;

public final class MaterialsFragment_ViewBinding implements Unbinder {
  private MaterialsFragment target;

  public MaterialsFragment_ViewBinding(MaterialsFragment target, View source) {
    this.target = target;

    target.rvMaterials = Utils.findRequiredViewAsType(source, R.id.rv_materials, "field 'rvMaterials'", RecyclerView.class);
    target.tvChoiceInsurance = Utils.findRequiredViewAsType(source, R.id.tv_choice_insurance, "field 'tvChoiceInsurance'", TextView.class);
    // Both LinearLayouts are required, so the layout must contain ll_materials and
    // ll_materials_null together; the absence of either throws here.
    target.llMaterials = Utils.findRequiredViewAsType(source, R.id.ll_materials, "field 'llMaterials'", LinearLayout.class);
    target.llMaterialsNull = Utils.findRequiredViewAsType(source, R.id.ll_materials_null, "field 'llMaterialsNull'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MaterialsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMaterials = null;
    target.tvChoiceInsurance = null;
    target.llMaterials = null;
    target.llMaterialsNull = null;
  }
}
