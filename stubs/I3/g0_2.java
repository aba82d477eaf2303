// Stand-in for a Firestore transaction (short name g0_2): a reads a document's data.
package I3;

import java.util.HashMap;

public class g0_2 {
  public Object a(DocumentRef document) {
    return document.data == null ? null : new HashMap<>(document.data);
  }
}
