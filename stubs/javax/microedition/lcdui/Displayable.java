// Stand-in J2ME-to-Android bridge, written from the game's callers: a small working replacement
// for the MIDP class of the same name.
package javax.microedition.lcdui;

/** Something Display can show: it hands over the Android view that shows it. */
public abstract class Displayable {

	public abstract android.view.View getView();
}
