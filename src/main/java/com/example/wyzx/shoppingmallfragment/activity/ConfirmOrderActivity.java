/*
 * On start it reads the stored user id, adds the order_details layout under ll_order_details,
 * requests the user's addresses to fill the name, phone and address views, and sums count and
 * price from the static list. The confirm button sends the current text of those views plus the
 * list serialized by Gson. The static list is read in onCreate, initView and addOrder, so it has
 * to stay set while the screen is open.
 */
package com.example.wyzx.shoppingmallfragment.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.wyzx.R;
import com.example.wyzx.base.SearchBaseActivity;
import com.example.wyzx.config.Api;
import com.example.wyzx.shoppingmallfragment.adapter.OrderGoodsListAdapter;
import com.example.wyzx.shoppingmallfragment.model.DefualtAdress;
import com.example.wyzx.shoppingmallfragment.model.GoodsDetail;
import com.example.wyzx.shoppingmallfragment.model.OrderInfo;
import com.example.wyzx.utils.HttpsUtil;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

/**
 * Order confirmation screen that shows the user's default address from the server, the goods of
 * list with their shop, count and total, and submits them as an order to that address.
 */
public class ConfirmOrderActivity extends SearchBaseActivity{

    /**
     * These live in order_details, which initView adds only after ButterKnife.bind has run, so
     * they are looked up by hand in the inflated view.
     */
    private TextView tvUserName,tvUserTel,tvUserAddress,tvShopName,tvWay,tvShippingFee,tvRemark,tvAggregateMoney;
    private ListView itemGoods;
    private Context context;
    private String userId;
    private View view;

    /**
     * The goods rows to order (of one shop); must be assigned before this activity starts.
     */
    public static List<GoodsDetail.Data.List> list;

    @BindView(R.id.tv_common_num)
    TextView tvCommonNum;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_confirm_receipt)
    TextView tvConfirmReceipt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        // Falls back to an empty string when no user id is stored. LoginActivity stores it in the
        // "app" preferences.
        userId = getSharedPreferences("app", MODE_PRIVATE).getString("user_id","");
        // initView must come before getLocation and getData, since both write into the views it
        // looks up.
        initView();
        getLocation();
        getData();
    }

    @Override
    protected String setTitle() {
        return getString(R.string.title_confirm_an_order);
    }

    private void getData() {
        // Sums item counts and count-weighted prices over every row. For example, rows ("2",
        // "9.5") and ("1", "3") give num 3 and total 22.0, shown as 共3件 and ￥22.00. A non-numeric
        // count or price throws NumberFormatException.
        int num = 0;
        double total = 0;
        for (GoodsDetail.Data.List row : list) {
            int n = Integer.parseInt(row.getGoods_num());
            num += n;
            total += Double.parseDouble(row.getGoods_price()) * n;
        }
        tvCommonNum.setText("共" + num + "件");
        // Locale.ROOT keeps the decimal separator a dot on any device locale.
        tvGoodsPrice.setText("￥" + String.format(Locale.ROOT, "%.2f", total));
        // The shop name comes from the first row, so list must hold at least one row. Because all
        // rows belong to one shop, that name stands for the whole order.
        tvShopName.setText(list.get(0).getShangjia_name());
    }

    @Override
    public String getSearchHint() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public int setSearchVisible() {
        return View.GONE;
    }

    @Override
    public int setTitleVisible() {
        return View.VISIBLE;
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflated without a parent, then added below the content layout's header.
        view =  layoutInflater.inflate(R.layout.order_details,null,false);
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
        // The adapter receives the same static list object that getData sums and addOrder sends.
        itemGoods.setAdapter(new OrderGoodsListAdapter(this, list));

        // Each tap starts a new order request.
        tvConfirmReceipt.setOnClickListener(v-> addOrder());
    }

    /**
     * Orders the goods to the address shown; the server's msg is shown, and on success the screen
     * closes.
     */
    private void addOrder() {
        // The name, phone and address come from the views' current text, so if the address request
        // has not filled them, they hold whatever the layout shows.
        HttpsUtil
                .getInstance(context)
                .addJson("appId", Api.sApp_Id)
                .addJson("user_id", userId)
                .addJson("user_name", tvUserName.getText().toString())
                .addJson("mobile", tvUserTel.getText().toString())
                .addJson("address", tvUserAddress.getText().toString())
                .addJson("goods", new Gson().toJson(list))
                .getUrlServiceInterface()
                .setOrderAdd(Api.sOrderadd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderInfo orderInfo) {
                        Toast.makeText(ConfirmOrderActivity.this, orderInfo.getMsg(), Toast.LENGTH_SHORT).show();
                        // A code above zero counts as success and closes the screen. Otherwise the
                        // screen stays open with the message shown.
                        if (orderInfo.getCode() > 0) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(ConfirmOrderActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the user's address list. An entry counts as default when its is_default text
     * contains "1", and if several do, the last one in the list sets the views. With no match or a
     * null data list, the views keep their layout text, and errors are ignored.
     */
    private void getLocation() {
        HttpsUtil
                .getInstance(context)
                .addJson("appId", Api.sApp_Id)
                .addJson("user_id", userId)
                .getUrlServiceInterface()
                .getAddressDefault()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DefualtAdress>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DefualtAdress defualtAdress) {
                        if (defualtAdress.getData() != null) {
                            for (int i = 0; i < defualtAdress.getData().size(); i++) {
                                if (defualtAdress.getData().get(i).getIs_default().contains("1")){
                                    tvUserName.setText(defualtAdress.getData().get(i).getUsername());
                                    tvUserTel.setText(defualtAdress.getData().get(i).getPhone());
                                    // The address line is getSheng, getShi, getQu and getDetail
                                    // joined with no separator.
                                    tvUserAddress.setText(defualtAdress.getData().get(i).getSheng()+defualtAdress.getData().get(i).getShi()+defualtAdress.getData().get(i).getQu()+defualtAdress.getData().get(i).getDetail());
                                }
                            }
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
}
