// Stand-in for GeckoLib's model bone.
package software.bernie.geckolib.cache.object;

public record GeoBone(String getName) {}
