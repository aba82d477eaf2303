// Stand-in for Sentry's session (short name v2_2): a holds its start date.
package io.sentry;

import java.util.Date;

public class v2_2 {
  public Date a;
}
