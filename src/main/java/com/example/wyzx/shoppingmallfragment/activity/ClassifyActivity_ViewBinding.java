/*
 * Connects ClassifyActivity's four annotated view fields to the views with the matching ids,
 * looked up in the window's decor view or in a given root, and clears them again in unbind.
 */
package com.example.wyzx.shoppingmallfragment.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wyzx.R;

public class ClassifyActivity_ViewBinding implements Unbinder {
  private ClassifyActivity target;

  public ClassifyActivity_ViewBinding(ClassifyActivity target) {
    // The one-argument form searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ClassifyActivity_ViewBinding(ClassifyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is absent or the view
    // has another type.
    target.lvOneClassify = Utils.findRequiredViewAsType(source, R.id.lv_one_classify, "field 'lvOneClassify'", ListView.class);
    target.lvTwoClassify = Utils.findRequiredViewAsType(source, R.id.lv_two_classify, "field 'lvTwoClassify'", ListView.class);
    target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_count, "field 'tvCartCount'", TextView.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_shopping_cart, "field 'ivCart'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClassifyActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvOneClassify = null;
    target.lvTwoClassify = null;
    target.tvCartCount = null;
    target.ivCart = null;
  }
}
