// Stand-in J2ME-to-Android bridge, written from the game's callers: a small working replacement
// for the MIDP class of the same name.
package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Draws on an android.graphics.Canvas. Anchors are flags (the game's Defines use these values,
 * not MIDP's); 0 means top-left. Colour and alpha apply to everything drawn afterwards.
 */
public class Graphics {

	public static final int BOTTOM = 2, LEFT = 4, RIGHT = 8, TOP = 16, VCENTER = 32, HCENTER = 64;

	private final android.graphics.Canvas canvas;
	/** Save count to go back to before a new clip is set, so a clip can grow again. */
	private final int base;
	private final Paint paint = new Paint();
	private int clipX, clipY, clipW, clipH;

	/** Clip starts as the whole w x h surface. */
	Graphics(android.graphics.Canvas canvas, int w, int h) {
		this.canvas = canvas;
		base = canvas.getSaveCount();
		setClip(0, 0, w, h);
	}

	/** 0xRRGGBB; keeps the alpha last set. */
	public void setColor(int rgb) {
		paint.setColor((paint.getAlpha() << 24) | (rgb & 0xFFFFFF));
	}

	/** Non-MIDP: opacity 0..255 for later drawing. */
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	/** Replaces the clip (not intersected with the old one). */
	public void setClip(int x, int y, int w, int h) {
		canvas.restoreToCount(base);
		canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
		clipX = x;
		clipY = y;
		clipW = w;
		clipH = h;
	}

	public int getClipX() {
		return clipX;
	}

	public int getClipY() {
		return clipY;
	}

	public int getClipWidth() {
		return clipW;
	}

	public int getClipHeight() {
		return clipH;
	}

	public void fillRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	/** A one-pixel outline through the pixel centres: (w + 1) x (h + 1) pixels, as in MIDP. */
	public void drawRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		canvas.drawRect(x + .5f, y + .5f, x + w + .5f, y + h + .5f, paint);
	}

	/** Angles in degrees, counter-clockwise from three o'clock as in MIDP. */
	public void drawArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawArc(new RectF(x, y, x + w, y + h), -startAngle, -arcAngle, false, paint);
	}

	public void drawString(String s, int x, int y, int anchor) {
		paint.setStyle(Paint.Style.FILL);
		Paint.FontMetrics m = paint.getFontMetrics();
		canvas.drawText(s, ax(x, (int) paint.measureText(s), anchor), ay(y, (int) (m.descent - m.ascent), anchor) - m.ascent, paint);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		canvas.drawBitmap(img.getBitmap(), ax(x, img.getWidth(), anchor), ay(y, img.getHeight(), anchor), paint);
	}

	/** Non-MIDP (for Sprite): draws the w x h part of img at (srcX, srcY) with its top-left at (x, y). */
	public void drawRegion(Image img, int srcX, int srcY, int w, int h, int x, int y) {
		canvas.drawBitmap(img.getBitmap(), new Rect(srcX, srcY, srcX + w, srcY + h), new Rect(x, y, x + w, y + h), paint);
	}

	/**
	 * MIDP throws IllegalArgumentException for an invalid anchor; ax and ay accept any value.
	 */
	private static int ax(int x, int w, int anchor) {
		return (anchor & HCENTER) != 0 ? x - w / 2 : (anchor & RIGHT) != 0 ? x - w : x;
	}

	private static int ay(int y, int h, int anchor) {
		return (anchor & VCENTER) != 0 ? y - h / 2 : (anchor & BOTTOM) != 0 ? y - h : y;
	}
}
