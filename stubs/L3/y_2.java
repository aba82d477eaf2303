// Stand-in for a Firebase API key holder (short name y_2).
package L3;

public final class y_2 {}
