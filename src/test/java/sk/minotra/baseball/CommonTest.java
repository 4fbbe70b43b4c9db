package sk.minotra.baseball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Fixed-point trigonometry, angles and random numbers that ball flight and the field rest on, and
 * the palette-recoloured figures.
 */
@RunWith(inlogic.android.app.J2meTestRunner.class)
public class CommonTest {

	@Test
	public void trigHasScreenQuadrantsAndWrapsAnyAngle() {
		assertEquals(256, Common.COS(0));
		assertEquals(256, Common.SIN(90)); // +y is down: 90 degrees points to home plate
		assertEquals(-256, Common.COS(180));
		assertEquals(-256, Common.SIN(270));
		for (int a = -720; a <= 720; a += 47) {
			assertEquals(Common.SIN(a), Common.SIN(a + 360));
			assertEquals(Common.COS(a), Common.COS(a - 720));
			assertEquals(-Common.SIN(a), Common.SIN(-a));
		}
	}

	@Test
	public void atanPointsTowardTheTargetInAllQuadrants() {
		int[][] d = { { 3, 4 }, { 3, -4 }, { -3, -4 }, { -3, 4 }, { 0, -5 }, { -5, 0 } };
		for (int[] v : d) {
			int a = Common.atan(v[0], v[1]);
			assertTrue(a >= 0 && a < 360);
			// COS follows dx and SIN follows dy: (COS, SIN) is parallel to (dx, dy)
			assertEquals(0, Common.COS(a) * v[0] - Common.SIN(a) * v[1], 256 * 5 / 50);
			assertTrue(Common.COS(a) * v[1] + Common.SIN(a) * v[0] > 0);
		}
		assertEquals(225, Common.atan(-1, -1));
		assertEquals(5, Common.distance(1, 1, 4, 5));
	}

	@Test
	public void randomStaysInRangeAndCoversIt() {
		boolean[] seen = new boolean[3];
		for (int i = 0; i < 300; i++) {
			seen[Common.getRandomUInt(3)] = true;
		}
		assertTrue(seen[0] && seen[1] && seen[2]);
	}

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
