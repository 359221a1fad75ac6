/*
 * Shows a grid of twelve colour swatches, three rows of four, and reports the one the user lifts a
 * finger on. onCreate builds a ColorPickerView and hands it a wrapper listener that forwards the
 * colour to the caller's listener and then dismisses the dialog. The view sizes itself so the rows
 * come out square, draws COLORS row by row, and frames the swatch that equals the initial colour.
 * It turns the point where the finger lifts into an index into COLORS.
 */
package com.brilefen.sketch;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerDialog extends Dialog {
    public interface OnColorChangedListener {
        void colorChanged(int color);
    }

    /**
     * The colours on offer, drawn four to a row.
     */
    static final int COLORS[] = {
        Color.BLACK, Color.WHITE, Color.GRAY, 0xFF8B4513,
        Color.RED, 0xFFFF8000, Color.YELLOW, Color.GREEN,
        Color.CYAN, Color.BLUE, 0xFF8000FF, Color.MAGENTA
    };

    /**
     * The caller's listener, reached only through the wrapper built in onCreate; if it is null, a
     * pick throws NullPointerException before the dialog is dismissed.
     */
    private OnColorChangedListener mListener;
    /**
     * Compared with == against the COLORS entries, so only an exact ARGB match, alpha included,
     * gets a frame; any other colour leaves every swatch unframed.
     */
    private int mInitialColor;

    public ColorPickerDialog(Context context, OnColorChangedListener listener, int initialColor, String title) {
        super(context);

        setTitle(title);
        mListener = listener;
        mInitialColor = initialColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wrapper keeps the view unaware of the dialog: the view only reports a colour, and
        // closing happens here.
        OnColorChangedListener l = new OnColorChangedListener() {
            public void colorChanged(int color) {
                // Passes the chosen colour to the caller's listener, then closes the dialog.
                mListener.colorChanged(color);
                dismiss();
            }
        };
        // The view is built when the dialog is first created, so the title set in the constructor
        // is already in place.
        setContentView(new ColorPickerView(getContext(), l, mInitialColor));
    }

    private static class ColorPickerView extends View {

        private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private OnColorChangedListener mListener;
        private int mInitialColor;

        ColorPickerView(Context c, OnColorChangedListener l, int initialColor) {
            super(c);
            mListener = l;
            mInitialColor = initialColor;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The height ignores heightMeasureSpec and is three quarters of the width, so three
            // rows of width/4 cells fit exactly; width 400 gives 100-pixel cells and height 300.
            setMeasuredDimension(width, width * 3 / 4);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cell = getWidth() / 4f;
            for (int i = 0; i < COLORS.length; i++) {
                // Index i maps to column i % 4 and row i / 4; i = 6 (yellow) sits at column 2, row
                // 1, so left = 2 * cell and top = cell.
                float left = (i % 4) * cell;
                float top = (i / 4) * cell;
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(COLORS[i]);
                canvas.drawRect(left, top, left + cell, top + cell, mPaint);
                if (COLORS[i] == mInitialColor) {
                    // The current colour is framed in its inverse.
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(cell / 10);
                    // XOR with 0x00FFFFFF flips the RGB bits and keeps alpha: black becomes white
                    // and red becomes cyan; the frame is inset a tenth of a cell and is a tenth of
                    // a cell wide.
                    mPaint.setColor(COLORS[i] ^ 0x00FFFFFF);
                    canvas.drawRect(left + cell / 10, top + cell / 10, left + cell - cell / 10, top + cell - cell / 10, mPaint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only ACTION_UP picks; DOWN and MOVE are consumed and ignored, so the colour is the
            // one under the point where the finger lifts.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                float cell = getWidth() / 4f;
                // Clamping keeps a lift on or past the right or bottom edge inside the grid: x
                // equal to the width gives column 4, which becomes 3.
                int column = Math.min(3, (int) (event.getX() / cell));
                int row = Math.min(2, (int) (event.getY() / cell));
                mListener.colorChanged(COLORS[row * 4 + column]);
            }
            // Returning true for ACTION_DOWN too keeps the rest of the gesture, including the
            // ACTION_UP, coming to this view.
            return true;
        }
    }
}
