/*
 * Keeps one integer per record store name as decimal text in a single record; write creates the
 * record or overwrites it, and read returns the text for toInt to parse.
 */
import javax.microedition.rms.RecordStore;

/* Record store helper: one store per name, holding one record */
public final class StorageUtil {

    /** Check if the store holds a record */
    public static boolean hasRecord(String name) {
        try {
            // Opening without creation throws for a missing store, and the catch turns that into
            // false.
            RecordStore store = RecordStore.openRecordStore(name, false);
            boolean found = store.getNumRecords() > 0;
            store.closeRecordStore();
            return found;
        } catch (Exception e) {
            return false;
        }
    }

    /** Read the record */
    public static String read(String name) throws Exception {
        RecordStore store = RecordStore.openRecordStore(name, false);
        try {
            // Record 1 is the first record added to a store, which is the one write creates.
            return new String(store.getRecord(1));
        } finally {
            store.closeRecordStore();
        }
    }

    /** Write the record */
    public static void write(int value, String name) throws Exception {
        // The value 250 is stored as the three bytes of "250".
        byte[] data = String.valueOf(value).getBytes();
        RecordStore store = RecordStore.openRecordStore(name, true);
        try {
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
        } finally {
            store.closeRecordStore();
        }
    }

    public static int toInt(String value) {
        return Integer.parseInt(value.trim());
    }
}
