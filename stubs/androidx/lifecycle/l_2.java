// Stand-in for the lifecycle event enum (short name l_2).
package androidx.lifecycle;

public enum l_2 {
  ON_CREATE,
  ON_STOP
}
