/*
 * Connects ShopInformationActivity's ten view fields to the views of its layout, and is the class
 * that ButterKnife.bind(this) in the activity uses. The one-argument constructor searches the
 * window's decor view. The two-argument one looks up each id in source and assigns the cast view
 * to the matching package-private field. unbind clears target first and then all ten fields, so a
 * second call finds target null and throws.
 */
package com.example.wyzx.shoppingmallfragment.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wyzx.R;

// Generated code from Butter Knife. Do not modify!
public class ShopInformationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which marks the bindings as cleared.
   */
  private ShopInformationActivity target;

  public ShopInformationActivity_ViewBinding(ShopInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopInformationActivity_ViewBinding(ShopInformationActivity target, View source) {
    this.target = target;

    // Each lookup must find the id with the stated type, or it throws with the quoted field name
    // in its message; tv_focus_btn is bound to btnFocus as a TextView.
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvFocusNum = Utils.findRequiredViewAsType(source, R.id.tv_focus_num, "field 'tvFocusNum'", TextView.class);
    target.btnFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus_btn, "field 'btnFocus'", TextView.class);
    target.tvBrowseMap = Utils.findRequiredViewAsType(source, R.id.tv_browse_map, "field 'tvBrowseMap'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_adress, "field 'tvShopAddress'", TextView.class);
    target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tvShopType'", TextView.class);
    target.tvClassification = Utils.findRequiredViewAsType(source, R.id.tv_sold_by_classification, "field 'tvClassification'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvShopIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_shop_introduction, "field 'tvShopIntroduction'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShopLogo = null;
    target.tvShopName = null;
    target.tvFocusNum = null;
    target.btnFocus = null;
    target.tvBrowseMap = null;
    target.tvShopAddress = null;
    target.tvShopType = null;
    target.tvClassification = null;
    target.tvLocation = null;
    target.tvShopIntroduction = null;
  }
}
