/*
 * Stand-in J2ME-to-Android bridge: a small working replacement written from the game's callers.
 */
package javax.microedition.rms;

/**
 * Past the last record, MIDP throws InvalidRecordIDException instead.
 */
public interface RecordEnumeration {
	/** The next record's id; throws NoSuchElementException past the last one. */
	int nextRecordId();
}
