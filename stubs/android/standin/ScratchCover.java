package standin;

import android.graphics.Path;
import android.view.MotionEvent;

import java.util.Arrays;

/**
 * Stand-in helper shared by the scratch view stand-ins: the cover is a grid of cells, the
 * finger's path clears the cells it crosses, and the cleared share is measured.
 */
public class ScratchCover {
    private static final int CELLS = 20;
    private static final int REVEAL_PERCENT = 50;
    private final boolean[] cleared = new boolean[CELLS * CELLS];
    private boolean complete;
    private float lastX, lastY;

    /**
     * Clears the cells along the finger's path since the last event in a w by h view. Returns
     * true once, when the cleared share first reaches the reveal threshold; the whole cover is
     * then cleared.
     */
    public boolean scratch(MotionEvent event, int width, int height) {
        if (complete || width == 0 || height == 0) {
            return false;
        }
        float x = event.getX() * CELLS / width, y = event.getY() * CELLS / height;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
        }
        int steps = 1 + (int) (2 * Math.hypot(x - lastX, y - lastY));
        for (int step = 0; step <= steps; step++) {
            int column = (int) (lastX + (x - lastX) * step / steps), row = (int) (lastY + (y - lastY) * step / steps);
            for (int r = row - 1; r <= row + 1; r++) {
                for (int c = column - 1; c <= column + 1; c++) {
                    if (r >= 0 && r < CELLS && c >= 0 && c < CELLS) {
                        cleared[r * CELLS + c] = true;
                    }
                }
            }
        }
        lastX = x;
        lastY = y;
        if (percent() >= REVEAL_PERCENT) {
            reveal();
            return true;
        }
        return false;
    }

    public int percent() {
        int count = 0;
        for (boolean cell : cleared) {
            if (cell) {
                count++;
            }
        }
        return count * 100 / cleared.length;
    }

    public boolean isComplete() {
        return complete;
    }

    public void reset() {
        Arrays.fill(cleared, false);
        complete = false;
    }

    public void reveal() {
        Arrays.fill(cleared, true);
        complete = true;
    }

    /** The cells still covered, as a path in a w by h view. */
    public Path coveredPath(int width, int height) {
        Path path = new Path();
        for (int i = 0; i < cleared.length; i++) {
            if (!cleared[i]) {
                int column = i % CELLS, row = i / CELLS;
                path.addRect(column * width / (float) CELLS, row * height / (float) CELLS,
                        (column + 1) * width / (float) CELLS, (row + 1) * height / (float) CELLS, Path.Direction.CW);
            }
        }
        return path;
    }
}
