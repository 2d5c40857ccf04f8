/*
 * Adds static helpers that store a new value in an IntegrityState counter by integer division and
 * then return that counter's byte blob. The named variants only delegate to two bodies, one for
 * the primary counter and one for the secondary. checkResources passes its label to
 * getAppConfiguration.
 */
package unnamed;

/**
 * Another name of the R8 outlines {@link CommonHelpers}, with the traps of the unlock screen's
 * failed checks: each divides by its counter less the normal value and returns the blob that the
 * failed check read.
 */
public class CheckSupport extends CommonHelpers {
    /**
     * With counter 5, d -3 and k 10, the divisor is 2 and 5 is stored; with d -5 the divisor is 0,
     * so ArithmeticException is thrown before anything is stored or returned.
     */
    public static byte[] primaryBytesForGuidance(int d, int k) { IntegrityState.setPrimaryCounter(k / (IntegrityState.getPrimaryCounter() + d)); return IntegrityState.getPrimaryBytes(); }
    public static byte[] primaryBytesForCertificate(int d, int k) { return primaryBytesForGuidance(d, k); }
    public static byte[] primaryBytesForPremiumMode(int d, int k) { return primaryBytesForGuidance(d, k); }
    /**
     * Same steps as primaryBytesForGuidance, on the secondary counter and blob.
     */
    public static byte[] secondaryBytesForGuidance(int d, int k) { IntegrityState.setSecondaryCounter(k / (IntegrityState.getSecondaryCounter() + d)); return IntegrityState.getSecondaryBytes(); }
    public static byte[] secondaryBytesForSignature(int d, int k) { return secondaryBytesForGuidance(d, k); }
    public static byte[] secondaryBytesForPremiumMode(int d, int k) { return secondaryBytesForGuidance(d, k); }
    public static void checkResources(String label) { getAppConfiguration(label); }
}
