/*
 * Static settings holder and owner of the one shared SoundManager. readAppProperties copies JAD
 * attributes into the static flags. playSound turns a base name into a resource path and hands it
 * to the lazily created manager. setSoundLevel switches sound on or off and passes on a volume.
 * All values are process-wide statics, so every screen sees the same settings.
 */
import javax.microedition.midlet.MIDlet;

public final class SoundHelper {

    /* GMG Values */
    public static boolean gmgEnabled = false;
    public static String gmgUrl = "http://www.games.example";
    public static String gmgLabel = "Play More Games";
    public static boolean ignoreExitRequest = false;
    /* Other Values */
    public static boolean selectOnLists = false;
    /* Sounds */
    public static boolean soundEnabled = true;
    public static int volume = 100;
    public static SoundManager soundManager = null;
    public static String soundExtension = "mp3";
    public static String soundMimeType = "audio/mp3";
    public static String soundPath = "/sounds/";
    public static boolean playbackEnabled = true;

    /* Read Sprite properties from the JAD file */
    public static void readAppProperties(MIDlet parent) {
        // Any exception ends the method silently, so attributes not yet read keep their defaults.
        try {
            /* GMG URL */
            String gmgUrlOption = null;
            // A missing attribute leaves the default. "disable" turns the feature off, and any
            // other value turns it on and becomes gmgUrl.
            if ((gmgUrlOption = parent.getAppProperty("Sprite-GMG-URL")) != null) {
                gmgUrlOption = gmgUrlOption.trim();
                if (gmgUrlOption.equals("disable")) {
                    gmgEnabled = false;
                } else {
                    gmgEnabled = true;
                    gmgUrl = gmgUrlOption;
                }
            }
            /* GMG Exit Behaviour */
            String gmgExitOption = null;
            if ((gmgExitOption = parent.getAppProperty("Sprite-GMG-IgnoreExitRequest")) != null) {
                // Case and surrounding spaces are ignored. Values other than "true" or "false"
                // leave the current setting unchanged; the same rule holds for the list option
                // below.
                gmgExitOption = gmgExitOption.toLowerCase().trim();
                if (gmgExitOption.equals("true")) {
                    ignoreExitRequest = true;
                } else if (gmgExitOption.equals("false")) {
                    ignoreExitRequest = false;
                }
            }
            /* GMG Label */
            String gmgLabelOption = null;
            if ((gmgLabelOption = parent.getAppProperty("Sprite-GMG-Label")) != null) {
                gmgLabel = gmgLabelOption.trim();
            }
            /* Behaviour of Select or Middle Button on Lists */
            String selectOnListOption = null;
            if ((selectOnListOption = parent.getAppProperty("Sprite-SelectCommandOnLists")) != null) {
                selectOnListOption = selectOnListOption.toLowerCase().trim();
                if (selectOnListOption.equals("true")) {
                    selectOnLists = true;
                } else if (selectOnListOption.equals("false")) {
                    selectOnLists = false;
                }
            }

        } catch (Exception e) {
        }
    }

    /* Play sound generic */
    public static void playSound(String file) {
        // Example: playSound("burp1") plays /sounds/burp1.mp3 as audio/mp3, once.
        playFile(file + "." + soundExtension, soundMimeType, 1);
    }

    /* Play sound */
    private static void playFile(String file, String mimeType, int loopCount) {
        // While sound is off nothing happens, not even creating the manager. Playback errors are
        // printed, not rethrown.
        if (soundEnabled && playbackEnabled) {
            try {
                /* Create player manager if necessary */
                if (soundManager == null) {
                    soundManager = new SoundManager();
                }
                System.out.println("Playing " + soundPath + file + " (" + mimeType + ")");
                /* Play sound */
                soundManager.play(soundPath + file, mimeType, loopCount);
            } catch (Exception playExp) {
                System.out.println("Unable to play " + file);
            }
        }
    }

    /* Set sound level */
    public static void setSoundLevel(int level) {
        // Level 0 disables sound and stops volume from being applied. Any other level re-enables
        // sound, and setVolume clamps it to 0..100. The manager is created here as well, so the
        // flag can be stored before the first sound plays.
        if (level == 0) {
            soundEnabled = false;
            if (soundManager == null) {
                soundManager = new SoundManager();
            }
            soundManager.volumeApplied = false;
        } else {
            soundEnabled = true;
            if (soundManager == null) {
                soundManager = new SoundManager();
            }
            soundManager.volumeApplied = true;
            soundManager.setVolume(level);
        }
    }

}
