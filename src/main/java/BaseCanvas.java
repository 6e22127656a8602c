import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/* Generic Game Canvas */
public abstract class BaseCanvas extends Canvas {

	/* Swap Softkeys */
	public static boolean swapSoftKeys = false;
	public static boolean inputLocked = false;
	/* To indicate that we should not service repaints */
	public static boolean skipServiceRepaints = false;
	/* Integer Arrays */
	public static final int[] leftSoftKeys = {-6, -21, -202, 21};
	public static final int[] rightSoftKeys = {-7, -22, -203, 22};
	public static final int[] menuKeys = {-11};
	public static final int[] clearKeys = {-8, -204};
	
	public boolean painted = false;
	public boolean shown = false;
	public static int screenWidth = 0;
	public static int screenHeight = 0;

	/** Set full screen mode and read the screen size */
	public BaseCanvas() {
		// Full screen mode is set before the size is read, so the width and height include the
		// area otherwise used for title and commands.
		this.setFullScreenMode(true);
		screenWidth = this.getWidth();
		screenHeight = this.getHeight();
	}

	/** Check if canvas was just shown */
	public final void showNotify() {
		/* Take care of minimized stuff */
		if (!shown) {
			// onShow runs once per hide/show cycle. RepaintThread also calls showNotify while
			// shown is false, and the flag keeps onShow from running twice.
			onShow();
		}
		shown = true;
	}

	/** Set shown to false */
	public final void hideNotify() {
		shown = false;
	}

	public final void paint(Graphics g) {
		/* Calculate screen size */
		if (this.getHeight() > screenHeight) {
			screenWidth = this.getWidth();
			screenHeight = this.getHeight();
		}
		/* Draw Screen */
		this.drawScreen(g, screenWidth, screenHeight);
		/* That we have painted */
		painted = true;
	}

	/** Draw Screen */
	public abstract void drawScreen(Graphics g, int w, int h);

	/** On Show */
	public void onShow() {
	}

	/** Update/Process Game Data */
	public void update() {
	}

	public void onActionPressed(int gameCode, int softKeyCode) {
	}

	public void onActionReleased(int gameCode) {
	}
	
	public void onPointerPressed(int x, int y) {		
	}
	
	public final void pointerPressed(int x, int y) {
		// The bottom 20 pixels act as soft keys. The left half sends soft key 1 and the rest sends
		// 2. For example, at width 240, x 1..119 is soft key 1, while x 0 or x 120 and above is
		// soft key 2.
		if (y > (screenHeight - 20)) {
		if (x > 0 && x < (screenWidth >> 1)) {
				this.onActionPressed(0, 1);
			} else {
				this.onActionPressed(0, 2);
			}
		} else {
			this.onPointerPressed(x, y);
		}
	}

	public final void pointerReleased(int x, int y) {
		// A release is reported only inside the soft key strip, with game action 0.
		if (y > (screenHeight - 20)) {
			this.onActionReleased(0);
		}
	}
	
	/** Key Pressed */
	public final void keyPressed(int key) {
		processKey(key, true);
	}

	/** Key Released */
	public final void keyReleased(int key) {
		processKey(key, false);
	}

	/** Process keypresses and send event to correct listener */
	private final void processKey(int key, boolean isPressed) {
		/* Create variables to hold various action IDs */
		int gameAction = 0;
		int softKey = 0;
		/* Get a predefined action for this key */
		try {
			// If getGameAction throws for a code, gameAction stays 0.
			gameAction = this.getGameAction(key);
		} catch (Exception e) {
		}
		/* Check for arrow keys */
		switch (key) {
			// Number keys override the device mapping, so 2/4/6/8/5 always act as directions and
			// fire.
			case KEY_NUM4:
				gameAction = Canvas.LEFT;
				break;
			case KEY_NUM6:
				gameAction = Canvas.RIGHT;
				break;
			case KEY_NUM2:
				gameAction = Canvas.UP;
				break;
			case KEY_NUM8:
				gameAction = Canvas.DOWN;
				break;
			case KEY_NUM5:
				gameAction = Canvas.FIRE;
				break;
		}
		/* Check for softkeys */
		boolean ignoreModifiers = false;
		/* Skip extra checks if we already know what it is */
		if (gameAction == Canvas.LEFT || gameAction == Canvas.DOWN
				|| gameAction == Canvas.UP || gameAction == Canvas.RIGHT) {
			// Arrow actions skip soft key matching, so a code that maps to a direction never also
			// counts as a soft key. FIRE is still matched.
			ignoreModifiers = true;
		}
		/* Check if we should ignore modifiers */
		if (!ignoreModifiers) {
			/* Menu */
			for (int i = 0; i < menuKeys.length; i++) {
				if (key == menuKeys[i]) {
					softKey = 3;
				}
			}
			/* Clear */
			for (int i = 0; i < clearKeys.length; i++) {
				if (key == clearKeys[i]) {
					softKey = 4;
				}
			}
			/* Left Softkey */
			for (int i = 0; i < leftSoftKeys.length; i++) {
				if (key == leftSoftKeys[i]) {
					softKey = (swapSoftKeys ? 2 : 1);
				}
			}
			/* Right Softkey */
			for (int i = 0; i < rightSoftKeys.length; i++) {
				if (key == rightSoftKeys[i]) {
					softKey = (swapSoftKeys ? 1 : 2);
				}
			}
		}
		/* Key Pressed */
		if (isPressed) {
			/* Perform action */
			this.onActionPressed(gameAction, softKey);
			/* Key Released */
		} else {
			/* Perform action */
			this.onActionReleased(gameAction);
		}
	}

	/** Generic Loader */
	public static final Image loadImage(String file) {
		try {
			// Returns null on failure, so callers must cope with a missing image.
			return Image.createImage(file);
		} catch (Exception e) {
			System.out.println("WARNING: Unable to load image: " + file);
		}
		return null;
	}

}
