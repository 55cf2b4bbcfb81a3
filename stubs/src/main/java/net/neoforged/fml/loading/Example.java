// Stand-in for the loader and the game.
package net.neoforged.fml.loading;

import codechicken.enderstorage.api.Frequency;
import codechicken.enderstorage.init.EnderStorageModContent;
import codechicken.enderstorage.item.ItemEnderPouch;
import codechicken.lib.colour.EnumColour;
import com.hollingsworth.arsnouveau.client.renderer.entity.StarbuncleRenderer;
import com.hollingsworth.arsnouveau.common.entity.Starbuncle;
import com.hollingsworth.arsnouveau.common.entity.goal.carbuncle.StarbyTransportBehavior;
import com.hollingsworth.arsnouveau.common.entity.statemachine.starbuncle.*;
import com.hollingsworth.arsnouveau.setup.registry.*;
import hu.veltelix.enderbuncles.*;
import hu.veltelix.enderbuncles.client.EnderbunclesClient;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.*;

public class Example {
	public static void main(String[] args) {
		var modBus = BusBuilder.builder().build();
		new Enderbuncles(modBus);
		new EnderbunclesClient(modBus);
		modBus.post(new EntityRenderersEvent.AddLayers(Map.of(ModEntities.STARBUNCLE_TYPE.value(), new StarbuncleRenderer())));
		var colors = modBus.post(new RegisterColorHandlersEvent.Item()).getColor(ItemsRegistry.STARBUNCLE_CHARM);

		ServerLevel level = new ServerLevel();
		SimpleContainer chest1 = new SimpleContainer(1), chest2 = new SimpleContainer(1);
		level.setBlock(BlockPos.ZERO, chest1);
		level.setBlock(new BlockPos(2, 0, 0), chest2);
		Starbuncle a = new Starbuncle(level, true), b = new Starbuncle(level, true);
		var takes = (StarbyTransportBehavior) a.dynamicBehavior;
		takes.FROM_LIST.add(BlockPos.ZERO);
		((StarbyTransportBehavior) b.dynamicBehavior).TO_LIST.add(new BlockPos(2, 0, 0));
		ItemStack pouch = new ItemStack(new ItemEnderPouch(), 1);
		pouch.set(EnderStorageModContent.FREQUENCY_DATA_COMPONENT, new Frequency(EnumColour.RED, EnumColour.LIME, EnumColour.BLUE,
				Optional.of(UUID.randomUUID()), Optional.of(Component.literal("Steve"))));
		for (Starbuncle buncle : List.of(a, b)) {
			level.addFreshEntity(buncle);
			NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(new Player(level, true), buncle, pouch));
		}

		chest1.setItem(0, new ItemStack(new Item("minecraft:cobblestone"), 32));
		for (Starbuncle buncle : List.of(a, b)) {
			StarbyState state = new DecideStarbyActionState(buncle, (StarbyTransportBehavior) buncle.dynamicBehavior).tick();
			state.onStart();
		}
		System.out.println("chest 1: " + chest1.getItem(0).getCount() + ", chest 2: " + chest2.getItem(0).getCount());

		a.dropData();
		ItemStack charm = level.getEntitiesOfClass(ItemEntity.class, a.getAABB(), e -> e.getItem().is(ItemsRegistry.STARBUNCLE_CHARM.get())).get(0).getItem();
		NeoForge.EVENT_BUS.post(new ItemTooltipEvent(charm, new ArrayList<>())).getToolTip().forEach(line -> System.out.println(line.getString()));
		System.out.printf("charm colours %08X %08X %08X%n", colors.getColor(charm, 1), colors.getColor(charm, 2), colors.getColor(charm, 3));

		b.remove(Entity.RemovalReason.KILLED);
		chest1.setItem(0, chest2.getItem(0));
		System.out.println("B killed, A may take: " + takes.isPositionValidTake(BlockPos.ZERO));
	}
}
