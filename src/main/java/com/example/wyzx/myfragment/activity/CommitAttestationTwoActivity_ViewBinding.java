/*
 * Binds sixteen views from the CommitAttestationTwoActivity layout to that activity's fields, and
 * later clears them. A constructor looks up each view by resource id under a root view, checks its
 * class and stores it in the matching field. unbind() sets the same sixteen fields back to null.
 * Binding must happen after the layout exists, and unbind() may run only once per binding.
 */
package com.example.wyzx.myfragment.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wyzx.R;

public class CommitAttestationTwoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(). A null value means the bindings were already cleared.
   */
  private CommitAttestationTwoActivity target;

  public CommitAttestationTwoActivity_ViewBinding(CommitAttestationTwoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public CommitAttestationTwoActivity_ViewBinding(CommitAttestationTwoActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under the root or the view is not the given class.
    // The quoted field description names the field in that error message.
    target.ivStore_Logo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'ivStore_Logo'", ImageView.class);
    target.ivLogoArrow = Utils.findRequiredViewAsType(source, R.id.iv_store_logo_arrow, "field 'ivLogoArrow'", ImageView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_credit_name, "field 'editName'", EditText.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_fixed_term_validity, "field 'tvValidity'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_select_validity_period, "field 'tvPeriod'", TextView.class);
    target.editNotice = Utils.findRequiredViewAsType(source, R.id.edit_notice, "field 'editNotice'", EditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_registered_address, "field 'editAddress'", EditText.class);
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'editUserName'", EditText.class);
    target.editUserNum = Utils.findRequiredViewAsType(source, R.id.edit_usernum, "field 'editUserNum'", EditText.class);
    target.editServicePhone = Utils.findRequiredViewAsType(source, R.id.edit_input_service_hone, "field 'editServicePhone'", EditText.class);
    target.editOtherPhone = Utils.findRequiredViewAsType(source, R.id.edit_input_other_phone, "field 'editOtherPhone'", EditText.class);
    target.ibCheck = Utils.findRequiredViewAsType(source, R.id.ib_check, "field 'ibCheck'", ImageButton.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_common_num, "field 'tvNum'", TextView.class);
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'tvUp'", TextView.class);
    target.textSize = Utils.findRequiredViewAsType(source, R.id.text_size, "field 'textSize'", TextView.class);
  }

  @Override
  public void unbind() {
    CommitAttestationTwoActivity target = this.target;
    // A second unbind() call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the activity once unbind()
    // runs.
    this.target = null;

    // The activity drops its view references here, so these fields must not be used after
    // unbinding.
    target.ivStore_Logo = null;
    target.ivLogoArrow = null;
    target.editName = null;
    target.tvValidity = null;
    target.tvPeriod = null;
    target.editNotice = null;
    target.tvArea = null;
    target.editAddress = null;
    target.editUserName = null;
    target.editUserNum = null;
    target.editServicePhone = null;
    target.editOtherPhone = null;
    target.ibCheck = null;
    target.tvNum = null;
    target.tvUp = null;
    target.textSize = null;
  }
}
