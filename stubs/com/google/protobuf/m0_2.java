// Stand-in for protobuf's message schema (short name m0_2).
package com.google.protobuf;

public interface m0_2 {}
