package vas.app.mizekar.usefulclasses.range_seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import vas.app.mizekar.R;

/**
 * A bar with two thumbs between which the user picks a range of numbers. Dragging a thumb moves
 * its value in whole steps, keeps the two values in order and reports every change to the
 * listener. Values come back as the type given to setRangeValues (Integer, Long, Float or Double).
 */
public class RangeSeekBar<T extends Number> extends View {

    static final int NONE = 0, MIN = 1, MAX = 2;

    T absoluteMinValue;
    double minValue = 0, maxValue = 100, stepValue = 1;
    double selectedMin = 0, selectedMax = 100;
    int pressedThumb = NONE;
    float thumbRadius;
    Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    OnRangeSeekBarChangeListener<T> listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(4 * density);
        rangePaint.setColor(getResources().getColor(R.color.colorAccent));
        rangePaint.setStrokeWidth(4 * density);
    }

    /**
     * Sets the bounds and the step, and selects the whole range.
     */
    public void setRangeValues(T min, T max, T step) {
        absoluteMinValue = min;
        minValue = min.doubleValue();
        maxValue = max.doubleValue();
        stepValue = step.doubleValue();
        selectedMin = minValue;
        selectedMax = maxValue;
        invalidate();
    }

    /**
     * Kept between the lower bound and the selected maximum.
     */
    public void setSelectedMinValue(T value) {
        selectedMin = Math.max(minValue, Math.min(value.doubleValue(), selectedMax));
        invalidate();
    }

    /**
     * Kept between the selected minimum and the upper bound.
     */
    public void setSelectedMaxValue(T value) {
        selectedMax = Math.min(maxValue, Math.max(value.doubleValue(), selectedMin));
        invalidate();
    }

    public T getSelectedMinValue() {
        return valueOf(selectedMin);
    }

    public T getSelectedMaxValue() {
        return valueOf(selectedMax);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    T valueOf(double value) {
        Number number;
        if (absoluteMinValue instanceof Integer)
            number = (int) Math.round(value);
        else if (absoluteMinValue instanceof Long)
            number = Math.round(value);
        else if (absoluteMinValue instanceof Float)
            number = (float) value;
        else
            number = value;
        return (T) number;
    }

    float xOf(double value) {
        float width = getWidth() - 2 * thumbRadius;
        return (float) (thumbRadius + (value - minValue) / (maxValue - minValue) * width);
    }

    /**
     * The value under x, rounded to a whole number of steps from the lower bound.
     */
    double valueAt(float x) {
        double fraction = (x - thumbRadius) / (getWidth() - 2 * thumbRadius);
        fraction = Math.max(0, Math.min(1, fraction));
        double value = minValue + Math.round(fraction * (maxValue - minValue) / stepValue) * stepValue;
        return Math.min(maxValue, value);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; when both sit on one spot, the side of the touch
                // decides, so they can always be pulled apart.
                float minX = xOf(selectedMin), maxX = xOf(selectedMax);
                if (Math.abs(x - minX) < Math.abs(x - maxX) || (minX == maxX && x < minX))
                    pressedThumb = MIN;
                else
                    pressedThumb = MAX;
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);
                trackTouch(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackTouch(x);
                return true;
            case MotionEvent.ACTION_UP:
                trackTouch(x);
                pressedThumb = NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = NONE;
                return true;
        }
        return super.onTouchEvent(event);
    }

    void trackTouch(float x) {
        if (pressedThumb == NONE)
            return;
        double value = valueAt(x);
        double oldMin = selectedMin, oldMax = selectedMax;
        if (pressedThumb == MIN)
            selectedMin = Math.min(value, selectedMax);
        else
            selectedMax = Math.max(value, selectedMin);
        if (selectedMin != oldMin || selectedMax != oldMax) {
            invalidate();
            if (listener != null)
                listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (200 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        int height = resolveSize((int) (3 * thumbRadius), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float minX = xOf(selectedMin), maxX = xOf(selectedMax);
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, linePaint);
        canvas.drawLine(minX, y, maxX, y, rangePaint);
        canvas.drawCircle(minX, y, thumbRadius, rangePaint);
        canvas.drawCircle(maxX, y, thumbRadius, rangePaint);
    }

    public interface OnRangeSeekBarChangeListener<T extends Number> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<T> bar, T minValue, T maxValue);
    }
}
