// Stand-in for Firebase's user implementation, naming the app it belongs to.
package authimpl;

import authapi.User;

public final class AuthUser implements User {
  public String appName;
}
