package unnamed;

/** AppContextProvider under the name that some callers give it. */
public class AppContextHolder extends AppContextProvider {
}
