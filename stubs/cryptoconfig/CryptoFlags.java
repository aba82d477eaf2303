// Stand-in for the crypto library's global switches.
package cryptoconfig;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CryptoFlags {
  public static final AtomicBoolean restricted = new AtomicBoolean();
}
