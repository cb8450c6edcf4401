// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): a ViewGroup that hosts
// its content child and turns a pull-down at the top of the content into a refresh and a pull-up
// at its end into a load-more (onRefresh/onLoadmore), while refresh/load-more are enabled;
// autoRefresh()/autoLoadmore() start them from code, finishRefresh()/finishLoadmore() end them.
// The content follows the finger (half the distance) and the gap shows a one-line status text.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * This stub has no header or footer views and shows a pull only as one line of status text, where
 * the library lays out a refresh header and a load-more footer; every child here is moved as
 * content.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = false;
    private boolean manualLoadmore;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;

    private int state = IDLE;
    private int offset;              // content shift: > 0 pulled down, < 0 pulled up
    private final int triggerHeight; // shift at which a release starts the refresh / load-more
    private final int touchSlop;
    private float downX, downY;
    private boolean dragging;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        triggerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        setWillNotDraw(false);
    }

    // ---- RefreshLayout ----

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        manualLoadmore = true;
        enableLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Setting a load-more listener turns load-more on, unless setEnableLoadmore decided it. */
    @Override
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        enableLoadmore = enableLoadmore || (!manualLoadmore && listener != null);
        return this;
    }

    /**
     * The content snaps back at once, while the library's finishRefresh waits briefly and animates
     * the header closed.
     */
    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            setOffset(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        if (state == LOADING) {
            state = IDLE;
            setOffset(0);
        }
        return this;
    }

    /**
     * The offset is set and onRefresh is called right away, while the library's autoRefresh first
     * animates the header open.
     */
    @Override
    public boolean autoRefresh() {
        if (state != IDLE || !enableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadmore() {
        if (state != IDLE || !enableLoadmore) {
            return false;
        }
        startLoadmore();
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    @Override
    public boolean isLoading() {
        return state == LOADING;
    }

    private void startRefresh() {
        state = REFRESHING;
        setOffset(triggerHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /**
     * Load-more starts here only from a released pull-up or autoLoadmore; the library by default
     * also starts it when the content scrolls to its end.
     */
    private void startLoadmore() {
        state = LOADING;
        setOffset(-triggerHeight);
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        }
    }

    private void setOffset(int value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
        invalidate();
    }

    // ---- layout: every child fills the layout (less padding) ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    // ---- gestures ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startsDrag(ev)) {
                    dragTo(ev.getY());
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return state == IDLE && (enableRefresh || enableLoadmore);
            case MotionEvent.ACTION_MOVE:
                if (dragging || startsDrag(ev)) {
                    dragTo(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragTo(ev.getY());
                    release();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    state = IDLE;
                    setOffset(0);
                }
                return true;
            default:
                return true;
        }
    }

    /** A vertical move past the touch slop starts a pull when the content can't scroll that way. */
    private boolean startsDrag(MotionEvent ev) {
        if (state != IDLE) {
            return false;
        }
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && enableRefresh && !contentCanScroll(-1)) {
            state = PULL_DOWN;
        } else if (dy < 0 && enableLoadmore && !contentCanScroll(1)) {
            state = PULL_UP;
        } else {
            return false;
        }
        dragging = true;
        return true;
    }

    private void dragTo(float y) {
        int shift = (int) ((y - downY) / 2);
        setOffset(state == PULL_DOWN ? Math.max(0, shift) : Math.min(0, shift));
    }

    private void release() {
        dragging = false;
        if (state == PULL_DOWN && offset >= triggerHeight) {
            startRefresh();
        } else if (state == PULL_UP && -offset >= triggerHeight) {
            startLoadmore();
        } else {
            state = IDLE;
            setOffset(0);
        }
    }

    /** Whether a view under the touch point (the content or one inside it) can still scroll. */
    private boolean contentCanScroll(int direction) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (canScroll(getChildAt(i), direction, downX, downY)) {
                return true;
            }
        }
        return false;
    }

    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE || x < view.getLeft() || x >= view.getRight()
                || y < view.getTop() || y >= view.getBottom()) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float cx = x - view.getLeft() + view.getScrollX();
            float cy = y - view.getTop() + view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (canScroll(group.getChildAt(i), direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- status text in the gap ----

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (offset == 0) {
            return;
        }
        String text;
        switch (state) {
            case PULL_DOWN:
                text = offset >= triggerHeight ? "释放立即刷新" : "下拉可以刷新";
                break;
            case REFRESHING:
                text = "正在刷新...";
                break;
            case PULL_UP:
                text = -offset >= triggerHeight ? "释放立即加载" : "上拉加载更多";
                break;
            case LOADING:
                text = "正在加载...";
                break;
            default:
                return;
        }
        float baseline = (paint.descent() - paint.ascent()) / 2 - paint.descent();
        float centerY = offset > 0 ? offset / 2f : getHeight() + offset / 2f;
        canvas.drawText(text, getWidth() / 2f, centerY + baseline, paint);
    }
}
