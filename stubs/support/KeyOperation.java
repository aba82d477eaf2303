// Stand-in for the crypto library's key factory engine factory: finds a KeyFactory service in a provider.
package support;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import security.provider.ProviderOperation;

public final class KeyOperation implements ProviderOperation {
  private final int kind;

  public KeyOperation(int kind) {
    this.kind = kind;
  }

  @Override
  public Object createInstance(Provider provider) throws NoSuchAlgorithmException {
    for (Provider.Service service : provider.getServices()) {
      if (service.getType().equals("KeyFactory")) {
        return service;
      }
    }
    throw new NoSuchAlgorithmException("No KeyFactory service in " + provider.getName() + " (kind " + kind + ")");
  }
}
