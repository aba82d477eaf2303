// Stand-in for Sentry's cache (short name c_2): a holds the options it reads the serializer from.
package io.sentry.cache;

import io.sentry.SentryOptions;

public class c_2 {
  public SentryOptions a;
}
