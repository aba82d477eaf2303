// Stand-in for the crypto library's default provider source: tries every installed provider in order.
package fallback;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import security.provider.ProviderOperation;
import security.provider.ProviderSource;

public final class DefaultProviderSource implements ProviderSource {
  private final ProviderOperation operation;
  private final int kind;

  public DefaultProviderSource(ProviderOperation operation, int kind) {
    this.operation = operation;
    this.kind = kind;
  }

  @Override
  public Object createProvider() throws GeneralSecurityException {
    Exception first = null;
    for (Provider provider : Security.getProviders()) {
      try {
        return operation.createInstance(provider);
      } catch (Exception e) {
        if (first == null) {
          first = e;
        }
      }
    }
    throw new GeneralSecurityException("No installed provider works (kind " + kind + ")", first);
  }
}
