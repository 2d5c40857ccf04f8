/*
 * Extends IntegrityState with further static slots for the parental-controls screen's checks, plus
 * two blob setters and two key character getters. Fields here that share a name with one of
 * IntegrityState's are separate slots. Java code that reads IntegrityChecks.superclassName
 * therefore does not see a value stored through IntegrityState.storeSuperclassName, and the
 * reverse also holds. Every other member is reached through the superclass.
 */
package unnamed;

/**
 * IntegrityState under the name that some of the integrity checks give it. The slots of the
 * parental-controls screen's checks that IntegrityState does not hold as fields stand here (fields
 * hide IntegrityState's private ones of the same names); each setter of a blob fills every name of it.
 */
public class IntegrityChecks extends IntegrityState {

    // ParentalControlsSettingsFragment
    public static byte[] cache1;
    public static byte[] cache3;
    public static byte[] signatureCache1;
    public static byte[] signatureCache2;
    /** The blobs that a failed class check wipes: the resource and the signature blob. */
    public static byte[] scratch1;
    public static byte[] scratch2;
    /**
     * The results start true and blobCounter at 8. No method here writes them.
     */
    public static boolean valid1 = true;
    public static boolean valid2 = true;
    public static boolean valid3 = true;
    public static boolean valid4 = true;
    public static boolean sourceValid = true;
    public static int blobCounter = 8;
    public static String superclassName;
    public static String superclassNameCopy;
    public static String contextClassName;

    /**
     * One array reference goes into all three fields. Reassigning scratch1 alone leaves cache1 and
     * cache3 holding the array, while writing into the array's bytes shows through all three.
     */
    public static void setCache(byte[] blob) { cache1 = blob; cache3 = blob; scratch1 = blob; }
    public static void setSignatureCache(byte[] blob) { signatureCache1 = blob; signatureCache2 = blob; scratch2 = blob; }
    /**
     * getTailChar and getHeadChar return IntegrityState's two key characters.
     */
    public static char getTailChar() { return channelMarker(); }
    public static char getHeadChar() { return channelMarkerAlt(); }
}
