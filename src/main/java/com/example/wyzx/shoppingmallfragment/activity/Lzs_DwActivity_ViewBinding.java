/*
 * Binds five views from an activity's layout to its fields, and clears them again when unbinding.
 * Each view is looked up by id in a source view and checked against the field's type. unbind sets
 * the fields back to null and may be called only once.
 */
package com.example.wyzx.shoppingmallfragment.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wyzx.R;

public final class Lzs_DwActivity_ViewBinding implements Unbinder {
  private Lzs_DwActivity target;

  /**
   * Uses the window's decor view as the source, so the whole activity layout is searched.
   */
  public Lzs_DwActivity_ViewBinding(Lzs_DwActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Lzs_DwActivity_ViewBinding(Lzs_DwActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws, naming the quoted field, if the id is absent or
    // the view has a different type.
    target.tvLzsDwQuery = Utils.findRequiredViewAsType(source, R.id.tv_lzs_dw_query, "field 'tvLzsDwQuery'", TextView.class);
    target.ivLzsDwBack = Utils.findRequiredViewAsType(source, R.id.iv_lzs_dw_back, "field 'ivLzsDwBack'", ImageView.class);
    target.etLzsDwQuery = Utils.findRequiredViewAsType(source, R.id.et_lzs_dw_query, "field 'etLzsDwQuery'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rvSearchLetter = Utils.findRequiredViewAsType(source, R.id.rv_search_letter, "field 'rvSearchLetter'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Lzs_DwActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLzsDwQuery = null;
    target.ivLzsDwBack = null;
    target.etLzsDwQuery = null;
    target.rvList = null;
    target.rvSearchLetter = null;
  }
}
