/*
 * Plays one audio resource at a time through a single MMAPI Player. play maps the requested mime
 * to one the device lists and records the request in pendingPath, mimeType and loopCount. It
 * disposes the old player if the path changed, then starts a thread whose run either restarts the
 * loaded player or creates, realizes and starts a new one. loadedPath and loadedMime describe what
 * the current player holds and are cleared when it is disposed; these fields are shared between
 * the caller and each player thread. When the listener is registered, playerUpdate records the
 * last event, and play and killPlayer check it to avoid interrupting a running sound.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public final class SoundManager implements Runnable, PlayerListener {

    /* Player variables */
    private String state = "uninitialized";
    /**
     * Resource path the current player was built from, or empty when there is none. Comparing it
     * with pendingPath decides between reusing and recreating the player.
     */
    private String loadedPath = "";
    private String loadedMime = "";
    private String pendingPath = "";
    private String mimeType = "audio/x-wav";
    /**
     * When true, run only creates, realizes and prefetches the player without starting it, then
     * clears the flag.
     */
    private boolean prefetchPending = false;
    private boolean gcOnRelease = true;
    private Player player = null;
    private Thread playerThread = null;
    private int volumeLevel = 100;
    /**
     * Set by SoundHelper.setSoundLevel. run applies volumeLevel only when this is true and the
     * level is not 100.
     */
    public boolean volumeApplied = false;
    private int loopCount = 1;
    /**
     * listenerEnabled and stateGuard both start false, so by default state is never checked and
     * every play call may replace the player.
     */
    private boolean listenerEnabled = false;
    private boolean stateGuard = false;
    // Debug
    private boolean debugLog = false;
    private String debugLogText = "";
    private long stateChangeTime = 0;

    /** Play sound */
    public final boolean play(String path, String mime, int loops) {
        /* Take care of state */
        if (listenerEnabled && stateGuard && (state.equals(STARTED) || state.equals(DEVICE_UNAVAILABLE))) {
            // While the tracked state is STARTED or DEVICE_UNAVAILABLE, the request is refused
            // with false instead of interrupting playback.
            return false;
        }
        /* Check if mimetype is supported */
        String supportedMime = null;
        // With no supported match, nothing is played and false is returned.
        if ((supportedMime = findSupportedMime(mime)) != null) {
            // killPlayer(false) disposes the old player only when this new path differs from
            // loadedPath, so replaying the same sound keeps the loaded player.
            pendingPath = path;
            mimeType = supportedMime;
            loopCount = loops;
            /* Kill any old players */
            killPlayer(false);
            /* Start player thread */
            this.playerThread = new Thread(this);
            // Each call starts a new thread, so the blocking realize, prefetch and start calls run
            // off the caller's thread.
            this.playerThread.start();
            return true;
        } else {
            System.out.println("Unsupported mime-type: " + mime);
        }
        return false;
    }

    /* Play thread */
    public final void run() {
        try {
            if (prefetchPending) {
                /* Create player if not created yet */
                if (!this.pendingPath.equals(this.loadedPath)) {
                    this.createPlayer();
                    player.realize();
                    if (volumeApplied && volumeLevel != 100) {
                        System.out.println("Setting Volume to " + volumeLevel);
                        try {
                            ((VolumeControl) player.getControl("javax.microedition.media.control.VolumeControl")).setLevel(volumeLevel);
                        } catch (Exception volExp) {
                            System.out.println("Unable to set volume: " + volExp.toString());
                        }
                    }
                    player.prefetch();
                }
                prefetchPending = false;
            } else {
                // Same resource as the loaded player: it is restarted instead of rebuilt.
                if (this.pendingPath.equals(this.loadedPath)) {
                    if (volumeApplied && volumeLevel != 100) {
                        System.out.println("Setting Volume to " + volumeLevel);
                        try {
                            ((VolumeControl) player.getControl("javax.microedition.media.control.VolumeControl")).setLevel(volumeLevel);
                        } catch (Exception volExp) {
                            System.out.println("Unable to set volume: " + volExp.toString());
                        }
                    }
                    // For MIDI, the media time is set to -1 before start; MMAPI treats a negative
                    // time as zero, which rewinds the track. Failures are ignored.
                    if (loadedMime.equals("audio/midi") || loadedMime.equals("audio/mid")) {
                        try {
                            player.setMediaTime(-1);
                        } catch (Exception startExp) {
                        }
                    }
                    player.start();
                } else {
                    /* Create a new player */
                    this.createPlayer();
                    player.realize();
                    if (volumeApplied && volumeLevel != 100) {
                        System.out.println("Setting Volume to " + volumeLevel);
                        try {
                            ((VolumeControl) player.getControl("javax.microedition.media.control.VolumeControl")).setLevel(volumeLevel);
                        } catch (Exception volExp) {
                            System.out.println("Unable to set volume: " + volExp.toString());
                        }
                    }
                    player.start();
                }
            }
        } catch (Exception e) {
            // Any failure in the thread stops, deallocates and closes the player and drops the
            // reference.
            System.out.println("SoundManager.run(): " + e.toString());
            if (this.player != null) {
                try {
                    this.player.stop();
                } catch (MediaException stopEx) {
                }
                this.player.deallocate();
                this.player.close();
                this.player = null;
                if (this.gcOnRelease) {
                    System.gc();
                }
            }
        }
    }

    /* Create player */
    private void createPlayer() {
        try {
            if (debugLog) {
                debugLogText += "-- createPlayer --\n";
                debugLogText += this.pendingPath + "\n";
                debugLogText += this.mimeType + "\n";
                debugLogText += "--------------------\n";
            }
            /* Create player */
            this.player = Manager.createPlayer(this.getClass().getResourceAsStream(this.pendingPath), this.mimeType);
            /* Add listener */
            if (this.listenerEnabled) {
                this.player.addPlayerListener(this);
            }
            /* Set loop count */
            if (!(this.loopCount == 0 || this.loopCount == 1)) {
                this.player.setLoopCount(this.loopCount);
            }
            /* Update ids */
            this.loadedPath = this.pendingPath;
            this.loadedMime = this.mimeType;
        } catch (Exception e) {
            System.out.println("SoundManager.createPlayer(): " + e.toString());
            if (this.player != null) {
                try {
                    this.player.stop();
                } catch (MediaException stopEx) {
                }
                this.player.deallocate();
                this.player.close();
                this.player = null;
                if (this.gcOnRelease) {
                    System.gc();
                }
            }
        }
    }

    /** Kill player */
    private boolean killPlayer(boolean forceKill) {
        // Returns true only when a player was actually disposed. That happens when pendingPath
        // differs from loadedPath, or when forceKill is set; play passes false.
        boolean killedAPlayer = false;
        try {
            /* Take care of state */
            if (this.listenerEnabled && this.stateGuard && (state.equals(STARTED) || state.equals(DEVICE_UNAVAILABLE))) {
                return killedAPlayer;
            }
            /* Kill any old players */
            if (this.player != null && (!this.pendingPath.equals(this.loadedPath) || forceKill)) {
                /* Dispose of old player */
                try {
                    // A MediaException from stop is ignored, so deallocate and close still run.
                    this.player.stop();
                } catch (MediaException stopEx) {
                }
                this.player.deallocate();
                this.player.close();
                this.player = null;
                /* Remove any loaded path */
                this.loadedPath = "";
                this.loadedMime = "";
                /* Force GC */
                if (this.gcOnRelease) {
                    System.gc();
                }
                killedAPlayer = true;
            }
        } catch (Exception e) {
            System.out.println("SoundManager.killPlayer(): " + e.toString());
            killedAPlayer = false;
        }
        return killedAPlayer;
    }

    /* Find supported audio MimeType */
    private static String findSupportedMime(String mime) {
        /* Set mimetype more accuratly */
        String sourceMime = mime.toLowerCase().trim();
        /* Search for dirrect match */
        String[] supportedTypes = Manager.getSupportedContentTypes(null);
        // First pass: an exact match against the device list. getSupportedContentTypes(null) lists
        // the types for every protocol.
        for (int i = 0; i < supportedTypes.length; i++) {
            if (sourceMime.equals(supportedTypes[i])) {
                return supportedTypes[i];
            }
        }
        /* Search for correct match */
        for (int i = 0; i < supportedTypes.length; i++) {
            /* MP3 */
            if (sourceMime.equals("audio/mpeg") || sourceMime.equals("audio/mp3")) {
                // Second pass: the requested family is mapped to any listed alias, and the first
                // alias in device order wins. For example, audio/mp3 on a device listing only
                // audio/mpeg returns audio/mpeg.
                if (supportedTypes[i].equals("audio/mpeg") || supportedTypes[i].equals("audio/mp3")
                        || supportedTypes[i].equals("audio/mpeg3") || supportedTypes[i].equals("audio/x-mpeg")) {
                    return supportedTypes[i];
                }
                /* WAV */
            } else if (sourceMime.equals("audio/x-wav")) {
                // audio/x-wav falls back only to audio/wav.
                if (supportedTypes[i].equals("audio/wav")) {
                    return supportedTypes[i];
                }
                /* MIDI */
            } else if (sourceMime.equals("audio/midi")) {
                if (supportedTypes[i].equals("audio/mid") || supportedTypes[i].equals("audio/x-midi")) {
                    return supportedTypes[i];
                }
                /* Standard MFF */
            } else if (sourceMime.equals("audio/x-smaf")) {
                if (supportedTypes[i].equals("audio/mmf") || supportedTypes[i].equals("audio/x-mmf")
                        || supportedTypes[i].equals("application/x-smaf") || supportedTypes[i].equals("application/x-smaf-audio")
                        || supportedTypes[i].equals("application/vnd.smaf")) {
                    return supportedTypes[i];
                }
                /* Custom MFF */
            } else if (sourceMime.equals("application/x-smaf-audio")
                    || sourceMime.equals("application/x-smaf-phrase")) {
                if (supportedTypes[i].equals("audio/mmf") || supportedTypes[i].equals("audio/x-mmf")
                        || supportedTypes[i].equals("audio/x-smaf")) {
                    return supportedTypes[i];
                }
                /* AAC */
            } else if (sourceMime.equals("audio/m4a") || sourceMime.equals("audio/aac")) {
                if (supportedTypes[i].equals("audio/aac") || supportedTypes[i].equals("audio/m4a") || supportedTypes[i].equals("audio/mp4")) {
                    return supportedTypes[i];
                }
            }
        }
        /* No Match found */
        return null;
    }

    /** Set volume */
    final public void setVolume(int volume) {
        // Clamps to VolumeControl's 0..100 range, so 150 becomes 100 and -5 becomes 0. The level
        // takes effect only when run next starts a player.
        if (volume > 100) {
            volume = 100;
        }
        if (volume < 0) {
            volume = 0;
        }
        this.volumeLevel = volume;
    }

    /* Player Event Listeners */
    public final void playerUpdate(Player player, String event, Object data) {
        // The player calls this only if listenerEnabled registered this object. The stored event
        // name is what lets STARTED or DEVICE_UNAVAILABLE block later play and killPlayer calls.
        this.state = event;
        /* Debug Logging */
        if (this.debugLog) {
            debugLogText += event + " @ " + (System.currentTimeMillis() - this.stateChangeTime) + "ms\n";
        }
        System.out.println("SoundManager.currentState = " + event);
    }
}
