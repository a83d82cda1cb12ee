// Stand-in for the stark common library's ring progress view: a small working replacement.
package stark.common.basic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Draws a grey ring and, over it, a progress arc from the top, clockwise. The arc is shaded from
 * the start colour to the end colour once setProgColor is called, plain blue before.
 */
public class CircularProgressView extends View {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;
    private int[] mColors;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setColor(Color.LTGRAY);
        mProgPaint.setStyle(Paint.Style.STROKE);
        mProgPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgPaint.setColor(Color.BLUE);
    }

    /** @param progress percent, 0 to 100 */
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public void setProgColor(@ColorRes int startColorRes, @ColorRes int endColorRes) {
        mColors = new int[]{ContextCompat.getColor(getContext(), startColorRes),
                ContextCompat.getColor(getContext(), endColorRes)};
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.min(getWidth(), getHeight()) * 0.08f;
        mBgPaint.setStrokeWidth(stroke);
        mProgPaint.setStrokeWidth(stroke);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - stroke / 2;
        mRect.set(cx - r, cy - r, cx + r, cy + r);
        if (mColors != null) {
            SweepGradient shader = new SweepGradient(cx, cy, mColors, null);
            Matrix matrix = new Matrix();
            matrix.setRotate(-90, cx, cy);
            shader.setLocalMatrix(matrix);
            mProgPaint.setShader(shader);
        }
        canvas.drawArc(mRect, 0, 360, false, mBgPaint);
        canvas.drawArc(mRect, -90, 360f * mProgress / 100, false, mProgPaint);
    }
}
