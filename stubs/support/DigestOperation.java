// Stand-in for the crypto library's message digest engine factory: finds a MessageDigest service in a provider.
package support;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import security.provider.ProviderOperation;

public final class DigestOperation implements ProviderOperation {
  private final int kind;

  public DigestOperation(int kind) {
    this.kind = kind;
  }

  @Override
  public Object createInstance(Provider provider) throws NoSuchAlgorithmException {
    for (Provider.Service service : provider.getServices()) {
      if (service.getType().equals("MessageDigest")) {
        return service;
      }
    }
    throw new NoSuchAlgorithmException("No MessageDigest service in " + provider.getName() + " (kind " + kind + ")");
  }
}
