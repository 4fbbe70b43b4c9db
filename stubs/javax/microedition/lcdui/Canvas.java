// Stand-in J2ME-to-Android bridge, written from the game's callers: a small working replacement
// for the MIDP class of the same name.
package javax.microedition.lcdui;

import android.view.MotionEvent;
import android.view.View;
import inlogic.android.app.InlogicMidletActivity;

/**
 * A canvas of the activity's logical size, shown through a plain View that scales it to the view
 * size. The activity delivers keys and visibility through the bridge* methods on the UI thread.
 */
public abstract class Canvas extends Displayable {

	public static final int UP = 1, LEFT = 2, RIGHT = 5, DOWN = 6, FIRE = 8, GAME_A = 9, GAME_B = 10, GAME_D = 12;

	private final int canvasW, canvasH;
	private final View view;

	protected Canvas() {
		canvasW = InlogicMidletActivity.DEFAULT_ACTIVITY.getCanvasWidth();
		canvasH = InlogicMidletActivity.DEFAULT_ACTIVITY.getCanvasHeight();
		view = new CanvasView();
	}

	public int getWidth() {
		return canvasW;
	}

	public int getHeight() {
		return canvasH;
	}

	public View getView() {
		return view;
	}

	/** The canvas always fills the activity's view; as in MIDP, the mode change reports its size. */
	public void setFullScreenMode(boolean mode) {
		sizeChanged(getWidth(), getHeight());
	}

	/** Safe from any thread: the view paints on the UI thread later. */
	public void repaint() {
		view.postInvalidate();
	}

	/** The activity passes D-pad codes through, and they are the actions the game compares with (19..23). */
	public int getGameAction(int keyCode) {
		// Unlike MIDP, which maps keys to UP, LEFT, RIGHT, DOWN and FIRE (1, 2, 5, 6, 8), this
		// returns the D-pad key code itself.
		return keyCode >= 19 && keyCode <= 23 ? keyCode : 0;
	}

	public abstract void paint(Graphics g);

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	protected void sizeChanged(int w, int h) {
	}

	protected void showNotify() {
	}

	protected void hideNotify() {
	}

	public void bridgeKeyPressed(int code) {
		keyPressed(code);
	}

	public void bridgeKeyReleased(int code) {
		keyReleased(code);
	}

	public void bridgeShowNotify() {
		showNotify();
	}

	public void bridgeHideNotify() {
		hideNotify();
	}

	/** Paints one frame at logical size onto c, leaving c's state as it was. */
	public void paintTo(android.graphics.Canvas c) {
		int count = c.getSaveCount();
		paint(new Graphics(c, canvasW, canvasH));
		c.restoreToCount(count);
	}

	private class CanvasView extends View {

		CanvasView() {
			super(InlogicMidletActivity.DEFAULT_ACTIVITY);
		}

		/** View pixels per canvas pixel; 1 until the view is laid out. */
		private float scaleX() {
			return getWidth() > 0 ? (float) getWidth() / canvasW : 1;
		}

		private float scaleY() {
			return getHeight() > 0 ? (float) getHeight() / canvasH : 1;
		}

		protected void onDraw(android.graphics.Canvas c) {
			int count = c.save();
			c.scale(scaleX(), scaleY());
			paintTo(c);
			c.restoreToCount(count);
		}

		public boolean onTouchEvent(MotionEvent e) {
			int x = (int) (e.getX() / scaleX()), y = (int) (e.getY() / scaleY());
			switch (e.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					pointerPressed(x, y);
					break;
				case MotionEvent.ACTION_MOVE:
					pointerDragged(x, y);
					break;
				case MotionEvent.ACTION_UP:
					pointerReleased(x, y);
					break;
			}
			return true;
		}
	}
}
