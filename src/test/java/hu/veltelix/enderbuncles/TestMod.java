package hu.veltelix.enderbuncles;

import codechicken.enderstorage.api.Frequency;
import codechicken.enderstorage.init.EnderStorageModContent;
import codechicken.enderstorage.item.ItemEnderPouch;
import codechicken.enderstorage.manager.EnderStorageManager;
import codechicken.lib.colour.EnumColour;

import com.hollingsworth.arsnouveau.common.entity.Starbuncle;

import hu.veltelix.enderbuncles.client.EnderbunclesClient;
import hu.veltelix.enderbuncles.storage.EnderbuncleStorage;

import java.util.Optional;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/** Starts the mod once for the whole test run, as the loader does, and plays the player's part. */
final class TestMod {
    static final IEventBus MOD_BUS = BusBuilder.builder().build();

    static {
        new Enderbuncles(MOD_BUS);
        new EnderbunclesClient(MOD_BUS);
    }

    static Frequency frequency(EnumColour left, EnumColour middle, EnumColour right) {
        return new Frequency(left, middle, right, Optional.empty(), Optional.empty());
    }

    static ItemStack pouch(Frequency frequency) {
        ItemStack pouch = new ItemStack(new ItemEnderPouch(), 1);
        pouch.set(EnderStorageModContent.FREQUENCY_DATA_COMPONENT, frequency);
        return pouch;
    }

    /** A crouching right-click on the buncle, posted as the host posts it. */
    static PlayerInteractEvent.EntityInteract click(Level level, boolean crouching, Starbuncle buncle, ItemStack stack) {
        return NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(new Player(level, crouching), buncle, stack));
    }

    static EnderbuncleStorage storage(Frequency frequency) {
        return (EnderbuncleStorage) EnderStorageManager.instance(false).getStorage(frequency, EnderbuncleStorage.TYPE);
    }
}
