/*
 * Gives AppConfig's licence state a second type name for the parental-controls screen.
 */
package unnamed;

/**
 * Another name of AppConfig, the licence state (the parental-controls screen reads its record under
 * it); [INSTANCE] is typed by this name as the screen declares it.
 */
public class SourceRegistry extends AppConfig {
    public static final SourceRegistry INSTANCE = new SourceRegistry();
}
