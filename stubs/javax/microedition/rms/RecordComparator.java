/*
 * Stand-in J2ME-to-Android bridge: a small working replacement written from the game's callers.
 * The game only passes null comparators, so no method is declared.
 */
package javax.microedition.rms;

public interface RecordComparator {
}
