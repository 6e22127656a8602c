/*
 * Full-screen canvas for the loading phase: it paints a black background with white "Loading ..."
 * centred, using the default font's size.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class LoadingScreen extends BaseCanvas {

    public final void drawScreen(Graphics g, int w, int h) {
        // Background
        g.setColor(0x000000);
        g.fillRect(0, 0, w, h);

        // Message
        String msg = "Loading ...";
        Font f = Font.getDefaultFont();
        g.setColor(0xFFFFFF);
        // Shifting right by one halves the leftover space to centre the text. For example, w 240
        // and a text width of 80 give x = 80.
        g.drawString(msg, (w - f.stringWidth(msg)) >> 1,
                (h - f.getHeight()) >> 1,
                Graphics.LEFT | Graphics.TOP);
    }
    
}
