/*
 * Draws a percentage ring and animates it. animateProgressTo runs a ValueAnimator whose steps
 * write the progress field and call invalidate, and onDraw turns that field into a sweep angle
 * over a full grey track. The listener hears start, then each step, then finish, in that order.
 */
package vas.app.mizekar.usefulclasses;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import vas.app.mizekar.R;

/**
 * A ring that shows a percentage (0 to 100): a grey track with the filled share drawn over it
 * clockwise from the top.
 */
public class CircularProgressBar extends View {

    int progress;
    Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    RectF oval = new RectF();

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Six density-independent pixels turned into pixels, e.g. 12 px at density 2. Both paints
        // use it, so the arc covers the track exactly.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * Moves the ring from start to end percent over one second, telling the listener when it
     * starts, at each step with the percent shown, and when it has reached end.
     */
    public void animateProgressTo(int start, final int end, final ProgressAnimationListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // This field is the only link between the animator and onDraw; invalidate
                // schedules the redraw that reads it. The listener is called on every step, so it
                // must not be null.
                progress = (Integer) animation.getAnimatedValue();
                invalidate();
                listener.onAnimationProgress(progress);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // End is set again so the ring rests exactly at end after the last frame, and also
                // after a cancel, since an Animator calls onAnimationEnd when cancelled.
                progress = end;
                invalidate();
                listener.onAnimationFinish();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on the oval's edge, so half of it is inset to keep it inside the
        // view, within the square of the shorter side. For example, a 200x100 view with a 12 px
        // stroke gives an oval from (56,6) to (144,94).
        float inset = progressPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
                (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // -90 degrees is twelve o'clock and a positive sweep runs clockwise; progress 25 gives
        // 360f*25/100 = 90 degrees, a quarter ring.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, progressPaint);
    }

    public interface ProgressAnimationListener {
        void onAnimationStart();

        void onAnimationProgress(int progress);

        void onAnimationFinish();
    }
}
