/*
 * Builds the game's main menu as an implicit List and acts on the chosen line. load fills the List
 * with display labels and, in step, a Vector of the raw option strings. That lets commandAction
 * map the selected index back to an option even when Resume Game is left out or a label differs
 * from its option. Help and About open a Form carrying backCommand, whose press comes back to the
 * same commandAction and hands over to app.showHelp.
 */
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

/* The main menu */
public final class HelpScreen extends List implements CommandListener {

    private AleMan app;
    /**
     * Added only to the pages built by showPage; the menu itself never carries it.
     */
    private Command backCommand = new Command(Strings.backLabel, Command.BACK, 1);
    /* Menu option of each line */
    private Vector options = new Vector();

    public HelpScreen(AleMan app) {
        super("AleMan", List.IMPLICIT);
        this.app = app;
        // When set, a custom select command replaces the List default; commandAction treats every
        // command other than backCommand as a selection, so both reach the same path.
        if (SoundHelper.selectOnLists) {
            this.setSelectCommand(new Command(Strings.selectLabel, Command.ITEM, 1));
        }
        this.setCommandListener(this);
    }

    /** Refresh the entries */
    public final void load() {
        String[] menuOptions = SoundHelper.gmgEnabled ? Strings.menuOptionsWithGmg : Strings.menuOptions;
        // Both are cleared together so that index i of the List and of options always names the
        // same line.
        this.deleteAll();
        this.options.removeAllElements();
        for (int i = 0; i < menuOptions.length; i++) {
            String option = menuOptions[i];
            String label = option;
            if (option.equals("Resume Game") && !this.app.gameScreen.isPlaying()) {
                continue;
            } else if (option.equals("Sound:")) {
                // With sound on this takes column 0 of the first row, giving for example "Sound:
                // On".
                label = option + " " + Strings.onOffOptions[0][SoundHelper.soundEnabled ? 0 : 1];
            } else if (option.equals("Play More Games")) {
                label = SoundHelper.gmgLabel;
            }
            this.append(label, null);
            // The raw option is stored, not the label, so the matching in commandAction is
            // unaffected by the Sound suffix or a label taken from SoundHelper.gmgLabel.
            this.options.addElement(option);
        }
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == this.backCommand) {
            this.app.showHelp();
            return;
        }
        int line = this.getSelectedIndex();
        String option = (String) this.options.elementAt(line);
        if (option.equals("New Game")) {
            this.app.startNewGame();
        } else if (option.equals("Resume Game")) {
            this.app.resumeGame();
        } else if (option.equals("Sound:")) {
            // Passes the value for the opposite of the current state, then rebuilds so the label
            // flips, and reselects the same line so focus stays on it.
            SoundHelper.setSoundLevel(Strings.onOffValues[0][SoundHelper.soundEnabled ? 1 : 0]);
            this.load();
            this.setSelectedIndex(line, true);
        } else if (option.equals("Play More Games")) {
            try {
                // A true result from platformRequest means the MIDlet must exit before the request
                // is served, so the splash is shown unless SoundHelper.ignoreExitRequest says to
                // stay; a thrown exception leaves the menu up.
                if (this.app.platformRequest(SoundHelper.gmgUrl) && !SoundHelper.ignoreExitRequest) {
                    this.app.showSplash();
                }
            } catch (Exception e) {
            }
        } else if (option.equals("Help")) {
            this.showPage(option, "Eat every drip in the maze to solve the level. "
                    + "Move with the arrows or 2, 4, 6, 8, or tap beside the player. "
                    + "Keep away from the priests: each catch costs a life. "
                    + "Right soft key pauses, left soft key opens this menu.");
        } else if (option.equals("About")) {
            this.showPage(option, this.app.getAppProperty("MIDlet-Name") + " "
                    + this.app.getAppProperty("MIDlet-Version"));
        } else if (option.equals("Exit")) {
            this.app.showSplash();
        }
    }

    /** Show a page of text with a Back command */
    private void showPage(String title, String text) {
        Form page = new Form(title);
        page.append(text);
        page.addCommand(this.backCommand);
        page.setCommandListener(this);
        this.app.display.setCurrent(page);
    }
}
