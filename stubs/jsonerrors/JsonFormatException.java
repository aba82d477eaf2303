// Stand-in for the JSON library's malformed-input exception.
package jsonerrors;

public final class JsonFormatException extends RuntimeException {
  public JsonFormatException(String message) {
    super(message);
  }
}
