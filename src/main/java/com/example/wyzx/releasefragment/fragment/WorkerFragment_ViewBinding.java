/*
 * Resolves ten views of a WorkerFragment layout by resource id under the given root and writes
 * them into the fragment's fields, then nulls those fields in unbind. The constructor needs an
 * inflated layout holding all ten ids, each of the declared type, or the first failing lookup
 * throws. Unbind clears the held target first, so calling it again raises IllegalStateException.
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

public final class WorkerFragment_ViewBinding implements Unbinder {
  private WorkerFragment target;

  public WorkerFragment_ViewBinding(WorkerFragment target, View source) {
    this.target = target;

    target.srlRd = Utils.findRequiredViewAsType(source, R.id.srl_rd, "field 'srlRd'", SmartRefreshLayout.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    // rv_classify and tab_classify are two separate views, a RecyclerView and a TabLayout, and
    // both must exist in the layout.
    target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'rvClassify'", RecyclerView.class);
    target.rvPerson = Utils.findRequiredViewAsType(source, R.id.rv_person, "field 'rvPerson'", RecyclerView.class);
    target.tvLastStep = Utils.findRequiredViewAsType(source, R.id.tv_last_step, "field 'tvLastStep'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    // tv_next_null is an id distinct from tv_next; both TextViews are required.
    target.tvNextNull = Utils.findRequiredViewAsType(source, R.id.tv_next_null, "field 'tvNextNull'", TextView.class);
    target.tabClassify = Utils.findRequiredViewAsType(source, R.id.tab_classify, "field 'tabClassify'", TabLayout.class);
    target.tvDataNull = Utils.findRequiredViewAsType(source, R.id.tv_data_null, "field 'tvDataNull'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so the guard above rejects any later call.
    this.target = null;

    target.srlRd = null;
    target.tvPosition = null;
    target.editSearch = null;
    target.rvClassify = null;
    target.rvPerson = null;
    target.tvLastStep = null;
    target.tvNext = null;
    target.tvNextNull = null;
    target.tabClassify = null;
    target.tvDataNull = null;
  }
}
