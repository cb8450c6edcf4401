/*
 * Binds sixteen views from ReleaseFragment's layout to the fragment's fields, looking each id up
 * under the supplied root view; unbind sets the same fields back to null once. The fields form an
 * editable group, such as btnOk and editDetailsAddress, and a display group whose names and ids
 * mostly end in 1.
 */
package com.example.wyzx.releasefragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wyzx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ReleaseFragment_ViewBinding implements Unbinder {
  private ReleaseFragment target;

  /**
   * There is no decor-view constructor here, so source must be the fragment's own inflated root.
   * Binding has to follow inflation and come before any of these fields are read.
   */
  public ReleaseFragment_ViewBinding(ReleaseFragment target, View source) {
    this.target = target;

    // Field names need not match ids: srlRd comes from srl_jysq_rd, and tvDetailsAddress comes
    // from tv_details_address1.
    target.srlRd = Utils.findRequiredViewAsType(source, R.id.srl_jysq_rd, "field 'srlRd'", SmartRefreshLayout.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    target.tvChoicePosition = Utils.findRequiredViewAsType(source, R.id.tv_choice_position, "field 'tvChoicePosition'", TextView.class);
    target.editDetailsAddress = Utils.findRequiredViewAsType(source, R.id.edit_details_address, "field 'editDetailsAddress'", EditText.class);
    target.editCertificateArea = Utils.findRequiredViewAsType(source, R.id.edit_certificate_area, "field 'editCertificateArea'", EditText.class);
    target.tvChoiceHabitableRoom = Utils.findRequiredViewAsType(source, R.id.tv_choice_habitable_room, "field 'tvChoiceHabitableRoom'", TextView.class);
    target.editOwnerName = Utils.findRequiredViewAsType(source, R.id.edit_owner_name, "field 'editOwnerName'", EditText.class);
    target.editContactNumber = Utils.findRequiredViewAsType(source, R.id.edit_contact_number, "field 'editContactNumber'", EditText.class);
    target.btnOk1 = Utils.findRequiredViewAsType(source, R.id.btn_ok1, "field 'btnOk1'", Button.class);
    target.tvChoicePosition1 = Utils.findRequiredViewAsType(source, R.id.tv_choice_position1, "field 'tvChoicePosition1'", TextView.class);
    target.tvDetailsAddress = Utils.findRequiredViewAsType(source, R.id.tv_details_address1, "field 'tvDetailsAddress'", TextView.class);
    // The requested type is TextView, so edit_certificate_area1, edit_owner_name1 and
    // edit_contact_number1 may be EditText views in the layout, since EditText extends TextView;
    // any other type makes the lookup throw.
    target.tvCertificateArea = Utils.findRequiredViewAsType(source, R.id.edit_certificate_area1, "field 'tvCertificateArea'", TextView.class);
    target.tvChoiceHabitableRoom1 = Utils.findRequiredViewAsType(source, R.id.tv_choice_habitable_room1, "field 'tvChoiceHabitableRoom1'", TextView.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.edit_owner_name1, "field 'tvOwnerName'", TextView.class);
    target.tvContactNumber = Utils.findRequiredViewAsType(source, R.id.edit_contact_number1, "field 'tvContactNumber'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    ReleaseFragment target = this.target;
    // Unbinding twice throws, because the first call already cleared target; after unbind, code
    // that touches these fields meets null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRd = null;
    target.btnOk = null;
    target.tvChoicePosition = null;
    target.editDetailsAddress = null;
    target.editCertificateArea = null;
    target.tvChoiceHabitableRoom = null;
    target.editOwnerName = null;
    target.editContactNumber = null;
    target.btnOk1 = null;
    target.tvChoicePosition1 = null;
    target.tvDetailsAddress = null;
    target.tvCertificateArea = null;
    target.tvChoiceHabitableRoom1 = null;
    target.tvOwnerName = null;
    target.tvContactNumber = null;
    target.tvTips = null;
  }
}
