// Stand-in for the share plugin's holder (short name e): b the context, c the current activity.
package C;

public class e {
  public Object b;
  public Object c;
}
