/*
 * Connects ShopActivity's view fields to the views in its layout: the constructor looks up each id
 * under a root view and stores the cast result in the matching field, and unbind clears them all
 * again. A binding can be cleared once; a second unbind throws.
 */
package com.example.wyzx.shoppingmallfragment.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wyzx.R;

public class ShopActivity_ViewBinding implements Unbinder {
  private ShopActivity target;

  public ShopActivity_ViewBinding(ShopActivity target) {
    // The one-argument form uses the window's decor view as the search root, so the whole activity
    // layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ShopActivity_ViewBinding(ShopActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain all eleven ids.
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvGradeNum = Utils.findRequiredViewAsType(source, R.id.tv_grade_num, "field 'tvGradeNum'", TextView.class);
    target.tvFocusNum = Utils.findRequiredViewAsType(source, R.id.tv_focus_num, "field 'tvFocusNum'", TextView.class);
    target.btnFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus_btn, "field 'btnFocus'", TextView.class);
    target.rgShop = Utils.findRequiredViewAsType(source, R.id.rg_shop, "field 'rgShop'", RadioGroup.class);
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    target.rbGoods = Utils.findRequiredViewAsType(source, R.id.rb_goods, "field 'rbGoods'", RadioButton.class);
    target.rbShop = Utils.findRequiredViewAsType(source, R.id.rb_shop, "field 'rbShop'", RadioButton.class);
    target.vpShop = Utils.findRequiredViewAsType(source, R.id.vp_shop, "field 'vpShop'", ViewPager.class);
    target.flShop = Utils.findRequiredViewAsType(source, R.id.fl_shop, "field 'flShop'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // target is nulled before the fields, so a repeated call hits the null check and throws
    // instead of clearing twice.
    ShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShopLogo = null;
    target.tvShopName = null;
    target.tvGradeNum = null;
    target.tvFocusNum = null;
    target.btnFocus = null;
    target.rgShop = null;
    target.rbHome = null;
    target.rbGoods = null;
    target.rbShop = null;
    target.vpShop = null;
    target.flShop = null;
  }
}
