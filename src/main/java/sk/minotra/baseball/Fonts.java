/*
 * Keeps the game's text fonts in static fields: three system fonts with one selected as the
 * current font, and bitmap fonts built from images. initFont must run before setFontSize, which
 * reads the selected font's height. prepareFonts must run before the drawing and measuring
 * helpers, which pick a bitmap font by an index 0..4.
 */
package sk.minotra.baseball;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Fonts {

	static Font font;
	
	static Font fontLarge = null; 
	static Font fontMedium = null; 
	static Font fontSmall = null;
	
	static int iFontHeight;
	
	static GFont font_g_1 = null; 
	static GFont font_g_2  = null; 
	static GFont font_g_3 = null;
	
	static BmpFont gf1 = null;
	static BmpFont gf2 = null;
	static BmpFont gf3 = null;
	static BmpFont gf4 = null;
	static BmpFont gf5 = null;
	
	static boolean bUseGraphicFont = true;
	
	
	/**
	 * Ends by making the small font current through setFontSize(8), which also caches its height.
	 */
	static final void initFont( int w,int h ){
		fontLarge = Font.getFont( Font.FACE_SYSTEM,0,Font.SIZE_LARGE );
		fontMedium = Font.getFont( Font.FACE_SYSTEM,0,Font.SIZE_MEDIUM );
		fontSmall = Font.getFont( Font.FACE_SYSTEM,0,Font.SIZE_SMALL );
		setFontSize( 8 );		
	}
	
	/**
	 * Scales a space width by 3/4 on screens 176 wide or less and on 320-wide ones, e.g. 8 becomes
	 * 8*3>>2 = 6; other widths keep it.
	 */
	private static int getSpaceSize(int space) {
		int size = space;
		
		if (Defines.WIDTH <= 176) {
			size = space * 3 >> 2;
		} else if (Defines.WIDTH == 320) {
			size = space * 3 >> 2;
		}		
		return size;
	}
	
	/**
	 * Takes the space width from the first entry of fontCharsWidth, so that array must not be
	 * empty; offsetY is 1, or 0 on 128-wide screens.
	 */
	private static GFont createGFontMain(Image gFontImg, char[] fontChars, short[] fontCharsWidth) {
		int offsetY = 1; 
		
		if (Defines.WIDTH == 128)
			offsetY = 0;
		
		GFont font = new GFont(gFontImg, fontChars,
				fontCharsWidth, offsetY, getSpaceSize(fontCharsWidth[0]));
		return font;
	}

	/**
	 * The 128 and 220 branches are identical and give all three fonts one charset and one set of x
	 * and width tables; other widths give the two big fonts the in-game charset and the small font
	 * its own x and width tables.
	 */
	static final void prepareFonts() {
		if (Defines.WIDTH == 128) {
			gf1 = new BmpFont( Common.createImage( "/fnt-big1.png" ),
				Fnt.charset_inst_txt, Fnt.charset_ingame_fnts_x, Fnt.charset_ingame_fnts_w, 1 , false ); // g1

			gf2 = new BmpFont( Common.createImage( "/fnt-big2.png" ),
					Fnt.charset_inst_txt, Fnt.charset_ingame_fnts_x, Fnt.charset_ingame_fnts_w, 1 , false); // g2

			gf3 = new BmpFont( Common.createImage( "/fnt-small.png" ),
					Fnt.charset_inst_txt, Fnt.charset_ingame_fnts_x, Fnt.charset_ingame_fnts_w, 1 , false ); //g3
		} else if (Defines.WIDTH == 220) {
			gf1 = new BmpFont( Common.createImage( "/fnt-big1.png" ),
				Fnt.charset_inst_txt, Fnt.charset_ingame_fnts_x, Fnt.charset_ingame_fnts_w, 1 , false ); // g1

			gf2 = new BmpFont( Common.createImage( "/fnt-big2.png" ),
					Fnt.charset_inst_txt, Fnt.charset_ingame_fnts_x, Fnt.charset_ingame_fnts_w, 1 , false); // g2

			gf3 = new BmpFont( Common.createImage( "/fnt-small.png" ),
					Fnt.charset_inst_txt, Fnt.charset_ingame_fnts_x, Fnt.charset_ingame_fnts_w, 1 , false ); //g3
		} else {
		
			gf1 = new BmpFont( Common.createImage( "/fnt-big1.png" ),
					Fnt.charset_ingame_fonts, Fnt.charset_ingame_fnts_x, Fnt.charset_ingame_fnts_w, 1 , false ); // g1
	
			gf2 = new BmpFont( Common.createImage( "/fnt-big2.png" ),
					Fnt.charset_ingame_fonts, Fnt.charset_ingame_fnts_x, Fnt.charset_ingame_fnts_w, 1 , false ); // g2
	
			gf3 = new BmpFont( Common.createImage( "/fnt-small.png" ),
					Fnt.charset_inst_txt, Fnt.char_inst_x, Fnt.char_inst_w, 1 , false ); //g3
		}
		
	}

	/**
	 * Index 0..4 selects gf1..gf5; any other value draws nothing.
	 */
	static final void drawString(Graphics g, int x, int y, String str, int fnt){
		if(fnt == 0) {
			gf1.DrawText( g,x,y,str );
		} else
			if(fnt == 1) {
				gf2.DrawText( g,x,y,str );
			} else 
				if(fnt == 2) {
					gf3.DrawText( g,x,y,str );
				} else
					if(fnt == 3) {
						gf4.DrawText( g,x,y,str );
					} else
						if(fnt == 4) {
							gf5.DrawText( g,x,y,str );
					    }
	}
	
	/**
	 * Any index other than 0..3, including negatives, returns gf5.
	 */
	static final BmpFont getFont(int idx) {
		return idx == 0 ? gf1 : (idx == 1 ? gf2 : (idx == 2 ? gf3 : (idx == 3 ? gf4 : gf5)));
	}

	/**
	 * Types outside 0..4 measure as width 0.
	 */
	static final int stringWidth(String txt, int iType){
		return iType == 0 ? gf1.GetTextWidth( txt ) : (iType == 1 ? gf2.GetTextWidth( txt ) : (iType == 2 ? gf3.GetTextWidth( txt ) : ( iType == 3 ? gf4.GetTextWidth( txt ) :  ( iType == 4 ? gf5.GetTextWidth( txt ) : 0 ) ) ));
	}
	
	/**
	 * Types outside 0..4 give height 0.
	 */
	static final int getGraphicsFontH( int iType ) {
		return iType == 0 ? gf1.iHeight : (iType == 1 ? gf2.iHeight : (iType == 2 ? gf3.iHeight : ( iType == 3 ? gf4.iHeight :  ( iType == 4 ? gf5.iHeight : 0 ) ) ));
	}
	
	/**
	 * Sizes other than 8, 12 and 16 leave the current font unchanged, but its height is still
	 * re-read; initFont must have run so that font is not null.
	 */
	static final void setFontSize(int sz){
		bUseGraphicFont = true;
		switch ( sz ) {
			case 8:
				font = fontSmall;
				break;
			case 12:
				font = fontMedium;
				break;
			case 16:
				font = fontLarge;				
				break;
		}	
		
		iFontHeight = font.getHeight();
	}	
}
