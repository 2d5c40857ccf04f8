/*
 * Subclasses AppConfig with no members of its own and gives one shared instance typed as this
 * class.
 */
package unnamed;

/**
 * Another name of AppConfig, the licence state (the groups sorting screen reads its record under
 * it); [INSTANCE] is typed by this name as the screen declares it.
 */
public class ChannelInfoHolder extends AppConfig {
    public static final ChannelInfoHolder INSTANCE = new ChannelInfoHolder();
    /**
     * instance refers to the same object as INSTANCE, not to a second one.
     */
    public static final ChannelInfoHolder instance = INSTANCE;
}
