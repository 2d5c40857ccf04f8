package unnamed;

/** CommonHelpers (R8 outlines) under the name that some of the checks give it. */
public class OutlineHelpers extends CommonHelpers {
}
