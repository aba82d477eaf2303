// Stand-in for a media load's data: dataType tells what kind of data was loaded.
package media;

public final class LoadData {
  public int dataType;
}
