// Stand-in for Sentry's persisting scope observer (short name h_2): a holds its options.
package io.sentry.cache;

import io.sentry.SentryOptions;

public class h_2 {
  public SentryOptions a;
}
