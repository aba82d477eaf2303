// Stand-in for the app a Firestore database belongs to (short name l_2).
package i5;

public final class l_2 {}
