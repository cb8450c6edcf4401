/*
 * Shows a two-level category browser: a first-level ListView filled from the fast type list
 * request and a second-level ListView filled from the type list request, both started in onCreate
 * and delivered on the main thread. Each response is kept in a field in onNext and turned into an
 * adapter in onComplete, where the entry named by the "title" extra is preselected. Tapping a
 * first-level item looks up the second-level entry with the same name and jumps to it. Scrolling
 * the second list moves the first list to the same index, so the two lists are treated as
 * index-aligned.
 */
package com.example.wyzx.shoppingmallfragment.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearSmoothScroller;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.wyzx.R;
import com.example.wyzx.base.SearchBaseActivity;
import com.example.wyzx.shoppingmallfragment.adapter.FirstClassifyAdapter;
import com.example.wyzx.shoppingmallfragment.adapter.SecondClassifyAdapter;
import com.example.wyzx.shoppingmallfragment.model.FastTypeList;
import com.example.wyzx.shoppingmallfragment.model.TypeList;
import com.example.wyzx.utils.HttpsUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ClassifyActivity extends SearchBaseActivity {

    @BindView(R.id.lv_one_classify)
    ListView lvOneClassify;
    @BindView(R.id.lv_two_classify)
    ListView lvTwoClassify;
    @BindView(R.id.tv_shopping_cart_count)
    TextView tvCartCount;
    @BindView(R.id.iv_shopping_cart)
    ImageView ivCart;

    /**
     * Held as a field so the anonymous observers and HttpsUtil get the activity as their Context.
     */
    private Context context = this;
    private FirstClassifyAdapter FcAdapter;
    private SecondClassifyAdapter ScAdapter;
    private TypeList mTypeList;
    private FastTypeList typeList;

    /**
     * Index of the second list's first visible row that was last copied to the first list. It
     * starts at -1, which no visible index equals, so the first onScroll callback always syncs.
     */
    private int scrollPosition = -1;
    private int lastItem, firstItem;
    private boolean mShouldScroll;
    private int mToPosition;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before initView, which uses the bound list, cart count and cart image fields.
        ButterKnife.bind(this);

        initView();

        // The two requests run independently and may finish in either order. For that reason the
        // first-level click handler checks mTypeList for null: the second-level data can still be
        // missing when an item is tapped.
        getFastTypeList();

        getTwoData();

        // Read after both requests start, yet in time: their results are delivered through the
        // main-thread scheduler, which only runs them after onCreate has returned.
        title = getIntent().getStringExtra("title");

    }

    /**
     * Shows the second-level list and hides the cart count and cart icon of the shared layout.
     */
    private void initView() {

        lvTwoClassify.setVisibility(View.VISIBLE);

        tvCartCount.setVisibility(View.GONE);
        ivCart.setVisibility(View.GONE);

    }

    /**
     * Hides the base class title bar. This screen shows the search bar instead, with the hint
     * returned below.
     */
    @Override
    public int setTitleVisible() {
        return View.GONE;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_shop_classify;
    }

    @Override
    public int setSearchVisible() {
        return View.VISIBLE;
    }

    @Override
    public String getSearchHint() {
        return "客厅吊灯";
    }

    /**
     * Loads the second-level categories. onNext only stores the response, and onComplete builds
     * the adapter. Because onComplete does not follow onError, the list stays empty when the
     * request fails.
     */
    private void getTwoData() {
        HttpsUtil
                .getInstance(context)
                .addJson("appId", "74")
                .getUrlServiceInterface()
                .getTypeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TypeList>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TypeList typeList) {
                        mTypeList = typeList;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (mTypeList.getData() != null) {
                            ScAdapter = new SecondClassifyAdapter(context, mTypeList.getData());

                            lvTwoClassify.setAdapter(ScAdapter);

                            // indexOf compares with equals, so this probe holding only the title
                            // finds an entry only as far as TypeList.Data.equals matches on the
                            // name. A result of -1 leaves the list at its top.
                            TypeList.Data data = new TypeList.Data();
                            data.setName(title);
                            int index = mTypeList.getData().indexOf(data);
                            if (index >= 0) {
                                lvTwoClassify.setSelection(index);
                            }
                        }
                    }
                });
    }

    /**
     * Loads the first-level categories. Once they arrive, it wires the click and scroll links
     * between the two lists.
     */
    private void getFastTypeList() {
        HttpsUtil
                .getInstance(context)
                .addJson("appId", "74")
                .getUrlServiceInterface()
                .getFastTypeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FastTypeList>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FastTypeList fastTypeList) {
                        typeList = fastTypeList;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (typeList.getData() != null) {
                            final List<FastTypeList.Data> list = typeList.getData();
                            FcAdapter = new FirstClassifyAdapter(context, R.layout.item_classify_one, list);
                            lvOneClassify.setAdapter(FcAdapter);

                            // Highlights the first-level entry named by the title through the
                            // adapter's selected item. With no match, nothing is highlighted.
                            FastTypeList.Data data = new FastTypeList.Data();
                            data.setName(title);
                            int index = list.indexOf(data);
                            if (index >= 0) {
                                FcAdapter.setSelectedItem(index);
                            }

                            // Selecting a first-level category jumps the second-level list to the matching entry
                            FcAdapter.setOnItemClickListener((view, position, lists) -> {
                                FcAdapter.setSelectedItem(position);
                                // If the second-level data has not arrived yet, or holds no rows,
                                // a tap only moves the highlight.
                                if (mTypeList != null && mTypeList.getData() != null && mTypeList.getData().size() > 0) {
                                    TypeList.Data typeData = new TypeList.Data();
                                    typeData.setName(lists.get(position).getName());
                                    int typeIndex = mTypeList.getData().indexOf(typeData);
                                    if (typeIndex >= 0) {
                                        lvTwoClassify.setSelection(typeIndex);
                                    }
                                }
                            });

                            // Installed only after the first-level adapter exists, because the
                            // callback scrolls lvOneClassify.
                            lvTwoClassify.setOnScrollListener(new AbsListView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(AbsListView view, int scrollState) {

                                }

                                @Override
                                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                    // Acts only when the first visible index changes, not on every
                                    // scroll callback. For example, when row 5 of the second list
                                    // reaches the top, row 5 of the first list is placed 40 pixels
                                    // below the first list's top edge.
                                    if (scrollPosition != firstVisibleItem) {
                                        lvOneClassify.setSelectionFromTop(firstVisibleItem, 40);
                                        scrollPosition = firstVisibleItem;
                                    }
                                }
                            });
                        }
                    }
                });
    }

    private void smoothMoveToPosition(ListView mListView, int position) {
        int firstItem = this.firstItem;
        if (position < firstItem) {
            mListView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mListView.getChildCount()) {
                int top = mListView.getChildAt(movePosition).getTop();
                mListView.smoothScrollBy(0, top);
            }
        } else {
            mListView.smoothScrollToPosition(position);
        }
    }

    public class TopSmoothScroller extends LinearSmoothScroller {
        public TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }
}
