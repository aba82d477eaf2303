// Stand-in for the saved-state handles view model (short name J_2).
package androidx.lifecycle;

public class J_2 {}
