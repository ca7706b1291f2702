package app.promo;

/**
 * Predefined app entries
 */
public final class AppEntry {

  /**
   * Every predefined entry passes 0 as id; only code and packageName are kept, and packageName is
   * what PromoView puts into the store link.
   */
  public static final AppEntry PRAVOSLAVNI_KALENDAR = new AppEntry(0, "879490940", "com.sample_studio.android.pravoslavni_kalendar");
  public static final AppEntry SLAGALICA = new AppEntry(0, "903685592", "com.sample_studio.android.slagalica");
  public static final AppEntry RACUN_ZA_EE = new AppEntry(0, "854463960", "com.acme_apps.android.racun_za_ee");
  public static final AppEntry PERSONAL_APP = new AppEntry(0, "000000011", "com.acme_apps.android.jane_doe");

  public static final AppEntry BIBLE_SR_IJ = new AppEntry(0, "000000021", "com.sample_studio.android.BibleSR_ij");
  public static final AppEntry BIBLE_SR_EK = new AppEntry(0, "000000022", "com.sample_studio.android.BibleSR_ek");
  public static final AppEntry BIBLE_SR_SINOD = new AppEntry(0, "000000023", "com.sample_studio.android.BibleSR_sinod");
  public static final AppEntry BIBLE_EN_KJV = new AppEntry(0, "000000041", "com.sample_studio.android.BibleEN_kjv");
  public static final AppEntry BIBLE_EN_ASV = new AppEntry(0, "000000042", "com.sample_studio.android.BibleEN_asv");
  public static final AppEntry BIBLE_RU_SINOD = new AppEntry(0, "000000233", "com.sample_studio.android.BibleRU_sinod");

  /** Entry code. */
  public final String code;
  /** Package name in the store. */
  public final String packageName;

  /**
   * The id argument is accepted but not stored, so two entries differing only by id hold identical
   * fields.
   */
  public AppEntry(int id, String code, String packageName) {
    this.code = code;
    this.packageName = packageName;
  }
}
