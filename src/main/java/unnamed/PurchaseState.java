package unnamed;

/** AppConfig (the licence state) under the name that the premium checks give it. */
public class PurchaseState extends AppConfig {
}
