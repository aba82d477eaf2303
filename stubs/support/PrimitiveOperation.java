// Stand-in for the crypto library's MAC engine factory: finds a Mac service in a provider.
package support;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import security.provider.ProviderOperation;

public final class PrimitiveOperation implements ProviderOperation {
  private final int kind;

  public PrimitiveOperation(int kind) {
    this.kind = kind;
  }

  @Override
  public Object createInstance(Provider provider) throws NoSuchAlgorithmException {
    for (Provider.Service service : provider.getServices()) {
      if (service.getType().equals("Mac")) {
        return service;
      }
    }
    throw new NoSuchAlgorithmException("No Mac service in " + provider.getName() + " (kind " + kind + ")");
  }
}
