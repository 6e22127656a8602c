/*
 * Title canvas that paints a black screen with the optional title art and the application's high
 * score, and hands control back to the application through hideTitle on any key or tap.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TitleScreen extends BaseCanvas {

    private AleMan app;
    private Image titleImage;

    public TitleScreen(AleMan app) {
        this.app = app;
    }

    /** Load images */
    public final void load() {
        this.titleImage = loadImage("/title.png");
    }

    /** Release images */
    public final void release() {
        this.titleImage = null;
    }

    public final void drawScreen(Graphics g, int w, int h) {
        // Background
        g.setColor(0x000000);
        g.fillRect(0, 0, w, h);
        // Title art
        if (this.titleImage != null) {
            // The art is centred at the top and is skipped until load has run or after release.
            g.drawImage(this.titleImage, w >> 1, 0, Graphics.HCENTER | Graphics.TOP);
        }
        // High score
        String msg = "High Score: " + this.app.highScore;
        Font f = Font.getDefaultFont();
        g.setColor(0xFFFFFF);
        // Centres the text and places it 10 pixels above the bottom; on a 240-wide screen, a
        // 100-pixel string starts at x 70.
        g.drawString(msg, (w - f.stringWidth(msg)) >> 1, h - f.getHeight() - 10, Graphics.LEFT | Graphics.TOP);
    }

    /** Any key leaves the title */
    public final void onActionPressed(int gameCode, int softKeyCode) {
        this.app.hideTitle();
    }

    /** Any tap leaves the title */
    public final void onPointerPressed(int x, int y) {
        this.app.hideTitle();
    }
}
