/*
 * Connects Lzs_ZxktActivity's fields to the views in its layout by id, and sends taps on five of
 * those views to its onViewClicked through debouncing listeners. The constructor looks up every
 * view and assigns it to the activity. It keeps the clickable views in view7f… fields so that
 * unbind can later clear the activity's fields and detach each listener. unbind may be called only
 * once.
 */
package com.example.wyzx.homefragment.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.wyzx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the activity and its clickable views from construction until unbind.
 */
public class Lzs_ZxktActivity_ViewBinding implements Unbinder {
  private Lzs_ZxktActivity target;

  /**
   * These keep references to the clickable views so unbind can remove their listeners.
   */
  private View view7f090215;

  private View view7f0902fe;

  private View view7f0905f8;

  private View view7f0905f9;

  private View view7f0905f7;

  @UiThread
  public Lzs_ZxktActivity_ViewBinding(Lzs_ZxktActivity target) {
    // Looks up views from the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Lzs_ZxktActivity_ViewBinding(final Lzs_ZxktActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in this text, if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_lzs_zxkt_back, "field 'ivLzsZxktBack' and method 'onViewClicked'");
    target.ivLzsZxktBack = Utils.castView(view, R.id.iv_lzs_zxkt_back, "field 'ivLzsZxktBack'", ImageView.class);
    view7f090215 = view;
    // The debouncing listener drops a second tap that arrives before the reset from the first tap
    // has run on the main thread, which stops quick double taps from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lzs_zxkt_query, "field 'llLzsZxktQuery' and method 'onViewClicked'");
    target.llLzsZxktQuery = Utils.castView(view, R.id.ll_lzs_zxkt_query, "field 'llLzsZxktQuery'", LinearLayout.class);
    view7f0902fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and refresh views have no click handler, so they are found and cast in one step and
    // are not kept for unbind.
    target.rvLzsZxkt = Utils.findRequiredViewAsType(source, R.id.rv_lzs_zxkt, "field 'rvLzsZxkt'", RecyclerView.class);
    target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_lzs_zxkt_tj, "field 'tvLzsZxktTj' and method 'onViewClicked'");
    target.tvLzsZxktTj = Utils.castView(view, R.id.tv_lzs_zxkt_tj, "field 'tvLzsZxktTj'", TextView.class);
    view7f0905f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lzs_zxkt_zx, "field 'tvLzsZxktZx' and method 'onViewClicked'");
    target.tvLzsZxktZx = Utils.castView(view, R.id.tv_lzs_zxkt_zx, "field 'tvLzsZxktZx'", TextView.class);
    view7f0905f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLzsZxktQuery = Utils.findRequiredViewAsType(source, R.id.et_lzs_zxkt_query, "field 'etLzsZxktQuery'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_lzs_zxkt_query, "field 'tvLzsZxktQuery' and method 'onViewClicked'");
    target.tvLzsZxktQuery = Utils.castView(view, R.id.tv_lzs_zxkt_query, "field 'tvLzsZxktQuery'", TextView.class);
    view7f0905f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Lzs_ZxktActivity target = this.target;
    // A second call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views.
    target.ivLzsZxktBack = null;
    target.llLzsZxktQuery = null;
    target.rvLzsZxkt = null;
    target.srlControl = null;
    target.tvLzsZxktTj = null;
    target.tvLzsZxktZx = null;
    target.etLzsZxktQuery = null;
    target.tvLzsZxktQuery = null;

    // Removing each listener drops its reference to the activity before the saved view is cleared.
    view7f090215.setOnClickListener(null);
    view7f090215 = null;
    view7f0902fe.setOnClickListener(null);
    view7f0902fe = null;
    view7f0905f8.setOnClickListener(null);
    view7f0905f8 = null;
    view7f0905f9.setOnClickListener(null);
    view7f0905f9 = null;
    view7f0905f7.setOnClickListener(null);
    view7f0905f7 = null;
  }
}
