package unnamed;

/** Another name of CommonHelpers (the parental-controls screen calls its outlines under it). */
public class TextHelpers extends CommonHelpers {
}
