package unnamed;

/** Another name of the licence state {@link AppConfig}: its key text and purchase level. */
public class LicenseInfo extends AppConfig {}
