/*
 * Boots the mod once on a private mod bus and then checks each feature by posting events and by
 * calling Ars Nouveau's behaviour and state classes directly. Server cases cover linking by
 * crouching click, membership in a frequency's shared storage, the shared held stack, charm
 * tooltips and drops, and saving a storage. Transport cases drive three starbuncles through
 * decision and action states, and client cases render a buncle and read the charm's colours and
 * model property. JUnit makes a new instance for each test, so the level, chests and starbuncles
 * start fresh every time. The Ender Storage manager is static, though, and keeps storages from
 * test to test, so some tests clear a frequency's storage before they start.
 */
package hu.veltelix.enderbuncles;

import static codechicken.enderstorage.init.EnderStorageModContent.FREQUENCY_DATA_COMPONENT;
import static codechicken.lib.colour.EnumColour.*;
import static hu.veltelix.enderbuncles.Enderbuncles.ENDERBUNCLE_ATTACHMENT;
import static org.junit.jupiter.api.Assertions.*;

import codechicken.enderstorage.api.Frequency;
import codechicken.enderstorage.item.ItemEnderPouch;
import codechicken.enderstorage.item.ItemEnderStorage;
import codechicken.enderstorage.manager.EnderStorageManager;
import codechicken.lib.colour.EnumColour;
import com.hollingsworth.arsnouveau.client.renderer.entity.StarbuncleRenderer;
import com.hollingsworth.arsnouveau.common.block.SourceBerryBush;
import com.hollingsworth.arsnouveau.common.entity.Starbuncle;
import com.hollingsworth.arsnouveau.common.entity.goal.carbuncle.StarbyTransportBehavior;
import com.hollingsworth.arsnouveau.common.entity.statemachine.starbuncle.*;
import com.hollingsworth.arsnouveau.setup.registry.*;
import com.mojang.blaze3d.vertex.*;
import hu.veltelix.enderbuncles.client.EnderbunclesClient;
import hu.veltelix.enderbuncles.storage.EnderbuncleStorage;
import java.util.*;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity.RemovalReason;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.EntityInteract;
import org.junit.jupiter.api.Test;

/** Starts the mod once, as the loader does, and runs each job as the player and the game would. */
class EnderbunclesTest {
	/**
	 * Bus handed to both entry points in the static block; only events posted on it reach their
	 * mod-bus listeners.
	 */
	static final IEventBus MOD_BUS = BusBuilder.builder().build();
	static final Item COBBLE = new Item("minecraft:cobblestone"), DIRT = new Item("minecraft:dirt");
	/**
	 * One renderer for all client tests: the AddLayers event offers it for the starbuncle type,
	 * and render() later draws through whatever layer the client code added.
	 */
	static final StarbuncleRenderer RENDERER = new StarbuncleRenderer();
	/**
	 * Holds the colour-registration event after the mod has filled it, so the charm test can read
	 * the handler registered for the charm.
	 */
	static final RegisterColorHandlersEvent.Item COLORS;
	static final ResourceLocation PROPERTY = ResourceLocation.fromNamespaceAndPath("enderbuncles", "frequency");
	/**
	 * Both owner optionals are present, so the tooltip test expects the owner's name before the
	 * colours and the render test expects the nose.
	 */
	static final Frequency OWNED = new Frequency(ORANGE, LIME, BLACK, Optional.of(UUID.randomUUID()), Optional.of(Component.literal("Alex")));

	static {
		// Both entry points must exist before the two posts below, or no layer or colour handler
		// is in place when those events fire.
		new Enderbuncles(MOD_BUS);
		new EnderbunclesClient(MOD_BUS);
		MOD_BUS.post(new EntityRenderersEvent.AddLayers(Map.of(ModEntities.STARBUNCLE_TYPE.value(), RENDERER)));
		// post returns the event it was given, so the handlers added during it can be read
		// afterwards.
		COLORS = MOD_BUS.post(new RegisterColorHandlersEvent.Item());
	}

	private final Level level = new ServerLevel();
	private final ItemStack cobble = new ItemStack(COBBLE, 1);
	private final Frequency red = frequency(RED), blue = frequency(BLUE);

	Frequency frequency(EnumColour colour) { return new Frequency(colour, colour, colour, Optional.empty(), Optional.empty()); }
	ItemStack pouch(Frequency frequency) { return stack(new ItemEnderPouch(), frequency); }
	/**
	 * A crouching click with a pouch on that frequency; repeating it with the frequency the buncle
	 * already has unlinks the buncle instead.
	 */
	EntityInteract link(Starbuncle buncle, Frequency frequency) { return click(true, buncle, pouch(frequency)); }
	StarbyTransportBehavior behavior(Starbuncle buncle) { return (StarbyTransportBehavior) buncle.dynamicBehavior; }
	private Starbuncle tamed() { return new Starbuncle(level, true); }

	/**
	 * Server-manager storage for this frequency, made on first use by the plugin registered for
	 * EnderbuncleStorage.TYPE. Frequency is a record, so any equal frequency gets the same
	 * storage, even in a later test.
	 */
	EnderbuncleStorage storage(Frequency frequency) {
		return EnderStorageManager.instance(false).getStorage(frequency, EnderbuncleStorage.TYPE);
	}

	/**
	 * Each click comes from a new player in the buncle's level and goes out on the game bus; the
	 * event comes back so callers can check cancellation.
	 */
	EntityInteract click(boolean crouching, Starbuncle buncle, ItemStack stack) {
		return NeoForge.EVENT_BUS.post(new EntityInteract(new Player(buncle.level(), crouching), buncle, stack));
	}

	ItemStack stack(Item item, Frequency frequency) {
		ItemStack stack = new ItemStack(item, 1);
		stack.set(FREQUENCY_DATA_COMPONENT, frequency);
		return stack;
	}

	/**
	 * Puts a one-slot container at (x, 0, 0) and adds that spot to the buncle's store list, so the
	 * buncle can store there.
	 */
	SimpleContainer storeChest(Starbuncle buncle, int x, ItemStack stack) {
		SimpleContainer chest = new SimpleContainer(1);
		chest.setItem(0, stack);
		buncle.level().setBlock(new BlockPos(x, 0, 0), chest);
		behavior(buncle).TO_LIST.add(new BlockPos(x, 0, 0));
		return chest;
	}

	/**
	 * The only store target is an empty chest at x = 1, so this buncle can store any non-empty
	 * stack.
	 */
	private Starbuncle storer(Level level) {
		Starbuncle buncle = new Starbuncle(level, true);
		storeChest(buncle, 1, ItemStack.EMPTY);
		return buncle;
	}

	/**
	 * True when the frequency's storage knows a store target for one cobble; since storer()'s
	 * chest is empty, this holds for any member, so it serves as a membership check.
	 */
	private boolean holds(Frequency frequency) { return storage(frequency).hasValidStorePos(cobble); }

	// Server jobs

	@Test
	void startJoinsAttachmentPluginAndMixinsSoBunclesOnOneFrequencyShareTheHand() {
		Starbuncle a = tamed(), b = tamed(), other = tamed(), unlinked = tamed();
		link(a, frequency(YELLOW));
		link(b, frequency(YELLOW));
		link(other, frequency(CYAN));
		// Setting a's hand is expected to write into the yellow storage, so b reads the same stack
		// while the cyan and unlinked buncles keep their own hands.
		a.setHeldStack(cobble);
		unlinked.setHeldStack(new ItemStack(DIRT, 1));
		assertSame(cobble, storage(frequency(YELLOW)).getItem());
		assertSame(cobble, b.getHeldStack());
		assertTrue(other.getHeldStack().isEmpty() && unlinked.getHeldStack().is(DIRT));
	}

	@Test
	void crouchingClickLinksUnlinksAndRelinks() {
		Starbuncle buncle = storer(level), chested = tamed();
		// The first link is expected to cancel the click with SUCCESS, attach red and register the
		// buncle's chest with red's storage.
		var event = link(buncle, red);
		assertTrue(holds(red) && event.isCanceled() && red.equals(buncle.getExistingDataOrNull(ENDERBUNCLE_ATTACHMENT)));
		assertEquals(InteractionResult.SUCCESS, event.getCancellationResult());
		// The same frequency again unlinks: the attachment goes away and red no longer knows the
		// chest.
		link(buncle, red);
		assertFalse(buncle.hasData(ENDERBUNCLE_ATTACHMENT) || holds(red));
		link(buncle, red);
		// Linking to blue moves the membership away from red rather than adding a second one.
		link(buncle, blue);
		assertTrue(holds(blue) && !holds(red) && blue.equals(buncle.getExistingDataOrNull(ENDERBUNCLE_ATTACHMENT)));
		// A pouch and an Ender chest item that carry no frequency are both expected to attach the
		// default all-white Frequency(); chested needs no store chest for that.
		link(buncle, null);
		click(true, chested, new ItemStack(new ItemEnderStorage(), 1));
		assertEquals(new Frequency(), buncle.getExistingDataOrNull(ENDERBUNCLE_ATTACHMENT));
		assertEquals(new Frequency(), chested.getExistingDataOrNull(ENDERBUNCLE_ATTACHMENT));
	}

	@Test
	void otherClicksChangeNothing() {
		// Four clicks the mod must ignore: one without crouching, one on an untamed buncle, one on
		// a buncle in a client level, and a crouching click with a plain item.
		for (var event : List.of(click(false, tamed(), pouch(red)), link(new Starbuncle(level, false), red),
				link(new Starbuncle(new Level(true), true), red), click(true, tamed(), cobble))) {
			assertFalse(event.isCanceled() || event.getTarget().hasData(ENDERBUNCLE_ATTACHMENT));
		}
	}

	@Test
	void membershipFollowsTheBuncleInAndOutOfTheLevel() {
		Frequency green = frequency(GREEN);
		for (RemovalReason reason : RemovalReason.values()) {
			// Cleared on each pass; otherwise a reason that keeps membership would leave green
			// holding for the next pass.
			storage(green).clearStorage();
			Starbuncle buncle = storer(level);
			// Set directly, without a click, so only addFreshEntity below can make the buncle
			// join.
			buncle.setData(ENDERBUNCLE_ATTACHMENT, green);
			level.addFreshEntity(buncle);
			assertTrue(holds(green));
			buncle.remove(reason);
			// Only KILLED and DISCARDED are expected to end membership; every other reason keeps
			// the buncle in the storage.
			assertEquals(reason != RemovalReason.KILLED && reason != RemovalReason.DISCARDED, holds(green), reason.name());
		}
		// A buncle joining from a client level must leave the server storage untouched.
		Starbuncle client = storer(new Level(true));
		client.setData(ENDERBUNCLE_ATTACHMENT, frequency(PINK));
		client.level().addFreshEntity(client);
		assertFalse(holds(frequency(PINK)));
	}

	@Test
	void charmTooltipShowsOwnerThenColours() {
		Item charm = ItemsRegistry.STARBUNCLE_CHARM.get();
		// Owner name first, then the colours; an unowned charm shows only the colours; other
		// items, and a charm with no frequency, get nothing.
		assertEquals(List.of("Alex", "orange/lime/black"), tooltip(stack(charm, OWNED)));
		assertEquals(List.of("red/red/red"), tooltip(stack(charm, red)));
		assertEquals(List.of(), tooltip(stack(COBBLE, red)));
		assertEquals(List.of(), tooltip(stack(charm, null)));
	}

	private List<String> tooltip(ItemStack stack) {
		// Starts from an empty list, so only lines added by tooltip listeners come back.
		return NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack, new ArrayList<>())).getToolTip().stream().map(Component::getString).toList();
	}

	@Test
	void droppedCharmKeepsTheFrequency() {
		Starbuncle linked = tamed(), unlinked = tamed();
		link(linked, red);
		linked.dropData();
		// charm() searches the buncle's ±8 box; at x = 100 that box spans 92 to 108, so the
		// unlinked buncle does not pick up linked's charm.
		unlinked.setPos(100, 0, 0);
		unlinked.dropData();
		// The dropped charm is expected to carry the linked frequency; the unlinked buncle's charm
		// carries none.
		assertEquals(red, charm(linked));
		assertNull(charm(unlinked));
	}

	private Frequency charm(Starbuncle buncle) {
		return level.getEntitiesOfClass(ItemEntity.class, buncle.getAABB(), e -> true).get(0).getItem().get(FREQUENCY_DATA_COMPONENT);
	}

	@Test
	void storagePicksTheBestStorePosAndSavesTheItem() {
		// Made with the constructor rather than through the manager, so both start with no members
		// and no item.
		EnderbuncleStorage storage = new EnderbuncleStorage(null, red), loaded = new EnderbuncleStorage(null, red);
		storage.addBuncle(storer(level));
		storage.addBuncle(b);
		loaded.addBuncle(b);
		// With cobble in b's chest at x = 4, that chest ranks HIGHEST for cobble and beats the
		// empty LOW chest at x = 1. Dirt cannot go to x = 4, whose one slot holds cobble, so dirt
		// goes to x = 1.
		chest2.setItem(0, cobble);
		assertEquals(new BlockPos(4, 0, 0), storage.getValidStorePos(cobble));
		assertEquals(new BlockPos(1, 0, 0), storage.getValidStorePos(new ItemStack(DIRT, 1)));
		assertFalse(storage.getValidStorePos(ItemStack.EMPTY) != null || storage.hasValidStorePos(ItemStack.EMPTY));
		storage.setItem(new ItemStack(COBBLE, 5));
		loaded.loadFromTag(storage.saveToTag(null), null);
		// The item and its count of 5 survive the round trip, but loaded is expected to come back
		// with no members; otherwise b's chest would still take cobble.
		assertTrue(loaded.getItem().is(COBBLE) && loaded.getItem().getCount() == 5 && !loaded.hasValidStorePos(cobble));
		loaded.setItem(ItemStack.EMPTY);
		loaded.loadFromTag(loaded.saveToTag(null), null);
		storage.clearStorage();
		assertTrue(loaded.getItem().isEmpty() && storage.getItem().isEmpty() && !storage.hasValidStorePos(cobble));
	}

	// Transport: A takes from chest 1 and B stores into chest 2, both on one frequency; C is set up as A, unlinked.

	private final SimpleContainer chest1 = new SimpleContainer(1);
	/**
	 * These initialisers run in order after level and before the constructor body, so storeChest
	 * can already place chest2 and add it to b's store list.
	 */
	private final Starbuncle a = tamed(), b = tamed(), c = tamed();
	private final SimpleContainer chest2 = storeChest(b, 4, ItemStack.EMPTY);

	EnderbunclesTest() {
		// Lime's storage may still hold state from an earlier test, so it is emptied before a and
		// b join.
		storage(frequency(LIME)).clearStorage();
		level.setBlock(BlockPos.ZERO, chest1);
		behavior(a).FROM_LIST.add(BlockPos.ZERO);
		behavior(c).FROM_LIST.add(BlockPos.ZERO);
		link(a, frequency(LIME));
		link(b, frequency(LIME));
	}

	/**
	 * Runs one decision tick and returns the chosen next state, or null when the buncle has
	 * nothing to do.
	 */
	private StarbyState decide(Starbuncle buncle) { return new DecideStarbyActionState(buncle, behavior(buncle)).tick(); }

	@Test
	void aTakesWhatBStoresThroughTheSharedHand() {
		chest1.setItem(0, new ItemStack(COBBLE, 64));
		chest2.setItem(0, new ItemStack(COBBLE, 40));
		// a may take from chest1 because b's chest on the shared frequency has room; c has no
		// store target at all.
		assertTrue(behavior(a).isPositionValidTake(BlockPos.ZERO) && !behavior(c).isPositionValidTake(BlockPos.ZERO));
		// Room left in chest2: 64 − 40 = 24.
		assertEquals(24, behavior(a).getMaxTake(chest1.getItem(0)));
		assertNull(decide(c));
		assertInstanceOf(TakeItemState.class, decide(a)).onStart();
		// b finds the taken stack in the shared hand and deposits it: 40 + 24 = 64, and a's hand
		// is empty as well.
		assertInstanceOf(DepositItemState.class, decide(b)).onStart();
		assertTrue(chest2.getItem(0).getCount() == 64 && a.getHeldStack().isEmpty());
	}

	@Test
	void aPicksUpWhatBCanStore() {
		ItemEntity cobble = drop(COBBLE, 0), dirt = drop(DIRT, 0);
		drop(COBBLE, 10);
		chest2.setItem(0, new ItemStack(COBBLE, 1));
		// Only the cobble with no pickup delay counts: the second cobble waits 10 ticks, and dirt
		// has nowhere to go because chest2's slot holds cobble.
		assertEquals(List.of(cobble), FindItemState.nearbyItems(a, behavior(a)));
		var find = new FindItemState(a, behavior(a), List.of(dirt, cobble));
		find.onStart();
		// Given both entities, the state picks up only the cobble, into the shared hand that b
		// reads.
		find.tick();
		assertSame(cobble.getItem(), b.getHeldStack());
		assertTrue(cobble.isRemoved() && !dirt.isRemoved());
	}

	private ItemEntity drop(Item item, int delay) {
		// Dropped at (1, 0, 1), inside a's ±8 box.
		ItemEntity entity = new ItemEntity(level, 1, 0, 1, new ItemStack(item, 1));
		entity.setPickUpDelay(delay);
		level.addFreshEntity(entity);
		return entity;
	}

	@Test
	void aHarvestsBerriesThatBCanStore() {
		level.setBlock(new BlockPos(2, 0, 2), new SourceBerryBush());
		// The bush lies in a's box and chest2 can take a berry bush item, so a is expected to
		// harvest; c is not.
		assertInstanceOf(HarvestBerryState.class, decide(a));
		assertNull(decide(c));
		a.setHeldStack(cobble);
		assertInstanceOf(HarvestBerryState.class, decide(a));
	}

	@Test
	void clientSideKeepsTheBuncleOwnLookup() {
		// In a client level the linked buncle is expected to use only its own empty lists: no
		// valid take, -1 as the maximum take, and no items to find.
		var client = new Starbuncle(new Level(true), true);
		client.setData(ENDERBUNCLE_ATTACHMENT, frequency(LIME));
		client.level().setBlock(BlockPos.ZERO, chest1);
		chest1.setItem(0, cobble);
		client.level().addFreshEntity(new ItemEntity(client.level(), 1, 0, 1, cobble));
		assertFalse(behavior(client).isPositionValidTake(BlockPos.ZERO));
		assertEquals(-1, behavior(client).getMaxTake(cobble));
		assertEquals(List.of(), FindItemState.nearbyItems(client, behavior(client)));
	}

	// Client: render layer, charm colours and model property

	/** Renders a buncle and gives the UVs of the vertices that each texture, or untextured type, received. */
	private Map<String, List<float[]>> render(Frequency frequency) {
		Starbuncle buncle = new Starbuncle(new Level(true), true);
		if (frequency != null) buncle.setData(ENDERBUNCLE_ATTACHMENT, frequency);
		var drawn = new HashMap<String, List<float[]>>();
		// Files each render type's vertices under its texture path, or under the type's name when
		// it has no texture; a vertex keeps a zero UV until setUv overwrites it.
		RENDERER.render(buncle, 0, new PoseStack(), type -> new VertexConsumer() {
			final List<float[]> uvs = drawn.computeIfAbsent(type.texture() == null ? type.name() : type.texture().path(), t -> new ArrayList<>());
			public VertexConsumer addVertex(float x, float y, float z) { uvs.add(new float[2]); return this; }
			public VertexConsumer setUv(float u, float v) { uvs.set(uvs.size() - 1, new float[] {u, v}); return this; }
		}, 0);
		return drawn;
	}

	@Test
	void layerDrawsButtonsNoseAndPortalOnlyWhenLinked() {
		var drawn = render(OWNED);
		var buttons = drawn.get("textures/buttons.png");
		// Three buttons of four vertices each; vertex i belongs to colour i / 4 of the frequency,
		// and its UV times four gives column meta % 4 and row meta / 4; LIME, meta 5, gives column
		// 1, row 1.
		assertEquals(12, buttons.size());
		for (int i = 0; i < 12; i++) {
			int meta = OWNED.toArray()[i / 4].getWoolMeta();
			assertEquals(List.of(meta % 4, meta / 4), List.of((int) (buttons.get(i)[0] * 4), (int) (buttons.get(i)[1] * 4)));
		}
		assertEquals(20, drawn.get("textures/nose.png").size());
		assertEquals(4, drawn.get("end_portal").size());
		assertFalse(drawn.get("textures/hedronmap.png").isEmpty());
		// The nose is expected only for an owned frequency, and an unlinked buncle draws nothing.
		assertFalse(render(red).containsKey("textures/nose.png"));
		assertEquals(Map.of(), render(null));
	}

	@Test
	void charmTintsAndPropertyFollowTheFrequency() {
		ItemStack linked = stack(ItemsRegistry.STARBUNCLE_CHARM.get(), OWNED), plain = stack(ItemsRegistry.STARBUNCLE_CHARM.get(), null);
		var color = COLORS.getColor(ItemsRegistry.STARBUNCLE_CHARM);
		// Tint layers 0 and 4 give -1, meaning no tint; layers 1 to 3 give the left, middle and
		// right colours, so layer 1 gives ORANGE's argb.
		for (int tint = 0; tint < 5; tint++) assertEquals(tint % 4 == 0 ? -1 : OWNED.toArray()[tint - 1].argb(), color.getColor(linked, tint));
		// A charm without a frequency gives 0 for a colour layer.
		assertEquals(0, color.getColor(plain, 2));
		// The property reads 1 for a linked charm and 0 for a plain one.
		assertEquals(1, ItemProperties.getProperty(PROPERTY).unclampedCall(linked, null, null, 0));
		assertEquals(0, ItemProperties.getProperty(PROPERTY).unclampedCall(plain, null, null, 0));
	}
}
