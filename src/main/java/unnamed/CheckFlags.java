package unnamed;

/** Another name of FeatureFlags (the parental-controls screens read its switches under it). */
public class CheckFlags extends FeatureFlags {
}
