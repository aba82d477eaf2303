// Stand-in for Firebase's action code settings.
package authapi;

public final class ActionCodeConfig {
  public String languageCode;

  public ActionCodeConfig(ActionCodeConfigBuilder builder) {}
}
