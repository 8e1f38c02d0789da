// Stand-in for com.ntduc.patternlockview.PatternLockView (pattern lock library fork, not served): a 3x3 pattern drawn by touch.
package com.ntduc.patternlockview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ntduc.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a fixed 3x3 grid of dots and builds a pattern from touch. Each down and move point,
 * historical move points included, is tested against the dot centres, and a dot joins the pattern
 * at most once. On a jump of two rows or columns, straight or diagonal, the skipped middle dot is
 * added first. Listeners get a start call, a copy of the pattern at each step, a copy on release,
 * and a clear call on cancel. Line and dot colours follow the view mode.
 */
public class PatternLockView extends View {
    private static final int DOT_COUNT = 3;

    public @interface PatternViewMode {
        int CORRECT = 0;
        int WRONG = 2;
    }

    public static class Dot {
        private static final Dot[] DOTS = new Dot[DOT_COUNT * DOT_COUNT];
        private final int row;
        private final int column;

        static {
            for (int i = 0; i < DOTS.length; i++) DOTS[i] = new Dot(i / DOT_COUNT, i % DOT_COUNT);
        }

        private Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getId() {
            return row * DOT_COUNT + column;
        }
    }

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF bitmapRect = new RectF();
    private int viewMode = PatternViewMode.CORRECT;
    private int normalStateColor = Color.WHITE;
    private int correctStateColor = Color.WHITE;
    private int wrongStateColor = Color.RED;
    private Bitmap bitmapSelected;
    private boolean inProgress;
    private float inProgressX;
    private float inProgressY;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void setBitmapSelected(Bitmap bitmap) {
        bitmapSelected = bitmap;
        invalidate();
    }

    public void setNormalStateColor(int color) {
        normalStateColor = color;
        invalidate();
    }

    public void setCorrectStateColor(int color) {
        correctStateColor = color;
        invalidate();
    }

    public void setViewMode(@PatternViewMode int mode) {
        viewMode = mode;
        invalidate();
    }

    public void clearPattern() {
        resetPattern();
        for (PatternLockViewListener listener : listeners) listener.onCleared();
    }

    private void resetPattern() {
        pattern.clear();
        inProgress = false;
        viewMode = PatternViewMode.CORRECT;
        invalidate();
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) DOT_COUNT;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) DOT_COUNT;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    private int hitIndex(float position, float cell, int padding) {
        float hitRadius = Math.min(cellWidth(), cellHeight()) * 0.35f;
        for (int i = 0; i < DOT_COUNT; i++) {
            if (Math.abs(position - (padding + cell * (i + 0.5f))) <= hitRadius) return i;
        }
        return -1;
    }

    private void detectAndAddHit(float x, float y) {
        int row = hitIndex(y, cellHeight(), getPaddingTop());
        int column = hitIndex(x, cellWidth(), getPaddingLeft());
        if (row < 0 || column < 0) return;
        Dot dot = Dot.DOTS[row * DOT_COUNT + column];
        if (pattern.contains(dot)) return;
        if (!pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            int dRow = row - last.row;
            int dColumn = column - last.column;
            if (dRow % 2 == 0 && dColumn % 2 == 0) {
                Dot middle = Dot.DOTS[(last.row + dRow / 2) * DOT_COUNT + last.column + dColumn / 2];
                if (!pattern.contains(middle)) pattern.add(middle);
            }
        }
        pattern.add(dot);
        if (!inProgress) {
            inProgress = true;
            for (PatternLockViewListener listener : listeners) listener.onStarted();
        }
        List<Dot> progress = new ArrayList<>(pattern);
        for (PatternLockViewListener listener : listeners) listener.onProgress(progress);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                resetPattern();
                detectAndAddHit(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    detectAndAddHit(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                detectAndAddHit(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (inProgress) {
                    inProgress = false;
                    List<Dot> complete = new ArrayList<>(pattern);
                    for (PatternLockViewListener listener : listeners) listener.onComplete(complete);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
        }
        inProgressX = event.getX();
        inProgressY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int stateColor = viewMode == PatternViewMode.WRONG ? wrongStateColor : correctStateColor;
        float size = Math.min(cellWidth(), cellHeight());
        if (!pattern.isEmpty()) {
            path.rewind();
            for (int i = 0; i < pattern.size(); i++) {
                Dot dot = pattern.get(i);
                if (i == 0) path.moveTo(centerX(dot.column), centerY(dot.row));
                else path.lineTo(centerX(dot.column), centerY(dot.row));
            }
            if (inProgress) path.lineTo(inProgressX, inProgressY);
            pathPaint.setColor(stateColor);
            canvas.drawPath(path, pathPaint);
        }
        for (Dot dot : Dot.DOTS) {
            float x = centerX(dot.column);
            float y = centerY(dot.row);
            boolean selected = pattern.contains(dot);
            if (selected && bitmapSelected != null && viewMode == PatternViewMode.CORRECT) {
                bitmapRect.set(x - size * 0.3f, y - size * 0.3f, x + size * 0.3f, y + size * 0.3f);
                canvas.drawBitmap(bitmapSelected, null, bitmapRect, null);
            } else {
                dotPaint.setColor(selected ? stateColor : normalStateColor);
                canvas.drawCircle(x, y, size * (selected ? 0.15f : 0.08f), dotPaint);
            }
        }
    }
}
