// Stand-in for GeckoLib's model bone, known by its name.
package software.bernie.geckolib.cache.object;

public record GeoBone(String getName) {}
