package unnamed;

/** Another name of the licence state {@link AppConfig}: its current licence record (channelInfo). */
public class ChannelInfoHolder extends AppConfig {
    public static final ChannelInfoHolder INSTANCE = new ChannelInfoHolder();
    public static final ChannelInfoHolder instance = INSTANCE;
}
