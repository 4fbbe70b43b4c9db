/*
 * Drives the start-up screens as a mode state machine. The first paint records the real canvas
 * size. update then loads resources and steps through the company logo and the game logo, each
 * held for a countdown that a key release or tap cuts short, and ends on a music on/off menu.
 * Choosing there stores the choice in Settings.bMusic and hands control to a new ScreenMenu. A
 * language grid is entered through callModeLanguageSelection; picking a flag sets the text file
 * path and opens the music menu, and each menu's setup recomputes the shared layout fields.
 */
package sk.minotra.baseball;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class ScreenSplash implements IScreen {

    /**
     * Mode ids for the switch statements below; the start-up sequence runs 0, 1, 3, 5, 4, and
     * within this class mode 2 is set only by callModeLanguageSelection.
     */
    final static int MODE_SET_RES = 0;
    final static int MODE_LOADING = 1;
    final static int MODE_LANGUAGE_SEL = 2;
    final static int MODE_COMPANY_LOGO = 3;
    final static int MODE_MUSIC = 4;
    final static int MODE_GAME_LOGO = 5;    
    int mode;
    /**
     * Shared language code, "en" until executeSelection picks another.
     */
    public static String strLangPrefix = "en";    
    Canvas canvas;

    ScreenSplash (Canvas canvas) {
        //set first run for read correct screen size
        this.canvas = canvas;
        prepareFirstRun();
    }

    public int getActualMode() {
        return mode;
    }
    
    public String getActualModeName() {
        return "Screen splash";
    }

    public void invokeGameMenu() {
    }
   
    /**
     * Countdown for the logo modes in the same units as update's dt; set to 1500 when a logo
     * starts and forced to 0 by input to skip it.
     */
    long modeDelay;
    /**
     * Selected entry as a flat index: row*2+column in the language grid, the row alone in the
     * music menu.
     */
    int iSelectedItm;
 
    public void update (int dt) {
        switch (mode) {
            case MODE_SET_RES:
                break;
            case MODE_LOADING:
                // loading initial resources, then GUI, then the company logo is shown
                Resources.loadInitialResources();
                Resources.loadGUI();		// load graphical interface resources
                // again, first we must load resources, then call callMode.... !
                callModeLogo();
                break;

            case MODE_COMPANY_LOGO:  // splash screen
                // Any value of zero or below moves on: with 1500 and dt 50, thirty frames count
                // down and the thirty-first advances.
                if (modeDelay > 0) {
                    modeDelay -= dt;
                }  else
                {
                    callModeGameLogo();             
                }
                break;
                
            case MODE_GAME_LOGO:  // splash screen
                {
                    if (modeDelay > 0) {
                        modeDelay -= dt;                         
                    }
                    else {
                        
                        callModeMusic();
                    }
                }
                break;
             
        }
    }

    public void paint (Graphics g) {
        switch (mode) {
            // Until the canvas reports a size, only a black fill is drawn.
            case MODE_SET_RES:
                paintInitialScreen(g);
                break;
            case MODE_LANGUAGE_SEL:
                paintLanguageSelection(g);
                Resources.drawHeader(g);
                break;
                
            case MODE_MUSIC:
                paintMusicSelection(g);
                break;
                
            case MODE_COMPANY_LOGO:  // splash screen
                Resources.paintSplash(g);
                break;
                
             case MODE_GAME_LOGO:  // splash screen
                Resources.paintSplash(g);
                break;

           
        }
    }

    public void prepareFirstRun() {
        mode = MODE_SET_RES;
    }
    
    public void keyPressed (int k) {
    }

    public void keyReleased (int k) {
        switch (mode) {
            case MODE_LANGUAGE_SEL:
                // Arrow keys move through a 2-column by 3-row grid, clamped at the edges rather
                // than wrapping.
                if (Keys.key_up) if ((--iSelectedY) < 0) iSelectedY = 0;
                if (Keys.key_down)
                    if ((++iSelectedY) > 2) iSelectedY = 2;
                if (Keys.key_right)
                    if ((++iSelectedX) > 1) iSelectedX = 1;
                if (Keys.key_left)
                    if ((--iSelectedX) < 0) iSelectedX = 0;
                
                // Fire applies the cell, e.g. row 2, column 1 gives 2*2+1 = 5, "it" in
                // executeSelection; other keys only move the highlight and retitle the window with
                // that language's name.
                if (Keys.key_fire) executeSelection (iSelectedY*2+ iSelectedX);
                else {
                    iSelectedItm = iSelectedY*2+ iSelectedX;
                    Resources.updateHeaderTxt(Globals.strLanguages[iSelectedItm]);
                }

                break;
               
              
            case MODE_COMPANY_LOGO:  // splash screen
                {                   
                    // Releasing any key ends the logo countdown, and update advances on its next
                    // call.
                    modeDelay = 0;                
                }
                break;
                
            case MODE_GAME_LOGO:  // splash screen
                {                   
                    modeDelay = 0;                
                }
                break;
                
            case MODE_MUSIC:
                {
                   // Two rows only; callModeMusic set iSelectedX to 0, so the index is the row: 0
                   // turns music on, 1 turns it off.
                   if (Keys.key_up)
                        if ((--iSelectedY) < 0)
                            iSelectedY = 0;
                    if (Keys.key_down)
                        if ((++iSelectedY) > 1)
                            iSelectedY = 1;
                    
                    if (Keys.key_fire) setMusic (iSelectedY*1+ iSelectedX);
                    iSelectedItm = iSelectedY*1+ iSelectedX;
                }
                break;
            
           
        }
    }

    boolean pointerInWin (int x, int y) {
        // Bounds are inclusive on all four edges, so a tap exactly on the right or bottom edge
        // counts as inside.
        return (x>= Resources.getWindowX() && x <= Resources.getWindowX()+ Resources.getWindowW()) && (y >= Resources.getWindowY() && y <= Resources.getWindowY() + Resources.getWindowH());
        }

    int pointStepX,pointStepY;
    public void pointerPressed (int x, int y) {
        switch (mode) {
            case MODE_LANGUAGE_SEL:
                // The window is split into 2 columns and 3 rows of equal size, matching the
                // keyboard grid.
                pointStepX=Resources.getWindowW() / 2;
                pointStepY=Resources.getWindowH() / 3;
                if (pointerInWin (x,y)) {
                    int xx = (x -Resources.getWindowX())/pointStepX;
                    int yy = (y -Resources.getWindowY())/pointStepY;
                    // Clamping is needed because the inclusive edge gives a cell one past the
                    // grid: with window width 100, an x offset of 100 gives column 2, clamped to
                    // 1.
                    if (xx>1) xx=1;
                    if (yy>2) yy=2;
                    executeSelection(yy*2+ xx);
                    
                } break;
                
                        
            case MODE_COMPANY_LOGO:  // splash screen
                {                   
                    modeDelay = 0;                
                }
                break;
                
            case MODE_GAME_LOGO:  // splash screen
                {                   
                    modeDelay = 0;                
                }
                break;
                
            case MODE_MUSIC:
                // The step is one icon height plus half the gap, so taps split at the middle of
                // the gap: with iconH 40 and gap 10 the icons sit at offsets 0 and 50, the step is
                // 45, offsets 1-44 choose 0 (music on) and 45-89 choose 1.
                pointStepY = Resources.iMenuIconH + (iLangGap >>1);
                if (x > iMenuX && x < iMenuX + Resources.iMenuIconW &&
                    y > iMenuY && y < iMenuY + Resources.iMenuIconH*2 + iLangGap) {
                    setMusic((y-iMenuY)/pointStepY);
                }
                modeDelay = 0;
        }
    }

    public void pointerReleased (int x, int y) {
    }

    public void pointerDragged (int x, int y) {
    }

    public void resume() {
    }
    
    
    int iMenuX, iMenuY;

    /* screen for language selection */
    int iLangGap;		// gap between flags / menu icons
    // language selection - flag positions
    int iSelectedX, iSelectedY;

    /**
     * Sets up the language grid, with the flags centered on screen and the window sized to leave
     * one gap of margin around the 2x3 flags.
     */
    void callModeLanguageSelection() {

        // Screens 128 pixels wide or less get a tighter gap, a fifth of a flag height instead of a
        // half.
        if (Defines.WIDTH <= 128) {
            iLangGap = Resources.iFlagsH/5;
        } else {
            iLangGap = Resources.iFlagsH/2;
        }

        // Centers two flags plus one gap: with WIDTH 240, flag width 60 and gap 30 this gives (240
        // - 120 - 30) >> 1 = 45.
        iLangX = (Defines.WIDTH - 2*Resources.iFlagsW - 1*iLangGap) >> 1;
        iLangY = (Defines.HEIGHT - 3*Resources.iFlagsH - 2*iLangGap) >> 1;

        Resources.createWin( (2*Resources.iFlagsW + 3*iLangGap),
                    (3*Resources.iFlagsH + 4*iLangGap), Globals.strLanguages[0], null);
                
        // iSelectedX and iSelectedY are not reset here, so the index reflects whatever cursor
        // position they last held.
        iSelectedItm = iSelectedY*2+ iSelectedX;
        mode = MODE_LANGUAGE_SEL;
        
    }

    /* Paint language selection screen - six flags in a 2x3 grid */
    void paintLanguageSelection(Graphics g) {
        Resources.paintSplash(g);
        Resources.paintRaster(g);
        Resources.paintWin1(g);

        // Frame i is the i-th flag, laid out at column i % 2, row i / 2, the same index
        // executeSelection receives.
        for (int i = 0; i < 6; i++) {
            Resources.sprFlags.setFrame(i);
            Resources.sprFlags.setPosition(iLangX + (i % 2)*(Resources.iFlagsW + iLangGap),
                iLangY + (i / 2)*(Resources.iFlagsH + iLangGap));
            Resources.sprFlags.paint(g);

        }
    }
    
    int iLangX, iLangY;

    
    public void paintInitialScreen(Graphics g) {

        // Publishes the canvas size through MainCanvas and Defines for all later layout code.
        MainCanvas.iRealWidth = canvas.getWidth();
        MainCanvas.iRealHeight = canvas.getHeight();
        Defines.WIDTH = MainCanvas.iRealWidth;
        Defines.HEIGHT = MainCanvas.iRealHeight;

        g.setColor(0);
        g.fillRect(0, 0, Defines.WIDTH, Defines.HEIGHT);
        // Stays in this mode until both dimensions are non-zero, so resources and layout are
        // computed only with a real size.
        if (MainCanvas.iRealWidth != 0 && MainCanvas.iRealHeight != 0) {
            
            mode = MODE_LOADING;
           
        }
    }
    
    private int iLogoPosY =0;

    
    
    /* Paint music menu screen */
    public void paintMusicSelection(Graphics g) {

        Resources.paintSplash(g);
        Resources.paintRaster(g);
        Resources.paintWin1(g);

        // Frames 3 and 4 of the menu icon strip are the two music choices, stacked one icon height
        // plus one gap apart.
        for (int i = 0; i < 2; i++) {
            Resources.sprMenuIcons.setFrame(i+3);
            Resources.sprMenuIcons.setPosition(
                iMenuX,
                iMenuY + (Resources.iMenuIconH + iLangGap)*i);

            Resources.sprMenuIcons.paint(g);
        }
    }
    
    
    /* Create music sound selection screen */
    void callModeMusic() {
        // Resets the cursor to the first row, the music-on entry.
        iSelectedY = 0;
        iSelectedX = 0;
        Resources.createWin(Resources.iMenuIconW*3, Resources.iMenuIconW*4, XX.texts.getHashedString("ENABLE_MUSIC").toUpperCase(),null);
        // iLangGap is reused here as the spacing between the two icons, a quarter of an icon
        // height.
        iLangGap = (Resources.iMenuIconH / 4);

        iMenuX = (Defines.WIDTH - Resources.iMenuIconW) >> 1;
        // Centers the stack of two icons and their gap vertically, while iMenuX centers the single
        // icon column.
        iMenuY = (Defines.HEIGHT  - 2 * Resources.iMenuIconH - iLangGap) >> 1;
        
        mode = MODE_MUSIC;
       
    }
    
    public void callModeLogo() {

        Resources.imgBackground = Common.createImage("/inl.png");
        modeDelay = 1500;
        mode = MODE_COMPANY_LOGO;
    }

    public void callModeGameLogo() {
        
        Resources.imgSplash = Common.createImage("/logo.png");
        modeDelay = 1500;
        this.iLogoPosY = Defines.HEIGHT >> 1;  
        mode = MODE_GAME_LOGO;
    }

    void callMenu() {
        
        // The new menu becomes the active screen, and MainCanvas no longer holds a reference to
        // this splash.
        MainCanvas.scrMenu = new ScreenMenu(canvas,false);       
        MainCanvas.activeScreen = MainCanvas.scrMenu;
        
        MainCanvas.scrSplash = null;
    }

    public void setMusic(int iSelected) {
        // Index 0 turns music on and any other value turns it off; the menu follows in either
        // case.
        Settings.bMusic = iSelected==0;
        
        callMenu();
    }

    public void executeSelection(int iSelected) {
        // Index order matches flag frames 0 to 5; any other value keeps the previous prefix.
        if (iSelected == 0) {
            ScreenSplash.strLangPrefix = "en";
        } else
        if (iSelected == 1) {
            ScreenSplash.strLangPrefix = "de";
        } else
        if (iSelected == 2) {
            ScreenSplash.strLangPrefix = "es";
        } else
        if (iSelected == 3) {
            ScreenSplash.strLangPrefix = "fr";
        } else
        if (iSelected == 4) {
            ScreenSplash.strLangPrefix = "pt";
        } else
        if (iSelected == 5) {
            ScreenSplash.strLangPrefix = "it";
        }

        // The chosen prefix changes only the text file path before the music menu opens.
        ResTexts.STRING_BIN = "/lang/" + strLangPrefix + "/text.txt";
        
        callModeMusic();
    }

    

}
