/*
 * Gives the installer checks one shared AppConfig through INSTANCE, created when the class loads.
 */
package unnamed;

/** AppConfig (the licence state) under the name that the installer checks give it. */
public class InstallerSource extends AppConfig {
    public static final InstallerSource INSTANCE = new InstallerSource();
}
