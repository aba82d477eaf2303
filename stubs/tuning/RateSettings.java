// Stand-in for playback rate settings.
package tuning;

public final class RateSettings {
  private final int count;
  private final float rate;
  private final boolean enabled;

  public RateSettings(int count, float rate, boolean enabled) {
    this.count = count;
    this.rate = rate;
    this.enabled = enabled;
  }
}
