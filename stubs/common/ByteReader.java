// Stand-in for a reader over a block of bytes.
package common;

public class ByteReader {}
