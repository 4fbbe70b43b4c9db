// Stand-in J2ME-to-Android bridge, written from the game's callers: a small working replacement
// for the MIDP class of the same name.
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import inlogic.android.app.InlogicMidletActivity;
import java.io.IOException;
import java.io.InputStream;

/** An image over a Bitmap: decoded from an asset or PNG bytes, or mutable and drawn into. */
public class Image {

	private static Bitmap.Config config = Bitmap.Config.ARGB_8888;
	private final Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** Non-MIDP: the pixel format for images decoded from now on. */
	public static void setImageConfig(Bitmap.Config c) {
		config = c;
	}

	private static BitmapFactory.Options options() {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inPreferredConfig = config;
		return o;
	}

	/** Decodes the asset at path (a leading '/' is dropped). A missing or undecodable file throws. */
	public static Image createImage(String path) throws IOException {
		Bitmap b;
		try (InputStream in = InlogicMidletActivity.DEFAULT_ACTIVITY.getAssets().open(path.startsWith("/") ? path.substring(1) : path)) {
			b = BitmapFactory.decodeStream(in, null, options());
		}
		if (b == null) {
			throw new IOException("cannot decode " + path);
		}
		return new Image(b);
	}

	/** Decodes the PNG in data[off, off + len). */
	public static Image createImage(byte[] data, int off, int len) {
		Bitmap b = BitmapFactory.decodeByteArray(data, off, len, options());
		if (b == null) {
			throw new IllegalArgumentException("cannot decode image data");
		}
		return new Image(b);
	}

	/** A mutable image, white all over as in MIDP. */
	public static Image createImage(int w, int h) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.WHITE);
		return new Image(b);
	}

	/** Draws into this (mutable) image. */
	public Graphics getGraphics() {
		return new Graphics(new android.graphics.Canvas(bitmap), bitmap.getWidth(), bitmap.getHeight());
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	/** Non-MIDP: the pixels, for the other bridge classes. */
	public Bitmap getBitmap() {
		return bitmap;
	}
}
