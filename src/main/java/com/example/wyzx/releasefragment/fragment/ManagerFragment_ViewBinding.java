/*
 * Finds nine views of a ManagerFragment layout by resource id within the supplied root and assigns
 * them to the fragment's fields; unbind nulls the same fields along with the stored target.
 * Construction must follow inflation of a layout that contains every id with the declared view
 * type. One instance allows a single unbind, after which further calls raise
 * IllegalStateException.
 */
package com.example.wyzx.releasefragment.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wyzx.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ManagerFragment_ViewBinding implements Unbinder {
  private ManagerFragment target;

  public ManagerFragment_ViewBinding(ManagerFragment target, View source) {
    this.target = target;

    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.rvPerson = Utils.findRequiredViewAsType(source, R.id.rv_person, "field 'rvPerson'", RecyclerView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    // The field name differs from the id here: the view with id iv_search is stored in
    // ivSearchButton, so a layout edit must keep the iv_search id, not one named after the field.
    target.ivSearchButton = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearchButton'", ImageView.class);
    // Two separate TabLayouts are bound, tab_managed_way and tab_classify; both have the same
    // type, so swapping their ids would still pass this lookup and would not fail at bind time.
    target.tabManagedWay = Utils.findRequiredViewAsType(source, R.id.tab_managed_way, "field 'tabManagedWay'", TabLayout.class);
    target.tabClassify = Utils.findRequiredViewAsType(source, R.id.tab_classify, "field 'tabClassify'", TabLayout.class);
    target.srlRd = Utils.findRequiredViewAsType(source, R.id.srl_rd, "field 'srlRd'", SmartRefreshLayout.class);
    target.tvDataNull = Utils.findRequiredViewAsType(source, R.id.tv_data_null, "field 'tvDataNull'", TextView.class);
  }

  @Override
  public void unbind() {
    ManagerFragment target = this.target;
    // A null target means unbind has already run on this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPosition = null;
    target.rvPerson = null;
    target.tvNext = null;
    target.editSearch = null;
    target.ivSearchButton = null;
    target.tabManagedWay = null;
    target.tabClassify = null;
    target.srlRd = null;
    target.tvDataNull = null;
  }
}
