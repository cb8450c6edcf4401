/*
 * Connects ShopRankingActivity's five bound fields to its layout: the Spinner, the two
 * RadioButtons, the ListView and the SmartRefreshLayout. Construction looks each id up in the
 * decor view or in a given source and assigns the cast view. unbind clears the target and the five
 * fields, and throws IllegalStateException if called twice.
 */
package com.example.wyzx.shoppingmallfragment.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wyzx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class ShopRankingActivity_ViewBinding implements Unbinder {
  private ShopRankingActivity target;

  public ShopRankingActivity_ViewBinding(ShopRankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopRankingActivity_ViewBinding(ShopRankingActivity target, View source) {
    this.target = target;

    // tv_comprehensive_ranking must be a Spinner in this layout; any other type makes the lookup
    // throw.
    target.spRanking = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive_ranking, "field 'spRanking'", Spinner.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", RadioButton.class);
    // tv_sold_by_classification is bound here as a RadioButton; ShopInformationActivity binds the
    // same id as a TextView, and each lookup resolves it in its own layout.
    target.tvClassification = Utils.findRequiredViewAsType(source, R.id.tv_sold_by_classification, "field 'tvClassification'", RadioButton.class);
    target.lvShop = Utils.findRequiredViewAsType(source, R.id.lv_shop, "field 'lvShop'", ListView.class);
    target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopRankingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spRanking = null;
    target.tvBrand = null;
    target.tvClassification = null;
    target.lvShop = null;
    target.srlControl = null;
  }
}
