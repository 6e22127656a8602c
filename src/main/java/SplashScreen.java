/*
 * Full-screen canvas that shows a logo above a message image. It leaves the app through exitWithAd
 * on any key, any touch, or once timeoutMs has passed since it was shown. onShow stamps the start
 * time, and update, which the repaint loop calls every frame, checks the elapsed time.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends BaseCanvas {

	private Image logoImage;
	private Image messageImage;
	private AleMan app = null;
	private long timeoutMs = -1;
	private long lastInputTime = 0;

	/**
	 * A timeoutMs of zero or less turns off the automatic exit.
	 */
	public SplashScreen(AleMan app, int timeoutMs) {
		this.setFullScreenMode(true);
		this.app = app;
		this.timeoutMs = timeoutMs;
	}

	/** Load images */
	public final void loadImages() {
		// If either image fails to load, the exception is swallowed and that field stays null.
		try {
			this.logoImage = Image.createImage("/handyx.png");
			this.messageImage = Image.createImage("/handyx_msg.png");
		} catch (Exception e) {
		}
	}

	/** Show our game screen */
	public final void drawScreen(Graphics g, int w, int h) {
		/* Draw Background */
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, w, h);

		/* Center Logo */
		int totalHeight = logoImage.getHeight() + messageImage.getHeight() + 20;
		// The logo and message are centred as one block with a 20-pixel gap. For example, h 320
		// with heights 100 and 40 gives a block of 160, so y = 80 and the message sits at 200.
		int y = (h - totalHeight) / 2;
		g.drawImage(logoImage, (w - logoImage.getWidth()) / 2, y, Graphics.LEFT | Graphics.TOP);

		/* Center Message */
		g.drawImage(messageImage, (w - messageImage.getWidth()) / 2, y + logoImage.getHeight() + 20, Graphics.LEFT | Graphics.TOP);

	}

	/** Handle when screen is shown */
	public final void onShow() {
		lastInputTime = System.currentTimeMillis();
	}

	public final void update() {
		/* Check for timeout */
		if (timeoutMs > 0 && System.currentTimeMillis() - lastInputTime > timeoutMs && app != null) {
			app.exitWithAd();
		}
	}

	/** Exit */
	public final void onPointerPressed(int x, int y) {
		if (app != null) {
			app.exitWithAd();
		}
	}

	/** Exit */
	public final void onActionPressed(int gameCode, int softKeyCode) {
		if (app != null) {
			app.exitWithAd();
		}
	}

	/** Release keys action */
	public final void onActionReleased(int gameCode) {
	}

}
