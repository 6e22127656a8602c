/*
 * Runs the MIDlet's screen flow and keeps the stored high score. constructorMainApp gets the
 * Display, starts the RepaintThread, reads JAD properties and shows the LoadingScreen. It then
 * starts a thread that runs run(), which builds the title, help and game screens, loads or creates
 * the "highest_score" record, and makes the title screen current. The navigation methods each swap
 * the current Displayable, and some of them free the images of the screen being left. startApp
 * uses the static VservManager.startMainApp flag and the isStartInstanceRunning guard to decide
 * whether to go to startMainApp or to build a single VservManager.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class AleMan extends MIDlet implements Runnable {

	// Hide title screen
	public final void hideTitle() {
		helpScreen.load();
		display.setCurrent(helpScreen);
		// The help screen is made current before the title screen is released, so the screen being
		// freed is no longer on display; nulling the field lets the System.gc() that follows
		// reclaim it.
		if (titleScreen != null) {
			titleScreen.release();
			titleScreen = null;
			System.gc();
		}
	}

	public Display display;
	public LoadingScreen loadingScreen;
	public TitleScreen titleScreen;
	public MazeGame gameScreen;
	public HelpScreen helpScreen;
	public SplashScreen splashScreen;
	public int highScore;
	public RepaintThread repaintThread;

	// Game loading... init our stuff
	public void run() {
		// This runs on the loader thread, so the loading screen stays current while screens and
		// images load; the title screen becomes current only at the end.
		titleScreen = new TitleScreen(this);
		titleScreen.load();
		helpScreen = new HelpScreen(this);
		gameScreen = new MazeGame(this);
		gameScreen.loadImages();

		try {
			// If the record is missing, it is created with the current highScore (0 from
			// constructorMainApp). Any storage error is swallowed, and highScore keeps its value.
			if (StorageUtil.hasRecord("highest_score")) {
				highScore = StorageUtil.toInt(StorageUtil.read("highest_score"));
			} else {
				StorageUtil.write(this.highScore, "highest_score");
			}
		} catch (Exception e) {
		}

		display.setCurrent(titleScreen);
		SoundHelper.playSound("burp1");
	}

	// Start a new game
	public final void startNewGame() {
		gameScreen.restart();
		display.setCurrent(gameScreen);
	}

	// Resume the game
	public final void resumeGame() {
		gameScreen.resumeGame();
		display.setCurrent(gameScreen);
	}

	// Show Splash
	public final void showSplash() {
		// The game screen's images are released before the splash images load. The 5000 ms timeout
		// makes the splash call exitWithAd after five seconds without input.
		gameScreen.releaseImages();
		splashScreen = new SplashScreen(this, 5000);
		splashScreen.loadImages();
		display.setCurrent(splashScreen);
	}

	// Show Help
	public final void showHelp() {
		helpScreen.load();
		display.setCurrent(helpScreen);
	}

	public final void updateHighScore(int score) {
		// Only a strictly higher score counts: with highScore 120, a score of 120 does nothing and
		// 150 writes 150. The field is updated even if the write throws, so memory can hold a
		// higher value than storage.
		if (this.highScore < score) {
			try {
				StorageUtil.write(score, "highest_score");
			} catch (Exception e) {
			}
			this.highScore = score;
		}
	}

	
	static Hashtable configHashTable;
    static boolean isStartInstanceRunning;
	/** Perform any cleanup before exiting app */
	public final void exitWithAd() {
		destroyApp(false);
		/*
		 * Show the V-Serv offering at exit
		 */
		configHashTable = new Hashtable();
        // configHashTable is static and is rebuilt on each call, with the same two keys that
        // startApp puts in.
        configHashTable.put("appId", "VSERV_APP_ID");//Hardcode parameter for V-Serv
        configHashTable.put("viewMandatory", "true");
		VservManager vservManager = new VservManager(this,configHashTable);
		vservManager.showAtEnd();

	}
/*********************************** V-SERV MIDLET *************************************************/

	 protected void startApp() {
	        // Once startMainApp is set, startApp goes straight on. Otherwise the static guard
	        // keeps a repeated startApp call from building a second VservManager.
	        if (VservManager.startMainApp){
	            startMainApp();
	            return;
	        }
	        if (isStartInstanceRunning) return;
	        isStartInstanceRunning = true;
	        configHashTable = new Hashtable();
	        configHashTable.put("appId", "VSERV_APP_ID");//Hardcode parameter for V-Serv
	        configHashTable.put("viewMandatory", "true");
	        VservManager vservManager = new VservManager(this,configHashTable);
	        vservManager.showAtStart();
       

	    }


public void startMainApp(){
    //continue functionality here
}

public void pauseMainApp(){
    //continue functionality here
}

public void destroyMainApp(boolean unconditional){
    //continue functionality here
}


    public void pauseApp(){
        // Pause is passed on only after VservManager.startMainApp has been set.
        if (!VservManager.startMainApp) return;
        pauseMainApp();
    }

    public void destroyApp(boolean unconditional){
		destroyMainApp(unconditional);
    }

    public void constructorMainApp() {
		highScore = 0;
		// The Display must exist before the repaint thread and the loading screen use it.
		display = Display.getDisplay(this);
		repaintThread = new RepaintThread(display);
		// The repaint loop polls display.getCurrent() and only sleeps while nothing current is a
		// BaseCanvas, so it can start before any screen is set.
		repaintThread.start();
		// Read properties
		SoundHelper.readAppProperties(this);
		// Create and show loading screen
		loadingScreen = new LoadingScreen();
		display.setCurrent(loadingScreen);
		// Start loading everything
		(new Thread(this)).start();
	}
}
