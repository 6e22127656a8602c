/*
 * Drives AleMan inside MicroEmulator's Headless host the way a user would. start launches the
 * MIDlet and waits for its title. Keys, taps and commands then go through the emulator's
 * DisplayAccess, so they take the same event path as real input. Menu helpers find lines by label
 * prefix and select them, waitFor polls for results that arrive on other threads, and get and set
 * reach private fields by reflection.
 */
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** AleMan started in MicroEmulator's Headless host, driven through the phone's own event paths */
final class Phone {

    /**
     * Key codes the tests send for the left and right soft keys.
     */
    static final int LEFT_SOFT_KEY = -6;
    static final int RIGHT_SOFT_KEY = -7;
    static final String JAD = "target/AleMan.jad";

    final AleMan app;
    private final DisplayAccess display;

    private Phone(AleMan app) {
        this.app = app;
        // The emulator's access to this MIDlet's display; every input helper feeds it.
        this.display = MIDletBridge.getMIDletAccess(app).getDisplayAccess();
    }

    /** Start the game with these emulator arguments and wait for its title */
    static Phone start(String... args) {
        // The caller's arguments are kept, and the class loader flag and the MIDlet class name go
        // last.
        String[] all = new String[args.length + 2];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = "--usesystemclassloader";
        all[args.length + 1] = "AleMan";
        // main returns before the MIDlet is up, hence the polls that follow.
        Headless.main(all);
        waitFor("the game to start", () -> MIDletBridge.getCurrentMIDlet() instanceof AleMan);
        AleMan app = (AleMan) MIDletBridge.getCurrentMIDlet();
        // display can still be null just after start, so it is checked first.
        waitFor("the title", () -> app.display != null && app.display.getCurrent() instanceof TitleScreen);
        return new Phone(app);
    }

    Displayable current() {
        return app.display.getCurrent();
    }

    void press(int key) {
        display.keyPressed(key);
    }

    void release(int key) {
        display.keyReleased(key);
    }

    void key(int key) {
        press(key);
        release(key);
    }

    void tap(int x, int y) {
        display.pointerPressed(x, y);
        display.pointerReleased(x, y);
    }

    void command(Command command) {
        display.commandAction(command, current());
    }

    /** The key code of a game action on this phone */
    int keyCode(int gameAction) {
        return ((Canvas) current()).getKeyCode(gameAction);
    }

    /** The index of the menu line that starts with this label */
    int line(String label) {
        waitFor("the menu", () -> current() instanceof HelpScreen);
        List menu = (List) current();
        for (int i = 0; i < menu.size(); i++) {
            // A prefix match, so "Sound:" finds "Sound: On" or "Sound: Off".
            if (menu.getString(i).startsWith(label)) {
                return i;
            }
        }
        return -1;
    }

    /** Choose the menu line that starts with this label */
    void choose(String label) {
        int line = line(label);
        assertTrue("no menu line " + label, line >= 0);
        List menu = (List) current();
        menu.setSelectedIndex(line, true);
        // Sends the List's default select command; HelpScreen treats it like its own select
        // command.
        display.commandAction(List.SELECT_COMMAND, menu);
    }

    /** Start a new game from the menu */
    MazeGame newGame() {
        if (!(current() instanceof HelpScreen)) {
            app.showHelp();
        }
        choose("New Game");
        waitFor("the maze", () -> current() instanceof MazeGame);
        return (MazeGame) current();
    }

    /** Put a priest on the player's tile until it catches the player */
    void catchPlayer(MazeGame game) {
        // Only the first priest is used.
        int[] priest = ((int[][]) get(game, "priests"))[0];
        waitFor("a catch", () -> {
            // Rewritten on every poll so the game's own priest moves don't carry it away before
            // the catch.
            priest[1] = get(game, "playerX");
            priest[2] = get(game, "playerY");
            // A final catch sets gameOver, which also ends the wait.
            return this.<Boolean>get(game, "caught") || game.gameOver;
        });
    }

    /** Paint the current screen as the phone would */
    void paint() {
        // An offscreen image of the screen's size; this fails with ClassCastException unless the
        // current screen is a BaseCanvas.
        Image screen = Image.createImage(BaseCanvas.screenWidth, BaseCanvas.screenHeight);
        ((BaseCanvas) current()).paint(screen.getGraphics());
    }

    static void waitFor(String what, BooleanSupplier condition) {
        // Waits ten seconds at most and polls every 20 ms; a condition that is already true
        // returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object owner, String name) {
        try {
            // getDeclaredField looks only at the runtime class, not its superclasses; any failure,
            // a missing name included, becomes a RuntimeException.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void set(Object owner, String name, Object value) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
