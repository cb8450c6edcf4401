/*
 * Connects the views of a merchant-attestation form in CommitAttestationOneActivity to that
 * activity's fields, using the Butter Knife library. The constructor looks up every view by
 * resource id inside a root view and stores it in the matching field of the activity. unbind()
 * later sets each of those fields back to null. It may run only once per binding and must come
 * after the constructor.
 */
package com.example.wyzx.myfragment.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wyzx.R;

public class CommitAttestationOneActivity_ViewBinding implements Unbinder {
  private CommitAttestationOneActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the required lookups below fail.
   */
  public CommitAttestationOneActivity_ViewBinding(CommitAttestationOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommitAttestationOneActivity_ViewBinding(CommitAttestationOneActivity target,
      View source) {
    // Kept so that unbind() clears the same activity this constructor filled.
    this.target = target;

    // Each call finds the view by id under source and casts it to the given class. The quoted
    // field description is the text the library puts in its error if the view is absent.
    target.editShopName = Utils.findRequiredViewAsType(source, R.id.edit_shop_name, "field 'editShopName'", EditText.class);
    target.editCreditCode = Utils.findRequiredViewAsType(source, R.id.edit_credit_code, "field 'editCreditCode'", EditText.class);
    target.tvFixedTermValidity = Utils.findRequiredViewAsType(source, R.id.tv_fixed_term_validity, "field 'tvFixedTermValidity'", TextView.class);
    target.tvSelectValidityPeriod = Utils.findRequiredViewAsType(source, R.id.tv_select_validity_period, "field 'tvSelectValidityPeriod'", TextView.class);
    target.editRa = Utils.findRequiredViewAsType(source, R.id.edit_registered_address, "field 'editRa'", EditText.class);
    target.ivBp = Utils.findRequiredViewAsType(source, R.id.iv_business_photo, "field 'ivBp'", ImageView.class);
    target.ivMp = Utils.findRequiredViewAsType(source, R.id.iv_manage_photo, "field 'ivMp'", ImageView.class);
    target.editOn = Utils.findRequiredViewAsType(source, R.id.edit_operator_name, "field 'editOn'", EditText.class);
    target.editOnum = Utils.findRequiredViewAsType(source, R.id.edit_operator_num, "field 'editOnum'", EditText.class);
    target.ivMf = Utils.findRequiredViewAsType(source, R.id.iv_mine_face, "field 'ivMf'", ImageView.class);
    target.ivMb = Utils.findRequiredViewAsType(source, R.id.iv_mine_back, "field 'ivMb'", ImageView.class);
    target.ivHf = Utils.findRequiredViewAsType(source, R.id.iv_hand_front, "field 'ivHf'", ImageView.class);
    target.ivHb = Utils.findRequiredViewAsType(source, R.id.iv_hand_behind, "field 'ivHb'", ImageView.class);
    target.ibCheck = Utils.findRequiredViewAsType(source, R.id.ib_check, "field 'ibCheck'", ImageButton.class);
    target.tvCommonNum = Utils.findRequiredViewAsType(source, R.id.tv_common_num, "field 'tvCommonNum'", TextView.class);
    target.tvContactSeller = Utils.findRequiredViewAsType(source, R.id.tv_contact_seller, "field 'tvContactSeller'", TextView.class);
    target.trValidity = Utils.findRequiredViewAsType(source, R.id.tr_validity, "field 'trValidity'", TableRow.class);
  }

  @Override
  public void unbind() {
    // Reading target and then nulling the field makes a second unbind() throw instead of silently
    // clearing twice.
    CommitAttestationOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding its views after unbinding. The
    // fields read null from here on.
    target.editShopName = null;
    target.editCreditCode = null;
    target.tvFixedTermValidity = null;
    target.tvSelectValidityPeriod = null;
    target.editRa = null;
    target.ivBp = null;
    target.ivMp = null;
    target.editOn = null;
    target.editOnum = null;
    target.ivMf = null;
    target.ivMb = null;
    target.ivHf = null;
    target.ivHb = null;
    target.ibCheck = null;
    target.tvCommonNum = null;
    target.tvContactSeller = null;
    target.trValidity = null;
  }
}
