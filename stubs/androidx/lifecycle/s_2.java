// Stand-in for the lifecycle owner interface (short name s_2): e() gives its lifecycle.
package androidx.lifecycle;

public interface s_2 {
  Lifecycle e();
}
