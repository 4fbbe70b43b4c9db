package sk.minotra.baseball;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Shared helpers: fixed-point trigonometry in whole degrees, random numbers and resource loading.
 * Angles are screen angles: 0 points right and 90 points down (+y), so 270 points up.
 */
public class Common
{
	private static final Random rnd = new Random();
	private static Packs packs;

	/**
	 * Cosine of deg scaled by 256, e.g. COS(0) = 256 and COS(180) = -256. Any int angle works,
	 * negative or 360 and above.
	 */
	static int COS(int deg)
	{
		return (int) Math.round(Math.cos(Math.toRadians(deg % 360)) * 256);
	}

	/**
	 * Sine of deg scaled by 256, positive downwards: SIN(90) = 256 and SIN(270) = -256.
	 */
	static int SIN(int deg)
	{
		return (int) Math.round(Math.sin(Math.toRadians(deg % 360)) * 256);
	}

	/**
	 * Angle in whole degrees, 0..359, from a point to one dy below and dx right of it, so that
	 * COS of the result follows dx and SIN follows dy.
	 */
	static int atan(int dy, int dx)
	{
		// atan2 gives -180..180 degrees. Adding 360 and taking the remainder maps this to 0..359,
		// so -90 becomes 270, which is up.
		return ((int) Math.round(Math.toDegrees(Math.atan2(dy, dx))) + 360) % 360;
	}

	static int distance(int x1, int y1, int x2, int y2)
	{
		// Working in doubles keeps the squares from overflowing int. The root is truncated, so 1.9
		// becomes 1.
		return (int) Math.sqrt((double) (x2 - x1) * (x2 - x1) + (double) (y2 - y1) * (y2 - y1));
	}

	/**
	 * Uniform in 0..n-1.
	 */
	static int getRandomUInt(int n)
	{
		// n must be positive, or Random.nextInt throws IllegalArgumentException.
		return rnd.nextInt(n);
	}

	static int getVecX(int deg)
	{
		return COS(deg);
	}

	static int getVecY(int deg)
	{
		return SIN(deg);
	}

	/**
	 * Loads path (e.g. "/inl.png") from the asset folder of the current resolution. Decodes with
	 * the config last given to Image.setImageConfig. A missing or broken file gives null.
	 */
	static Image createImage(String path)
	{
		try
		{
			return Image.createImage(MainCanvas.strPrefixRes + path);
		} catch (IOException e)
		{
			System.out.println("createImage(" + path + ") " + e);
			return null;
		}
	}

	/**
	 * Cuts the image into cols x rows equal frames, numbered row by row.
	 */
	static Sprite createSprite(String path, int cols, int rows)
	{
		Image img = createImage(path);
		// The image must be a whole multiple of cols by rows in size. Otherwise the truncated
		// frame size does not divide it and Sprite rejects it.
		return new Sprite(img, img.getWidth() / cols, img.getHeight() / rows);
	}

	static void initPackManager()
	{
		packs = new Packs();
	}

	/**
	 * Builds the first tile of tilesPath coloured with the first n bytes (n / 3 colours) of
	 * palPath. Both are read from the class path folder of the current resolution; palette
	 * index 0 is transparent.
	 */
	static Image loadPalImage(String palPath, String tilesPath, int n)
	{
		if (packs == null) initPackManager();
		String dir = "/assets/" + MainCanvas.strPrefixResOther;
		// readPal sets the palette size loadTilesFromBin uses, so it runs first.
		byte[] pal = packs.readPal(dir + palPath, n);
		// Only the first tile of the file is returned.
		return packs.loadTilesFromBin(dir + tilesPath, pal)[0];
	}
}
