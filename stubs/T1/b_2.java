// Stand-in for a set of product ids (short name b_2).
package T1;

public final class b_2 {}
