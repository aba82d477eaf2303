// Stand-in for Sentry's log level enum (short name R1).
package io.sentry;

public enum R1 {
  WARNING,
  ERROR,
  INFO
}
