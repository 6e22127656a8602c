import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public final class RepaintThread extends Thread {

		// Current Displayable
		private Display display;
		private Displayable currentScreen = null;
		// Repaint Delay
		private int repaintDelayMs = 50;
		// Other variables
		private boolean stopped = false;
		private boolean throttled = false;
		private int idleFrames = 0;
		private int idleFrameCount = 40;
		private long sleepMs = 0;
		// Variable to hold last frame time
		public static long lastFrameTime = 0;

		/**
		 * Constructor
		 */
		public RepaintThread(Display display) {
			this.display = display;
		}

		/**
		 * Run thread
		 */
		public final void run() {
			/* Declare variables */
			int delta = 0;
			idleFrames = 0;
			while (!this.stopped) {
				try {
					/**
					 * Calculate latest frame time
					 */
					if (!this.throttled || idleFrames == 0) {
						// When throttled, the frame time is sampled only on the frame where the
						// idle countdown has reached 0.
						lastFrameTime = System.currentTimeMillis();
					}
					/**
					 * Repaint/Update Screen
					 */
					this.currentScreen = display.getCurrent();
					// Screens that are not a BaseCanvas are left to the platform. The thread just
					// polls every repaintDelayMs.
					if (currentScreen == null || !(currentScreen instanceof BaseCanvas)) {
						try {
							Thread.sleep(this.repaintDelayMs);
						} catch (Exception idleErr) {
						}
					} else {
						/* Check if just shown */
						if (!((BaseCanvas) currentScreen).shown) {
							((BaseCanvas) currentScreen).showNotify();
							// Setting idleFrames to 1 makes a throttled loop count down to 0 this
							// frame and resample time on the next.
							this.idleFrames = 1;
						}
						/* Perform Logic */
						((BaseCanvas) currentScreen).update();
						/* Repaint */
						((BaseCanvas) currentScreen).painted = false;
						((BaseCanvas) currentScreen).repaint();
						if (!BaseCanvas.skipServiceRepaints) {
							((BaseCanvas) currentScreen).serviceRepaints();
						}
						// Big loop that works for all devices and it only sleeps for however long
						// is needed.
						for (int loops = 0; loops < 7; loops++) {
							// Waits at most 7 × 5 ms = 35 ms for paint to set painted. Once it is
							// set, the remaining passes do not sleep.
							if (((BaseCanvas) currentScreen).painted == false) {
								Thread.sleep(5);
							}
						}
						((BaseCanvas) currentScreen).painted = true;
						/* Check if we need to sleep */
						if (!this.throttled || idleFrames == 0) {
							/* Set delta */
							delta = (int) (System.currentTimeMillis() - lastFrameTime);
							/* Sleepy Sleep :-) */
							if (delta < this.repaintDelayMs) {
								// For example, with a 50 ms delay a 30 ms frame sleeps 20 ms, and
								// a 60 ms frame sleeps 0.
								sleepMs = this.repaintDelayMs - delta;
							} else {
								sleepMs = 0;
							}
							/* Reset counter */
							idleFrames = idleFrameCount;
						} else {
							// While throttled, the sleepMs last computed is reused for up to
							// idleFrameCount frames.
							idleFrames--;
						}
						/* Sleep for minimum amount */
						try {
							Thread.sleep(sleepMs);
						} catch (Exception sleepErr) {
						}
					}
				} catch (Exception e) {
				}
			} // END: Repaint Loop
		}
	}
