// Stand-in for the result a Firebase component is built with (short name f_2).
package J3;

public final class f_2 {}
