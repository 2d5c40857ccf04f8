package unnamed;

/** IntegrityState under the name that some of the integrity checks give it. */
public class IntegrityGuard extends IntegrityState {
    /** The instance under this name (AppearanceGroupsFragment keeps it in a local of this type). */
    public static final IntegrityGuard INSTANCE = new IntegrityGuard();
}
