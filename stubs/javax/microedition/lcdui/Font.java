// Stand-in J2ME-to-Android bridge, written from the game's callers: a small working replacement
// for the MIDP class of the same name. Only Fonts.initFont uses it, and nothing calls that.
package javax.microedition.lcdui;

import android.graphics.Paint;

/** A system font of a pixel size (SIZE_SMALL 8, SIZE_MEDIUM 12, SIZE_LARGE 16, or any size passed). */
public class Font {

	public static final int FACE_SYSTEM = 0, SIZE_SMALL = 8, SIZE_MEDIUM = 0, SIZE_LARGE = 16;

	private final Paint paint = new Paint();

	private Font(int size) {
		paint.setTextSize(size == SIZE_MEDIUM ? 12 : size);
	}

	public static Font getFont(int face, int style, int size) {
		// Face and style are ignored here, unlike in MIDP.
		return new Font(size);
	}

	/** Line height in pixels. */
	public int getHeight() {
		return Math.round(paint.getFontSpacing());
	}
}
