// Stand-in for Firebase's user type.
package authapi;

public interface User {}
