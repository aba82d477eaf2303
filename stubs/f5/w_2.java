// Stand-in for a pending result (short name w_2): d completes it with a value, a with an error.
package f5;

import java.util.concurrent.CompletableFuture;

public class w_2 extends CompletableFuture<Object> {
  public void d(Object value) {
    complete(value);
  }

  public void a(Exception error) {
    completeExceptionally(error);
  }
}
