// Stand-in for Android-PickerView 4.1.x (com.contrarywind.view.WheelView): a vertical wheel that
// shows the items of its WheelAdapter with the current one in the middle between two divider
// lines; dragging turns it by whole items and reports the new index to its
// OnItemSelectedListener. Items that are IPickerViewData show getPickerViewText().
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Items are drawn flat at an even spacing, without the curved, perspective look of the library's
 * wheel, which scales each item by its angle on the wheel.
 */
public class WheelView extends View {
    private static final int ITEMS_VISIBLE = 5;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private String label;
    private boolean isCenterLabel = true;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = clamp(currentItem);
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = clamp(currentItem);
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** true: the label is shown once, beside the middle item; false: after every item. */
    public void isCenterLabel(boolean isCenterLabel) {
        this.isCenterLabel = isCenterLabel;
        invalidate();
    }

    private int clamp(int index) {
        int count = getItemsCount();
        return count == 0 ? 0 : Math.max(0, Math.min(count - 1, index));
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                : String.valueOf(item);
        return label != null && !isCenterLabel ? text + label : text;
    }

    private float itemHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            width = Math.max(width, paint.measureText(textAt(i)));
        }
        if (label != null && isCenterLabel) {
            width += 2 * paint.measureText(label);
        }
        int w = (int) width + getPaddingLeft() + getPaddingRight() + (int) paint.getTextSize();
        int h = (int) (itemHeight() * ITEMS_VISIBLE) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float baseline = (paint.descent() - paint.ascent()) / 2 - paint.descent();
        int shift = Math.round(dragOffset / itemHeight);
        float rest = dragOffset - shift * itemHeight;
        for (int i = -ITEMS_VISIBLE / 2 - 1; i <= ITEMS_VISIBLE / 2 + 1; i++) {
            int index = currentItem - shift + i;
            if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight + rest;
            paint.setColor(i == 0 ? textColorCenter : textColorOut);
            String text = textAt(index);
            canvas.drawText(text, centerX, y + baseline, paint);
            if (i == 0 && label != null && isCenterLabel) {
                canvas.drawText(label, centerX + paint.measureText(text) / 2 + paint.measureText(label),
                        y + baseline, paint);
            }
        }
    }

    /**
     * A release snaps to the nearest whole item with no fling, unlike the library's WheelView,
     * which keeps turning after a fling; here the listener is also called at once inside the up
     * event, where the library posts the call with a short delay after the wheel comes to rest.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragOffset = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = limit(event.getY() - downY);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = limit(event.getY() - downY);
                int steps = Math.round(dragOffset / itemHeight());
                dragOffset = 0;
                int selected = clamp(currentItem - steps);
                boolean changed = selected != currentItem;
                currentItem = selected;
                invalidate();
                if (changed && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
                return true;
            default:
                return true;
        }
    }

    /** Keeps a drag within the first and the last item. */
    private float limit(float offset) {
        float itemHeight = itemHeight();
        float max = currentItem * itemHeight;
        float min = -(getItemsCount() - 1 - currentItem) * itemHeight;
        return Math.max(Math.min(offset, max), Math.min(min, 0));
    }
}
