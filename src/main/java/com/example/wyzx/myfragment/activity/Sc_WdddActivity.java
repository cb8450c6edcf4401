/*
 * Shows the user's mall orders filtered by status. onCreate adds the six tabs, selects the
 * starting one and loads it. After that, each tab change calls getOrderList with the tab index,
 * which posts the user and status, parses the reply into OrderList, and shows either rows through
 * the inner OrderAdapter or the empty-state text. A tapped row starts OrderDetailsActivity with
 * that order's id.
 */
package com.example.wyzx.myfragment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.example.wyzx.R;
import com.example.wyzx.base.BaseActivity;
import com.example.wyzx.config.Api;
import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.myfragment.model.OrderList;
import com.example.wyzx.shoppingmallfragment.activity.OrderDetailsActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 我的订单: the user's mall orders, one tab per status (0 全部, 1 待付款, 2 待发货, 3 待收货,
 * 4 待评价, 5 退款/售后). A tapped order opens its details.
 */
public class Sc_WdddActivity extends BaseActivity {

    /**
     * The tab to open when the screen is started without an Int extra "position"; MyFragment's
     * "all orders" sets it to 0 before starting. The order grid passes "position" instead.
     */
    public static int iPosition = 0;

    /**
     * Tab titles in index order. Each title's index is the status number sent to the server, so
     * inserting or reordering a title changes which orders each tab asks for.
     */
    private static final String[] TITLES = {"全部", "待付款", "待发货", "待收货", "待评价", "退款/售后"};

    private RecyclerView rvOrder;
    private TextView tvNull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rvOrder = findViewById(R.id.rv_order);
        tvNull = findViewById(R.id.tv_order_null);
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        // The extra wins when present. Otherwise the static iPosition is used, which keeps
        // whatever value was last assigned to it in this process.
        int position = getIntent().getIntExtra("position", iPosition);
        TabLayout tabLayout = findViewById(R.id.tl_order_state);
        for (String title : TITLES) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // The first addTab already selected tab 0. This moves the selection to the starting tab
        // before any listener exists, so no request fires here.
        tabLayout.getTabAt(position).select();
        // Only a change of tab reloads; tapping the tab that is already selected does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getOrderList(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The explicit first load, needed because the listener was added after the starting tab
        // was selected.
        getOrderList(position);
    }

    /**
     * Lists the user's orders with the given status; 0 asks for all of them.
     */
    private void getOrderList(int status) {
        JSONObject params = new JSONObject();
        try {
            params.put("appId", Api.sApp_Id);
            params.put("user_id", ParamsConfig.userId);
            // Sent as text; for example, tab 3 (待收货) becomes "3".
            params.put("status", String.valueOf(status));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On error only a toast shows, so whatever the list showed before stays in place.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Api.sUrl + Api.sOrderlist, params,
                response -> {
                    OrderList orderList = new Gson().fromJson(response.toString(), OrderList.class);
                    if (orderList.getCode() > 0 && orderList.getData() != null && orderList.getData().size() > 0) {
                        rvOrder.setAdapter(new OrderAdapter(orderList.getData()));
                        // Visibility is reset both ways because a previous tab may have left the
                        // list hidden and the empty text shown.
                        rvOrder.setVisibility(View.VISIBLE);
                        tvNull.setVisibility(View.GONE);
                    } else {
                        // Clears the earlier tab's rows as well as hiding the list.
                        rvOrder.setAdapter(null);
                        rvOrder.setVisibility(View.GONE);
                        tvNull.setVisibility(View.VISIBLE);
                    }
                },
                error -> Toast.makeText(Sc_WdddActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show());
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * An inner, non-static class, because it uses the activity as the inflater context and to
     * start the details screen.
     */
    private class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

        private final List<OrderList.Data> list;

        OrderAdapter(List<OrderList.Data> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(Sc_WdddActivity.this).inflate(R.layout.item_sc_wddd, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            OrderList.Data order = list.get(position);
            holder.tvShop.setText(order.getShangjia_name());
            holder.tvState.setText(order.getState());
            holder.tvNo.setText("订单号：" + order.getOrder_no());
            holder.tvTime.setText(order.getStart_time());
            holder.tvPrice.setText("￥" + order.getTotle_price());
            // The lambda captures this row's order, so a click opens the order the row was bound
            // with. Rebinding a recycled row replaces the listener.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(Sc_WdddActivity.this, OrderDetailsActivity.class);
                // Only the order id travels in the Intent, under the key "id".
                intent.putExtra("id", order.getId());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Field initializers run after super(itemView) has set itemView, so these lookups see
             * the inflated row.
             */
            TextView tvShop = itemView.findViewById(R.id.tv_order_shop);
            TextView tvState = itemView.findViewById(R.id.tv_order_state);
            TextView tvNo = itemView.findViewById(R.id.tv_order_no);
            TextView tvTime = itemView.findViewById(R.id.tv_order_time);
            TextView tvPrice = itemView.findViewById(R.id.tv_order_price);

            ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    @Override
    public String setOneTitle() {
        return "我的订单";
    }

    @Override
    public String setSecondTitle() {
        return "";
    }

    /**
     * No right-hand action here; the second title is empty.
     */
    @Override
    public void setFunction() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_sc_wddd;
    }
}
