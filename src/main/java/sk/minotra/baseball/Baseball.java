/*
 * Models one ball under two movement schemes: a field model for fielding throws and batted infield
 * shots, stepped by updateFieldMove, and a pitch model in which throwToPointShoot precomputes up
 * to 100 path rows that updateShoot replays until a hit switches the ball to free bouncing. Both
 * schemes add an increment to a radius on each call and project that radius on a fixed angle from
 * a start point. The radius is shifted down by 6 in the field model and by 5 in the pitch model,
 * and SIN and COS results are shifted right by 8. Bounce height follows a sine over a 0 to 180
 * degree arc, and each arc end reduces speed and height. The throw and hit methods set up this
 * state, an update method then advances it one step per call, and draw paints the ball and shadow
 * positions that update left. bWasShot, bWasThrown and the miss flags are static, so every
 * Baseball instance shares them.
 */
package sk.minotra.baseball;

import javax.microedition.lcdui.Graphics;

/**
 * Holds position, flight and ownership state for one ball. The field model uses the _iRadialSpeed
 * pair and the pitch and throw models use the _iRadialSpd pair; these are separate fields advanced
 * by different update methods.
 */
public class Baseball {

	private int _iHeight;
	private int _iActPosY;
	BaseballPlayer plOwner;
	/**
	 * One of the four shot constants. inFieldShoot reads it through getInFieldShotSpeed and
	 * getMaxAmplitude, and uses it to pick a bounce step of 3 for a homerun and 6 otherwise.
	 */
	private int _iShotType = SHORT_SHOT;
	private boolean bGameModeShoot = false;
	int iBallFlyAngle;
	int iBallX;
	int iBallY;
	int iPredictTouchX;
	int iPredictTouchY;
	int iPredictMidX;
	int iPredictMidY;
	int iPredictEndX;
	int iPredictEndY;
	/**
	 * Radii, in pixels after the >>6 shift, of the predicted first touch, the midpoint and the
	 * final stop. inFieldShoot fills them, and passPoint and its variants compare the travelled
	 * radius against them.
	 */
	int[] iAllRad = new int[3];
	int iEndX;
	int iEndY;
	private boolean bCanBeHited = false;
	private boolean bLowShoot = false;
	boolean bLob;
	private int _iJumpAngle;
	private int _iJumpAngleInc;
	private int _iCenterX;
	private int _iCenterY;
	private int _iRadialSpd;
	private int _iRadialSpdInc;
	private int _iAngle;
	private int _iFlyLength;
	int _iMaxHeight;
	private boolean _bStopAfterTarget = false;
	private boolean _bLowRise = false;
	private int iStartPaintX;
	private int iStartPaintY;
	private int iEndPaintX;
	private int iEndPaintY;
	private int iStartHeightY;
	private int iEndHeightY;
	int _iBallHeight = 0;
	int _iBallAngleBounce = 0;
	private int _i10PercOfSpeed;
	private int _i20PercOfSpeed;
	private int _i50PercOfSpeed;
	private boolean _bShortThrow = false;
	private boolean _bBeforeFirstTouch = false;
	int _iTmpAngle;
	/**
	 * Static, so all instances share one hit flag. hit and hitBall set it and refuse a second hit,
	 * create and create2 clear it, and while it is set updateShoot bounces the ball instead of
	 * replaying the path.
	 */
	private static boolean bWasShot = false;
	boolean bFly = false;
	boolean bOwned = false;
	int iBallSize;
	int iBallSize2;
	BaseballPlayer plTarget;
	int _iLastPosX;
	int _iLastPosY;
	int[] vec = null;
	private int iBallFrame = 0;
	/**
	 * Static. throwToPlayer, throwToPt, throwToPoint and throwToPointShort set it, init and reset
	 * clear it, and wasThrown reads it.
	 */
	private static boolean bWasThrown = false;
	int iShadowX;
	int iShadowY;
	int iBallW = 50;
	int iBallH = 50;
	int iBallW2 = 50;
	int iBallH2 = 50;
	int iNextX;
	int iNextY;
	int iTargetX;
	int iTargetY;
	int iTarget2X;
	int iTarget2Y;
	int iRunCount;
	int iStartX;
	int iStartY;
	/**
	 * Static per-axis results of the last missTarget call.
	 */
	private static boolean bMissX = false;
	private static boolean bMissY = false;
	int iHeight = 0;
	int iSpeed = 0;
	int iBallAngle = 0;
	int _iAddX;
	int _iAddY;
	int iMedTouchX;
	int iMedTouchY;
	int iStep;//tmp - run steps
	int _iStepCnt = 0;//step in run
	int iMaxAmplitude;
	int _iBallMaxAmplitude;
	int iBounceAngle;
	int _iBounceStep;
	int _iBounceAngleInc;
	int _iBounceAngleStep;
	int iTestX;
	int iTestX2;
	int iTestY;
	int iTestY2;
	int iTestRadius;
	int iTSqX;
	int iTSqY;
	int iTSqX2;
	int iTSqY2;
	int _iPosX;
	int _iPosY;
	int iStartPositionX;
	int iStartPositionY;
	int _iRadialAngle;
	int _iRadialSpeed;
	int _iRadialSpeedInc;
	private int insideRadius;
	/**
	 * Base speeds for throws to a point and to a player; they go through getSpeedByRes before use.
	 */
	static final int THROW_SPEED = 220;
	static final int THROW_SPEED_TO_PLAYER = 160;
	static final int LONG_SHOT=0;
	static final int MEDIUM_SHOT=1;
	static final int SHORT_SHOT=2;
	static final int HOMERUN_SHOT=3;
	boolean bShowTarget = false;
	private static boolean bMissedBall = false;

	public Baseball() {
	}

	/**
	 * Places the ball at rest at (iX, iY) with no owner. iHeight starts at the 25-pixel amplitude,
	 * and iSpeed is the resolution-scaled throw speed.
	 */
	void init(int iX, int iY) {
		_iPosX = iX;
		_iPosY = iY;
		iShadowX = iX;
		iShadowY = iY;
		iBallSize = 7;
		iBallSize2 = iBallSize >> 1;
		_iLastPosX = _iPosX;
		_iLastPosY = _iPosY;
		iSpeed = getSpeedByRes(THROW_SPEED);
		iMaxAmplitude = 25;
		iHeight = iMaxAmplitude;
		bFly = false;
		bOwned = false;
		plOwner = null;
		bWasThrown = false;
	}

	/**
	 * Same rest setup as init, but it also resets the ball position copy and height and uses zero
	 * amplitude. plOwner and bWasThrown are left unchanged.
	 */
	void init2(int iX, int iY) {
		_iPosX = iX;
		_iPosY = iY;
		iShadowX = iX;
		iShadowY = iY;
		_iBallPosX = iX;
		_iBallPosY = iY;
		_iBallHeight = 0;
		iBallSize = 7;
		iBallSize2 = iBallSize >> 1;
		_iLastPosX = _iPosX;
		_iLastPosY = _iPosY;
		iSpeed = getSpeedByRes(THROW_SPEED);
		iMaxAmplitude = 0;
		iHeight = iMaxAmplitude;
		bFly = false;
		bOwned = false;
	}

	/**
	 * Aims the field-model flight at the player's position at call time. The radius starts at zero
	 * and grows by _iRadialSpeedInc on each updateFieldMove call, and the bounce arc peaks at half
	 * of iRunnerAtt[0][1].
	 */
	void throwToPlayer(BaseballPlayer p) {
		bFly = true;
		plTarget = p;
		iStartPositionX = _iPosX;
		iStartPositionY = _iPosY;
		_iRadialAngle = Common.atan(p.getY() - _iPosY, p.getX() - _iPosX);
		_iRadialSpeedInc = getSpeedByRes(THROW_SPEED_TO_PLAYER);
		_iRadialSpeed = 0;
		_iBallMaxAmplitude = Resources.iRunnerAtt[0][1] >> 1;
		_iBounceAngleStep = 6;
		_iBallAngleBounce = 0;
		_iBallHeight = 0;
		// Sets the overshoot step that missTarget uses to tell when the ball has passed this
		// player.
		setMissPos(_iRadialAngle);
		// Bases the 10, 20 and 50 percent speed thresholds on this starting increment.
		calculateSpeed(_iRadialSpeedInc);
		bWasThrown = true;
	}

	void throwToPt(int iX, int iY) {
		bFly = true;
		_iRadialSpeedInc = getSpeedByRes(THROW_SPEED);
		_iRadialSpeed = 0;
		// With plTarget null, missTarget never reports a miss for this throw. calculateSpeed is
		// not called, so the percentage thresholds keep their earlier values.
		plTarget = null;
		_iRadialAngle = Common.atan(iY - _iPosY, iX - _iPosX);
		iStartPositionX = _iPosX;
		iStartPositionY = _iPosY;
		_iBallMaxAmplitude = 12;
		_iBallAngleBounce = 0;
		_iBallHeight = 0;
		setMissPos(_iRadialAngle);
		bWasThrown = true;
	}

	/**
	 * Turns a degree angle into an 8-pixel step per axis along the quadrant of travel. For
	 * example, 45 gives (1,1) shifted to (8,8), and 180 gives (-8,0). An angle of 360 or more
	 * matches no branch and leaves the previous step in place.
	 */
	void setMissPos(int angle) {
		if (angle == 0) {
			iNextX = 1;
			iNextY = 0;
		} else if (angle == 90) {
			iNextX = 0;
			iNextY = 1;
		} else if (angle == 180) {
			iNextX = -1;
			iNextY = 0;
		} else if (angle == 270) {
			iNextX = 0;
			iNextY = -1;
		} else if (angle < 90) {
			iNextX = 1;
			iNextY = 1;
		} else if (angle < 180) {
			iNextX = -1;
			iNextY = 1;
		} else if (angle < 270) {
			iNextX = -1;
			iNextY = -1;
		} else if (angle < 360) {
			iNextX = 1;
			iNextY = -1;
		}
		iNextX <<= 3;
		iNextY <<= 3;
	}

	/**
	 * Counts as a miss when, on an axis the ball moves along, the ball's offset from the target has
	 * the same sign as the overshoot step, meaning the ball is already at or past the target on
	 * that axis. An axis with a zero step is not tested, and nothing is tested while the ball is
	 * owned or has no target.
	 */
	void missTarget() {
		bMissedBall = false;
		if (!isOwned() && plTarget != null) {
			int iTmpX;
			int iTmpY;
			bMissX = false;
			bMissY = false;
			iTargetX = plTarget.getX();
			iTargetY = plTarget.getY();
			iTarget2X = plTarget.getX() + iNextX;
			iTarget2Y = plTarget.getY() + iNextY;
			iTmpX = _iPosX - plTarget.getX();
			iTmpY = _iPosY - plTarget.getY();
			// Example: ball x 110, target x 100, step +8. iTmpX is 10 and has the same sign as the
			// step, so the X axis counts as missed.
			bMissX = (iTmpX <= 0 && iNextX < 0) || (iTmpX > 0 && iNextX > 0);
			bMissY = (iTmpY <= 0 && iNextY < 0) || (iTmpY > 0 && iNextY > 0);
			bMissedBall = bMissX || bMissY;
		}
	}

	boolean missed() {
		return bMissedBall;
	}

	BaseballPlayer getTargetForBall() {
		return plTarget;
	}

	void goodShot() {
		_iShotType = LONG_SHOT;
	}

	void mediumShot() {
		_iShotType = MEDIUM_SHOT;
	}

	void badShot() {
		_iShotType = SHORT_SHOT;
	}

	void homerun() {
		_iShotType = HOMERUN_SHOT;
	}

	boolean isHomerun() {
		return (_iShotType == HOMERUN_SHOT);
	}

	private int getBounceAngle() {
		return _iShotType == HOMERUN_SHOT ? 3 : 6;
	}

	/**
	 * Random speed in steps of 5 above a base of 400 for a homerun, 240 for long, 140 for medium
	 * and 90 for short; any other type gives 150. The result still goes through getSpeedByRes.
	 */
	private int getInFieldShotSpeed() {
		return (_iShotType == HOMERUN_SHOT ? Common.getRandomUInt(11) * 5 + 400 : (_iShotType == LONG_SHOT ? Common.getRandomUInt(6) * 5 + 240 : (_iShotType == MEDIUM_SHOT ? Common.getRandomUInt(11) * 5 + 140 : (_iShotType == SHORT_SHOT ? Common.getRandomUInt(11) * 5 + 90 : 150))));
	}

	/**
	 * Scales a speed linearly with catcher sprite height against a reference of 78. With iCatcherH
	 * 39, a speed of 220 becomes 110; integer division rounds down.
	 */
	private int getSpeedByRes(int iSpeed) {
		return (Resources.iCatcherH * iSpeed) / 78;
	}

	/**
	 * Bounce peak as a multiple of iRunnerAtt[0][1]: 3/2 for long, 1 for medium, 3/4 for short and
	 * 4 for anything else. With a base of 40 that gives 60, 40, 30 and 160.
	 */
	private int getMaxAmplitude() {
		return _iShotType == LONG_SHOT ? (Resources.iRunnerAtt[0][1] * 3) / 2 : (_iShotType == MEDIUM_SHOT ? Resources.iRunnerAtt[0][1] : (_iShotType == SHORT_SHOT ? (Resources.iRunnerAtt[0][1] * 3) / 4 : Resources.iRunnerAtt[0][1] * 4));
	}

	void inFieldShoot() {
		bFly = true;
		bShot = true;
		_bBeforeFirstTouch = true;
		_iBounceAngleStep = (_iShotType == HOMERUN_SHOT ? 3 : 6);
		_iRadialSpeedInc = getSpeedByRes(getInFieldShotSpeed());
		_iRadialSpeed = 0;

		// In game mode the angle set by a hit is used as is. Otherwise it is mirrored to 360 minus
		// the angle, and results under 225 are raised to 226, so _iAngle 150 gives 226 and _iAngle
		// 100 gives 260.
		if(bGameModeShoot)
			_iRadialAngle = _iAngle;
		else{			
			_iRadialAngle = (360 - _iAngle < 225) ? 226 : (360 - _iAngle);
		}
		iStartPositionX = _iPosX;
		iStartPositionY = _iPosY;
		_iBallMaxAmplitude = getMaxAmplitude();
		_iBallAngleBounce = 0;
		_iBallHeight = 0;

		// predicted radii of the first touch, midpoint and final stop
		int cnt = 180 / _iBounceAngleStep;
		
		// Each arc covers the increment times cnt, and updateFieldMove halves the increment at
		// every touch, so five terms of the halving series approximate the total path. Example:
		// increment 256 and cnt 30 give a first touch of 256*30>>6 = 120, a total of 496*30>>6 =
		// 232 and a midpoint of 120 + 56 = 176.
		int iRadius = (_iRadialSpeedInc 
					+ (_iRadialSpeedInc>>1) 
					+ (_iRadialSpeedInc>>2)
					+ (_iRadialSpeedInc>>3)
					+ (_iRadialSpeedInc>>4)) * cnt >> 6;
		iAllRad[0] = (_iRadialSpeedInc * cnt) >> 6;
		iAllRad[1] = iAllRad[0] + ((iRadius - iAllRad[0])>>1);
		iAllRad[2] = iRadius;
		iPredictTouchX = _iPosX + ((iAllRad[0] * Common.COS(_iRadialAngle)) >> 8);
		iPredictTouchY = _iPosY + ((iAllRad[0] * Common.SIN(_iRadialAngle)) >> 8);
		iPredictMidX = _iPosX + ((iAllRad[1] * Common.COS(_iRadialAngle)) >> 8);
		iPredictMidY = _iPosY + ((iAllRad[1] * Common.SIN(_iRadialAngle)) >> 8);
		iPredictEndX = _iPosX + ((iAllRad[2] * Common.COS(_iRadialAngle)) >> 8);
		iPredictEndY = _iPosY + ((iAllRad[2] * Common.SIN(_iRadialAngle)) >> 8);
		// Direction from the field midpoint to the predicted stop; getShootAngle returns it.
		iBallFlyAngle = Common.atan(iPredictEndY - Defines.iMidFieldY, iPredictEndX - Defines.iMidFieldX);
		SoundManager.playSfx("b_h.wav");
		calculateSpeed(_iRadialSpeedInc);
	}
	boolean bShot = false;

	boolean wasShot() {
		return bShot;
	}

	int getShootAngle() {
		return iBallFlyAngle;
	}

	int getLastPointX() {
		return iPredictEndX;
	}

	int getLastPointY() {
		return iPredictEndY;
	}

	int getFirstPointX() {
		return iPredictTouchX;
	}

	int getFirstPointY() {
		return iPredictTouchY;
	}

	int getSecondPointX() {
		return iPredictMidX;
	}

	int getSecondPointY() {
		return iPredictMidY;
	}

	int getAltitude() {
		return _iBallHeight;
	}

	/**
	 * Advances the field model one step. An owned ball is pinned to its owner and drawn with frame
	 * 2.
	 */
	void updateFieldMove(boolean bSlowDown) {
		iBallFrame = 2;
		if (isOwned()) {
			_iPosX = getOwner().getX();
			_iPosY = getOwner().getY();
			iShadowX = _iPosX;
			iShadowY = _iPosY;
			iBallX = _iPosX;
			iBallY = _iPosY;
		} else {
			// A stopped ball returns here, so missTarget does not run and the miss flag keeps its
			// last value.
			if (!bFly) return;
			// slowed-down movement advances a quarter of the normal step
			if (bSlowDown) {
				_iRadialSpeed += _iRadialSpeedInc/4;
			} else {
				_iRadialSpeed += _iRadialSpeedInc;
			}

			// The accumulated radius carries 6 fractional bits and is shifted down before being
			// projected on the fixed angle from the start point.
			_iPosX = iStartPositionX + ((_iRadialSpeed >> 6) * Common.COS(_iRadialAngle) >> 8);
			_iPosY = iStartPositionY + ((_iRadialSpeed >> 6) * Common.SIN(_iRadialAngle) >> 8);

			iBallX = _iPosX;
			// The drawn ball is lifted by the height computed in the previous call, because
			// _iBallHeight is updated only further down.
			iBallY = _iPosY - _iBallHeight;
			iShadowX = _iPosX;
			iShadowY = _iPosY;

			_iBallHeight = (_iBallMaxAmplitude * Common.SIN(_iBallAngleBounce)) >> 8;

			// Flight ends once the increment has been halved down to 1 or less.
			if (_iRadialSpeedInc > 1) {
				if (bSlowDown) {
					_iBallAngleBounce += _iBounceAngleStep/4;
				} else {
					_iBallAngleBounce += _iBounceAngleStep;
				}

				// Reaching 180 degrees is a touch of the ground: the arc restarts and both speed
				// and peak are halved, which is the series inFieldShoot assumes.
				if (_iBallAngleBounce >= 180) {
					SoundManager.playSfx("b_d.wav");
					_iBallAngleBounce = 0;
					_iRadialSpeedInc /= 2;
					_iBallMaxAmplitude /= 2;
					_bBeforeFirstTouch = false;
				}
			} else {
				bFly = false;
			}

		}
		// For an owned ball this only clears the miss flag.
		missTarget();
	}

	/**
	 * Resets the step counters and returns the Common direction vector for the angle between the
	 * two given points. The stored start point comes from the ball's current position, not from
	 * the arguments.
	 */
	int[] getVector(int iStartX, int iStartY, int iEndX, int iEndY) {
		_iStartPosX = _iPosX;
		_iStartPosY = _iPosY;
		_iAddX = 0;
		_iAddY = 0;
		iBallAngle = Common.atan(iEndY - iStartY, iEndX - iStartX);
		_iStepCnt = 0;
		vector = new int[2];
		return new int[]{Common.getVecX(iBallAngle), Common.getVecY(iBallAngle)};
	}
	int[] vector = new int[2];

	/**
	 * Starts the climb after a hit from the current height. The peak becomes four times
	 * iMaxAmplitude, and the arc angle is stepped up one degree at a time from an atan estimate
	 * until its sine, scaled by the new peak, reaches iHeight, so the arc resumes at the height
	 * the ball already had.
	 */
	void hit() {
		if (!bFly) return;
		int iMaxAmplAfterShoot = (iMaxAmplitude << 2);
		int iTmpAngle = Common.atan(iHeight, iMaxAmplAfterShoot);
		int iTmpVal = (Common.SIN(Common.atan(iHeight, iMaxAmplAfterShoot)) * iMaxAmplAfterShoot) >> 8;
		while (iTmpVal < iHeight) {
			iTmpAngle++;
			iTmpVal = (Common.SIN(iTmpAngle) * iMaxAmplAfterShoot) >> 8;
		}
		_iBounceAngleInc = 2;
		iMaxAmplitude = iMaxAmplAfterShoot;
		iBounceAngle = iTmpAngle;
		// One more than the number of whole 90-pixel bands above the ball: y 200 gives 3.
		iStep = (_iPosY / 90) + 1;
		iRunCount = 0;
		iSpeed = getSpeedByRes(THROW_SPEED);
		_iRadialSpeedInc = 800;
		_iRadialSpeed = 0;
		// Heads toward a random x on the top edge, y 0.
		_iRadialAngle = Common.atan(0 - _iPosY, Common.getRandomUInt(Defines.WIDTH) - _iPosX);
		iStartPositionX = _iPosX;
		iStartPositionY = _iPosY;
	}

	int getX() {
		return _iPosX;
	}

	int getY() {
		return _iPosY;
	}

	int getRealPosX() {
		return iShadowX;
	}

	int getRealPosY() {
		return iShadowY;
	}

	/**
	 * Returns the minimum plus the rest of the maximum, which equals max(dx, dy): dx 3 and dy 7
	 * give 3 + 4 = 7.
	 */
	int distance(int x1, int y1, int x2, int y2) {
		int dx = Math.abs(x2 - x1);
		int dy = Math.abs(y2 - y1);

		int diagonalSteps = Math.min(dx, dy);
		int straightSteps = Math.max(dx, dy) - diagonalSteps;
		return (diagonalSteps + straightSteps);
	}

	boolean isOwned() {
		return bOwned;
	}

	/**
	 * Taking the ball stops its flight, snaps it to the player, and drops both the target (told
	 * through nullBallTarget) and the follower. Releasing with false keeps position and flight
	 * unchanged.
	 */
	void own(boolean bOwn, BaseballPlayer p) {
		bOwned = bOwn;
		plOwner = bOwn ? p : null;
		bFly = bOwn ? false : bFly;
		if (bOwned) {
			_iPosX = p.getX();
			_iPosY = p.getY();
			iShadowX = _iPosX;
			iShadowY = _iPosY;
			iBallX = _iPosX;
			iBallY = _iPosY;
			if (plTarget != null)
				plTarget.nullBallTarget();
			plFollow = null;
			plTarget = null;
		}
	}

	BaseballPlayer getOwner() {
		return plOwner;
	}

	/**
	 * Number of updateFieldMove calls needed to cover the distance at the current increment; the
	 * <<6 matches the radius shift. Distance 100 at increment 256 gives 25. The increment must be
	 * nonzero.
	 */
	int getRunsToTarget(int itX, int itY) {
		int iTmpDistance = Common.distance(_iPosX, _iPosY, itX, itY);
		return (iTmpDistance << 6) / _iRadialSpeedInc;
	}

	int getMidX() {
		return iMedTouchX;
	}

	int getMidY() {
		return iMedTouchY;
	}
	
	void draw(Graphics g, int iCX, int iCY) {
		// iCX and iCY are subtracted from every sprite position as a view offset. The shadow is
		// hidden while the ball is held.
		if(Resources.imgShadow!=null && !isOwned())
			g.drawImage(Resources.imgShadow, iShadowX-Resources.iShadowW2-iCX, iShadowY-Resources.iShadowH2-iCY, 0);
		if (Resources.sprBall2 != null) {
			Resources.sprBall2.setFrame(iBallFrame);
			Resources.sprBall2.setPosition(iBallX - iBallW2 - iCX, iBallY - iBallH2 - iCY);
			Resources.sprBall2.paint(g);
			// The debug markers for the predicted points are drawn without the view offset.
			if (bDebug) {
				g.setColor(0xffff00);
				g.fillRect(iPredictTouchX-2, iPredictTouchY-2, 5, 5);				
				g.fillRect(iPredictEndX-2, iPredictEndY-2, 5, 5);				
				g.fillRect(iPredictMidX-2, iPredictMidY-2, 5, 5);								
			}
			// The strike box is drawn only before a hit and while a pitch is moving. It is centred
			// on the midpoint where the precomputed path crosses the target box, and a lob uses
			// the larger homerun size.
			if(bShowTarget && !bWasShot && _iRadialSpdInc != 0) {
				g.setColor(0xffff00);
				if(bLob)
					g.drawRect(iCirclePointX-Resources.TARGET_RADIUS_H_W2, iCirclePointY-Resources.TARGET_RADIUS_H_W2,
							Resources.TARGET_RADIUS_HOMERUN, Resources.TARGET_RADIUS_HOMERUN);
				else
					g.drawRect(iCirclePointX-Resources.TARGET_RADIUS_N_W2, iCirclePointY-Resources.TARGET_RADIUS_N_W2,
							Resources.TARGET_RADIUS_NORMAL, Resources.TARGET_RADIUS_NORMAL);
			}
		}
	}

	void ready() {
		bShot = false;
	}

	/**
	 * Moves the sprite off-screen with zero size and sets the pitch increment to 0. That stops
	 * update3 and updateShoot and lets the throwToPoint methods start a new flight.
	 */
	void reset() {
		iBallX = -100;
		iBallY = -100;
		iShadowX = -100;
		iShadowY = -100;
		iBallW = 0;
		iBallH = 0;
		iBallW2 = 0;
		iBallH2 = 0;
		iShadowX = 0;
		iShadowY = 0;
		_iRadialSpd = 0;
		_iRadialSpdInc = 0;
		iBallFrame = 0;
		bOwned = false;
		bWasThrown = false;
		plFollow = null;
	}

	/**
	 * Prepares a pitch-model ball at rest with height h, taking the sprite size from Resources.
	 * Clearing bWasShot re-enables hitting for all instances.
	 */
	void create(int x, int y, int h) {
		iBallW = Resources.iBall2W;
		iBallH = Resources.iBall2H;
		iBallW2 = iBallW >> 1;
		iBallH2 = iBallH >> 1;
		iBallX = x;
		iBallY = y;
		iShadowX = x;
		iShadowY = y;
		_iRadialSpd = 0;
		_iRadialSpdInc = 0;
		_iHeight = h;
		iBallFrame = 0;
		bWasShot = false;
	}

	void setProperties(int w, int h) {
		iBallW = w;
		iBallH = h;
		iBallW2 = iBallW >> 1;
		iBallH2 = iBallH >> 1;
	}

	/**
	 * Steps a throw started by throwToPoint or throwToPointShort. The radius here carries 5
	 * fractional bits, not the 6 used by the field model.
	 */
	void update3(int tick) {
		if (_iRadialSpdInc != 0) {
			_iRadialSpd += _iRadialSpdInc;
			iShadowX = _iCenterX + ((_iRadialSpd >> 5) * Common.COS(_iAngle) >> 8);
			iShadowY = _iCenterY + ((_iRadialSpd >> 5) * Common.SIN(_iAngle) >> 8);
			// With stop-after-target set, motion ends once the shadow is within PX_FOR_STOP of the
			// end point on both axes.
			if (_bStopAfterTarget && Math.abs(iEndX - iShadowX) < Resources.PX_FOR_STOP && Math.abs(iEndY - iShadowY) < Resources.PX_FOR_STOP) {
				_iRadialSpdInc = 0;
			}
			_iJumpAngle += _iJumpAngleInc;
			if (_iJumpAngle >= 180) {
				_iJumpAngle = 0;
				SoundManager.playSfx("b_d.wav");
				// At each touch, a short throw loses three quarters of its speed and height and
				// its arc gets 4 degrees faster per call. Other throws halve their height and keep
				// 3/4 of their speed. The sprite frame steps up to at most 2.
				if (_bShortThrow) {
					_iRadialSpdInc /= 4;
					_iHeight /= 4;
					_iJumpAngleInc += 4;
				} else {
					_iHeight >>= 1;
					_iRadialSpdInc = (_iRadialSpdInc * 3) / 4;
				}
				iBallFrame++;
				if (iBallFrame > 2)
					iBallFrame = 2;
			}
			_iActPosY = (Common.SIN(_iJumpAngle) * _iHeight) >> 8;
			iBallX = iShadowX;
			iBallY = iShadowY - _iActPosY;
		}
	}

	void throwToPoint(int iX, int iY, boolean stopAfterTarget, int speed, boolean bLowRise) {
		// Starts a throw only while the ball is at rest, so calls made during a flight are
		// ignored. speed must be nonzero.
		if (_iRadialSpdInc == 0) {
			_iCenterX = iShadowX;
			_iCenterY = iShadowY;
			_iRadialSpd = 0;
			_iRadialSpdInc = speed;
			iEndX = iX;
			iEndY = iY;
			iStartPaintX = _iCenterX;
			iStartPaintY = _iCenterY;
			iEndPaintX = iX;
			iEndPaintY = iY;
			iStartHeightY = iStartPaintY - _iHeight;
			// Calls needed to reach the target, plus 2. The arc spreads ANGLE_FOR_THROW degrees
			// over that many calls, starting from 90 so the ball descends first. Distance 100 at
			// speed 64 gives 3200/64 + 2 = 52 calls.
			int iStepToTarget = ((Common.distance(_iCenterX, _iCenterY, iX, iY) << 5) / _iRadialSpdInc) + 2;
			_iAngle = Common.atan(iY - _iCenterY, iX - _iCenterX);
			_iJumpAngle = 90;
			_iJumpAngleInc = Resources.ANGLE_FOR_THROW / iStepToTarget;
			_bStopAfterTarget = stopAfterTarget;
			_bLowRise = bLowRise;
			_bShortThrow = false;
			bWasThrown = true;
		}
	}
	private static boolean bDebug = false;

	void throwToPointShort(int iX, int iY, boolean stopAfterTarget, int speed, boolean bLowRise) {
		if (_iRadialSpdInc == 0) {
			_iCenterX = iShadowX;
			_iCenterY = iShadowY;
			_iRadialSpd = 0;
			_iRadialSpdInc = speed;
			iEndX = iX;
			iEndY = iY;
			_iAngle = Common.atan(iY - _iCenterY, iX - _iCenterX);
			_iJumpAngle = 90;
			// The arc step grows with the call count: distance 100 at speed 64 gives 50 calls and
			// 50/90 + 5 = 5 degrees per call. _bShortThrow makes update3 cut speed and height
			// sharply at each touch.
			_iJumpAngleInc = ((Common.distance(_iCenterX, _iCenterY, iX, iY) << 5) / _iRadialSpdInc) / 90 + 5;
			_bStopAfterTarget = stopAfterTarget;
			_bLowRise = bLowRise;
			iBallFrame = 0;
			_bShortThrow = true;
			bWasThrown = true;
		}
	}

	/**
	 * Sends the ball from its shadow along the mirror of getAngle at a scaled speed of 200,
	 * keeping the current jump arc settings.
	 */
	void shootLow(boolean left) {
		_iRadialSpd = 0;
		_iRadialSpdInc = getSpeedByRes(200);
		_bStopAfterTarget = false;
		_iAngle = 360 - getAngle(left);
		bGameModeShoot = false;
		SoundManager.playSfx("b_h.wav");
		_iCenterX = iShadowX;
		_iCenterY = iShadowY;
	}

	/**
	 * Stores the box as exclusive corners for isInsideBox; iTestRadius is four thirds of the
	 * height.
	 */
	void setTargetRect(int x, int y, int w, int h) {
		iTSqX = x;
		iTSqY = y;
		iTSqX2 = x + w;
		iTSqY2 = y + h;
		iTestRadius = (h << 2) / 3;
	}
	int iCirclePointX = 0;
	int iCirclePointY = 0;
	int iStartRad = 0;

	/**
	 * Precomputes a whole pitch from the shadow toward (iX, iY) into iCalculatedArray and finds
	 * where its raised path crosses the target box. It runs only while the ball is at rest.
	 */
	void throwToPointShoot(int iX, int iY, int speed, boolean screw) {
		if (_iRadialSpdInc == 0) {
			_iCenterX = iShadowX;
			_iCenterY = iShadowY;
			_iRadialSpd = 0;
			_iRadialSpdInc = speed;
			iEndX = iX;
			iEndY = iY;
			_iAngle = Common.atan(iY - _iCenterY, iX - _iCenterX);
			// Calls needed to reach the target, plus 3, which with a positive speed keeps _tretina
			// at least 1.
			_iFlyLength = ((distance(iX, iY, iShadowX, iShadowY) << 5) / _iRadialSpdInc) + 3;
			_iMaxHeight = (_iHeight << 2) / 3;
			_iJumpAngle = 50;
			// _iTmpAngle starts at 752 and is read shifted down by 4. The arc therefore starts at
			// 47 degrees and gains about 115 degrees (1840/16) over _iFlyLength calls, ending near
			// 162.
			_iJumpAngleInc = (1840 / _iFlyLength);
			int _tretina = _iFlyLength / 3;
			bShowTarget = false;
			_bStopAfterTarget = false;
			_bLowRise = false;
			_bShortThrow = false;
			bScrew = screw;
			// A screw pitch starts half the flight length, in degrees, to one side and turns back
			// one degree every two calls. This brings the polar angle back near the direct line
			// toward the end of the flight.
			if (bScrew) {
				bRight = Common.getRandomUInt(100) < 50;
				_iAngle = _iAngle + (bRight ? -(_iFlyLength / 2) : (_iFlyLength / 2));
			}
			boolean inside = false;
			int tmpr = 0;
			int iAngleCnt = 0;
			int tmpAngle = _iAngle;
			iCalculatedIdx = 0;
			_iTmpAngle = 750 + 2;
			// precompute the whole pitch path and the middle of its pass through the target box
			while (iCalculatedIdx < 100) {
				tmpr += _iRadialSpdInc;
				int iCalculatedRadius = tmpr >> 5;
				int iCalcX = _iCenterX + ((iCalculatedRadius * Common.COS(tmpAngle)) >> 8);
				int iCalcY = _iCenterY + ((iCalculatedRadius * Common.SIN(tmpAngle)) >> 8);
				_iTmpAngle += _iJumpAngleInc;
				if (screw) {
					if (iAngleCnt >= 2) {
						if (bRight)
							tmpAngle++;
						else
							tmpAngle--;
						iAngleCnt = 0;
					}
					iAngleCnt++;
				}
				iCalculatedArray[iCalculatedIdx][0] = iCalcX;
				iCalculatedArray[iCalculatedIdx][1] = iCalcY;
				iCalculatedArray[iCalculatedIdx][2] = iCalcY - ((Common.SIN(_iTmpAngle >> 4) * _iMaxHeight) >> 8);
				// Sprite frame by thirds of the flight: with _iFlyLength 30, rows 0 to 9 get frame
				// 2, rows 10 to 19 get frame 1, and later rows get 0.
				iCalculatedArray[iCalculatedIdx][3] = iCalculatedIdx / _tretina;
				iCalculatedArray[iCalculatedIdx][3] = 2 - (iCalculatedArray[iCalculatedIdx][3] > 2 ? 2 : iCalculatedArray[iCalculatedIdx][3]);
				iCalculatedArray[iCalculatedIdx][4] = iCalculatedArray[iCalculatedIdx][1] - iCalculatedArray[iCalculatedIdx][2];
				// Records the first row inside the box. On the first row outside after that, the
				// middle row becomes the strike point, so entry at row 20 and exit at row 30 give
				// row 25. A path that never leaves the box keeps the old point.
				if (!inside) {
					if (isInsideBox(iCalculatedArray[iCalculatedIdx][0], iCalculatedArray[iCalculatedIdx][2])) {
						inside = true;
						iStartRad = iCalculatedIdx;
					}
				} else if (!isInsideBox(iCalculatedArray[iCalculatedIdx][0], iCalculatedArray[iCalculatedIdx][2])) {
					iCirclePointX = iCalculatedArray[iStartRad + ((iCalculatedIdx - iStartRad) >> 1)][0];
					iCirclePointY = iCalculatedArray[iStartRad + ((iCalculatedIdx - iStartRad) >> 1)][2];
					inside = false;
				}
				// Once the raised y passes the screen height, the index jumps to 100 and the loop
				// ends; later rows keep their earlier contents.
				if (iCalculatedArray[iCalculatedIdx][2] > Defines.HEIGHT)
					iCalculatedIdx = 100;
				iCalculatedIdx++;
			}
			// Rewinds the index for replay by updateShoot.
			iCalculatedIdx = 0;
		}
	}

	/**
	 * Draws the shadow positions of all 100 replay rows.
	 */
	void paintPath(Graphics g) {
		g.setColor(0xffff00);
		for (int i = 0; i < 100; i++) {
			g.fillRect(iCalculatedArray[i][0] - 1, iCalculatedArray[i][1] - 1, 3, 3);
		}
	}

	boolean isInsideBox(int x, int y) {
		return x > iTSqX && x < iTSqX2 && y > iTSqY && y < iTSqY2;
	}

	/**
	 * Before a hit, each call replays the next precomputed row. After a hit, the ball bounces
	 * freely like a normal update3 throw.
	 */
	void updateShoot(int tick, int x, int y) {
		if (_iRadialSpdInc != 0) {
			if (!bWasShot) {
				// The index advances before the read, so row 0 is never shown. After row 99 the
				// ball stays where it was.
				iCalculatedIdx++;
				if (iCalculatedIdx < 100) {
					iShadowX = iCalculatedArray[iCalculatedIdx][0];
					iShadowY = iCalculatedArray[iCalculatedIdx][1];
					iBallX = iCalculatedArray[iCalculatedIdx][0];
					iBallY = iCalculatedArray[iCalculatedIdx][2];
					iBallFrame = iCalculatedArray[iCalculatedIdx][3];
				}
				bCanBeHited = false;
				// (x, y) is the top-left corner of the hit area, which is sized by iTarget3W and
				// iTarget3H and includes its edges.
				if (iBallY >= y && iBallY <= Resources.iTarget3H + y && iBallX >= x && iBallX <= Resources.iTarget3W + x) {
					if (insideRadius == -1)
						insideRadius = _iRadialSpd >> 5;
					bCanBeHited = true;
					// The ball is low when the shadow lies in the last third of the area width:
					// with x 100 and width 60, that is from 140 on.
					bLowShoot = iShadowX >= ((2 * Resources.iTarget3W) / 3) + x;
					bShowTarget = true;
				}
			} else {
				_iRadialSpd += _iRadialSpdInc;
				iShadowX = _iCenterX + ((_iRadialSpd >> 5) * Common.COS(_iAngle) >> 8);
				iShadowY = _iCenterY + ((_iRadialSpd >> 5) * Common.SIN(_iAngle) >> 8);
				_iJumpAngle += _iJumpAngleInc;
				if (_iJumpAngle >= 180) {
					SoundManager.playSfx("b_d.wav");
					_iHeight >>= 1;
					_iRadialSpdInc = (_iRadialSpdInc * 3) / 4;
					_iJumpAngle = 0;
					if (iBallFrame < 2)
						iBallFrame++;
				}
				_iActPosY = (Common.SIN(_iJumpAngle) * _iHeight) >> 8;
				iBallX = iShadowX;
				iBallY = iShadowY - _iActPosY;
			}
		}
	}

	boolean canHit() {
		return (!bWasShot ? bCanBeHited : false);
	}

	boolean lowBall() {
		return bLowShoot;
	}

	/**
	 * Like create, but the shadow sits h below the ball. The jump starts at 70 degrees, with
	 * _iHeight chosen so that SIN(70) times it, shifted by 8, gives back about h.
	 */
	void create2(int x, int y, int h) {
		iBallW = Resources.iBall2W;
		iBallH = Resources.iBall2H;
		iBallW2 = iBallW >> 1;
		iBallH2 = iBallH >> 1;
		iBallX = x;
		iBallY = y;
		iShadowX = x;
		iShadowY = y + h;
		_iRadialSpd = 0;
		_iRadialSpdInc = 0;
		_iHeight = h;
		_iJumpAngle = 70;
		_iActPosY = h;
		_iHeight = (_iActPosY << 8) / Common.SIN(_iJumpAngle);
		iBallFrame = 2;
		bWasShot = false;
		resetBallState();
	}
	// per step: shadow x, shadow y, ball y, sprite frame, height above shadow
	int[][] iCalculatedArray =
		new int[120][5];
	int iCalculatedIdx = 0;

	/**
	 * Scores the ball's distance to the strike point: 0 inside the first radius, 1 up to the
	 * second, and 2 beyond it. Lobs use the lob radii.
	 */
	int getShootValue() {
		int i = 0;
		int tmpDistacne = distance(iCirclePointX, iCirclePointY, iBallX, iBallY);
		if (bLob) {
			if (tmpDistacne >= Resources.RADIUS_LOB_1)
				i = ((tmpDistacne < Resources.RADIUS_LOB_2) ? 1 : 2);
		} else {
			if (tmpDistacne >= Resources.RADIUS_NORMAL_1)
				i = ((tmpDistacne < Resources.RADIUS_NORMAL_2) ? 1 : 2);
		}
		return i;
	}

	void setLob(boolean b) {
		bLob = b;
	}

	boolean isLob() {
		return bLob;
	}

	/**
	 * Only the first hit per pitch counts, across all instances. what values 2, 1 and 0 pick long,
	 * medium and short; other values keep the current type. Both kinds of hit double the speed
	 * through (x*8)/4.
	 */
	void hit(boolean lob, boolean swing, int what, boolean left) {
		if (bWasShot) return;
		bLob = lob;
		bGameModeShoot = true;
		bWasShot = true;
		bScrew = false;
		_iRadialSpd = 0;
		_iCenterX = iShadowX;
		_iCenterY = iShadowY;
		if (what == 2) {
			_iShotType = LONG_SHOT;
		} else if (what == 1) {
			_iShotType = MEDIUM_SHOT;
		} else if (what == 0) {
			_iShotType = SHORT_SHOT;
		}
		// A lob starts low on its arc with a faster step and twice the height above the shadow at
		// the current replay row. A plain hit starts at the top of the arc with the row's own
		// height.
		if (lob) {
			_iJumpAngle = 30;
			_iJumpAngleInc = 6;
			_iHeight = iCalculatedArray[iCalculatedIdx][4] * 2;
			_iRadialSpdInc = (_iRadialSpdInc * 8) / 4;
			_iAngle = Resources.leftAngle + 10 + Common.getRandomUInt(70);
		} else {
			_iJumpAngle = 90;
			_iJumpAngleInc = 3;
			_iHeight = iCalculatedArray[iCalculatedIdx][4];
			_iRadialSpdInc = (_iRadialSpdInc * 8) / 4;
			_iAngle = getAngle(left);
		}
		// Sets the starting lift so the first drawn position matches the new arc.
		_iActPosY = (Common.SIN(_iJumpAngle) * _iHeight) >> 8;
		SoundManager.playSfx("b_h.wav");
	}

	/**
	 * Random angle measured inward from the left limit plus 5, or from the right limit minus 5.
	 */
	int getAngle(boolean left) {
		return (left ? Resources.leftAngle + 5 + Common.getRandomUInt(35) : Resources.rightAngle - 5 - Common.getRandomUInt(35));
	}

	void hitBall(boolean doubble, boolean low, boolean lob) {
		if (bWasShot) return;
		// A double overrides the low flag.
		if (doubble) {
			bLowShoot = false;
		} else {
			bLowShoot = low;
		}
		bLob = lob;
		bWasShot = true;
		bScrew = false;
		bGameModeShoot = true;
		_iHeight = iCalculatedArray[iCalculatedIdx][4];
		// Low hits start at the top of the arc with 3/4 speed. Doubles triple the height and plain
		// hits double it, and both start their arc at an angle proportional to _iActPosY over the
		// new height: 20 over 120 gives 15 degrees.
		if (lowBall()) {
			_iAngle = Common.getRandomUInt(46) + 270;
			_iRadialSpd = 0;
			_iRadialSpdInc = (_iRadialSpdInc * 3) / 4;
			_iJumpAngleInc = 5;
			_iJumpAngle = 90;
			_iActPosY = (Common.SIN(_iJumpAngle) * _iHeight) >> 8;
		} else if (doubble) {
			_iAngle = Common.getRandomUInt(20) + 300;
			_iRadialSpd = 0;
			_iRadialSpdInc = (_iRadialSpdInc * 5) / 4;
			_iJumpAngleInc = 4;
			_iHeight *= 3;
			_iJumpAngle = (_iActPosY * 90) / _iHeight;
			_iActPosY = (Common.SIN(_iJumpAngle) * _iHeight) >> 8;
		} else {
			_iAngle = Common.getRandomUInt(65) + 250;
			_iRadialSpd = 0;
			_iJumpAngleInc = 5;
			_iHeight *= 2;
			_iJumpAngle = (_iActPosY * 90) / _iHeight;
			_iActPosY = (Common.SIN(_iJumpAngle) * _iHeight) >> 8;
		}
		_iCenterX = iShadowX;
		_iCenterY = iShadowY;
	}

	int getRealX() {
		return iShadowX;
	}

	int getRealY() {
		return iShadowY;
	}

	int getRealBallX() {
		return iBallX;
	}

	int getRealBallY() {
		return iBallY;
	}

	int getSpeed() {
		return _iRadialSpdInc;
	}
	int _iBallPosX;
	int _iBallPosY;

	boolean wasThrown() {
		return bWasThrown;
	}
	int _iStartPosX;
	int _iStartPosY;

	/**
	 * True once the travelled radius, in pixels, reaches the predicted first touch.
	 */
	boolean bPassFirstTouchPoint() {
		return (_iRadialSpeed >> 6) >= iAllRad[0];
	}

	boolean bPassSecondPoint() {
		return (_iRadialSpeed >> 6) >= iAllRad[1];
	}

	boolean beforeFirstTouch() {
		return _bBeforeFirstTouch;
	}

	/**
	 * Thresholds for the isSpeedUnder checks. Each touch halves the increment, so speed 300 gives
	 * thresholds of 30, 60 and 150. The 50 percent check holds after one touch, the 20 percent
	 * check after three (37), and the 10 percent check after four (18).
	 */
	void calculateSpeed(int speed) {
		_i10PercOfSpeed = (10 * speed / 100);
		_i20PercOfSpeed = (20 * speed / 100);
		_i50PercOfSpeed = (50 * speed / 100);
	}

	boolean isSpeedUnder10Perc() {
		return (_i10PercOfSpeed >= _iRadialSpeedInc);
	}

	boolean isSpeedUnder20Perc() {
		return (_i20PercOfSpeed >= _iRadialSpeedInc);
	}

	boolean isSpeedUnder50Perc() {
		return (_i50PercOfSpeed >= _iRadialSpeedInc);
	}

	BaseballPlayer getTargetPlayer() {
		return plTarget;
	}

	boolean hasTarget() {
		return (plTarget != null);
	}

	/**
	 * i must be 0, 1 or 2.
	 */
	boolean passPoint(int i) {
		return (_iRadialSpeed >> 6) >= iAllRad[i];
	}

	private void resetBallState() {
		bCanBeHited = false;
		bLowShoot = false;
		plFollow = null;
		// -1 marks insideRadius as unset, so updateShoot stores it only on the first call inside
		// the hit area.
		insideRadius = -1;
	}
	/**
	 * Player following the ball; own(true), reset and resetBallState clear it.
	 */
	BaseballPlayer plFollow;
	boolean bScrew = false;
	boolean bRight = true;

	boolean hasFollower() {
		return (plFollow != null);
	}

	void nullFollower() {
		plFollow = null;
	}

	void follow(BaseballPlayer p) {
		plFollow = p;
	}

	BaseballPlayer getFollowPlayer() {
		return plFollow;
	}
	 int iScrewInc = 0;
}
