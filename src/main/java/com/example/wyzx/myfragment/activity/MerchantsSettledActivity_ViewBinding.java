/*
 * Binds the views of a MerchantsSettledActivity to its fields and sends clicks on its two
 * clickable rows to the activity's onViewClicked. The constructor finds each view in source,
 * stores it in the target's field, and keeps the two clickable views so unbind can detach their
 * listeners. unbind clears all of these and may run only once; a second call throws
 * IllegalStateException.
 */
package com.example.wyzx.myfragment.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.wyzx.R;

public class MerchantsSettledActivity_ViewBinding implements Unbinder {
  private MerchantsSettledActivity target;

  private View view7f0902fc;

  private View view7f0902fd;

  public MerchantsSettledActivity_ViewBinding(MerchantsSettledActivity target) {
    // With no root given, views are looked up in the whole window, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MerchantsSettledActivity_ViewBinding(final MerchantsSettledActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from source or the view has another type, naming the field in
    // the message.
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.tvLzsSfrzZxgsState = Utils.findRequiredViewAsType(source, R.id.tv_lzs_sfrz_zxgs_state, "field 'tvLzsSfrzZxgsState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_lzs_sfrz_zxgs, "field 'llLzsSfrzZxgs' and method 'onViewClicked'");
    target.llLzsSfrzZxgs = Utils.castView(view, R.id.ll_lzs_sfrz_zxgs, "field 'llLzsSfrzZxgs'", LinearLayout.class);
    view7f0902fd = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLzsSfrzSjdrState = Utils.findRequiredViewAsType(source, R.id.tv_lzs_sfrz_sjdr_state, "field 'tvLzsSfrzSjdrState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_lzs_sfrz_sjdr, "field 'llLzsSfrzSjdr' and method 'onViewClicked'");
    target.llLzsSfrzSjdr = Utils.castView(view, R.id.ll_lzs_sfrz_sjdr, "field 'llLzsSfrzSjdr'", LinearLayout.class);
    view7f0902fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MerchantsSettledActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.ll2 = null;
    target.tvLzsSfrzZxgsState = null;
    target.llLzsSfrzZxgs = null;
    target.tvLzsSfrzSjdrState = null;
    target.llLzsSfrzSjdr = null;

    // Removing the listeners stops the views from holding the activity through the target captured
    // in them.
    view7f0902fd.setOnClickListener(null);
    view7f0902fd = null;
    view7f0902fc.setOnClickListener(null);
    view7f0902fc = null;
  }
}
