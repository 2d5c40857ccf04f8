/*
 * Exposes the licence text of the record that the billing manager hands out.
 */
package unnamed;

/** The licence record as the billing manager hands it out (its text; the checks compare a character). */
public interface SignatureInfo {
    String getSignatureText();
}
