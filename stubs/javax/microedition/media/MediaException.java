/*
 * Stand-in J2ME-to-Android bridge: a small working replacement written from the game's callers.
 */
package javax.microedition.media;

public class MediaException extends Exception {
	public MediaException(String message) {
		super(message);
	}
}
