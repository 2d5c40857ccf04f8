/*
 * Exposes one shared instance of this AppConfig subclass under four static names.
 */
package unnamed;

/**
 * AppConfig (the licence state) under the name that the premium checks of the settings screens
 * touch before they read it (the value itself is not used).
 */
public class PlaybackMode extends AppConfig {
    public static final PlaybackMode INSTANCE = new PlaybackMode();
    /**
     * This field and the next two are aliases of INSTANCE, so all four hold the same object.
     */
    public static final PlaybackMode instance = INSTANCE;
    public static final PlaybackMode DEFAULT = INSTANCE;
    public static final PlaybackMode ANY = INSTANCE;
}
