// Stand-in for the in-app purchase store client (short name j_2).
package T1;

public final class j_2 {}
