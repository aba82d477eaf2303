// Stand-in for the media library's source loader.
package loading;

import datasource.FileInfo;

public final class SourceLoader {
  public FileInfo fileInfo;
  public LoadLoop loadLoop;
}
