/*
 * Declares the single getter through which the configuration checks read the licence text.
 */
package unnamed;

/** The licence record ({@link ChannelInfo}) as the configuration checks type it. */
public interface ConfigEntry {
    String getValue();
}
