// Stand-in for the saved-state handles provider (short name I_2): registry, restored flag, merged state and lazy view model.
package androidx.lifecycle;

import android.os.Bundle;
import kotlin.Lazy;
import observers.SavedStateRegistry;

public class I_2 {
  public SavedStateRegistry a;
  public boolean b;
  public Bundle c;
  public Lazy<?> d;
}
