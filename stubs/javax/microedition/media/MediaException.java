/*
 * Stand-in J2ME-to-Android bridge: a small working replacement written from the game's callers.
 */
package javax.microedition.media;

/**
 * MIDP's constructor taking a reason string is absent.
 */
public class MediaException extends Exception {
}
