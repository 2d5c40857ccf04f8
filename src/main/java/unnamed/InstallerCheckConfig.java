package unnamed;

/** FeatureFlags (the switches of the licence checks) under the name that the installer checks give it. */
public class InstallerCheckConfig extends FeatureFlags {
}
