package sk.minotra.baseball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import inlogic.android.app.J2meTestRunner;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Real pixels of what the game draws through the bridge. */
@RunWith(J2meTestRunner.class)
public class DisplayTest {
	@Test
	public void mainMenuShowsTheDimmedSplashAndTheSelectedIconFrame() throws Exception {
		GameHarness g = GameHarness.start(360, 640);
		g.toMenu();
		Bitmap f = g.frame();
		// paintRaster dims the centred splash with black at alpha 150
		Bitmap splash = Resources.imgSplash.getBitmap();
		int sx = (360 - splash.getWidth()) / 2, sy = (640 - splash.getHeight()) / 2;
		int under = splash.getPixel(5 - sx, 5 - sy);
		assertClose(Color.red(under) * 105 / 255, Color.red(f.getPixel(5, 5)));
		assertClose(Color.green(under) * 105 / 255, Color.green(f.getPixel(5, 5)));
		// the selected play icon is frame 6: the first cell of the sheet's second row
		int w = Resources.iMenuIconW, h = Resources.iMenuIconH, gap = w >> 3;
		int x = ((360 - w * 3 - gap * 2) >> 1) + w + gap;
		int y = Resources.getWindowY() + ((Resources.getWindowH() - (w * 2 + gap)) >> 1);
		Bitmap icons = Image.createImage(MainCanvas.strPrefixRes + "/icons-big.png").getBitmap();
		for (int i = 2; i < w - 2; i += 3) {
			assertEquals(icons.getPixel(i, h + h / 2), f.getPixel(x + i, y + h / 2));
		}
		g.finish();
	}

	@Test
	public void digitsAndGlyphsAreCutFromTheirStripsByTheClip() {
		GameHarness g = GameHarness.start(240, 320);
		g.toMenu();
		Image img = Image.createImage(100, 40);
		Graphics gr = img.getGraphics();
		Resources.drawNumbers(gr, "7", 10, 5, 0);
		int cell = Resources.iFontSizes[0][0];
		Bitmap strip = Resources.imgfonts[0].getBitmap(), b = img.getBitmap();
		for (int x = 0; x < 100; x++) {
			for (int y = 5; y < 5 + Resources.iFontSizes[0][1]; y++) {
				int expected = x >= 10 && x < 10 + cell && Color.alpha(strip.getPixel(cell * 7 + x - 10, y - 5)) == 255
						? strip.getPixel(cell * 7 + x - 10, y - 5) : b.getPixel(x, y);
				assertEquals(expected, b.getPixel(x, y));
				if (x < 10 || x >= 10 + cell) {
					assertEquals(Color.WHITE, b.getPixel(x, y));
				}
			}
		}
		// text leaves the caller's clip as it was and draws only inside its glyph cells
		gr.setClip(0, 20, 100, 20);
		Fonts.drawString(gr, 0, 20, "I", 0);
		assertEquals(20, gr.getClipY());
		assertEquals(20, gr.getClipHeight());
		boolean inked = false;
		for (int x = Fonts.stringWidth("I", 0) + 1; x < 100; x++) {
			for (int y = 20; y < 40; y++) {
				assertEquals(Color.WHITE, b.getPixel(x, y));
			}
		}
		for (int x = 0; x < Fonts.stringWidth("I", 0); x++) {
			for (int y = 20; y < 40; y++) {
				inked |= b.getPixel(x, y) != Color.WHITE;
			}
		}
		assertTrue(inked);
		g.finish();
	}

	static void assertClose(int expected, int actual) {
		assertTrue(expected + " vs " + actual, Math.abs(expected - actual) <= 2);
	}
}
