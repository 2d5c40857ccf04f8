package unnamed;

/** IntegrityState under the name that some of the integrity checks give it. */
public class IntegrityChecks extends IntegrityState {
}
