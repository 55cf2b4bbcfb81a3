// Stand-in for Mojang's DataFixerUpper codec, a marker here: saving is the host's.
package com.mojang.serialization;

public interface Codec<A> {}
