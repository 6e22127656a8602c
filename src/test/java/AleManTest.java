/*
 * Plays AleMan end to end in a headless emulator, one test per behaviour a player sees. All tests
 * share the single Phone started in startGame and run in name order, so each builds on what
 * earlier ones left behind. The high score stored in test05 is what test09 expects a fresh run to
 * read, and test12 ends the MIDlet, so it has to stay last. Game state is read and forced through
 * Phone.get and Phone.set on private fields.
 */
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** What a player does in AleMan, a test each, in the order a player meets it, on one phone with a file record store */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AleManTest {

    /**
     * A file record store keeps scores on disk so test09's second run can read them; the game's
     * properties come from the built JAD.
     */
    static final String[] ARGS = {"--rms", "file", "--propertiesjad", Phone.JAD};
    static Phone phone;

    @BeforeClass
    public static void startGame() {
        // Removing the directory first means test01 sees a high score of 0 whatever earlier builds
        // stored.
        deleteAll(new File("target/home")); // user.home in the pom: a phone with an empty record store
        phone = Phone.start(ARGS);
    }

    /**
     * Depth first: children go before their directory, because File.delete does nothing to a
     * non-empty directory; a missing path gives null children and a delete that does nothing.
     */
    static void deleteAll(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            deleteAll(children[i]);
        }
        file.delete();
    }

    /**
     * Reads the private Integer field; callers compare it or pass it to assertions.
     */
    int score(MazeGame game) {
        return Phone.<Integer>get(game, "score");
    }

    @Test
    public void test01_startShowsLoadingThenTitleWithStoredHighScore() throws Exception {
        assertTrue(phone.app.loadingScreen instanceof LoadingScreen);
        assertTrue(phone.current() instanceof TitleScreen);
        assertEquals(0, phone.app.highScore);
        // Checks the stored record as well as the field, so the start really read the store.
        assertEquals(0, StorageUtil.toInt(StorageUtil.read("highest_score")));
        phone.paint();
    }

    @Test
    public void test02_anyKeyOnTitleOpensMenu() {
        phone.key(Canvas.KEY_NUM1);
        Phone.waitFor("the menu", () -> phone.current() instanceof HelpScreen);
        HelpScreen menu = (HelpScreen) phone.current();
        assertEquals("New Game", menu.getString(0));
        assertEquals("Sound: On", menu.getString(1));
        // Five lines, because Resume Game is hidden with no game running and the default JAD sets
        // no Play More Games.
        assertEquals(5, menu.size());
        // The title screen is dropped once left.
        assertEquals(null, phone.app.titleScreen);
    }

    @Test
    public void test03_newGameStartsLevelOneWithNoScoreAndFourLives() {
        // A first game is played a little so that the second newGame has a score to reset.
        MazeGame played = phone.newGame();
        phone.press(Canvas.KEY_NUM6);
        Phone.waitFor("a drip eaten", () -> score(played) > 0);
        phone.release(Canvas.KEY_NUM6);
        MazeGame game = phone.newGame();
        assertEquals(0, score(game));
        assertEquals(4, Phone.<Integer>get(game, "lives").intValue());
        assertEquals(1, Phone.<Integer>get(game, "level").intValue());
        int drips = 0;
        int[][] maze = Phone.get(game, "maze");
        for (int row = 0; row < maze.length; row++) {
            for (int col = 0; col < maze[row].length; col++) {
                // Cells holding 6 are the ones this test counts as drips; their count must match
                // dotsLeft.
                drips += maze[row][col] == 6 ? 1 : 0;
            }
        }
        assertEquals(drips, Phone.<Integer>get(game, "dotsLeft").intValue());
        assertTrue(game.isPlaying());
        phone.paint();
    }

    @Test
    public void test04_playerMovesByKeysAndTapsStopsAtWallsAndEatsDrips() throws Exception {
        MazeGame game = phone.newGame();
        // Row 1 of level 1: the player at column 1, drips in columns 2 to 5, a wall in column 6
        phone.press(Canvas.KEY_NUM6);
        // Positions are pixels at tile centres on 20-pixel tiles: column 5 is 5 * 20 + 10 = 110.
        Phone.waitFor("the wall", () -> Phone.<Integer>get(game, "playerX") == 5 * 20 + 10);
        // Holding the key on past the wall shows the player stays put.
        Thread.sleep(300);
        phone.release(Canvas.KEY_NUM6);
        assertEquals(5 * 20 + 10, Phone.<Integer>get(game, "playerX").intValue());
        // Four drips, columns 2 to 5, one point each.
        assertEquals(4, score(game));
        // Column 5 is open downwards: the arrow key moves the player on and eats on
        int down = phone.keyCode(Canvas.DOWN);
        phone.press(down);
        Phone.waitFor("a drip below", () -> score(game) == 5);
        phone.release(down);
        // A tap above the player moves it up again
        int screenX = Phone.get(game, "screenX");
        int screenY = Phone.get(game, "screenY");
        // A tap 40 pixels, two tiles, above the player's screen position; playerY 30 is the centre
        // of row 1 (1 * 20 + 10).
        phone.tap(screenX, screenY - 40);
        Phone.waitFor("the way back up", () -> Phone.<Integer>get(game, "playerY") == 30);
    }

    @Test
    public void test05_catchesTakeLivesThenGameOverStoresHighScore() throws Exception {
        MazeGame game = phone.newGame();
        phone.press(Canvas.KEY_NUM6);
        // At least 2 points, so score - 1 further down is still positive and a real lower score.
        Phone.waitFor("a drip eaten", () -> score(game) >= 2);
        phone.release(Canvas.KEY_NUM6);
        // Four lives in all: each catch takes one, from 3 down to 0, and a key carries on; the
        // fifth catch ends the game.
        for (int lives = 3; lives >= 0; lives--) {
            phone.catchPlayer(game);
            assertTrue(Phone.<Boolean>get(game, "caught"));
            assertEquals(lives, Phone.<Integer>get(game, "lives").intValue());
            phone.paint();
            phone.key(Canvas.KEY_NUM5);
            Phone.waitFor("the game to go on", () -> !Phone.<Boolean>get(game, "caught"));
        }
        phone.catchPlayer(game);
        assertTrue(game.gameOver);
        int score = score(game);
        phone.key(Canvas.KEY_NUM5);
        Phone.waitFor("the menu", () -> phone.current() instanceof HelpScreen);
        assertEquals(score, phone.app.highScore);
        assertEquals(score, StorageUtil.toInt(StorageUtil.read("highest_score")));
        // A lower score leaves the high score as it is
        phone.app.updateHighScore(score - 1);
        assertEquals(score, StorageUtil.toInt(StorageUtil.read("highest_score")));
    }

    @Test
    public void test06_eatingAllDripsSolvesLevelAndAKeyOpensTheNext() {
        MazeGame game = phone.newGame();
        solve(game);
        phone.key(Canvas.KEY_NUM5);
        Phone.waitFor("level 2", () -> Phone.<Integer>get(game, "level") == 2);
        assertFalse(game.solved);
        // After level 10 comes level 1, to be played again
        Phone.set(game, "level", 10);
        solve(game);
        phone.key(Canvas.KEY_NUM5);
        Phone.waitFor("level 1", () -> Phone.<Integer>get(game, "level") == 1);
        assertFalse(game.solved);
        assertFalse(Phone.<Boolean>get(game, "frozen"));
        // The player is back at its start column, 1.
        assertEquals(1, Phone.<Integer>get(game, "playerX") / 20);
    }

    /** Leave one drip, eat it */
    private void solve(MazeGame game) {
        // With one drip left, the next one eaten while moving right solves the level.
        Phone.set(game, "dotsLeft", 1);
        phone.press(Canvas.KEY_NUM6);
        Phone.waitFor("solved", () -> game.solved);
        phone.release(Canvas.KEY_NUM6);
        phone.paint();
    }

    @Test
    public void test07_softKeysPauseResumeAndOpenMenuToResume() throws Exception {
        MazeGame game = phone.newGame();
        phone.key(Phone.RIGHT_SOFT_KEY);
        Phone.waitFor("pause", () -> Phone.<Boolean>get(game, "paused"));
        phone.press(Canvas.KEY_NUM6);
        Thread.sleep(300);
        // 30 is the centre of column 1: the press while paused did not move the player.
        assertEquals(30, Phone.<Integer>get(game, "playerX").intValue());
        phone.key(Phone.RIGHT_SOFT_KEY);
        phone.press(Canvas.KEY_NUM6);
        Phone.waitFor("a drip eaten", () -> score(game) > 0);
        phone.release(Canvas.KEY_NUM6);
        int score = score(game);
        phone.key(Phone.LEFT_SOFT_KEY);
        // Resume Game is on the menu now because a game is playing.
        phone.choose("Resume Game");
        Phone.waitFor("the maze", () -> phone.current() == game);
        assertFalse(Phone.<Boolean>get(game, "paused"));
        assertEquals(score, score(game));
    }

    @Test
    public void test08_soundOffAsksForNoSound() {
        phone.app.showHelp();
        phone.choose("Sound:");
        assertTrue(phone.line("Sound: Off") >= 0);
        // Captured output is the only sign of a sound request here; with sound off, no Playing
        // line may appear.
        assertFalse(soundsOnCatch().contains("Playing"));
        phone.app.showHelp();
        phone.choose("Sound:");
        assertTrue(phone.line("Sound: On") >= 0);
        assertTrue(soundsOnCatch().contains("Playing /sounds/puke.mp3"));
    }

    private String soundsOnCatch() {
        MazeGame game = phone.newGame();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped only around the catch and restored in finally, even if the catch
        // times out.
        System.setOut(new PrintStream(printed, true));
        try {
            phone.catchPlayer(game);
        } finally {
            System.setOut(out);
        }
        // Dismisses the caught state so the game goes on after the catch.
        phone.key(Canvas.KEY_NUM5);
        return printed.toString();
    }

    @Test
    public void test09_highScoreIsKeptForTheNextRun() throws Exception {
        phone.app.updateHighScore(phone.app.highScore + 7);
        // The next run: a new VM's statics, the same record store files
        URL[] classPath = {AleMan.class.getProtectionDomain().getCodeSource().getLocation(),
                Headless.class.getProtectionDomain().getCodeSource().getLocation()};
        // A null parent makes the second run load its own copies of the app and emulator classes,
        // so their statics start fresh, while user.home, and with it the record store files, stay
        // the same.
        ClassLoader nextRun = new URLClassLoader(classPath, null);
        Method main = nextRun.loadClass(Headless.class.getName()).getMethod("main", String[].class);
        main.invoke(null, (Object) new String[] {"--rms", "file", "--usesystemclassloader", "AleMan"});
        Method currentMIDlet = nextRun.loadClass(MIDletBridge.class.getName()).getMethod("getCurrentMIDlet");
        Phone.waitFor("the next run's title", () -> {
            // Objects from the other loader are not instances of this loader's classes, so the
            // check goes by reflection and by class name.
            try {
                Object app = currentMIDlet.invoke(null);
                Object display = app == null ? null : app.getClass().getField("display").get(app);
                Object screen = display == null ? null : display.getClass().getMethod("getCurrent").invoke(display);
                return screen != null && screen.getClass().getName().equals("TitleScreen")
                        && app.getClass().getField("highScore").getInt(app) == phone.app.highScore;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void test10_helpAndAboutPagesGoBackToMenu() {
        // Read once from the menu's private field: both pages carry this same command.
        Command back = Phone.get(phone.app.helpScreen, "backCommand");
        phone.app.showHelp();
        phone.choose("Help");
        Phone.waitFor("the help page", () -> phone.current() instanceof Form);
        assertEquals("Help", phone.current().getTitle());
        phone.command(back);
        phone.choose("About");
        Phone.waitFor("the about page", () -> phone.current() instanceof Form);
        // The text is built from the JAD's MIDlet-Name and MIDlet-Version.
        assertEquals("AleMan 1.0", ((StringItem) ((Form) phone.current()).get(0)).getText());
        phone.command(back);
        Phone.waitFor("the menu", () -> phone.current() instanceof HelpScreen);
    }

    @Test
    public void test11_noPlayMoreGamesWithoutTheJadSetting() {
        phone.app.showHelp();
        // The default JAD has no Play More Games settings, so no line carries
        // SoundHelper.gmgLabel.
        assertEquals(-1, phone.line(SoundHelper.gmgLabel));
    }

    @Test
    public void test12_exitShowsSplashThenEndsTheGameAfterFiveSeconds() {
        long start = System.currentTimeMillis();
        phone.app.showHelp();
        phone.choose("Exit");
        Phone.waitFor("the splash", () -> phone.current() instanceof SplashScreen);
        phone.paint();
        Phone.waitFor("the end", () -> MIDletBridge.getCurrentMIDlet() != phone.app);
        // The app ends no sooner than five seconds after Exit was chosen.
        assertTrue(System.currentTimeMillis() - start >= 5000);
    }
}
