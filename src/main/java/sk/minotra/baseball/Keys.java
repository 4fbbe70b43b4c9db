/*
 * Tracks keypad and soft-key input in static state that the whole program shares. MainCanvas
 * forwards each press and release here. keyPressed and keyReleased first resolve the platform game
 * action. They then refresh the per-key boolean flags through updateKeys and keep the keyStates
 * bit mask of held directions, fire and soft keys. The flags describe only the latest event, while
 * keyStates gathers bits across presses until the matching releases clear them.
 */
package sk.minotra.baseball;

import javax.microedition.lcdui.Canvas;

public class Keys
{

	private Canvas canvas;
// <editor-fold defaultstate="collapsed" desc="Konstanty">

	// game key presets
	// zoznam klaves pre softky
	static int  iEnterKey;
	static int  iLeftKey;
	static int  iRightKey;

	/**
	 * Per-key flags, all rewritten by updateKeys on every event; each is true only while keyDown
	 * is set and the latest key code or game action matched that key.
	 */
	static boolean key_down = false;
	static boolean key_fire = false;
	static boolean key_fn1 = false;
	static boolean key_fn2 = false;
	static boolean key_left = false;
	static boolean key_num0 = false;
	static boolean key_num1 = false;
	static boolean key_num2 = false;
	static boolean key_num3 = false;
	static boolean key_num4 = false;
	static boolean key_num5 = false;
	static boolean key_num6 = false;
	static boolean key_num7 = false;
	static boolean key_num8 = false;
	static boolean key_num9 = false;
	static boolean key_right = false;
	static boolean key_up = false;
// </editor-fold>
// <editor-fold defaultstate="collapsed" desc="Premenne">
	static int gameKey = 9999; // game virtual key
	/**
	 * Bit mask of held inputs, built from the Defines flags plus 0x200 and 0x400 for the left and
	 * right soft keys; lastKeyStates keeps the mask as it was just before the latest release.
	 */
	static int keyStates = 0;
	static int lastKeyStates = 0;
	static boolean keyDown = false; // is there any key pressed
	static int actualKeyCode = 0; // last key pressed
	static int iKlavesnicka = 0;

// </editor-fold>
	
	Keys(Canvas i_canvas)
	{
		// These fields are static, so constructing a new Keys resets the shared state and forgets
		// any keys still held.
		canvas = i_canvas;
		gameKey = 9999; // game virtual key
		keyStates = 0;
		lastKeyStates = 0;
		keyDown = false; // is there any key pressed
		actualKeyCode = 0; // last key pressed
		retrieveSoftKeys();
	}

	private final void retrieveSoftKeys()
	{
		iLeftKey = -6; // left soft key
		iRightKey = -7; // right soft key
	}	

	// key codes 7..16 are the digit keys 0..9,
	// game actions 19..23 are up, down, left, right and fire
	private void updateKeys(int keyCode) {
		iKlavesnicka = keyCode;

		// Every branch of keyReleased sets keyDown to false, so calling this after a release
		// clears all the flags at once.
		key_fn1 = (keyDown) && (iLeftKey == keyCode);
		key_fn2 = (keyDown) && (iRightKey == keyCode);

		key_fire =  (keyDown) && ((keyCode == 12) || (gameKey == 23));

		key_left = (keyDown) && ((keyCode == 11) || (gameKey == 21));
		key_right = (keyDown) && ((keyCode == 13) || (gameKey == 22));

		// Key code 9 serves both as the 2 digit and as up, so one press sets key_up and key_num2
		// together; codes 11, 12, 13 and 15 likewise double as left, fire, right and down.
		key_up = (keyDown) && ((keyCode == 9) || (gameKey == 19));
		key_down = (keyDown) && ((keyCode == 15) || (gameKey == 20));

		key_num0 = (keyDown) && (keyCode == 7);
		key_num1 = (keyDown) && (keyCode == 8);
		key_num2 = (keyDown) && (keyCode == 9);
		key_num3 = (keyDown) && (keyCode == 10);
		key_num4 = (keyDown) && (keyCode == 11);
		key_num5 = (keyDown) && (keyCode == 12);
		key_num6 = (keyDown) && (keyCode == 13);
		key_num7 = (keyDown) && (keyCode == 14);
		key_num8 = (keyDown) && (keyCode == 15);
		key_num9 = (keyDown) && (keyCode == 16);
	}

	public void keyPressed(int keyCode)
	{
		keyDown = true;
		actualKeyCode = keyCode;
		// 9999 matches none of the game actions tested below, and the soft keys skip
		// getGameAction, so they are recognised only by their raw code.
		gameKey = 9999; // game virtual key
		if ((actualKeyCode != iLeftKey) && (actualKeyCode != iRightKey))
		{

			gameKey = canvas.getGameAction(actualKeyCode);
		}

		updateKeys(keyCode);

		// digit keys 9, 3, 7 and 1 set two directions at once
		if (keyCode == 16)
		{
			// The diagonal digit keys are tested first, so they never fall through to the
			// single-direction branches; each sets two directions and clears the two opposite
			// ones.
			keyStates |= Defines.DOWN_PRESSED | Defines.RIGHT_PRESSED;
			keyStates &= ~(Defines.UP_PRESSED | Defines.LEFT_PRESSED);
		}
		else if (keyCode == 10)
		{
			keyStates |= Defines.UP_PRESSED | Defines.RIGHT_PRESSED;
			keyStates &= ~(Defines.LEFT_PRESSED | Defines.DOWN_PRESSED);
		}
		else if (keyCode == 14)
		{
			keyStates |= Defines.DOWN_PRESSED | Defines.LEFT_PRESSED;
			keyStates &= ~(Defines.UP_PRESSED | Defines.RIGHT_PRESSED);
		}
		else if (keyCode == 8)
		{
			keyStates |= Defines.UP_PRESSED | Defines.LEFT_PRESSED;
			keyStates &= ~(Defines.RIGHT_PRESSED | Defines.DOWN_PRESSED);
		}
		else if ((keyCode == 15) || (gameKey == 20))
		{
			// Up and down leave the opposite vertical bit set, whereas left and right clear each
			// other, so up and down can both be held at once.
			keyStates |= Defines.DOWN_PRESSED;
		}
		else if ((keyCode == 9) || (gameKey == 19))
		{
			keyStates |= Defines.UP_PRESSED;
		}
		else if ((keyCode == 11) || (gameKey == 21))
		{
			keyStates |= Defines.LEFT_PRESSED;
			keyStates &= ~Defines.RIGHT_PRESSED;
		}
		else if ((keyCode == 13) || (gameKey == 22))
		{
			keyStates |= Defines.RIGHT_PRESSED;
			keyStates &= ~Defines.LEFT_PRESSED;
		}
		else if ((keyCode == 12) || (gameKey == 23))
		{
			keyStates |= Defines.FIRE_PRESSED;
		}
		else if ((keyCode == iLeftKey))
		{
			keyStates |= 0x200;
		}
		else if (keyCode == iRightKey)
		{
			keyStates |= 0x400;
		}
	}

	public void keyReleased(int keyCode)
	{

		gameKey = 9999; // game virtual key

		// Saved before any bit is cleared, so callers can compare the mask from before and after
		// this release.
		lastKeyStates = keyStates;

		if ((iLeftKey != keyCode) && (iRightKey != keyCode))
		{
			gameKey = canvas.getGameAction(keyCode);
		}

		if (keyCode == 16)
		{
			// Releasing a diagonal key clears both of its directions, even if another held key
			// also set one of them.
			keyStates &= ~(Defines.DOWN_PRESSED | Defines.RIGHT_PRESSED);
			keyDown = false;
		}
		else if (keyCode == 10)
		{
			keyStates &= ~(Defines.UP_PRESSED | Defines.RIGHT_PRESSED);
			keyDown = false;
		}
		else if (keyCode == 14)
		{
			keyStates &= ~(Defines.LEFT_PRESSED | Defines.DOWN_PRESSED);
			keyDown = false;
		}
		else if (keyCode == 8)
		{
			keyStates &= ~(Defines.UP_PRESSED | Defines.LEFT_PRESSED);
			keyDown = false;
		}
		else if ((keyCode == 15) || (gameKey == 20))
		{
			keyStates &= ~Defines.DOWN_PRESSED;
			keyDown = false;
		}
		else if ((keyCode == 9) || (gameKey == 19))
		{
			keyStates &= ~Defines.UP_PRESSED;
			keyDown = false;
		}
		else if ((keyCode == 11) || (gameKey == 21))
		{
			keyStates &= ~Defines.LEFT_PRESSED;
			keyDown = false;
		}
		else if ((keyCode == 13) || (gameKey == 22))
		{
			keyStates &= ~Defines.RIGHT_PRESSED;
			keyDown = false;
		}
		else if ((keyCode == 12) || (gameKey == 23))
		{
			keyStates &= ~Defines.FIRE_PRESSED;
			keyDown = false;
		}
		else if (keyCode == iLeftKey)
		{
			keyStates &= ~0x200;
			keyDown = false;
		}
		else if (keyCode == iRightKey)
		{
			keyStates &= ~0x400;
			keyDown = false;
		}
		else
		{
			keyDown = false;
		}
		updateKeys(keyCode);
	}
	
}
