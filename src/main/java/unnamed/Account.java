/*
 * Exposes the licence record's code through a single getter.
 */
package unnamed;

/** The licence record ({@link ChannelInfo}) as the account checks type it. */
public interface Account {
    String getCode();
}
