// Stand-in for the crypto library's message digest engine factory: finds a MessageDigest service in a provider.
package support;

public final class DigestOperation extends ServiceOperation {
  public DigestOperation(int kind) {
    super("MessageDigest", kind);
  }
}
