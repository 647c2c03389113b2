package dev.skymansandy.scratchcardlayout.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import dev.skymansandy.scratchcardlayout.listener.ScratchListener;
import standin.ScratchCover;

/**
 * Stand-in for the scratch card library's ScratchCardLayout (served nowhere): a layout whose
 * children stay under its scratch drawable until the finger scratches it away; reports started,
 * progress and complete (once the cover is past the threshold) to its ScratchListener.
 */
public class ScratchCardLayout extends FrameLayout {
    private final ScratchCover cover = new ScratchCover();
    private ScratchListener scratchListener;
    private Drawable scratchDrawable = new ColorDrawable(Color.GRAY);
    private boolean scratchEnabled = true, started;

    public ScratchCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScratchListener(ScratchListener listener) {
        scratchListener = listener;
    }

    public void setScratchEnabled(boolean enabled) {
        scratchEnabled = enabled;
    }

    public void setScratchDrawable(Drawable drawable) {
        scratchDrawable = drawable;
        invalidate();
    }

    public void resetScratch() {
        cover.reset();
        started = false;
        invalidate();
    }

    public void revealScratch() {
        cover.reveal();
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!scratchEnabled || cover.isComplete()) {
            return super.dispatchTouchEvent(event);
        }
        boolean complete = cover.scratch(event, getWidth(), getHeight());
        invalidate();
        if (scratchListener != null) {
            if (!started) {
                started = true;
                scratchListener.onScratchStarted();
            }
            scratchListener.onScratchProgress(this, cover.percent());
            if (complete) {
                scratchListener.onScratchComplete();
            }
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        canvas.clipPath(cover.coveredPath(getWidth(), getHeight()));
        scratchDrawable.setBounds(0, 0, getWidth(), getHeight());
        scratchDrawable.draw(canvas);
        canvas.restore();
    }
}
