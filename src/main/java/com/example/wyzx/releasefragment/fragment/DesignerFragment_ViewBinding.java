/*
 * Looks up ten views by resource id inside a supplied root view and stores each in the matching
 * field of a DesignerFragment, then nulls those fields again in unbind. The constructor does every
 * lookup at once, so it must run after a layout holding all ten ids has been inflated. Each
 * instance supports a single unbind, because unbind drops the stored target and a second call then
 * throws.
 */
package com.example.wyzx.releasefragment.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wyzx.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class DesignerFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and held only until the first unbind; null means the bindings were
   * already cleared.
   */
  private DesignerFragment target;

  public DesignerFragment_ViewBinding(DesignerFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent from source or the view is not of
    // the given class; the quoted field name is used in that error message.
    target.srlRd = Utils.findRequiredViewAsType(source, R.id.srl_rd, "field 'srlRd'", SmartRefreshLayout.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.rvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'rvLevel'", RecyclerView.class);
    target.rvStyle = Utils.findRequiredViewAsType(source, R.id.rv_style, "field 'rvStyle'", RecyclerView.class);
    target.rvPerson = Utils.findRequiredViewAsType(source, R.id.rv_person, "field 'rvPerson'", RecyclerView.class);
    target.tabClassify = Utils.findRequiredViewAsType(source, R.id.tab_classify, "field 'tabClassify'", TabLayout.class);
    target.tvLastStep = Utils.findRequiredViewAsType(source, R.id.tv_last_step, "field 'tvLastStep'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvDataNull = Utils.findRequiredViewAsType(source, R.id.tv_data_null, "field 'tvDataNull'", TextView.class);
  }

  @Override
  public void unbind() {
    DesignerFragment target = this.target;
    // The target is copied to a local first so this.target can be nulled before the fields are,
    // and any repeated call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRd = null;
    target.tvPosition = null;
    target.editSearch = null;
    target.rvLevel = null;
    target.rvStyle = null;
    target.rvPerson = null;
    target.tabClassify = null;
    target.tvLastStep = null;
    target.tvNext = null;
    target.tvDataNull = null;
  }
}
