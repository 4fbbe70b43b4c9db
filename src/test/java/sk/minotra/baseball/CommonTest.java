package sk.minotra.baseball;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The palette-recoloured figures. */
@RunWith(inlogic.android.app.J2meTestRunner.class)
public class CommonTest {

	@Test
	public void palImageHasIndexZeroTransparentAndOtherIndexesInPaletteColour() throws Exception {
		MainCanvas.strPrefixResOther = "360x640";
		Image.setImageConfig(Bitmap.Config.ARGB_8888);
		Bitmap b = Common.loadPalImage("/0.pal", "/b1.p", 66).getBitmap();
		byte[] pal = new byte[66];
		new DataInputStream(getClass().getResourceAsStream("/assets/360x640/0.pal")).readFully(pal);
		DataInputStream p = new DataInputStream(getClass().getResourceAsStream("/assets/360x640/b1.p"));
		p.skip(1);
		int w = p.readUnsignedByte(), h = p.readUnsignedByte(), zero = -1, other = -1;
		for (int i = 0; i < w * h; i++) {
			int idx = p.readUnsignedByte();
			if (idx == 0 && zero < 0) zero = i;
			if (idx != 0 && other < 0) other = i * 256 + idx;
		}
		assertEquals(0, b.getPixel(zero % w, zero / w) >>> 24);
		int i = (other & 255) * 3, at = other >> 8;
		assertEquals(0xFF000000 | (pal[i] & 255) << 16 | (pal[i + 1] & 255) << 8 | pal[i + 2] & 255,
				b.getPixel(at % w, at / w));
	}
}
