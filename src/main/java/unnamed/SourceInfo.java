/*
 * Exposes the value of the licence record as the source checks read it.
 */
package unnamed;

/** The licence record ({@link ChannelInfo}) as the source checks type it. */
public interface SourceInfo {
    String getValue();
}
