/*
 * Holds the state of one base: the runner standing on it, the fielder keeping it, and a runner
 * heading towards it. Callers set and clear these references as play moves. isFree combines them
 * to decide whether a runner may take the base, and addRunner clears the incoming reference once
 * that runner arrives.
 */
package sk.minotra.baseball;

//=============================================================================

public class Base
{
    private int             _iOccupiedByRunner;
    /**
     * The player standing on the base; null when nobody is there.
     */
    private BaseballPlayer  runner;
    /**
     * The fielder covering the base. The ball counts as on the base only while this player has it.
     */
    private BaseballPlayer  keeper;
    /**
     * The runner on the way to this base, set by incomingRunner or setIncomming.
     */
    private BaseballPlayer  incoming;

    // -------------------------------------------------------------------------

    public Base()
    {
        _iOccupiedByRunner = 0;

        runner=null;
        keeper=null;
        incoming=null;
    }

    // -------------------------------------------------------------------------

    void  reset()
    {
        runner=null;
        keeper=null;
        incoming=null;
    }

    // -------------------------------------------------------------------------

    void    setRunner(BaseballPlayer p) { runner = p; }
    void    setKeeper(BaseballPlayer p) { keeper = p; }
    void    setIncomming(BaseballPlayer p) { incoming = p; }

    boolean hasRunner() { return runner != null; }
    boolean hasKeeper() { return keeper != null; }
    boolean hasIncomming() { return incoming != null; }

    BaseballPlayer  getRunner() { return runner; }
    BaseballPlayer  getKeeper() { return keeper; }
    BaseballPlayer  getIncomming() { return incoming; }

    //--------

    boolean isBallOnBase()
    {
        return (keeper == null ? false : keeper.hasBall());
    }

    boolean isFree()
    {
        // The base is free only if nobody stands on it, the keeper does not hold the ball, and any
        // incoming runner is returning rather than advancing.
        return (!hasRunner() && !isBallOnBase() && (!hasIncomming() || getIncomming().isReturning() ));
    }

    //--------------

    /*
     * Adds runner to base, if there is no one already.
     */
    boolean addRunner(BaseballPlayer p)
    {
        // An occupied base rejects the runner and leaves incoming unchanged. On success, the
        // arriving player is no longer counted as incoming.
        if( runner != null )
            return false;
        
        incoming=null;
        runner = p;
        return true;
    }

    //--------------

    void    leaveRunner()
    {
        if( runner != null )
            runner=null;
    }

    //--------------

    void incomingRunner(BaseballPlayer p)
    {
        incoming=p;
    }

    boolean hasIncommingRunner()
    {
        return incoming != null;
    }

    void deleteIncoming()
    {
        incoming=null;
    }

    //--------

    boolean isKeeperOnBase()
    {
        return keeper != null;
    }

    void keeperLeaving()
    {
        keeper=null;
    }

    //--------

    boolean isHisBase(BaseballPlayer p)
    {
        // Checks identity against the keeper. A null player never matches, because keeper must be
        // non-null.
        return (keeper!= null && keeper == p);
    }
}
