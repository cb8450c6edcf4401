/*
 * At construction, looks up the required view srl_refresh under the given root and stores it in
 * the fragment's srlRefresh field; unbind clears that field and can run only once.
 */
package com.example.wyzx.myfragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wyzx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRefresh = null;
  }
}
