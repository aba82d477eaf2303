// Stand-in for Media3's constants (AndroidX Media3 is not served here).
package androidx.media3.common;

public final class C {
  public static final int TRACK_TYPE_AUDIO = 1;
  public static final int TRACK_TYPE_VIDEO = 2;
  public static final long TIME_UNSET = Long.MIN_VALUE + 1;
}
