/*
 * TextView that draws its text along an arc instead of on a line, with a paint whose color and
 * size are set once at construction.
 */
package com.galvolin.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galvolin.utils.R;

public class CurvedTextView extends TextView {

	private Paint textPaint;
	private Path arcPath;

	public CurvedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(attrs, context);
	}

	public CurvedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs, context);
	}

	private void initView(AttributeSet attrs, Context context) {
		arcPath = new Path();

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		textPaint.setColor(getResources().getColor(R.color.tivic_pb_black));
		textPaint.setTextSize(
				getResources().getDimension(R.dimen.tivic_fifteen_sp)
				);
	}

	/**
	 * super.onDraw is not called, so the standard TextView text is not drawn; only the text on the
	 * arc appears.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// Center in the view's own coordinates, the ones the canvas draws in.
		int xCenter = getWidth() / 2;
		int yCenter = getHeight() / 2;

		float spaceSize = getResources().getDimension(R.dimen.tivic_three_dp);
		float radius = getResources().getDimension(R.dimen.tivic_seventy_dp);

		// The box is wider than it is tall and sits above the center. With a 200 by 200 view and
		// dimensions of 3 and 70 pixels, it spans 18 to 182 across and 21 to 173 down.
		RectF textRect = new RectF(
				(int) (xCenter - (spaceSize * 4 + radius)),
				(int) (yCenter - (spaceSize * 3 + radius)),
				(int) (xCenter + (spaceSize * 4 + radius)),
				(int) (yCenter + (spaceSize * 1 + radius)));

		int evenTextLen = getText().length();
		if(evenTextLen % 2 != 0) {
			evenTextLen ++;
		}
		
		
		// Each draw starts the path anew, so it holds one arc.
		arcPath.reset();
		// Angles are in degrees, with 0 at three o'clock, running clockwise. For 5 characters,
		// evenTextLen is 6, so the arc starts at -102, just left of the top, and sweeps 106.
		arcPath.addArc(textRect, -90 - evenTextLen*2, evenTextLen + 90 + 10);

		canvas.drawTextOnPath((String) getText(), arcPath, 0, 10, textPaint);
	}
}
