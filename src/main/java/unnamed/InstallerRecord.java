/*
 * Declares getName as the one member that the installer checks read from the record.
 */
package unnamed;

/** The licence record ({@link ChannelInfo}) as the installer checks type it. */
public interface InstallerRecord {
    String getName();
}
