// Stand-in for Firestore's server timestamp behaviour (short name o_2).
package I3;

public enum o_2 {
  NONE
}
