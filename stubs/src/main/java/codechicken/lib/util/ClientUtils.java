// Stand-in for CodeChickenLib's client helpers.
package codechicken.lib.util;

public class ClientUtils {
	public static double getRenderTime() { return System.nanoTime() / 50_000_000D; }
}
