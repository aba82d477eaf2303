// Stand-in for the media library's file position and size record.
package datasource;

public final class FileInfo {
  public long position;
  public long size;
}
