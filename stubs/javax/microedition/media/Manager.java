/*
 * Stand-in J2ME-to-Android bridge: a small working replacement written from the game's callers.
 */
package javax.microedition.media;

import java.io.IOException;

public class Manager {
	/** A player for the asset with that bare name, e.g. "menu.mp3". */
	public static Player createPlayer(String name) throws IOException, MediaException {
		return new Player(name);
	}
}
