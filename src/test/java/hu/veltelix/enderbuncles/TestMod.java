package hu.veltelix.enderbuncles;

import codechicken.enderstorage.api.Frequency;
import codechicken.enderstorage.init.EnderStorageModContent;
import codechicken.enderstorage.item.ItemEnderPouch;
import codechicken.enderstorage.manager.EnderStorageManager;
import codechicken.lib.colour.EnumColour;
import com.hollingsworth.arsnouveau.common.entity.Starbuncle;
import com.hollingsworth.arsnouveau.common.entity.goal.carbuncle.StarbyTransportBehavior;
import hu.veltelix.enderbuncles.client.EnderbunclesClient;
import hu.veltelix.enderbuncles.storage.EnderbuncleStorage;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.registries.DeferredHolder;

/** Starts the mod once for the whole run, as the loader does, and plays the player's part. */
final class TestMod {
	static final IEventBus MOD_BUS = BusBuilder.builder().build();
	static final DeferredHolder<DataComponentType<?>, DataComponentType<Frequency>> FREQUENCY = EnderStorageModContent.FREQUENCY_DATA_COMPONENT;
	static final Item COBBLE = new Item("minecraft:cobblestone"), DIRT = new Item("minecraft:dirt");

	static {
		new Enderbuncles(MOD_BUS);
		new EnderbunclesClient(MOD_BUS);
	}

	static Frequency frequency(EnumColour left, EnumColour middle, EnumColour right) {
		return new Frequency(left, middle, right, Optional.empty(), Optional.empty());
	}

	static ItemStack stack(Item item, Frequency frequency) {
		ItemStack stack = new ItemStack(item, 1);
		stack.set(FREQUENCY, frequency);
		return stack;
	}

	static ItemStack pouch(Frequency frequency) {
		return stack(new ItemEnderPouch(), frequency);
	}

	static PlayerInteractEvent.EntityInteract click(boolean crouching, Starbuncle buncle, ItemStack stack) {
		return NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(new Player(buncle.level(), crouching), buncle, stack));
	}

	static EnderbuncleStorage storage(Frequency frequency) {
		return (EnderbuncleStorage) EnderStorageManager.instance(false).getStorage(frequency, EnderbuncleStorage.TYPE);
	}

	static StarbyTransportBehavior behavior(Starbuncle buncle) {
		return (StarbyTransportBehavior) buncle.dynamicBehavior;
	}

	/** A one-slot chest at the position, holding the stack; the buncle stores into it. */
	static SimpleContainer storeChest(Starbuncle buncle, BlockPos pos, ItemStack stack) {
		SimpleContainer chest = new SimpleContainer(1);
		chest.setItem(0, stack);
		buncle.level().setBlock(pos, chest);
		behavior(buncle).TO_LIST.add(pos);
		return chest;
	}
}
