package sk.minotra.baseball;

import javax.microedition.lcdui.Graphics;

/**
 * One screen of the game (splash, menu, match). MainCanvas forwards its loop, painting and input
 * to the active screen, and XX forwards the lifecycle.
 */
public interface IScreen
{
	/**
	 * Advances the screen by dt, the milliseconds the previous loop iteration took.
	 */
	void update(int dt);

	/**
	 * This runs on the UI thread while update runs on the game thread, so state both use must be
	 * guarded.
	 */
	void paint(Graphics g);

	/**
	 * Keys is already updated when this runs.
	 */
	void keyPressed(int keyCode);

	/**
	 * Runs before Keys clears the key, so its key_ flag still shows it as down.
	 */
	void keyReleased(int keyCode);

	void pointerPressed(int x, int y);

	void pointerReleased(int x, int y);

	void pointerDragged(int x, int y);

	/**
	 * Called when the application is hidden or paused, so play is halted on return.
	 */
	void invokeGameMenu();

	/**
	 * Called when the application starts again after a pause.
	 */
	void resume();

	int getActualMode();

	String getActualModeName();
}
