// Stand-in for a generated lifecycle adapter (short name h_2).
package androidx.lifecycle;

public class h_2 {}
