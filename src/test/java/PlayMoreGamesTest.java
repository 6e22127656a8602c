/*
 * Checks the Play More Games menu line against a JAD carrying Sprite-GMG-URL and Sprite-GMG-Label.
 * It copies the built JAD, appends the two settings and starts a fresh Phone with it. It then
 * looks for the JAD label on the menu, and choosing that line must print the URL and leave the
 * menu up.
 */
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A JAD that sets Sprite-GMG-URL and Sprite-GMG-Label: the menu offers Play More Games */
public class PlayMoreGamesTest {

    @Test
    public void playMoreGamesShowsTheJadLabelAndAsksThePhoneForTheUrl() throws Exception {
        String jad = "target/gmg.jad";
        FileOutputStream out = new FileOutputStream(jad);
        out.write(Files.readAllBytes(Paths.get(Phone.JAD)));
        // The leading newline keeps the first appended setting on a line of its own, even if the
        // copied file lacks a final newline.
        out.write("\nSprite-GMG-URL: http://localhost/games\nSprite-GMG-Label: More Fun\n".getBytes());
        out.close();
        Phone phone = Phone.start("--propertiesjad", jad);
        phone.key(Canvas.KEY_NUM5);
        // Index 2: Resume Game is hidden with no game running, so this line follows New Game and
        // Sound.
        assertEquals(2, phone.line("More Fun"));
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The platform request is seen here only through what is printed, so standard output is
        // captured.
        System.setOut(new PrintStream(printed, true));
        try {
            phone.choose("More Fun");
            Phone.waitFor("the request", () -> printed.toString().contains("http://localhost/games"));
        } finally {
            System.setOut(stdout);
        }
        // This phone needs no exit for the request: the menu stays
        assertTrue(phone.current() instanceof HelpScreen);
    }
}
