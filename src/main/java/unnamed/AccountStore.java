package unnamed;

/** Another name of the licence state {@link AppConfig}: its current licence record (getAccount). */
public class AccountStore extends AppConfig {}
