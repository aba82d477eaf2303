// Stand-in for the crypto library's cipher engine factory: finds a Cipher service in a provider.
package support;

public final class CipherOperation extends ServiceOperation {
  public CipherOperation(int kind) {
    super("Cipher", kind);
  }
}
