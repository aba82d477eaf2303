// Stand-in for a Firestore database: d gives the document at a path.
package I3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Database {
  private final Map<String, DocumentRef> documents = new ConcurrentHashMap<>();

  public DocumentRef d(String path) {
    return documents.computeIfAbsent(path, DocumentRef::new);
  }
}
