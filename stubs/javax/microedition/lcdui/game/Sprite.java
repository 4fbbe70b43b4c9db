// Stand-in J2ME-to-Android bridge, written from the game's callers: a small working replacement
// for the MIDP class of the same name.
package javax.microedition.lcdui.game;

import android.graphics.Bitmap;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** An image cut into equal frames, numbered row by row, one of which is drawn at the position. */
public class Sprite {

	public static final int TRANS_NONE = 0, TRANS_MIRROR = 2;

	private final Image image;
	/** The image flipped left-right, made on the first mirrored use. */
	private Image mirrored;
	private int transform;
	private final int frameW, frameH, cols, frames;
	private int frame, x, y;

	public Sprite(Image image, int frameWidth, int frameHeight) {
		this.image = image;
		frameW = frameWidth;
		frameH = frameHeight;
		cols = image.getWidth() / frameWidth;
		frames = cols * (image.getHeight() / frameHeight);
	}

	/** As in MIDP, a frame outside the image throws. */
	public void setFrame(int f) {
		if (f < 0 || f >= frames) {
			throw new IndexOutOfBoundsException("frame " + f + " of " + frames);
		}
		frame = f;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getWidth() {
		return frameW;
	}

	public int getHeight() {
		return frameH;
	}

	/** TRANS_NONE or TRANS_MIRROR (flipped left-right); the frame keeps its top-left at the position. */
	public void setTransform(int t) {
		if (t == TRANS_MIRROR && mirrored == null) {
			mirrored = Image.createImage(image.getWidth(), image.getHeight());
			Bitmap b = mirrored.getBitmap();
			b.eraseColor(0);
			android.graphics.Canvas c = new android.graphics.Canvas(b);
			c.scale(-1, 1, b.getWidth() / 2f, 0);
			c.drawBitmap(image.getBitmap(), 0, 0, null);
		}
		// Other MIDP transforms are stored but drawn unmirrored, and an invalid value does not
		// throw as it does in MIDP.
		transform = t;
	}

	/** A mirrored frame is cut from the flipped image, where column c lies c + 1 frames from the right edge. */
	public void paint(Graphics g) {
		int col = frame % cols;
		if (transform == TRANS_MIRROR) {
			g.drawRegion(mirrored, image.getWidth() - (col + 1) * frameW, frame / cols * frameH, frameW, frameH, x, y);
		} else {
			g.drawRegion(image, col * frameW, frame / cols * frameH, frameW, frameH, x, y);
		}
	}
}
