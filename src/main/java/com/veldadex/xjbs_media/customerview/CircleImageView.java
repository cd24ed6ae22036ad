/*
 * An ImageView that draws its drawable clipped to an oval, with a ring border on top. onDraw
 * paints the drawable into an offscreen layer, then paints a cached oval mask with DST_IN so only
 * pixels under the oval remain, restores the layer, and finally strokes the border circle over the
 * result. setUseDefaultDraw(true) skips all of this.
 */
package com.veldadex.xjbs_media.customerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.veldadex.xjbs_media.R;

public class CircleImageView extends ImageView {
	
	/**
	 * DST_IN keeps the destination only where the mask is opaque, and that is what cuts the
	 * drawable to the oval.
	 */
	private static final Xfermode MASK_XFERMODE;
	private int borderWidth = 10;//边框宽度
	private int borderColor = Color.parseColor("#f2f2f2");//默认边框颜色
	
	private PorterDuffXfermode multiplyXfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);

	private boolean useDefaultDraw = false;
	
	private Paint maskPaint;
	private Bitmap maskBitmap;
	
	static {
		MASK_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
	}

	/**
	 * This constructor reads no attributes, so the border stays 10 px wide in #f2f2f2.
	 */
	public CircleImageView(Context context) {
		super(context);
	}
	
	
	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// The width defaults to 2dp rounded,
		// e.g. density 3 gives 6 px.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
		borderColor = ta.getColor(R.styleable.CircleImageView_border_color, borderColor); 
		float d = context.getResources().getDisplayMetrics().density;
		borderWidth = ta.getDimensionPixelOffset(R.styleable.CircleImageView_border_width, (int)(d*2+0.5f));
		ta.recycle();
	    
	}
	

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		
	}
	
	//是否使用系统默认图片绘制方法
	public void setUseDefaultDraw(boolean useDefaultDraw) {
		this.useDefaultDraw = useDefaultDraw;
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (useDefaultDraw) {
			super.onDraw(canvas);
		} else {
			Drawable d = getDrawable();
			// A null drawable or a NinePatchDrawable draws nothing here, not even the border.
			if (d != null && !(d instanceof NinePatchDrawable)) {
				if (maskPaint == null) {
					Paint maskPaint = new Paint();
			        maskPaint.setFilterBitmap(true);
			        maskPaint.setAntiAlias(true);
			        maskPaint.setXfermode(MASK_XFERMODE);
			        this.maskPaint = maskPaint;
				}
				
				int width = getWidth();
				int height = getHeight();
				// The offscreen layer lets DST_IN trim only the drawable rather than whatever is
				// already on the canvas.
				int saved = canvas.saveLayer(0, 0, width, height, null,
						Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
								| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
								| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
								| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		        // The drawable is stretched over the whole view and scaleType is not applied.
		        d.setBounds(0, 0, width, height);
		        d.draw(canvas);
		        
				// draw the mask
		        
		        if (maskBitmap == null || maskBitmap.isRecycled()
		        		|| maskBitmap.getWidth() != width || maskBitmap.getHeight() != height) {
		        	// The mask is cached and rebuilt when missing, recycled or of another size.
		        	this.maskBitmap = createMaskBitmap(width, height);
		        }
	        	
		        canvas.drawBitmap(this.maskBitmap, 0, 0, maskPaint);

				canvas.restoreToCount(saved);
				
				// The border is drawn after restoring, so the mask does not trim it.
				drawBorder(canvas, width, height);
			}
		}
		
	}
	
	
	//绘制边框
	private void drawBorder(Canvas canvas, int width, int height) {
		if (borderWidth != 0) {
			Paint borderPaint = new Paint();
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setAntiAlias(true);
			borderPaint.setColor(borderColor);
			borderPaint.setStrokeWidth(borderWidth);
			// Example: width 100 and borderWidth 6 give centre (50, 50) and radius (100 - 6 + 2)
			// >> 1 = 48, so the 6 px stroke covers radius 45 to 51.
			canvas.drawCircle(width>>1, height>>1, (width - borderWidth+2)>>1, borderPaint);
		}
	}
	
	
	public Bitmap createMaskBitmap(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // The oval is inset by borderWidth - 3 on each side; with width 100 and borderWidth 6 it
        // spans 3 to 97, radius 47, under the ring's inner half.
        canvas.drawOval(new RectF(borderWidth-3, borderWidth-3, width-borderWidth+3, height-borderWidth+3), paint);
        return bitmap;
	}
	

}
