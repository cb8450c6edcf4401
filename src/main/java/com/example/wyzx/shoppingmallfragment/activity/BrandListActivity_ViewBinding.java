/*
 * Binds the brand ListView of a BrandListActivity by resource id and clears it in unbind; a second
 * unbind throws IllegalStateException.
 */
package com.example.wyzx.shoppingmallfragment.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wyzx.R;

public class BrandListActivity_ViewBinding implements Unbinder {
  private BrandListActivity target;

  public BrandListActivity_ViewBinding(BrandListActivity target) {
    // Searches from the window's decor view, so the layout containing lv_brand must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public BrandListActivity_ViewBinding(BrandListActivity target, View source) {
    this.target = target;

    target.lvBrand = Utils.findRequiredViewAsType(source, R.id.lv_brand, "field 'lvBrand'", ListView.class);
  }

  @Override
  public void unbind() {
    BrandListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvBrand = null;
  }
}
