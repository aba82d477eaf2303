// Stand-in for the lifecycle event observer interface (short name q_2).
package androidx.lifecycle;

public interface q_2 {
  void a(s_2 source, l_2 event);
}
