// Stand-in for Ender Storage's registered content.
package codechicken.enderstorage.init;

import codechicken.enderstorage.api.Frequency;
import net.minecraft.core.component.DataComponentType;
import net.neoforged.neoforge.registries.DeferredHolder;

public class EnderStorageModContent {
	public static final DeferredHolder<DataComponentType<?>, DataComponentType<Frequency>> FREQUENCY_DATA_COMPONENT = DeferredHolder.bound(new DataComponentType<>());
}
