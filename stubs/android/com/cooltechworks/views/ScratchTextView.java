package com.cooltechworks.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import standin.ScratchCover;

/**
 * Stand-in for cooltechworks' ScratchTextView (served nowhere): a TextView whose text stays under
 * a grey cover until the finger scratches it away; reports the cleared share as it goes and
 * onRevealed once the cover is past the threshold.
 */
public class ScratchTextView extends TextView {
    public interface IRevealListener {
        void onRevealed(ScratchTextView textView);

        void onRevealPercentChangedListener(ScratchTextView textView, float percent);
    }

    private final ScratchCover cover = new ScratchCover();
    private final Paint coverPaint = new Paint();
    private IRevealListener revealListener;

    public ScratchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverPaint.setColor(Color.GRAY);
    }

    public void setRevealListener(IRevealListener listener) {
        revealListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cover.isComplete()) {
            return super.onTouchEvent(event);
        }
        boolean revealed = cover.scratch(event, getWidth(), getHeight());
        invalidate();
        if (revealListener != null) {
            revealListener.onRevealPercentChangedListener(this, cover.percent() / 100f);
            if (revealed) {
                revealListener.onRevealed(this);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(cover.coveredPath(getWidth(), getHeight()), coverPaint);
    }
}
