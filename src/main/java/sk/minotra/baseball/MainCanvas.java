/*
 * Runs the game's full-screen display and frame loop. The constructor sets up Keys, picks a
 * resource prefix from the screen size and makes the splash screen active. startCanvas then starts
 * a thread whose run loop sleeps to pace frames, updates the active screen and asks for a repaint.
 * Paint, key and pointer events all go to whichever IScreen activeScreen holds at the time. Most
 * state is static, so other classes reach it without a reference.
 */
package sk.minotra.baseball;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

class MainCanvas extends GameCanvas implements Runnable {

    public static int w = 0;
    public static int h = 0;
    public static int Cw = 0;
    public static int Ch = 0;
    static boolean enableURL = false;
    private boolean bScreenSizeAdjusted;
    static boolean bTopScore = false;
    static int iLinkIdx = 0;
    public static int CH_W;
    public static int CH_H;
    static int iX = 0;
    static int iY = 0;

    public MainCanvas() {
        super(false);
        initCanvas();

        // Assigned only after initCanvas returns, so singleton is still null during initCanvas,
        // whereas the static canvas field is set inside it.
        singleton = this;
    }
    public static int iWait;
    static Thread mainThread;
    public static long lLastRun;
    public long lRunCounter;
    int iRunCounter = 0;
    static Keys keys;
    static MainCanvas canvas;

    public void initCanvas() {
        /*
         * Initialize the size and fullscreen
         */
        super.setFullScreenMode(true);

        canvas = this;
        bScreenSizeAdjusted = false;
        lLastRun = 0; // Previous repaint run

        iFramesPerSec = Defines.FPS;
        keys = new Keys(this);

        iRealWidth = getWidth();
        iRealHeight = getHeight();

        // A prefix is chosen only when the width matches exactly and the height is no larger than
        // the listed value; for example 240x300 selects 240x320, while 250x320 matches no branch
        // and the three prefixes keep their initial values.
        if ((iRealWidth == 240) && (iRealHeight <= 320)) {
            strPrefixRes = "240x320"; // for resource of current resolution (return 'images')
            strPrefixResSplash = "240x320"; // for splash
            strPrefixResOther = "240x320"; // for other resources (sounds.bin, something.dat etc.)
        } else if ((iRealWidth == 320) && (iRealHeight <= 480)) {
            strPrefixRes = "320x480";
            strPrefixResSplash = "320x480";
            strPrefixResOther = "320x480";
        } else if ((iRealWidth == 360) && (iRealHeight <= 640)) {
            strPrefixRes = "360x640";
            strPrefixResSplash = "360x640";
            strPrefixResOther = "360x640";
        } else if ((iRealWidth == 480) && (iRealHeight <= 800)) {
            strPrefixRes = "480x800";
            strPrefixResSplash = "480x800";
            strPrefixResOther = "480x800";
        } else if ((iRealWidth == 1080) && (iRealHeight <= 1920)) {
            strPrefixRes = "1080x1920";
            strPrefixResSplash = "1080x1920";
            strPrefixResOther = "1080x1920";
        }

        // Set before the state globals load and the splash screen is built, so any of that code
        // reading Defines.WIDTH or HEIGHT gets the real size.
        Defines.WIDTH = iRealWidth;
        Defines.HEIGHT = iRealHeight;

        state.loadGlobals();

        scrSplash = new ScreenSplash(this);
        activeScreen = scrSplash;
    }

    public void startCanvas() {
        // Call once after construction; run keeps looping only while mainThread refers to its own
        // thread, so replacing or clearing mainThread ends the loop.
        mainThread = new Thread(this);
        mainThread.start();
    }

    final static long NOW() {
        return System.currentTimeMillis();
    }

    static boolean bRedirecting = false;
    static boolean bLandscapeMode = false;

    static IScreen activeScreen;
    static ScreenSplash scrSplash;
    static ScreenMenu scrMenu;
    static ScreenGame scrGame;

    // <editor-fold defaultstate="collapsed" desc="Konstanty">
    static String strPrefixRes = "";
    static String strPrefixResSplash = "/";
    static String strPrefixResOther = "";
    static int iRealWidth = 0;
    static int iRealHeight = 0;

    public static int iCnt = 0;
    private static long iDiff;
    private static int iDesignatedFps = Defines.FPS;
    private static int iDesignatedTime = 1000 / iDesignatedFps;
    private static long lStartTime = 0;
    private static long lRunTime = 0;
    public static int iFramesPerSec;
    public static int iFpsPrint = 0;
    public static long iTime;
    public static MainCanvas singleton = null;
    // </editor-fold>

    protected void sizeChanged(int w, int h) {
        // The parameters hide the static w and h fields, so only CH_W and CH_H receive the new
        // size.
        CH_W = w;
        CH_H = h;
    }

    public void run() {
        /*
         * Main loop
         */
        while (mainThread == Thread.currentThread()) {
            // lRunTime covers the whole previous frame, sleep included, and iTime shifts by its
            // difference from the target; for a 40 ms target, a 50 ms frame shortens the next
            // sleep by 10 ms. On the first pass lStartTime is 0, so lRunTime is the full clock
            // value and iTime clamps to 0.
            lRunTime = NOW() - lStartTime;
            lStartTime = NOW();
            iDiff = iDesignatedTime - lRunTime;
            iTime += iDiff;
            if (iTime < 0) {
                iTime = 0;
            }

            if (iRunCounter > 0) {
                iRunCounter--;
                // While iRunCounter is positive it counts down by one per frame, and each such
                // frame sleeps a fixed 175 ms instead of the paced time.
                iTime = 175; // longer sleep while the run counter is active
            }

            /*
             * Sleep the time calculated and repaint
             */
            try {
                Thread.sleep(iTime);
            } catch (Throwable t) {
            }

            /*
             * UPDATE
             */
            if (activeScreen != null) {
                activeScreen.update((int) lRunTime);
            }

            /*
             * Repaints the Midlet
             */
            repaint();
        }
    }

    public void paint(Graphics g1) {
        if (activeScreen != null) {
            activeScreen.paint(g1);
        }
    }

    //<editor-fold defaultstate="collapsed" desc="Klavesnica">
    protected void keyPressed(int keyCode) {
        // Keys updates before the screen handles a press, so the screen sees the new flags;
        // keyReleased reverses the order, so the screen still sees the released key's flags.
        keys.keyPressed(keyCode);
        if (activeScreen != null) {
            activeScreen.keyPressed(keyCode);
        }
    }

    protected void keyReleased(int keyCode) {
        if (activeScreen != null) {
            activeScreen.keyReleased(keyCode);
        }
        keys.keyReleased(keyCode);
    }
    //</editor-fold>
    // <editor-fold defaultstate="collapsed" desc="PointerEvents">

    protected void pointerDragged(int x, int y) {
        if (activeScreen != null) {
            activeScreen.pointerDragged(x, y);
        }
    }

    protected void pointerPressed(int x, int y) {
        if (activeScreen != null) {
            activeScreen.pointerPressed(x, y);
        }
    }

    protected void pointerReleased(int x, int y) {
        if (activeScreen != null) {
            activeScreen.pointerReleased(x, y);
        }
    }
    // </editor-fold>
  
    public static String stringhi = "";
    public static String s1 = "ready", s2 = "ready";

    protected void showNotify() {
    }

    protected void hideNotify() {
        // Any Exception from stopping sound or opening the game menu, including a null
        // activeScreen, is caught here, so hiding the canvas does not pass it on.
        try {
            XX.soundManager.Stop();
            activeScreen.invokeGameMenu();
        } catch (Exception e) {
        }

    }

    static String HTTP_LINK;
    static String linkURL;
    public static boolean WRONG_SIZE = false;
    static int MI_MORE_GAMES = 100;
}
