package unnamed;

/** AppContextProvider under the name that some callers give it. */
public class AppGlobals extends AppContextProvider {
}
