// Stand-in for Firebase's ID token result.
package authapi;

public final class TokenResult {
  public String token;
}
