// Stand-in for the crypto library's key factory engine factory: finds a KeyFactory service in a provider.
package support;

public final class KeyOperation extends ServiceOperation {
  public KeyOperation(int kind) {
    super("KeyFactory", kind);
  }
}
