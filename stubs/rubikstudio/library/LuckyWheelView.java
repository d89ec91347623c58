// Stand-in for the LuckyWheel library's LuckyWheelView: a pie wheel that spins onto a chosen slice.
package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

/**
 * Slices are drawn clockwise from the top (slice 0 starts at 12 o'clock). The whole view rotates
 * while spinning; a pointer is drawn at the top, counter-rotated so it stays still on screen.
 * startLuckyWheelWithTargetIndex(n) counts from 1: it brings slice n-1 under the pointer and
 * then reports n to the listener.
 */
public class LuckyWheelView extends View {

    /** Called once the wheel stops, with the index given to startLuckyWheelWithTargetIndex. */
    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private static final long SPIN_MILLIS = 4000L;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path pointer = new Path();
    private final RectF oval = new RectF();

    private List<LuckyItem> items = new ArrayList<LuckyItem>();
    private int rounds = 5;
    private LuckyRoundItemSelectedListener listener;
    private ObjectAnimator spin;

    /**
     * The attribute set is passed to View but never read, so colours and the pointer are fixed;
     * the library's view styles its background, centre image and cursor from XML attributes.
     */
    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slicePaint.setStyle(Paint.Style.FILL);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        pointerPaint.setStyle(Paint.Style.FILL);
        pointerPaint.setColor(Color.parseColor("#D32F2F"));
    }

    public void setData(List<LuckyItem> data) {
        items = data == null ? new ArrayList<LuckyItem>() : new ArrayList<LuckyItem>(data);
        invalidate();
    }

    /** Number of full turns made before stopping on the target slice. */
    public void setRound(int rounds) {
        this.rounds = Math.max(0, rounds);
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Spins onto slice {@code index} counted from 1. */
    public void startLuckyWheelWithTargetIndex(final int index) {
        int count = Math.max(1, items.size());
        int slice = ((index - 1) % count + count) % count;
        float sweep = 360f / count;
        // A point at angle a (clockwise from the top) sits at a + rotation after rotating.
        float target = 360f - (slice + 0.5f) * sweep;
        float start = getRotation() % 360f;
        if (start < 0) {
            start += 360f;
        }
        float end = rounds * 360f + target;
        while (end <= start) {
            end += 360f;
        }
        setRotation(start);
        // The whole view turns, so the pointer must be redrawn counter-rotated on every frame; the
        // library's view turns only the inner wheel beneath a separate cursor image.
        spin = ObjectAnimator.ofFloat(this, View.ROTATION, start, end);
        spin.setDuration(SPIN_MILLIS);
        spin.setInterpolator(new DecelerateInterpolator(2f));
        spin.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate(); // keeps the counter-rotated pointer still
            }
        });
        spin.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setRotation(getRotation() % 360f);
                invalidate();
                if (listener != null) {
                    listener.LuckyRoundItemSelected(index);
                }
            }
        });
        spin.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float stroke = stroke(radius);
        outlinePaint.setStrokeWidth(stroke);
        float r = radius - stroke / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);

        int count = items.size();
        if (count == 0) {
            canvas.drawCircle(cx, cy, r, outlinePaint);
            return;
        }
        float sweep = 360f / count;
        for (int i = 0; i < count; i++) {
            LuckyItem item = items.get(i);
            slicePaint.setColor(item == null ? Color.LTGRAY : item.color);
            // Canvas angles start at 3 o'clock; -90 puts slice 0 at 12 o'clock.
            canvas.drawArc(oval, -90f + i * sweep, sweep, true, slicePaint);
            canvas.drawArc(oval, -90f + i * sweep, sweep, true, outlinePaint);
        }
        canvas.drawCircle(cx, cy, r, outlinePaint);

        float textRadius = r * 0.64f;
        float chord = (float) (2 * textRadius * Math.sin(Math.toRadians(Math.min(sweep, 180f) / 2f)));
        // Only each item's topText is drawn; the library's wheel also draws the item's icon.
        for (int i = 0; i < count; i++) {
            LuckyItem item = items.get(i);
            if (item == null || item.topText == null || item.topText.isEmpty()) {
                continue;
            }
            textPaint.setColor(isLight(item.color) ? Color.BLACK : Color.WHITE);
            textPaint.setTextSize(r * 0.14f);
            float textWidth = textPaint.measureText(item.topText);
            if (textWidth > chord * 0.85f && textWidth > 0) {
                textPaint.setTextSize(textPaint.getTextSize() * chord * 0.85f / textWidth);
            }
            canvas.save();
            canvas.rotate((i + 0.5f) * sweep, cx, cy);
            float baseline = cy - textRadius - (textPaint.ascent() + textPaint.descent()) / 2f;
            canvas.drawText(item.topText, cx, baseline, textPaint);
            canvas.restore();
        }
        drawPointer(canvas, cx, cy, r);
    }

    /** A triangle at 12 o'clock pointing at the centre, undoing the view's own rotation. */
    private void drawPointer(Canvas canvas, float cx, float cy, float r) {
        float half = r * 0.09f;
        pointer.reset();
        pointer.moveTo(cx - half, cy - r + stroke(r));
        pointer.lineTo(cx + half, cy - r + stroke(r));
        pointer.lineTo(cx, cy - r + stroke(r) + half * 2.2f);
        pointer.close();
        canvas.save();
        canvas.rotate(-getRotation(), cx, cy);
        canvas.drawPath(pointer, pointerPaint);
        canvas.drawPath(pointer, outlinePaint);
        canvas.restore();
    }

    private static float stroke(float radius) {
        return Math.max(2f, radius / 60f);
    }

    private static boolean isLight(int color) {
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luminance > 160;
    }
}
