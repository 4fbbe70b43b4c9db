// Stand-in J2ME-to-Android bridge, written from the game's callers: a small working replacement
// for the MIDP class of the same name.
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Canvas;

/** The game draws only in paint(Graphics), so this adds nothing to Canvas. */
public abstract class GameCanvas extends Canvas {

	/** Key callbacks are always delivered; the game passes false, which asks for exactly that. */
	protected GameCanvas(boolean suppressKeyEvents) {
	}
}
