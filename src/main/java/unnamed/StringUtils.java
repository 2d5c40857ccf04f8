package unnamed;

/** CommonHelpers (R8 outlines) under the name that some screens give its string concatenation. */
public class StringUtils extends CommonHelpers {
}
