package sk.minotra.baseball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import inlogic.android.app.J2meTestRunner;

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

	static void assertClose(int expected, int actual) {
		assertTrue(expected + " vs " + actual, Math.abs(expected - actual) <= 2);
	}
}
