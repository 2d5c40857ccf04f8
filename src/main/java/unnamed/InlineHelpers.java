package unnamed;

/** CommonHelpers (R8 outlines) under the name that some of the checks give it. */
public class InlineHelpers extends CommonHelpers {

    /** Starts the builder of a message (the R8 outline of a string concatenation). */
    public static StringBuilder newBuilder(String text) { return startBuilder(text); }
}
