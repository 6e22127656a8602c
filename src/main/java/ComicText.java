/*
 * Draws text from a bitmap font image holding one row of equal-width glyphs for the 95 characters
 * from space to tilde; the glyph size comes from the image, and drawing and measuring use the same
 * fixed advance per character.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/* Bitmap font: one row of equal glyphs for the characters ' ' to '~' in <name>.png */
public final class ComicText {

    private static final char FIRST_CHAR = ' ';
    private static final char LAST_CHAR = '~';
    private Image glyphs;
    private int glyphWidth;
    private int glyphHeight;

    public ComicText(String name) {
        this.glyphs = BaseCanvas.loadImage(name + ".png");
        // The glyphs share the image width equally, so a 950-pixel-wide image gives 10-pixel
        // glyphs.
        this.glyphWidth = this.glyphs.getWidth() / (LAST_CHAR - FIRST_CHAR + 1);
        this.glyphHeight = this.glyphs.getHeight();
    }

    /** Draw text with its top left corner at x, y */
    public final void drawText(Graphics g, String text, int x, int y) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Spaces and characters outside the range draw nothing but still take a slot, because
            // x advances by index; with 10-pixel glyphs, 'A' is read from source x 330.
            if (c > FIRST_CHAR && c <= LAST_CHAR) {
                g.drawRegion(this.glyphs, (c - FIRST_CHAR) * this.glyphWidth, 0, this.glyphWidth, this.glyphHeight,
                        Sprite.TRANS_NONE, x + i * this.glyphWidth, y, Graphics.LEFT | Graphics.TOP);
            }
        }
    }

    public final int textWidth(String text) {
        return text.length() * this.glyphWidth;
    }

    public final void dispose() {
        this.glyphs = null;
    }
}
