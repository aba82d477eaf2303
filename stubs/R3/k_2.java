// Stand-in for Firebase component properties (short name k_2).
package R3;

public final class k_2 {}
