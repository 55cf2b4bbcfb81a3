// Stand-in for Mojang's DataFixerUpper codec.
package com.mojang.serialization;

public interface Codec<A> {}
