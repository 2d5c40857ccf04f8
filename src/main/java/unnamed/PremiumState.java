package unnamed;

/** Another name of the licence state {@link AppConfig} (premium key and purchase mode). */
public class PremiumState extends AppConfig {}
