package sk.minotra.baseball;

/**
 * Match settings chosen in the menu and read by the match.
 */
public class Globals
{
	/**
	 * Team indexes (0..7) of the player and of the opponent.
	 */
	static int PLAYER_TEAM;
	static int ENEMY_TEAM;

	/**
	 * The match ends once ScreenGame's inning counter goes above this.
	 */
	static int iCountOfInnings;

	static int SELECTED_OVERS_COUNT;
	static final int BALLS_PER_OVER = 6;
	/**
	 * SELECTED_OVERS_COUNT * BALLS_PER_OVER, set together with the overs.
	 */
	static int MAX_BALL_CNT;

	/**
	 * Language names in the order of the language flags: en, de, es, fr, pt, it.
	 */
	static final String[] strLanguages = { "English", "Deutsch", "Español", "Français", "Português", "Italiano" };

	/**
	 * 0 easy, 1 normal, 2 hard.
	 */
	private static int iDifficulty;

	static void setTeams(int player, int enemy)
	{
		PLAYER_TEAM = player;
		ENEMY_TEAM = enemy;
	}

	static void setDifficulty(int difficulty)
	{
		// Any value other than 0 or 2 plays as normal.
		iDifficulty = difficulty;
	}

	static boolean isEasy()
	{
		return iDifficulty == 0;
	}

	static boolean isHard()
	{
		return iDifficulty == 2;
	}
}
