/*
 * Stand-in J2ME-to-Android bridge: a small working replacement written from the game's callers.
 */
package javax.microedition.rms;

public class RecordStoreNotFoundException extends RecordStoreException {
	/**
	 * Unlike MIDP, this stub lacks the no-argument constructor.
	 */
	public RecordStoreNotFoundException(String message) {
		super(message);
	}
}
