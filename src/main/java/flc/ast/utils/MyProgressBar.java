/*
 * A custom View draws the bar itself in onDraw. setProgress stores the clamped percent and calls
 * invalidate, so the next draw uses the new value; getProgress returns the stored value.
 */
package flc.ast.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Horizontal bar with rounded ends: a grey track filled from the left by progress percent (0..100).
 */
public class MyProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by every draw, so onDraw allocates nothing.
     */
    private final RectF mRect = new RectF();
    private int mProgress;

    public MyProgressBar(Context context) {
        this(context, null);
    }

    public MyProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Using half the height as the corner radius makes both ends semicircles.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(Color.parseColor("#E6E6E6"));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // The fill width is a share of the full width: a width of 300 at 40 percent gives right =
        // 120, and at 0 the fill rect has zero width.
        mRect.right = getWidth() * mProgress / 100f;
        mPaint.setColor(Color.parseColor("#554FFF"));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
