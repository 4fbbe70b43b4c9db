package sk.minotra.baseball;

import javax.microedition.lcdui.Image;

/**
 * Bitmap font over one glyph strip. Only built by Fonts.createGFontMain, which nothing calls.
 */
public class GFont
{
	Image img;
	char[] chars;
	short[] widths;
	int offsetY;
	int spaceWidth;

	/**
	 * chars and widths are parallel; offsetY shifts the glyphs down and spaceWidth is the width
	 * of a space.
	 */
	GFont(Image img, char[] chars, short[] widths, int offsetY, int spaceWidth)
	{
		this.img = img;
		// The arrays are stored as passed, so a later change to them shows in this font.
		this.chars = chars;
		this.widths = widths;
		this.offsetY = offsetY;
		this.spaceWidth = spaceWidth;
	}
}
