import java.util.Hashtable;

/*
 * Stand-in for the V-Serv ad SDK's VservManager (not rebuilt here): it shows no ad.
 * At start it hands over to the game at once; at the end it ends the MIDlet.
 */
public class VservManager {

    public static boolean startMainApp = false;
    private AleMan midlet;

    public VservManager(AleMan midlet, Hashtable config) {
        this.midlet = midlet;
    }

    public void showAtStart() {
        startMainApp = true;
        midlet.constructorMainApp();
        midlet.startMainApp();
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
