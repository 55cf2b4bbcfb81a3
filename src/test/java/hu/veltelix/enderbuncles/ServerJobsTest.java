package hu.veltelix.enderbuncles;

import static codechicken.lib.colour.EnumColour.*;
import static hu.veltelix.enderbuncles.Enderbuncles.ENDERBUNCLE_ATTACHMENT;
import static hu.veltelix.enderbuncles.TestMod.*;
import static org.junit.jupiter.api.Assertions.*;

import codechicken.enderstorage.api.Frequency;
import codechicken.enderstorage.item.ItemEnderStorage;
import com.hollingsworth.arsnouveau.setup.registry.ItemsRegistry;
import com.hollingsworth.arsnouveau.common.entity.Starbuncle;
import hu.veltelix.enderbuncles.storage.EnderbuncleStorage;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity.RemovalReason;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import org.junit.jupiter.api.Test;

class ServerJobsTest {
	private final ServerLevel level = new ServerLevel();
	private final ItemStack cobble = new ItemStack(COBBLE, 1);
	private final Frequency red = frequency(RED, RED, RED), blue = frequency(BLUE, BLUE, BLUE);

	/** A tamed buncle storing into an empty chest of its own at x. */
	private Starbuncle storer(Level level, int x) {
		Starbuncle buncle = new Starbuncle(level, true);
		storeChest(buncle, new BlockPos(x, 0, 0), ItemStack.EMPTY);
		return buncle;
	}

	private boolean holds(Frequency frequency, Starbuncle buncle) {
		return behavior(buncle).TO_LIST.get(0).equals(storage(frequency).getValidStorePos(cobble));
	}

	@Test
	void crouchingClickLinksUnlinksAndRelinks() {
		Starbuncle buncle = storer(level, 1);
		var event = click(true, buncle, pouch(red));
		assertEquals(red, buncle.getExistingDataOrNull(ENDERBUNCLE_ATTACHMENT));
		assertTrue(holds(red, buncle) && event.isCanceled());
		assertEquals(InteractionResult.SUCCESS, event.getCancellationResult());
		click(true, buncle, pouch(red));
		assertFalse(buncle.hasData(ENDERBUNCLE_ATTACHMENT) || holds(red, buncle));
		click(true, buncle, pouch(red));
		click(true, buncle, pouch(blue));
		assertEquals(blue, buncle.getExistingDataOrNull(ENDERBUNCLE_ATTACHMENT));
		assertTrue(holds(blue, buncle));
		assertFalse(holds(red, buncle));
		for (ItemStack item : List.of(pouch(null), new ItemStack(new ItemEnderStorage(), 1))) {
			Starbuncle other = new Starbuncle(level, true);
			click(true, other, item);
			assertEquals(new Frequency(), other.getExistingDataOrNull(ENDERBUNCLE_ATTACHMENT));
		}
	}

	@Test
	void otherClicksChangeNothing() {
		for (var event : List.of(click(false, new Starbuncle(level, true), pouch(red)), click(true, new Starbuncle(level, false), pouch(red)),
				click(true, new Starbuncle(level, true), cobble), click(true, new Starbuncle(new Level(true), true), pouch(red)))) {
			assertFalse(event.isCanceled() || ((Starbuncle) event.getTarget()).hasData(ENDERBUNCLE_ATTACHMENT));
		}
	}

	@Test
	void membershipFollowsTheBuncleInAndOutOfTheLevel() {
		for (RemovalReason reason : RemovalReason.values()) {
			storage(red).clearStorage();
			Starbuncle buncle = storer(level, 1);
			buncle.setData(ENDERBUNCLE_ATTACHMENT, red);
			level.addFreshEntity(buncle);
			assertTrue(holds(red, buncle));
			buncle.remove(reason);
			assertEquals(reason != RemovalReason.KILLED && reason != RemovalReason.DISCARDED, holds(red, buncle), reason.name());
		}
		Starbuncle client = storer(new Level(true), 2);
		client.setData(ENDERBUNCLE_ATTACHMENT, blue);
		client.level().addFreshEntity(client);
		assertFalse(holds(blue, client));
	}

	@Test
	void charmTooltipShowsOwnerThenColours() {
		Frequency owned = new Frequency(RED, GREEN, BLUE, Optional.of(UUID.randomUUID()), Optional.of(Component.literal("Alex")));
		Item charm = ItemsRegistry.STARBUNCLE_CHARM.get();
		assertEquals(List.of("Alex", "red/green/blue"), tooltip(charm, owned));
		assertEquals(List.of("red/red/red"), tooltip(charm, red));
		assertEquals(List.of(), tooltip(COBBLE, red));
		assertEquals(List.of(), tooltip(charm, null));
	}

	private List<String> tooltip(Item item, Frequency frequency) {
		List<Component> lines = new ArrayList<>();
		NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack(item, frequency), lines));
		return lines.stream().map(Component::getString).toList();
	}

	@Test
	void bunclesOnOneFrequencyShareTheHeldStack() {
		Starbuncle a = new Starbuncle(level, true), b = new Starbuncle(level, true), other = new Starbuncle(level, true), unlinked = new Starbuncle(level, true);
		click(true, a, pouch(frequency(YELLOW, YELLOW, YELLOW)));
		click(true, b, pouch(frequency(YELLOW, YELLOW, YELLOW)));
		click(true, other, pouch(frequency(YELLOW, YELLOW, RED)));
		a.setHeldStack(cobble);
		assertSame(cobble, b.getHeldStack());
		unlinked.setHeldStack(cobble);
		assertSame(cobble, unlinked.getHeldStack());
		assertTrue(other.getHeldStack().isEmpty());
	}

	@Test
	void droppedCharmKeepsTheFrequency() {
		Starbuncle linked = new Starbuncle(level, true), unlinked = new Starbuncle(level, true);
		click(true, linked, pouch(red));
		linked.dropData();
		unlinked.setPos(100, 0, 0);
		unlinked.dropData();
		assertEquals(red, charm(linked));
		assertNull(charm(unlinked));
	}

	private Frequency charm(Starbuncle buncle) {
		return level.getEntitiesOfClass(ItemEntity.class, buncle.getAABB(), e -> true).get(0).getItem().get(FREQUENCY);
	}

	@Test
	void storagePicksTheBestStorePosAndSavesTheItem() {
		EnderbuncleStorage storage = new EnderbuncleStorage(null, red), loaded = new EnderbuncleStorage(null, red);
		Starbuncle low = storer(level, 1), highest = new Starbuncle(level, true);
		storeChest(highest, new BlockPos(2, 0, 0), new ItemStack(COBBLE, 1));
		storage.addBuncle(low);
		storage.addBuncle(highest);
		assertEquals(new BlockPos(2, 0, 0), storage.getValidStorePos(cobble));
		assertEquals(new BlockPos(1, 0, 0), storage.getValidStorePos(new ItemStack(DIRT, 1)));
		assertNull(storage.getValidStorePos(ItemStack.EMPTY));
		assertFalse(storage.hasValidStorePos(ItemStack.EMPTY));
		storage.setItem(new ItemStack(COBBLE, 5));
		loaded.addBuncle(low);
		loaded.loadFromTag(storage.saveToTag(null), null);
		assertTrue(loaded.getItem().is(COBBLE) && loaded.getItem().getCount() == 5);
		assertFalse(loaded.hasValidStorePos(cobble));
		loaded.setItem(ItemStack.EMPTY);
		loaded.loadFromTag(loaded.saveToTag(null), null);
		assertTrue(loaded.getItem().isEmpty());
		storage.clearStorage();
		assertTrue(storage.getItem().isEmpty());
		assertNull(storage.getValidStorePos(cobble));
	}
}
