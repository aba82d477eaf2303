// Stand-in for the crypto library's cipher engine factory: finds a Cipher service in a provider.
package support;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import security.provider.ProviderOperation;

public final class CipherOperation implements ProviderOperation {
  private final int kind;

  public CipherOperation(int kind) {
    this.kind = kind;
  }

  @Override
  public Object createInstance(Provider provider) throws NoSuchAlgorithmException {
    for (Provider.Service service : provider.getServices()) {
      if (service.getType().equals("Cipher")) {
        return service;
      }
    }
    throw new NoSuchAlgorithmException("No Cipher service in " + provider.getName() + " (kind " + kind + ")");
  }
}
