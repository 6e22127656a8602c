/**
 * Shared UI text and option tables, held in statics. menuOptionsWithGmg is menuOptions with "Play
 * More Games" inserted before "Help", so indices after "Sound:" differ between the two menus.
 * onOffOptions and onOffValues are parallel: "On" pairs with 100 and "Off" with 0, matching
 * SoundHelper.setSoundLevel, where 0 disables sound.
 */
public final class Strings {

    // Global Strings
    public static String selectLabel = "Select";
    public static String backLabel = "Back";
    public static String yesLabel = "Yes";
    public static String noLabel = "No";
    public static String changeLabel = "Change";
    public static String saveLabel = "Save";
    public static final String[][] onOffOptions = {
        {"On", "Off"},};
    public static final int[][] onOffValues = {
        {100, 0},};
    public static final String[] optionNames = {
        "Sound",};
    public static String[] menuOptions;
    public static String[] menuOptionsWithGmg;

    static {
        // Menu Options
        menuOptions = new String[] {
            "New Game", "Resume Game", "Sound:", "Help", "About", "Exit"
        };
        menuOptionsWithGmg = new String[] {
            "New Game", "Resume Game", "Sound:", "Play More Games", "Help", "About", "Exit"
        };
    }
}
