/*
 * Shows the details of one order. The order id comes from the "id" Intent extra, the user id comes
 * from the "app" preferences, and both go into a single order-detail request. ButterKnife binds
 * the header views in onCreate, while the address, shop, price and goods-list views live in a
 * separately inflated layout that initView adds and looks up by hand. When the response carries
 * data, onNext fills every view, wires the copy button to the clipboard and gives the goods
 * ListView an OrderGoodsListAdapter. initView must run before getData because onNext writes to the
 * fields that initView sets.
 */
package com.example.wyzx.shoppingmallfragment.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.wyzx.R;
import com.example.wyzx.base.SearchBaseActivity;
import com.example.wyzx.config.Api;
import com.example.wyzx.shoppingmallfragment.adapter.OrderGoodsListAdapter;
import com.example.wyzx.shoppingmallfragment.model.GoodsDetail;
import com.example.wyzx.utils.HttpsUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailsActivity extends SearchBaseActivity {


    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_order_reference)
    TextView tvOrder;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_time_payment)
    TextView tvPayment;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.tv_contact_seller)
    TextView tvContact;
    @BindView(R.id.tv_confirm_receipt)
    TextView tvReceipt;
    /**
     * These views sit in the order_details layout, which initView adds only after ButterKnife.bind
     * has run, so they are looked up manually instead of bound.
     */
    TextView tvUserName;
    TextView tvUserTel;
    TextView tvUserAddress;
    TextView tvShopName;
    TextView tvRemark;
    TextView tvWay;
    TextView tvShippingFee;
    TextView tvAggregateMoney;
    ListView itemGoods;
    /**
     * Root of the inflated order_details layout; initView searches only this subtree for the
     * fields above.
     */
    private View view;
    /**
     * Replaced by the "id" extra in onCreate, so it is null if the Intent has no such extra.
     */
    private String order_id = "";
    private String user_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initView, so it covers only the views in activity_order_details.
        ButterKnife.bind(this);
        order_id  = getIntent().getStringExtra("id");
        // "" when no user id has been stored. LoginActivity stores it in the "app" preferences.
        user_id = getSharedPreferences("app", MODE_PRIVATE).getString("user_id","");
        initView();
        getData();
    }

    private void initView() {
        // Inflated without a parent, then added to the content layout below the order header.
        view = LayoutInflater.from(this).inflate(R.layout.order_details,null,false);
        ((ViewGroup) findViewById(R.id.ll_order_details)).addView(view);
        itemGoods = view.findViewById(R.id.item_goods);
        tvUserName = view.findViewById(R.id.tv_user_name);
        tvUserTel = view.findViewById(R.id.tv_user_tel);
        tvUserAddress = view.findViewById(R.id.tv_user_address);
        tvShopName = view.findViewById(R.id.tv_shop_name);
        tvWay = view.findViewById(R.id.tv_way);
        tvShippingFee = view.findViewById(R.id.tv_shipping_fee);
        tvRemark = view.findViewById(R.id.tv_remark);
        tvAggregateMoney = view.findViewById(R.id.tv_aggregate_money);
    }

    /**
     * Builds the request by chaining addJson calls on the HttpsUtil instance. The network call
     * runs on an io thread, and onNext runs on the main thread because it updates views.
     */
    private void getData() {
        HttpsUtil instance = HttpsUtil.getInstance(this);
        instance.addJson("appId", Api.sApp_Id)
                .addJson("user_id", user_id)
                .addJson("order_id",order_id)
                .getUrlServiceInterface()
                .getOrderDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GoodsDetail detail) {
                        // With null data nothing is filled and the copy button gets no listener.
                        // onError is empty too, so a failure leaves the screen with its layout
                        // text.
                        if(detail.getData() != null){
                            tvStatus.setText(detail.getData().getState());
                            tvOrder.setText(detail.getData().getOrder_no());
                            // The lambda reads detail on each tap and copies the order number as
                            // plain text labelled "Label", replacing the current clipboard
                            // content.
                            tvCopy.setOnClickListener(v -> {
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("Label",detail.getData().getOrder_no());
                                clipboard.setPrimaryClip(clip);
                            });
                            tvCreateTime.setText(detail.getData().getStart_time());
                            tvPayment.setText(detail.getData().getPay_time());
                            tvRefund.setOnClickListener(v -> {

                            });
                            tvContact.setOnClickListener(v -> {

                            });
                            tvReceipt.setOnClickListener(v -> {

                            });
                            tvUserName.setText(detail.getData().getUser_name());
                            tvUserTel.setText(detail.getData().getMobile());
                            tvUserAddress.setText(detail.getData().getAddress());
                            tvShopName.setText(detail.getData().getShangjia_name());
                            tvWay.setText(detail.getData().getCause());
                            tvShippingFee.setText(detail.getData().getTotle_price());
                            tvRemark.setText(detail.getData().getRemark());
                            tvAggregateMoney.setText(detail.getData().getGoods_price());
                            // A new adapter is created for each response from the goods list in
                            // the data.
                            OrderGoodsListAdapter adapter = new OrderGoodsListAdapter(OrderDetailsActivity.this,detail.getData().getList());
                            itemGoods.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_order_details;
    }

    @Override
    protected String setTitle() {
        return "订单详情";
    }

    @Override
    public int setTitleVisible() {
        return View.VISIBLE;
    }

    @Override
    public String getSearchHint() {
        return null;
    }

    @Override
    public int setSearchVisible() {
        return View.GONE;
    }


}
