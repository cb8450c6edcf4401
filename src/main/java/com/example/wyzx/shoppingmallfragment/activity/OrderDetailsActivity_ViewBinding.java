/*
 * Binds the eight header TextViews of OrderDetailsActivity from a root view and clears them again
 * on unbind. Each lookup throws if the id is missing or the view is not a TextView, and the
 * message names the field. Views from the inflated order_details layout are not handled here,
 * because the activity finds them in initView. There are no click bindings, so unbind has no
 * listeners to remove.
 */
package com.example.wyzx.shoppingmallfragment.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wyzx.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {

    private OrderDetailsActivity target;

    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        // The default root is the window's decor view, so activity_order_details must already be
        // in place.
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
        this.target = target;
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order_reference, "field 'tvOrder'", TextView.class);
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_time_payment, "field 'tvPayment'", TextView.class);
        target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact_seller, "field 'tvContact'", TextView.class);
        target.tvReceipt = Utils.findRequiredViewAsType(source, R.id.tv_confirm_receipt, "field 'tvReceipt'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderDetailsActivity target = this.target;
        // A second unbind is rejected because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the bound fields are cleared; tvUserName and the other views found in initView keep
        // their references.
        target.tvStatus = null;
        target.tvOrder = null;
        target.tvCopy = null;
        target.tvCreateTime = null;
        target.tvPayment = null;
        target.tvRefund = null;
        target.tvContact = null;
        target.tvReceipt = null;
    }
}
