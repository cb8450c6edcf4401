/*
 * Shows a shop's goods as two linked lists: a left list of groups and a right list of the goods in
 * those groups. Both lists are built from one presenter response, and the shared currentItem keeps
 * the left highlight in step with the right list's scroll position. The cart icon opens the cart
 * screen. A separate Retrofit call fills in the cart item count. The shop id comes from the host
 * activity's "shop_id" intent extra. It is read in onCreateView, before initData uses it in
 * onViewCreated.
 */
package com.example.wyzx.shoppingmallfragment.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.wyzx.R;
import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.shoppingmallfragment.activity.GwcActivity;
import com.example.wyzx.shoppingmallfragment.adapter.FirstShopClassifyAdapter;
import com.example.wyzx.shoppingmallfragment.adapter.SecondShopClassifyAdapter;
import com.example.wyzx.shoppingmallfragment.model.CartNum;
import com.example.wyzx.shoppingmallfragment.model.GoodsList;
import com.example.wyzx.shoppingmallfragment.presenter.ShopGoodsListPresenter;
import com.example.wyzx.shoppingmallfragment.view.GoodsListView;
import com.example.wyzx.utils.HttpsUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopGoodsFragment extends Fragment {

    private ShopGoodsListPresenter presenter = new ShopGoodsListPresenter(getActivity());
    private ListView listClassifyOne, listClassifyTwo;
    private FirstShopClassifyAdapter FcAdapter;
    private SecondShopClassifyAdapter TcAdapter;
    private boolean moveToTop = false;
    /**
     * Index of the group currently highlighted on the left. It is shared by the left-row tap
     * handler and the right-list scroll listener, and starts at 0. The scroll listener compares
     * against it so it only redraws the highlight when the group actually changes.
     */
    private int currentItem;
    private TextView tvCartCount;
    private ImageView ivCart;
    private Context context;
    private CartNum cartsNum;
    private String shopId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_classify, container, false);
        listClassifyOne = view.findViewById(R.id.lv_one_classify);
        listClassifyTwo = view.findViewById(R.id.lv_two_classify);
        tvCartCount = view.findViewById(R.id.tv_shopping_cart_count);
        ivCart = view.findViewById(R.id.iv_shopping_cart);
        context = getActivity();
        // The shop id must be read here because initData, called next from onViewCreated, sends it
        // in the presenter request and hands it to the right-hand adapter.
        shopId = getActivity().getIntent().getStringExtra("shop_id");

        // Opens the cart screen with the extra "id" set to "2".
        ivCart.setOnClickListener(v -> {
            Intent intent = new Intent(context, GwcActivity.class);
            intent.putExtra("id", "2");
            startActivity(intent);
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        // The presenter is set up, asked for this shop's goods for the current user, and then
        // given the view. Results arrive through onSuccess or onError below.
        presenter.onCreate();
        presenter.getData(shopId, ParamsConfig.userId);
        presenter.attachView(new GoodsListView() {
            @Override
            public void onSuccess(GoodsList m) {
                // A null data list leaves both lists without adapters. Nothing is shown and no
                // error is logged.
                List<GoodsList.Data> data = m.getData();
                if (data != null) {
                    // Both adapters get the same list, so row i on the left and row i on the right
                    // describe the same group.
                    FcAdapter = new FirstShopClassifyAdapter(context, data);
                    listClassifyOne.setAdapter(FcAdapter);
                    TcAdapter = new SecondShopClassifyAdapter(context, data, shopId);
                    listClassifyTwo.setAdapter(TcAdapter);
                    // A tap on a left row reaches this listener (its TextView takes the click);
                    // the adapter then moves its highlight to the row, and currentItem records it
                    // for the scroll check below.
                    FcAdapter.setOnItemClickListener((v, position, list) -> listClassifyTwo.setSelection(currentItem = position));

                    listClassifyOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Tapping a left row highlights it, redraws the left list, and jumps
                            // the right list to the matching group.
                            FcAdapter.setSelectedItem(position);
                            FcAdapter.notifyDataSetInvalidated();
                            //滚动到对应选中的一级列表项位置
                            listClassifyTwo.setSelection(position);
                            int firstVisiblePosition = listClassifyTwo.getFirstVisiblePosition();
                        }
                    });


                    // Keeps the latest scroll state in its own field, because onScroll does not
                    // receive it.
                    listClassifyTwo.setOnScrollListener(new AbsListView.OnScrollListener() {
                        private int scrollState;

                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                            this.scrollState = scrollState;
                        }

                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                            // onScroll can also fire while the list sits idle, for example on
                            // layout. Returning here means only a scroll in progress moves the
                            // highlight.
                            if (scrollState == SCROLL_STATE_IDLE) {//闲置，没有滚动的时候
                                return;
                            }
                            // Both lists hold the same groups, so the right row's index is the
                            // left row's.
                            int firstPosition = firstVisibleItem;
                            // Example: the user flings the right list from group 2 until the first
                            // visible row is 4. currentItem becomes 4 and left row 4 is
                            // highlighted. Further onScroll calls with 4 change nothing.
                            if (firstPosition != currentItem && firstPosition >= 0) {//firstPosition 有正有负，负的报错，直接过滤掉
                                currentItem = firstPosition;
                                FcAdapter.setSelectedItem(currentItem);
                                FcAdapter.notifyDataSetInvalidated();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String e) {
                // On failure the error is only logged, and both lists stay empty.
                Log.e("ShopGoodsFragment", "报错了，" + e);
            }
        });

        // The cart count request runs on its own and does not depend on the goods request. It
        // sends appId "74" and the user id.
        HttpsUtil.getInstance(context)
                .addJson("appId", "74")
                .addJson("user_id", ParamsConfig.userId)
                .getUrlServiceInterface().getCartNum()
                .enqueue(new Callback<CartNum>() {
                    @Override
                    public void onResponse(Call<CartNum> call, Response<CartNum> response) {
                        // Retrofit also calls onResponse for HTTP error statuses, with a null
                        // body. The check keeps the count text unchanged in that case. Network
                        // failures are ignored in onFailure.
                        cartsNum = response.body();
                        if (cartsNum != null) {
                            tvCartCount.setText(cartsNum.getData());
                        }
                    }

                    @Override
                    public void onFailure(Call<CartNum> call, Throwable t) {
                    }
                });
    }

    /**
     * Drops this tab's own views (not the host's window) when they go.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ViewGroup) getView()).removeAllViews();
    }
}
