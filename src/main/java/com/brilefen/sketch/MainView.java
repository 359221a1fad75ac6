/*
 * Finger-painting view that handles several pointers at once. Each pointer id indexes parallel
 * lists holding that pointer's live Path, last point and start point. Touch events extend these
 * paths, and on lift a path is baked into an off-screen bitmap through mCanvas and then reset.
 * onDraw paints the bitmap first and then any live paths on top of it. Colour, width and
 * background changes bake the live paths first, while effect changes drop them. Lifting the last
 * pointer advances a four-corner tap sequence that calls the registered Observer when it
 * completes.
 */
package com.brilefen.sketch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainView extends View {
	private Bitmap  mBitmap;
	private Canvas mCanvas;
	private Paint mBitmapPaint;
	
	public Paint background_color;
	public Paint paintBlur;
	public Paint paintBlur2;
	
	/**
	 * Indexed by pointer id, not pointer index, and kept parallel to mX, mY, startX and startY;
	 * entries are reset after a stroke and only cleared by newCanvas.
	 */
	List<Path> mPath = new ArrayList<Path>();
    List<Float> mX = new ArrayList<Float>(); 
    List<Float> mY = new ArrayList<Float>();
    List<Float> startX = new ArrayList<Float>();
    List<Float> startY = new ArrayList<Float>();
    
    private static final String TAG = "paint_main_view";
    private static final String TAGp = "pointer";
    private static final float TOUCH_TOLERANCE = 4;
    /**
     * When true, strokes are drawn three times: once with pnt, then with each of the two blurred
     * paints.
     */
    private Boolean glow = false;
    int _width, _height;
    private int pointerIndex = 0;
	private int pointerId = 0;
	private int effect = 0;
	
	public Paint pnt = new Paint();
	
    public MainView(Context context, AttributeSet attr){
		super(context, attr);
		
		pnt.setAntiAlias(true);
		pnt.setDither(true);
		pnt.setColor(0xFFFF0000);
		pnt.setStyle(Paint.Style.STROKE);
		pnt.setStrokeJoin(Paint.Join.ROUND);
		pnt.setStrokeCap(Paint.Cap.ROUND);
		pnt.setStrokeWidth(12);
		
		mBitmapPaint = new Paint(Paint.DITHER_FLAG);
		background_color = new Paint();
		background_color.setColor(Color.BLACK);
		
		// Each glow paint copies pnt, then widens to 1.5 times its stroke with a blur radius equal
		// to the original width; for the default 12 that gives width 18 and radius 12.
		paintBlur = new Paint();
		paintBlur.set(pnt);
		paintBlur.setColor(Color.RED);
		paintBlur.setStrokeWidth(pnt.getStrokeWidth() * 1.5f);
		paintBlur.setMaskFilter(new BlurMaskFilter(pnt.getStrokeWidth(), BlurMaskFilter.Blur.NORMAL));
		
		paintBlur2 = new Paint();
		paintBlur2.set(pnt);
		paintBlur2.setColor(Color.RED);
		paintBlur2.setStrokeWidth(pnt.getStrokeWidth() * 1.5f);
		paintBlur2.setMaskFilter(new BlurMaskFilter(pnt.getStrokeWidth(), BlurMaskFilter.Blur.NORMAL));
	}
    
    private Observer mObserver;

	/**
	 * Receives callback() once the corner sequence finishes; if none is set, completing the
	 * sequence does nothing.
	 */
	public void setObserver(Observer obs){
		mObserver = obs;
	}
	
	private void callExit(){
		if(mObserver != null){
			mObserver.callback();
		}
	}
	
    /**
     * Bakes the live paths with the old paint so strokes already started keep their colour, then
     * reapplies the current effect so that a gradient is rebuilt from the new colour.
     */
    public void changePaint(int clr){
    	for(int z = 0; z < mPath.size(); z++){
			mCanvas.drawPath(mPath.get(z), pnt);
			mPath.get(z).reset();
		}
    	
    	pnt.setColor(clr);
    	
    	paintBlur.setColor(clr);
    	paintBlur2.setColor(clr);
    	
    	ChangeEffect(false);
    }
    
    /**
     * Non-positive widths become 1. Glow blur radii are recomputed here only while glow is on;
     * otherwise ChangeEffect rebuilds them when it enters effect 4.
     */
    public void changeLineWidth(int wdth){
    	wdth = (wdth > 0)?wdth:1;
    	
    	for(int z = 0; z < mPath.size(); z++){
			mCanvas.drawPath(mPath.get(z), pnt);
			mPath.get(z).reset();
		}
    	
    	paintBlur.setStrokeWidth(wdth * 1.5f);
    	paintBlur2.setStrokeWidth(wdth * 1.5f);
    	pnt.setStrokeWidth(wdth);
		
		if(glow){
			paintBlur.setMaskFilter(new BlurMaskFilter(paintBlur.getStrokeWidth(), BlurMaskFilter.Blur.NORMAL));
			paintBlur2.setMaskFilter(new BlurMaskFilter(paintBlur2.getStrokeWidth(), BlurMaskFilter.Blur.NORMAL));
		}
    }
	
	@Override
    protected void onDraw(Canvas canvas){
		canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
		for(int z = 0; z < mPath.size(); z++){
	        canvas.drawPath(mPath.get(z), pnt);
	        if(glow){
	        	canvas.drawPath(mPath.get(z), paintBlur);
	        	canvas.drawPath(mPath.get(z), paintBlur2);
	        	
	        }
		}
    }
    
    /**
     * A new pointer id gets fresh entries at its own index; a reused id keeps its Path and starts
     * a new contour with moveTo. Exceptions are only printed.
     */
    private void touch_start(float x, float y, int pos) {
    	try{
	    	if(pos >= mPath.size()){
		    	mPath.add(pos, new Path());
		    	mPath.get(pos).reset();
				mPath.get(pos).moveTo(x, y);
				mX.add(pos, x);
				mY.add(pos, y);
				startX.add(pos, x);
				startY.add(pos, y);
	    	}else{
	    		mPath.get(pos).moveTo(x, y);
	    		mX.set(pos, x);
	    		mY.set(pos, y);
		    	startX.set(pos, x);
				startY.set(pos, y);
	    	}
	    }catch(Exception e){
 	 		e.printStackTrace();
 	 	}
	}
    private void touch_move(float x, float y, int pos) {
    	try{
	    	float dx = Math.abs(x - mX.get(pos));
	        float dy = Math.abs(y - mY.get(pos));
	        x = (dx >= 200 || dy >= 200)?1.0f:x;
	        // Movement under 4 pixels on both axes is skipped. Otherwise the previous point is the
	        // control and the midpoint is the end: from (10,10) to (20,14) this calls
	        // quadTo(10,10,15,12).
	        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
	        	mPath.get(pos).quadTo(mX.get(pos), mY.get(pos), (x + mX.get(pos))/2, (y + mY.get(pos))/2);
	            mX.set(pos, x);
	            mY.set(pos, y);
	        }
    	}catch(Exception e){
 			e.printStackTrace();
 		}
    }
    private void touch_up(float x, float y, int pos) {
    	try{
    		// A tap with no movement adds a half-pixel circle so that it still leaves a dot.
    		if (x == startX.get(pos) && y == startY.get(pos)){
	            mPath.get(pos).addCircle(x, y, 0.5f, Path.Direction.CW);
	        }
	        // Completes the curve to the last recorded point, bakes it with the paints that match
	        // glow, then resets it so onDraw stops drawing it live.
	        mPath.get(pos).lineTo(mX.get(pos), mY.get(pos));
	        if(glow){
		        mCanvas.drawPath(mPath.get(pos), pnt);
		        mCanvas.drawPath(mPath.get(pos), paintBlur);
		        mCanvas.drawPath(mPath.get(pos), paintBlur2);
	        }else{
		        mCanvas.drawPath(mPath.get(pos), pnt);
	        }
	        mPath.get(pos).reset();
    	}catch(Exception e){
 			e.printStackTrace();
 		}
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
 	 	try{
	 	 	float origX = event.getX(); 
	        float origY = event.getY(); 
	       	// For POINTER_DOWN and POINTER_UP, the index of the pointer that changed is packed
	       	// into the action's upper bits; for other actions this yields 0.
	       	pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
	        pointerId = event.getPointerId(pointerIndex); 
	        switch (event.getAction() & MotionEvent.ACTION_MASK) {
		        case MotionEvent.ACTION_DOWN:
		        case MotionEvent.ACTION_POINTER_DOWN:
		        	touch_start(event.getX(pointerIndex), event.getY(pointerIndex), pointerId);
		        	invalidate();
		            break;
		        case MotionEvent.ACTION_MOVE:
		        	final int historySize = event.getHistorySize();
	                final int pointerCount = event.getPointerCount();
	                // Historical samples are replayed before the current positions, so each curve
	                // follows its points in time order; coordinates are truncated to whole pixels.
	                for (int h = 0; h < historySize; h++) {
	                    for (int p = 0; p < pointerCount; p++) {
	                        final int id = event.getPointerId(p);
	                        final float x = event.getHistoricalX(p, h);
	                        final float y = event.getHistoricalY(p, h);
	                        touch_move((int)x, (int)y, id);
	                    }
	                }
	                for (int p = 0; p < pointerCount; p++) {
	                    final int id = event.getPointerId(p);
	                    final float x = event.getX(p);
	                    final float y = event.getY(p);
	                    touch_move((int)x, (int)y, id);
	                }
	                invalidate();
		            break;
		        // The corner sequence advances only here, when the last pointer lifts.
		        case MotionEvent.ACTION_UP:
		        	touch_up(event.getX(pointerIndex), event.getY(pointerIndex), pointerId);
		        	invalidate();
		        	
		        	//check for exit
		        	CheckCorner(origX, origY);

		            break;
		        case MotionEvent.ACTION_POINTER_UP:
		        	touch_up(event.getX(pointerIndex), event.getY(pointerIndex), pointerId);
		        	invalidate();
		            break;
	        } 
	        return true; 
 	 	}catch(Exception e){
 	 		e.printStackTrace();
 	 	}
 	 	return false;
    }
    @Override
    public void invalidate() {
        super.invalidate();
    }
    
    /**
     * Bakes the live paths, then fills the whole bitmap with the colour, so an opaque colour
     * covers everything drawn so far.
     */
    public void ChangeBGColor(int color){
 	 	for(int z = 0; z < mPath.size(); z++){
			mCanvas.drawPath(mPath.get(z), pnt);
			mPath.get(z).reset();
		}
		mCanvas.drawColor(color);
		background_color.setColor(color);
		invalidate();
    }
    
    public boolean ENABLE_ADDS = true;
    int add_height;
    @Override 
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      _height = MeasureSpec.getSize(heightMeasureSpec); 
      _width = MeasureSpec.getSize(widthMeasureSpec);
      
      final float scale = getResources().getDisplayMetrics().density;
      if(ENABLE_ADDS){
          // Reserves 51 dp, rounded, at the bottom: at density 2.0 that is 102 pixels, subtracted
          // from the measured height.
          add_height = (int) (51 * scale + 0.5f);
      }else{
    	  add_height = 0; 
      }
      
      
      
      setMeasuredDimension(_width, _height-add_height);
    }
    
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) { 
		super.onSizeChanged(w, h, oldw, oldh);
		newCanvas();
	}
	
	public void newCanvas(){
		// Sized to the full height from the measure spec, not the reduced measured height;
		// onMeasure must already have set _width and _height.
		mBitmap = Bitmap.createBitmap(_width, _height, Bitmap.Config.ARGB_8888);
		mCanvas = new Canvas(mBitmap);
		// Runs before the lists are cleared, so any live paths are baked and then covered by the
		// fill.
		ChangeBGColor(background_color.getColor());
		mPath.clear();
		mX.clear();
		mY.clear();
		startX.clear();
		startY.clear();
		invalidate();
	}
	
	/**
	 * Draws the image over the current bitmap at the top-left corner without clearing it; mCanvas
	 * must already exist.
	 */
	public void newCanvas(Bitmap bm){
		mCanvas.drawBitmap(bm, 0, 0, null);
		invalidate();
	}
	
	public void saveAsJpg(Context context, File f){
		String fname = f.getAbsolutePath();
		
		FileOutputStream fos = null;
		BufferedOutputStream bufo;
		try {
			fos = new FileOutputStream(f);
			bufo = new BufferedOutputStream(fos);

			// Writes JPEG at quality 95; on success the toast shows the saved string followed by
			// the absolute path.
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 95, bufo);
			bufo.flush();
			bufo.close();
			
			Toast.makeText(context, context.getString(R.string.saved) + fname, Toast.LENGTH_LONG).show();
		} catch (Throwable e) {
			Toast.makeText(context, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		} finally {
			// Closes the file when compressing or flushing threw before bufo.close().
			try { if (fos != null) fos.close(); } catch (IOException e) { e.printStackTrace(); }
		}
	}
	
	public void open(Context context, File f){
		try {
			FileInputStream is = new FileInputStream(f);
			BufferedInputStream buf = new BufferedInputStream(is);
			// A file that does not decode gives null here, so copy throws and the catch shows the
			// error toast.
			Bitmap immutableBitmap = BitmapFactory.decodeStream(buf);
			buf.close();
			Bitmap mutableBitmap = immutableBitmap.copy(Bitmap.Config.ARGB_8888, true);
			newCanvas(mutableBitmap);
		} catch (Throwable e) {
			 Toast.makeText(context, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
    
	/**
	 * Discards in-progress paths without baking them. With increment, effect cycles 0..4, and because
	 * the comparison uses the old value, 4 wraps to 0.
	 */
	public void ChangeEffect(boolean increment){
		for(int p = 0; p < mPath.size(); p++){
			mPath.get(p).reset();
		}
		if(increment){
			if(effect++ > 3){
				effect = 0;
			}
		}
		
		switch(effect){
			case 0: 
				glow = false;
				pnt.setShader(null);
				pnt.setMaskFilter(null);
				break;
			case 1:
				pnt.setMaskFilter(new EmbossMaskFilter(new float[] { 1, 1, 1 }, 0.4f, 6, 3.5f));
				break;
			case 2:
				pnt.setMaskFilter(null);
				// Gradient centred at (8,80) with radius 90, running from the stroke colour to a
				// random opaque colour and mirrored beyond the radius.
				pnt.setShader(new RadialGradient(8, 80, 90, pnt.getColor(), Color.argb(255, rndInt(0,255), rndInt(0,255), rndInt(0,255)), Shader.TileMode.MIRROR));
				break;
			case 3:
				pnt.setShader(null);
				pnt.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));
				break;
			case 4:
				pnt.setMaskFilter(null);
				pnt.setShader(null);
				paintBlur.setMaskFilter(new BlurMaskFilter(paintBlur.getStrokeWidth(), BlurMaskFilter.Blur.NORMAL));
				paintBlur2.setMaskFilter(new BlurMaskFilter(paintBlur2.getStrokeWidth(), BlurMaskFilter.Blur.NORMAL));
				glow = true;
				break;
			default:
		}
	}
	
	/**
	 * Inclusive range: rndInt(0,255) scales Math.random() by 256, so truncation yields 0 through
	 * 255.
	 */
	static int rndInt(int min, int max) {
        return (int) (min + (Math.random() * ((max - min) + 1)));
    }
	
	/**
	 * Tracks progress through the corner sequence: -1 before top-left, 0 after top-left, 1 after
	 * top-right, 2 after bottom-right.
	 */
	int corner = -1;
	// Tapping top-left, top-right, bottom-right, then bottom-left in order triggers the exit callback.
	private void CheckCorner(float x, float y){
		// For a 480 by 800 view with nothing reserved, the top-left zone needs x below 120 and y
		// below 133, since 800/6 truncates.
		if(x < _width / 4 && y < _height / 6){
			corner = 0;
		} else if(x > _width * 0.75 && y < _height / 6){
			if (corner == 0){
				corner = 1;
			}else{
				corner = -1;
			}
		} else if(x > _width * 0.75 && y > (_height - add_height) * 0.83){
			if (corner == 1){
				corner = 2;
			}else{
				corner = -1;
			}
		} else if(x < _width / 4 && y > (_height - add_height) * 0.83){
			if (corner == 2){
				callExit();
			}
		} else {
			corner = -1;
		}
	}
}
