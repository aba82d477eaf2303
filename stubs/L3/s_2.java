// Stand-in for a Firebase component builder (short name s_2): a() takes the parts to build from.
package L3;

import J3.f_2;
import R3.k_2;
import android.content.Context;

public class s_2 {
  private Context context;
  private f_2 holder;
  private y_2 apiKey;
  private k_2 properties;

  public void a(Context context, f_2 holder, y_2 apiKey, k_2 properties) {
    this.context = context;
    this.holder = holder;
    this.apiKey = apiKey;
    this.properties = properties;
  }
}
