// Stand-in for the crypto library's engine factories: finds a service of one type in a provider.
package support;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import security.provider.ProviderOperation;

abstract class ServiceOperation implements ProviderOperation {
  private final String type;
  private final int kind;

  ServiceOperation(String type, int kind) {
    this.type = type;
    this.kind = kind;
  }

  @Override
  public Object createInstance(Provider provider) throws NoSuchAlgorithmException {
    for (Provider.Service service : provider.getServices()) {
      if (service.getType().equals(type)) {
        return service;
      }
    }
    throw new NoSuchAlgorithmException("No " + type + " service in " + provider.getName() + " (kind " + kind + ")");
  }
}
