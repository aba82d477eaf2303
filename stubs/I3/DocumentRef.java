// Stand-in for a Firestore document: its path and data.
package I3;

import java.util.Map;

public final class DocumentRef {
  public final String path;
  public Map<String, Object> data;

  DocumentRef(String path) {
    this.path = path;
  }
}
