/*
 * Holds one side's players in a baseball match, assigns their roles and drives them as either the
 * batting or the fielding team. The constructor builds every player with a role from
 * Defines.teamOnBat or teamOnBowl by index, then reinit caches role indices, fills the runners or
 * baseKeepers slots and registers players on the shared bases that Defines exposes. Per-frame
 * update moves players, records the catch candidate and counts scored runs. Runner commands, AI
 * running and keeper positioning all read and write those same Defines bases, so their
 * base-occupancy checks depend on that shared state. Strikes, bad balls, outs and two separate
 * score totals are kept as counters.
 */
package sk.minotra.baseball;

import javax.microedition.lcdui.Graphics;

public class BaseballTeam{
	/**
	 * Cached plrs indices found by reinit; -1 means no player holds the role, and the matching
	 * getter then returns null.
	 */
	private int _iBatsmanIdx;
	/**
	 * Set only when the team is fielding, and then to the catcher's index, so the catcher also
	 * acts as bowler.
	 */
	private int _iBowlerIdx;
	private int _iCatcherIdx;
	private int _iSecondKeeperIdx;
	private int _iShortStopIdx;

	/**
	 * Outs counted by strikerOut, whether from three strikes or from tagOut.
	 */
	private int _iStrikersOut;
	/**
	 * Runs within the current stats period; resetStats clears it, unlike _iFinalScore.
	 */
	private int _iTeamScore;

	int iPlayerIdx;

	BaseballPlayer[] plrs 	= new BaseballPlayer[Defines.TEAM_PLAYERS_CNT];

	private boolean _bDebug 			= false;
	private boolean bTeamIsOnBat 	= false;
	private boolean bAIUpdate 		= false;

	private boolean bVisitor		= false;

	BaseballPlayer pTmpPlayer	= null;
	BaseballPlayer pBatsman 	= null;

	/**
	 * Mirrors plrs in the same order; callers index it 1-based with idx - 1, so numbers 1 to 4 map
	 * to entries 0 to 3.
	 */
	BaseballPlayer[] indexedPlayers	= new BaseballPlayer[Defines.TEAM_PLAYERS_CNT];
	/**
	 * Keeper slots 0 to 4 hold catcher, FB, SB, shortstop and TB, as filled by reinit.
	 */
	BaseballPlayer[] baseKeepers	= new BaseballPlayer[5];

	private int _iStrikeCnt					= 0;
	private int _iBadBall						= 0;

	/**
	 * Index of the player who may catch a ball from first, or -1 when there is none.
	 */
	int iPlayerForCatchIdx					= -1;

	boolean bRunnerStartRun					= false;
	boolean secondBaseOccupied 			= false;

	/**
	 * Four slots: 0 for the batter and 1 to 3 for the M_1 to M_3 runners, filled by reinit on the
	 * batting side.
	 */
	BaseballPlayer[] runners;
	private int _iTeamIdx;
	private int _iFinalScore;

	BaseballTeam(final int team, final boolean isOnBat, final boolean bAICompute, final boolean visitor){
		bVisitor	= visitor;
		runners = new BaseballPlayer[4];
		for(int i = 0; i < Defines.TEAM_PLAYERS_CNT; i++){
			plrs[i] = new BaseballPlayer(team, isOnBat? Defines.teamOnBat[i] : Defines.teamOnBowl[i], this);
		}

		bAIUpdate 	= bAICompute;
		bTeamIsOnBat = isOnBat;
		_iTeamIdx = team;
		_iFinalScore = 0;
		reinit();
	}

	boolean AI(){
		return bAIUpdate;
	}

	/**
	 * Checks only the first four players, the same range setBatsman draws from.
	 */
	boolean hasBatsman(){
		for(int i = 0; i < 4; i++){
			if(plrs[i].isBatsman()){
				return true;
			}
		}
		return false;
	}

	/**
	 * Gives the PLAYER_BAT role to the first benched player among indices 0 to 3; if none is
	 * benched, nothing changes.
	 */
	void setBatsman(){
		for(int i = 0; i < 4; i++){
			if(plrs[i].isOnBench()){
				plrs[i].setRole(Defines.PLAYER_BAT);
				break;
			}
		}
	}

	/**
	 * Must run after roles change, because every getter and slot array relies on the indices and
	 * slots rebuilt here.
	 */
	void reinit(){
		_iBatsmanIdx = -1;
		_iSecondKeeperIdx = -1;
		_iShortStopIdx = -1;
		_iCatcherIdx = -1;
		_iBowlerIdx = -1;
		iPlayerForCatchIdx	= -1;

		if(bTeamIsOnBat){
			if(!hasBatsman())
				setBatsman();
		}

		// Every player is scanned without breaking early, so when two players share a role the
		// later index is cached.
		for(int i = 0; i < Defines.TEAM_PLAYERS_CNT; i++){
			if(plrs[i].isBatsman()){
				_iBatsmanIdx = i;
			}
			if(plrs[i].isShortStopper()){
				_iShortStopIdx = i;
			}
			if(plrs[i].isSecondKeeper()){
				_iSecondKeeperIdx = i;
			}
			if(plrs[i].isCatcher()){
				_iCatcherIdx = i;
			}
			plrs[i].initPosition();
			plrs[i].lostBall();

			// Numbers are 1-based (player 0 gets number 1) and start hidden; setRunnerIndexes
			// later shows only those of runners on a base.
			plrs[i].addNumber(i + 1);
			plrs[i].hideNumber();
			indexedPlayers[i] = plrs[i];
			// When batting, the batter and runners M_1 to M_3 fill runner slots 0 to 3 and register
			// on bases 0 to 3. When fielding, the catcher, FB, SB, the shortstop and TB fill keeper
			// slots 0 to 4, and only the catcher is registered on base 0 and becomes the bowler.
			if(bTeamIsOnBat){
				if(plrs[i].getRole() == Defines.PLAYER_BAT){
					runners[0] = plrs[i];
					Defines.getBase(0).setRunner(plrs[i]);
				}
				if(plrs[i].getRole() == Defines.PLAYER_M_1){
					runners[1] = plrs[i];
					Defines.getBase(1).setRunner(plrs[i]);
				}
				if(plrs[i].getRole() == Defines.PLAYER_M_2){
					runners[2] = plrs[i];
					Defines.getBase(2).setRunner(plrs[i]);
				}
				if(plrs[i].getRole() == Defines.PLAYER_M_3){
					runners[3] = plrs[i];
					Defines.getBase(3).setRunner(plrs[i]);
				}
			}else{

				if(plrs[i].getRole() == Defines.PLAYER_CATCHER){
					baseKeepers[0]	= plrs[i];
					Defines.getBase(0).setKeeper(plrs[i]);
					_iBowlerIdx = i;
				}
				if(plrs[i].getRole() == Defines.PLAYER_FB){
					baseKeepers[1]	= plrs[i];
				}
				if(plrs[i].getRole() == Defines.PLAYER_SB){
					baseKeepers[2]	= plrs[i];
				}
				if(plrs[i].getRole() == Defines.PLAYER_SHORT){
					baseKeepers[3]	= plrs[i];
				}
				if(plrs[i].getRole() == Defines.PLAYER_TB){
					baseKeepers[4]	= plrs[i];
				}
			}
		}
	}

	/**
	 * Expects all five keeper slots filled, as reinit does for a fielding team; returns the first
	 * keeper whose base index matches, or null.
	 */
	BaseballPlayer getKeeperWithBaseIdx(final int idx){
		for(int i = 0; i < 5; i++){
			if(baseKeepers[i].getKeperBaseIdx() == idx){
				return baseKeepers[i];
			}
		}
		return null;
	}

	BaseballPlayer getBatsman(){
		return _iBatsmanIdx == -1 ? null : plrs[_iBatsmanIdx];
	}

	BaseballPlayer getCatcher(){
		return _iCatcherIdx == -1 ? null : plrs[_iCatcherIdx];
	}

	BaseballPlayer getBowler(){
		return _iBowlerIdx == -1 ? null : plrs[_iBowlerIdx];
	}

	BaseballPlayer getStopper(){
		return _iShortStopIdx == -1 ? null : plrs[_iShortStopIdx];
	}

	BaseballPlayer getSecondBase(){
		return _iSecondKeeperIdx == -1 ? null : plrs[_iSecondKeeperIdx];
	}

	void reinitNumbers(){
		for(int i = 0; i < Defines.TEAM_PLAYERS_CNT; i++){
			plrs[i].setPlayerNumber(0);
		}
	}

	/**
	 * Players are drawn in array order, so higher indices appear over lower ones; the debug
	 * overlay draws three labelled circles centred on mid field.
	 */
	void paint(final Graphics g, final int scrlX, final int scrlY){
		for(int i = 0; i < Defines.TEAM_PLAYERS_CNT; i++){
			plrs[i].paint(g, scrlX, scrlY);
		}
		if(_bDebug){
			g.setColor(0xFFFF00);
			g.drawArc(Defines.iMidFieldX - Defines.iCircle1/2, Defines.iMidFieldY-Defines.iCircle1/2, Defines.iCircle1, Defines.iCircle1, 0, 360);
			g.drawString("BK", Defines.iMidFieldX+Defines.iCircle1/2+2, Defines.iMidFieldY, 0);
			g.drawArc(Defines.iMidFieldX - Defines.iCircle2/2, Defines.iMidFieldY-Defines.iCircle2/2, Defines.iCircle2, Defines.iCircle2, 0, 360);
			g.drawString("B", Defines.iMidFieldX+Defines.iCircle2/2+2, Defines.iMidFieldY, 0);
			g.drawArc(Defines.iMidFieldX - Defines.iCircle3/2, Defines.iMidFieldY-Defines.iCircle3/2, Defines.iCircle3, Defines.iCircle3, 0, 360);
			g.drawString("BF", Defines.iMidFieldX+Defines.iCircle3/2+2, Defines.iMidFieldY, 0);
		}
	}

	/**
	 * Adds one run to the period score; the overload with an argument adds to the final score
	 * instead.
	 */
	void addScore() {
		_iTeamScore++;
	}

	boolean isPlayerForFirstCatch(){
		return iPlayerForCatchIdx != -1;
	}

	/**
	 * Whether or not a ball is given, the candidate index is cleared afterwards, so a catch chance
	 * is used only once.
	 */
	void executeCatchAction(final Baseball b){
		if(iPlayerForCatchIdx != -1){

			if(b != null)
				plrs[iPlayerForCatchIdx].addBallToPlayer(b);
			else
				plrs[iPlayerForCatchIdx].playerMissBall();

			plrs[iPlayerForCatchIdx].playerMissBall();
		}
		chanceForCatchPassed();
	}

	void chanceForCatchPassed(){
		iPlayerForCatchIdx = -1;
	}

	/**
	 * A player reporting a score is acknowledged with scoreAdded so the run is counted once; when
	 * several players are ball-from-first, the last index becomes the catch candidate.
	 */
	void update(final Baseball b, final int tick, final boolean bSlowDown){
		for(int i = 0; i < Defines.TEAM_PLAYERS_CNT; i++){
			plrs[i].update(b, tick, bSlowDown);
			if(plrs[i].isBallFromFirst()){
				iPlayerForCatchIdx = i;
			}
			if(plrs[i].score()){
				plrs[i].scoreAdded();
				_iTeamScore ++;
			}
		}
	}

	BaseballPlayer getPlayer(final int idx){
		return plrs[idx];
	}

	/**
	 * True when no runner slot targets base test, i.e. no runner is heading there.
	 */
	boolean isGoalReadyForReturn(int test){
		for(int i = 0; i < 4; i++)
			if(getRunners(i) != null)
				if(getRunners(i).getTargetBase() == test)
					return false;
		return true;
	}

	/**
	 * Ties go to the later player because of >=; if every player is benched, or all are 999 or
	 * more away, player 0 is returned.
	 */
	BaseballPlayer getCloserToBall(final Baseball b){
		int iMinDist 	= 999;
		int iMinIdx		= 0;
		for(int i = 0; i < Defines.TEAM_PLAYERS_CNT; i++){
			if(!getPlayer(i).isOnBench()){
				int pX	= getPlayer(i).getX();
				int pY	= getPlayer(i).getY();

				int tmp = Common.distance(pX, pY, b.getX(), b.getY());
				if(iMinDist >= tmp){
					iMinDist 	= tmp;
					iMinIdx		= i;
				}
			}
		}
		return getPlayer(iMinIdx);
	}

	/**
	 * Same rule over runner slots; the fallback runners[0] may itself be null.
	 */
	BaseballPlayer getCloserRunnerToBall(final Baseball b){
		int iMinDist 	= 999;
		int iMinIdx		= 0;
		for(int i = 0; i < 4; i++){
			if(getRunners(i) != null){
				int pX	= getRunners(i).getX();
				int pY	= getRunners(i).getY();

				int tmp = Common.distance(pX, pY, b.getX(), b.getY());
				if(iMinDist >= tmp){
					iMinDist 	= tmp;
					iMinIdx		= i;
				}
			}
		}
		return getRunners(iMinIdx);
	}

	void getDistancesToBall(){
		for(int i = 0; i < Defines.TEAM_PLAYERS_CNT; i++){
			if(getPlayer(i).isOnBench()){

			}

		}
	}

	boolean teamIsOnBat(){
		return bTeamIsOnBat;
	}

	boolean teamIsOnBall(){
		return !bTeamIsOnBat;
	}

	/**
	 * Compares squared distances so no square root is needed; with iRadius 10, an offset of 6 and
	 * 8 gives 100, which is not below 100, so it is out of range.
	 */
	final boolean isInRange(final BaseballPlayer p1, final BaseballPlayer p2){
		final int radius = Defines.iRadius * Defines.iRadius;
		final int x = p2.getX() - p1.getX();
		final int y = p2.getY() - p1.getY();
		return ((x * x + y * y) < radius);
	}

	/**
	 * True only for the batting team.
	 */
	boolean canEndRuns(){
		if(!teamIsOnBall()){
			for(int i = 0; i < 4; i++){

			}
			return true;
		}
		return false;

	}

	BaseballPlayer getRunners(final int idx){
		return runners[idx];
	}

	/**
	 * Returns the first runner slot whose current base equals base, or null.
	 */
	BaseballPlayer getRunnerToBase(final int base){
		for(int i = 0; i < 4; i++){
			if(runners[i] != null)
				if(runners[i].getActualBase() == base)
					return runners[i];
		}
		return null;
	}

	boolean isGoingForGoals() {
		for(int i = 0; i < Defines.TEAM_PLAYERS_CNT; i++)
			if(plrs[i].isGoingToBase()){
				return true;
			}
		return false;
	}

	/**
	 * Takes a 1-based number from 1 to 4; out-of-range numbers or hidden numbers give null.
	 */
	BaseballPlayer getActivePlayer(final int idx){
		return idx >= 1 && idx <= 4 && indexedPlayers[idx - 1].isNumberActive() ? indexedPlayers[idx - 1] : null;
	}

	/**
	 * Any index other than 0 or 1 falls to plrs[8].
	 */
	BaseballPlayer getFielder(final int idx){
		return idx == 0 ? plrs[6] : (idx == 1 ? plrs[7] : plrs[8]);
	}

	/**
	 * Any index other than 0, 1 or 2 falls to plrs[5].
	 */
	BaseballPlayer getKeeper(final int idx){
		return idx == 0 ? plrs[2] : (idx == 1 ? plrs[3] : (idx == 2 ? plrs[4] : plrs[5]));
	}

	boolean isRunnerInGame(){
		for(int i = 0; i < 4; i++){
			if(getRunners(i) != null){
				if(!getRunners(i).isOnBench() && !getRunners(i).isOut()){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Every player except p gets prepareForCatch; passing null prepares all of them.
	 */
	void prepareForCatch(final BaseballPlayer p){
		for(int i = 0; i < Defines.TEAM_PLAYERS_CNT; i++){
			if(p != plrs[i]){
				plrs[i].prepareForCatch();
			}
		}
	}

	/**
	 * Maps base 0 to 3 onto players 1, 2, 3 and 8; any other value gives player 0.
	 */
	BaseballPlayer getPlayerByBaseIdx(final int idx){
		int iReturnIdx = 0;
		if(idx == 0){
			iReturnIdx = 1;
		}else if(idx == 1){
			iReturnIdx = 2;
		}else if(idx == 2){
			iReturnIdx = 3;
		}else if(idx == 3){
			iReturnIdx = 8;
		}
		return plrs[iReturnIdx];
	}

	/**
	 * Acts only if the numbered runner is visible and no one is coming into its current base. A
	 * target above 3 means home, so base 0's incoming mark is cleared.
	 */
	void runnerReturnAfterCatch(final int idx){
		if(indexedPlayers[idx - 1].isNumberActive()){
			if(!Defines.getBase(indexedPlayers[idx - 1].getActualBase()).hasIncommingRunner()){
				if(indexedPlayers[idx - 1].isNumberActive()){
					if(indexedPlayers[idx - 1].getTargetBase() > 3){
						Defines.getBase(0).deleteIncoming();
					}else{
						Defines.getBase(indexedPlayers[idx - 1].getTargetBase()).deleteIncoming();
					}
					indexedPlayers[idx - 1].returnToBase();
				}
			}
		}
	}

	/**
	 * A standing runner advances one base: from base 3 it heads home only while the ball is not on
	 * base 0, otherwise the next base must be free. For example, a runner on base 1 moves to 2
	 * when 2 is free. A runner already moving is sent back instead, and that path reports true
	 * even if runnerReturn does nothing.
	 */
	boolean executeRunnerAction(final int idx){
		if(indexedPlayers[idx - 1].isNumberActive()){

			if(!indexedPlayers[idx - 1].isGoingToBase()){
				final int tmpidx	= indexedPlayers[idx - 1].getActualBase();
				if((tmpidx + 1) >= 4){
					if(!Defines.getBase(0).isBallOnBase()){
						indexedPlayers[idx - 1].toGoal();
						Defines.getBase(0).setIncomming(indexedPlayers[idx - 1]);
						Defines.getBase(tmpidx).setRunner(null);
						return true;
					}
				}else if(Defines.getBase(tmpidx + 1).isFree()){
					indexedPlayers[idx - 1].toGoal();
					Defines.getBase(tmpidx + 1).setIncomming(indexedPlayers[idx - 1]);
					Defines.getBase(tmpidx).setRunner(null);
					return true;
				}
			}else{
				runnerReturn(idx);
				return true;
			}
		}
		return false;
	}

	/**
	 * The runner turns back only when its current base is valid and still free.
	 */
	void runnerReturn(final int idx){
		if(indexedPlayers[idx - 1].isNumberActive()){
			if(indexedPlayers[idx - 1].getActualBase() >= 0){
				if(Defines.getBase(indexedPlayers[idx - 1].getActualBase()).isFree()){
					indexedPlayers[idx - 1].returnToBase();
				}
			}
		}
	}

	/**
	 * Numbers are hidden first, then shown only for runners on bases 0 to 3, and only for a team
	 * without AI control.
	 */
	public void setRunnerIndexes() {
		iPlayerIdx	= 0;
		for(int i = 3; i >= 0; i--){
			indexedPlayers[i].hideNumber();
		}
		for(int i = 3; i >= 0; i--){
			if(Defines.hasRunner(i) && !this.bAIUpdate){
				Defines.getRunnerFromBase(i).showNumber();
			}
		}
	}

	/**
	 * Bases are walked from 3 down to 0, so a leading runner's base is cleared with
	 * setRunner(null) before the runner behind tests whether it is free. A runner on base 3 always
	 * heads home to base 0.
	 */
	boolean runnersRun(){
		bRunnerStartRun = false;
		for(int i = 3; i >= 0; i--){
			if(Defines.getBase(i).hasRunner()){
				if(i + 1 >= 4){
					Defines.getRunnerFromBase(i).toGoal();
					Defines.getBase(0).setIncomming(Defines.getBase(i).getRunner());
					Defines.getBase(i).setRunner(null);
					bRunnerStartRun = true;
				}else{
					if(Defines.getBase(i + 1).isFree()){
						Defines.getRunnerFromBase(i).toGoal();
						Defines.getBase(i + 1).setIncomming(Defines.getBase(i).getRunner());
						Defines.getBase(i).setRunner(null);
						bRunnerStartRun = true;
					}
				}
			}
		}
		return bRunnerStartRun;
	}

	boolean ballHasBowler(final Baseball b){
		return b.isOwned() ? b.getOwner().isBowler() : false;
	}

	void startRun(final int idx){
		Defines.getRunnerFromBase(idx).toGoal();
		Defines.incommingRunner(idx + 1, Defines.getRunnerFromBase(idx));
		Defines.runnerLeaving(idx);
	}

	/**
	 * Gives the base two steps ahead around four bases: 0 to 2, 1 to 3, 2 to 0, 3 to 1.
	 */
	int getSecondBase(final int idx){
		return (idx + 2 > 3 ? idx - 2 : idx + 2);
	}

	/**
	 * Only a loose ball with a target counts; an index above 3 means home (base 0), which a
	 * catcher target also satisfies.
	 */
	boolean isFlyToBase(final int idx, final Baseball b){
		if(!b.isOwned()){
			final int iTargetBase = (idx > 3 ? 0 : idx);
			if(b.hasTarget()){
				if(b.getTargetPlayer().isBaseKeeper()){
					if(b.getTargetPlayer().getKeperBaseIdx() == iTargetBase){
						return true;
					}
				}else{
					if(b.getTargetPlayer().isCatcher()){
						if(iTargetBase == 0){
							return true;
						}
					}
				}
				return false;
			}
		}
		return false;
	}

	/**
	 * Always false below the hard level.
	 */
	boolean hasBallKeeper(final Baseball b){
		if(!Globals.isHard()){
			return false;
		}
		return b.isOwned() ? b.getOwner().isBaseKeeper() : false;
	}

	boolean isFlyToCatcher(final Baseball b){
		return b.hasTarget() ? b.getTargetPlayer().isCatcher() : false;
	}

	/**
	 * True when the ball is loose or its holder is not a fielder.
	 */
	boolean isOwnerKeeper(final Baseball b){
		return !b.isOwned() || !b.getOwner().isFielder();
	}

	boolean isFlyToKeeper(final Baseball b){
		if(Globals.isEasy()){
			return false;
		}
		return b.hasTarget() ? b.getTargetPlayer().isBaseKeeper() : false;
	}

	/**
	 * Requires a loose ball whose target is the bowler.
	 */
	boolean isFlyToBowler(final Baseball b){
		return !b.isOwned() && b.hasTarget() ? b.getTargetPlayer().isBowler() : false;
	}

	/**
	 * True when a base keeper holds the ball and his next base equals idx, wrapping 3 to 0; a
	 * keeper on base 3 can throw to base 0.
	 */
	boolean canBeThrowToBase(final Baseball b, final int idx){
		return b.isOwned()  ? (b.getOwner().isBaseKeeper() ? ((b.getOwner().getKeperBaseIdx() + 1 > 3 ? 0 : b.getOwner()
				.getKeperBaseIdx() + 1) == idx) : false) : false;
	}

	boolean runWithBallToBase(final Baseball b, final int idx){
		return b.isOwned()  ? !b.getOwner().isStaying() && !b.getOwner().goingForBase() && b.getOwner().getKeperBaseIdx() == idx : false;
	}

	boolean hasKeeperBall(final Baseball b, final int idx){
		return b.isOwned()  ? b.getOwner().isBaseKeeper()&&b.getOwner().getKeperBaseIdx() == idx : false;
	}

	/**
	 * Runs start only while the bowler lacks the ball. Each term vetoes a run when the ball is at,
	 * or heading to, the destination, the current base, the base two ahead, the bowler, a keeper
	 * or (on hard) the catcher. The isOwnerKeeper term additionally requires a fielder to hold the
	 * ball.
	 */
	boolean aiRunners(final Baseball b){
		bRunnerStartRun	= false;
		if(!ballHasBowler(b)){

			for(int i = 3; i >= 0; i--){
				final boolean canMoveOnBase = canMoveOnBase(i+1)&&
				!isFlyToBase(i + 1, b)&&
				!isFlyToBase(i, b)&&
				!runWithBallToBase(b, (i + 1 > 3 ? 0 : i + 1)) &&
				!canBeThrowToBase(b, (i + 1 > 3 ? 0 : i + 1)) && !Defines.getBase(i).isBallOnBase() && !Defines.getBase(getSecondBase(i)).isBallOnBase()&&
				!isFlyToBowler(b) && !isFlyToKeeper(b) && !hasBallKeeper(b)
				&&!hasKeeperBall(b, i+1 > 3 ? 0 : i + 1)&& !isOwnerKeeper(b) && !(Globals.isHard() && b.isOwned()) && !(Globals.isHard() && isFlyToCatcher(b));
				if(Defines.hasRunner(i) && canMoveOnBase){
					startRun(i);
					bRunnerStartRun	= true;
				}
			}
			return bRunnerStartRun;
		}
		return false;
	}

	/**
	 * An index of 4 or more means home: moving there needs only that the ball is not on base 0,
	 * while bases 0 to 3 must be free.
	 */
	boolean canMoveOnBase(final int idx){
		boolean canMove = false;
		if(idx >= 0){
			if(idx >= 4){
				if(!Defines.getBase(0).isBallOnBase()){
					canMove = true;
				}
			}else{
				canMove = Defines.getBase(idx).isFree();
			}
		}else{
			canMove = false;
		}
		return canMove;
	}

	/**
	 * Slots are walked in order because slot 3 reads the flag that slot 2 sets: the shortstop is
	 * handled only when the second baseman's toOwnBase returned false. Whenever toOwnBase returns
	 * false, the keeper is registered on his base.
	 */
	void sendKeeperToOwn(){
		secondBaseOccupied 	= false;
		for(int i = 0; i < 5; i++){
			if(i == 2){
				secondBaseOccupied	= baseKeepers[i].toOwnBase();
				if(!secondBaseOccupied){
					Defines.addKeeperToBase(baseKeepers[i].getKeperBaseIdx(), baseKeepers[i]);
				}
			}else if(i == 3){
				if(!secondBaseOccupied){
					if(!baseKeepers[i].toOwnBase()){
						Defines.addKeeperToBase(baseKeepers[i].getKeperBaseIdx(), baseKeepers[i]);
					}
				}
			}else{
				if(!baseKeepers[i].toOwnBase()){
					Defines.addKeeperToBase(baseKeepers[i].getKeperBaseIdx(), baseKeepers[i]);
				}
			}
		}
	}

	BaseballPlayer getBaseKeeperByIdx(final int idx){
		return baseKeepers[idx];
	}

	void setNumber(final int idx, final BaseballPlayer p){
		if(idx < 1){
			p.hideNumber();
		}else{
			p.showNumber();
		}
	}

	/**
	 * Number is 1-based like getActivePlayer, but it is not range-checked.
	 */
	BaseballPlayer getPlayerByIdx(final int idx){
		return !indexedPlayers[idx - 1].isNumberActive() ? null : indexedPlayers[idx - 1];
	}

	void swapSide(){
		bTeamIsOnBat = !bTeamIsOnBat;
	}

	/**
	 * Roles come from the current side flag, so swapSide has to run first for the new side's roles
	 * to apply.
	 */
	void recreateTeam() {
		for(int i = 0; i < Defines.TEAM_PLAYERS_CNT; i++){
			plrs[i].updateRole(bTeamIsOnBat ? Defines.teamOnBat[i] : Defines.teamOnBowl[i]);
		}
	}

	void nullStrikes() {
		_iStrikeCnt	= 0;
	}

	/**
	 * strikerOut resets the count, so the check fires each time the count reaches 3.
	 */
	void strike(){
		_iStrikeCnt++;
		if(_iStrikeCnt % 3 == 0){
			strikerOut();
		}
	}

	void badBall(){
		_iBadBall++;
	}

	int getStikes(){
		return _iStrikeCnt;
	}

	int getBadBalls(){
		return _iBadBall;
	}

	int getTeamIdx(){
		return _iTeamIdx;
	}

	boolean isVisitor() {
		return bVisitor;
	}

	int getScore(){
		return _iTeamScore;
	}

	/**
	 * Bad balls are not reset here; only the stats reset methods clear them.
	 */
	void strikerOut(){
		System.out.println("striker je out");
		_iStrikersOut++;
		_iStrikeCnt	= 0;
	}

	int getStrikersOut(){
		return _iStrikersOut;
	}

	/**
	 * Keeps _iFinalScore, so the final total survives while the other counters restart;
	 * resetWholeStats clears it as well.
	 */
	void resetStats(){
		_iBadBall	= 0;
		_iStrikeCnt	= 0;
		_iStrikersOut	= 0;
		_iTeamScore	= 0;
	}

	void resetWholeStats(){
		_iBadBall	= 0;
		_iStrikeCnt	= 0;
		_iStrikersOut	= 0;
		_iTeamScore	= 0;
		_iFinalScore = 0;
	}

	void addScore(final int val){
		_iFinalScore += val;
	}

	int getTotalScore(){
		return _iFinalScore;
	}

	/**
	 * Returns the first player in index order whose touch area contains the point, or null.
	 */
	BaseballPlayer getPlayerByTouch(final int x, final int y){
		for(int i = 0; i < Defines.TEAM_PLAYERS_CNT; i++){
			if(indexedPlayers[i].isTouched(x, y)){
				return indexedPlayers[i];
			}
		}
		return null;
	}

	/**
	 * Only the batting team is affected. A runner coming into base 1 is put out and counted as an
	 * out. All incoming marks are then cleared, and each of the first four players who is still
	 * in, on a valid base that is now free, is tagged out.
	 */
	void tagOut(){
		if(bTeamIsOnBat){
			if(Defines.getBase(1).hasIncommingRunner()){
				Defines.getBase(1).getIncomming().out();
				this.strikerOut();
			}
			for(int i = 0; i < 4; i++){
				Defines.getBase(i).setIncomming(null);
			}
			for(int i = 0; i < 4; i++){
				if(!plrs[i].isOut() && isIdxValid(plrs[i].getActualBase())){
					if(Defines.getBase(plrs[i].getActualBase()).isFree()){
						plrs[i].tagOut();
					}
				}
			}
		}
	}

	/**
	 * Valid bases are 0 to 3; -1 and anything above 3 are rejected.
	 */
	boolean isIdxValid(int idx){
		return idx > -1 && idx < 4;
	}

}
