/* Stand-in for AndEngine's Font: a typeface at a size, which measures text with a Paint. */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {
	private final Paint mPaint = new Paint();

	public Font(Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.setColor(pColor);
	}

	public float getLineHeight() {
		Paint.FontMetrics metrics = mPaint.getFontMetrics();
		return metrics.descent - metrics.ascent;
	}

	public float measureText(CharSequence pText) {
		return mPaint.measureText(pText, 0, pText.length());
	}

	/** Nothing is uploaded: there is no GPU. */
	public void load() {
	}
}
