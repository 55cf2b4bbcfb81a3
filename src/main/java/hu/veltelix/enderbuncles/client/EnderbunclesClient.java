/*
 * Client-only setup that adds the buncle render layer to the Starbuncle renderer, registers an
 * item property that reports whether a stack carries a frequency, and tints Starbuncle charm
 * layers with the frequency's colours.
 */
package hu.veltelix.enderbuncles.client;

import codechicken.enderstorage.api.Frequency;
import codechicken.enderstorage.init.EnderStorageModContent;

import com.hollingsworth.arsnouveau.client.renderer.entity.StarbuncleRenderer;
import com.hollingsworth.arsnouveau.setup.registry.ItemsRegistry;
import com.hollingsworth.arsnouveau.setup.registry.ModEntities;

import hu.veltelix.enderbuncles.Enderbuncles;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

// This class will not load on dedicated servers. Accessing client side code from here is safe.
@Mod(value = Enderbuncles.MODID, dist = Dist.CLIENT)
public class EnderbunclesClient {
    public EnderbunclesClient(IEventBus modEventBus) {
        modEventBus.addListener(EnderbunclesClient::registerRenderLayers);
        modEventBus.addListener(EnderbunclesClient::registerColorProviders);

        // The property is 1.0 when the stack has a frequency component and 0.0 otherwise. It is
        // registered for all items, so item models can switch on it.
        ItemProperties.registerGeneric(ResourceLocation.fromNamespaceAndPath(Enderbuncles.MODID, "frequency"), (stack, level, entity, seed) -> stack.get(EnderStorageModContent.FREQUENCY_DATA_COMPONENT) != null ? 1.0F : 0.0F);
    }

    public static void registerRenderLayers(EntityRenderersEvent.AddLayers event) {
        // The cast relies on the Starbuncle entity's renderer being a StarbuncleRenderer.
        var renderer = (StarbuncleRenderer) event.getRenderer(ModEntities.STARBUNCLE_TYPE.value());
        renderer.addRenderLayer(new EnderbuncleRenderLayer(renderer));
    }

    public static void registerColorProviders(RegisterColorHandlersEvent.Item event) {
        event.register((itemStack, tintIndex) -> {
            // Tint indexes 1 to 3 map to colour slots 0 to 2, so index 2 reads toArray()[1]. A
            // charm without a frequency returns 0 for those layers. Any other index returns opaque
            // white, which leaves the texture unchanged.
            if (tintIndex > 0 && tintIndex <= 3) {
                Frequency frequency = itemStack.get(EnderStorageModContent.FREQUENCY_DATA_COMPONENT);
                if (frequency == null) {
                    return 0;
                }
                return frequency.toArray()[tintIndex - 1].argb();
            } else {
                return 0xffffffff;
            }
        }, ItemsRegistry.STARBUNCLE_CHARM);
    }
}
