/*
 * Dialog for picking a stroke width by touching one of ten horizontal sample lines, drawn with
 * widths 0, 3, up to 27. While a finger is down, the inner view highlights the line nearest to it.
 * On lift it reports that line's width through a wrapper listener, which forwards the width to the
 * caller's listener and dismisses the dialog. Line positions are stored by onDraw and read back on
 * touch, so a draw must happen before touches can resolve.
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

public class LineSizeDialog extends Dialog {
    public interface OnStrokeChangedListener {
        void strokeChanged(int stroke);
    }
    private OnStrokeChangedListener mListener;
    private int mInitialStroke;
    
    private final static String TAG = "LineSizeD";
    
    /**
     * Y coordinate of each sample line, filled by onDraw; it is static, so every instance shares
     * it.
     */
    private static float lines[] = new float[10];

    public LineSizeDialog(Context context, OnStrokeChangedListener listener, int initialStroke) {
        super(context);

        setTitle(R.string.pick_line_width);
        mListener = listener;
        mInitialStroke = initialStroke;
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wraps the caller's listener so that choosing a width also closes the dialog.
        OnStrokeChangedListener l = new OnStrokeChangedListener() {
            public void strokeChanged(int stroke) {
                mListener.strokeChanged(stroke);
                dismiss();
            }
        };
        setContentView(new LineSizeView(getContext(), l, mInitialStroke));
    }

    private static class LineSizeView extends View {
      
        private Paint       mCenterPaint;

        private OnStrokeChangedListener mListener;
        private int highlight = 12;
        
        LineSizeView(Context c, OnStrokeChangedListener l, int initialSize) {
            super(c);
            mListener = l;

            mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mCenterPaint.setColor(Color.BLACK);
            mCenterPaint.setStrokeWidth(initialSize);
            mCenterPaint.setStrokeCap(Paint.Cap.ROUND);
            
            highlight = initialSize / 3;
        }
        
        /**
         * Linear scan for the line whose stored y is nearest to touchy; ties keep the lower index,
         * and any touch maps to some line.
         */
        private int getClosest(float touchy){
			float dif = 100000;
			int pos_tmp = 0;
			for(int i = 0; i < 10; i++){
				if(Math.abs(touchy - lines[i]) < dif){
					dif = Math.abs(touchy - lines[i]);
					pos_tmp = i;
				}
			}
			return pos_tmp;
        }
        
        private float temp_y = 0;
        @Override
        protected void onDraw(Canvas canvas) {
            float r_offset_i = offset_i;
        	setBackgroundColor(Color.GRAY);

        	for(int x = 0; x< 10; x++){
            	if(x == highlight){
					mCenterPaint.setColor(Color.WHITE);
				}else{
					mCenterPaint.setColor(Color.BLACK);
				}
				// Line x is drawn with width 3x, the same rule onTouchEvent uses to report the
				// chosen size.
				mCenterPaint.setStrokeWidth(x*3);
				canvas.drawLine(WIDTH/10, r_offset_i, WIDTH - WIDTH/10, r_offset_i, mCenterPaint);
				lines[x] = r_offset_i;
				r_offset_i += s_spacing;
			}
           
        }

        private int HEIGHT;
        private int WIDTH;
        private float offset_i, s_spacing;
        
        @Override 
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
          HEIGHT = MeasureSpec.getSize(heightMeasureSpec); 
          WIDTH = MeasureSpec.getSize(widthMeasureSpec);
          setMeasuredDimension(WIDTH-10, HEIGHT-10);
          
          // For a height of 550, the first line sits at 27.5 and each following line is 50 lower,
          // so the last is at 477.5.
          offset_i = (float)HEIGHT/20;
          s_spacing = (float)HEIGHT/11;
          

        }
        
        private int lastSize;
        
        @Override
        public boolean onTouchEvent(MotionEvent event) {
        	float tmp = event.getY();
        	switch (event.getAction()) {
        	case MotionEvent.ACTION_DOWN:
        		highlight = getClosest(tmp);
                invalidate();
        		break;
        	case MotionEvent.ACTION_MOVE:
        		highlight = getClosest(tmp);
                invalidate();
        		break;
        	case MotionEvent.ACTION_UP:   
        		// Reports the highlighted index times three, so the top line yields a width of 0.
        		mListener.strokeChanged(highlight*3);
        		break;
        	}
			return true;
        }
    }
}
