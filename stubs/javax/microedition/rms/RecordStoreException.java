/*
 * Stand-in J2ME-to-Android bridge: a small working replacement written from the game's callers.
 */
package javax.microedition.rms;

public class RecordStoreException extends Exception {
	/**
	 * Unlike MIDP, this stub lacks the no-argument constructor.
	 */
	public RecordStoreException(String message) {
		super(message);
	}
}
