/*
 * Links tamed Starbuncles to Ender Storage frequencies and keeps each frequency's
 * EnderbuncleStorage set of buncles in step with the entities' lifetimes. A crouching right-click
 * on a tamed buncle, made with an item that carries a frequency (or with an ender pouch or storage
 * item that has none), stores that frequency as a saved and synced entity attachment and adds the
 * buncle to the matching storage. Clicking again with the same frequency unlinks it. The join and
 * leave listeners add buncles back from their saved attachment and drop them only when they are
 * discarded or killed. A tooltip listener shows a charm's frequency.
 */
package hu.veltelix.enderbuncles;

import codechicken.enderstorage.api.Frequency;
import codechicken.enderstorage.init.EnderStorageModContent;
import codechicken.enderstorage.item.ItemEnderPouch;
import codechicken.enderstorage.item.ItemEnderStorage;
import codechicken.enderstorage.manager.EnderStorageManager;

import com.hollingsworth.arsnouveau.common.entity.Starbuncle;
import com.hollingsworth.arsnouveau.setup.registry.ItemsRegistry;

import hu.veltelix.enderbuncles.storage.EnderbunclePlugin;
import hu.veltelix.enderbuncles.storage.EnderbuncleStorage;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@Mod(Enderbuncles.MODID)
public class Enderbuncles {
    // Define mod id in a common place for everything to reference
    public static final String MODID = "enderbuncles";

    /**
     * Holds this mod's attachment types; the constructor must register it on the mod bus before
     * the holder below can resolve.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, MODID);

    /**
     * Stores a buncle's linked frequency. The supplier gives a default Frequency, the codec saves
     * the value with the entity, and the stream codec syncs it to clients, where the render layer
     * reads it.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Frequency>> ENDERBUNCLE_ATTACHMENT = ATTACHMENTS.register("enderbuncle_frequency", () -> AttachmentType.builder(Frequency::new)
            .serialize(Frequency.CODEC)
            .sync(Frequency.STREAM_CODEC)
            .build());

    public Enderbuncles(IEventBus modEventBus) {
        ATTACHMENTS.register(modEventBus);

        // These go on the game bus, unlike the attachment registry, which is on the mod bus.
        NeoForge.EVENT_BUS.addListener(Enderbuncles::setEnderbuncleFrequency);
        NeoForge.EVENT_BUS.addListener(Enderbuncles::addBuncleToStorageOnJoinLevel);
        NeoForge.EVENT_BUS.addListener(Enderbuncles::removeBuncleFromStorageOnLeaveLevel);

        NeoForge.EVENT_BUS.addListener(Enderbuncles::appendEnderCharmTooltip);

        EnderStorageManager.registerPlugin(new EnderbunclePlugin());
    }

    public static void setEnderbuncleFrequency(PlayerInteractEvent.EntityInteract event) {
        // Only the server changes links; the synced attachment carries the result to clients.
        if (event.getSide().isClient()) return;
        // Without a crouch, the click passes through untouched.
        if (!event.getEntity().isCrouching()) return;
        if (event.getTarget() instanceof Starbuncle buncle) {
            if (!buncle.isTamed()) return;
            Frequency frequency = event.getItemStack().get(EnderStorageModContent.FREQUENCY_DATA_COMPONENT);
            if (frequency == null) {
                // A pouch or storage item with no frequency component links to a default
                // Frequency. Any other item without one leaves the buncle alone.
                if (event.getItemStack().getItem() instanceof ItemEnderPouch || event.getItemStack().getItem() instanceof ItemEnderStorage) frequency = new Frequency();
                if (frequency == null) return;
            }

            // Using the same frequency again unlinks the buncle
            var existing = buncle.getExistingData(ENDERBUNCLE_ATTACHMENT);
            // Frequency equality decides a toggle, so a click with the frequency already stored
            // unlinks the buncle instead of adding it twice.
            if (existing.isPresent() && existing.get().equals(frequency)) {
                buncle.removeData(ENDERBUNCLE_ATTACHMENT);
                EnderStorageManager.instance(false).getStorage(frequency, EnderbuncleStorage.TYPE).removeBuncle(buncle);
            } else {
                // A buncle linked to another frequency first leaves that frequency's set.
                existing.ifPresent(old -> EnderStorageManager.instance(false).getStorage(old, EnderbuncleStorage.TYPE).removeBuncle(buncle));
                buncle.setData(ENDERBUNCLE_ATTACHMENT, frequency);
                EnderStorageManager.instance(false).getStorage(frequency, EnderbuncleStorage.TYPE).addBuncle(buncle);
            }

            // Cancelling with SUCCESS marks the click as handled, so nothing else processes it.
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
        }
    }

    /**
     * Rebuilds storage membership from the saved attachment whenever a linked buncle enters a
     * server level, for example when its chunk loads.
     */
    public static void addBuncleToStorageOnJoinLevel(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof Starbuncle starbuncle) {
            if (starbuncle.level().isClientSide()) return;
            var frequency = starbuncle.getExistingData(ENDERBUNCLE_ATTACHMENT);
            if (frequency.isEmpty()) return;

            EnderStorageManager.instance(false).getStorage(frequency.get(), EnderbuncleStorage.TYPE).addBuncle(starbuncle);
        }
    }

    public static void removeBuncleFromStorageOnLeaveLevel(EntityLeaveLevelEvent event) {
        if (event.getEntity() instanceof Starbuncle starbuncle) {
            if (starbuncle.level().isClientSide()) return;
            // Only permanent removals unlink. Other reasons, such as a chunk unloading, return
            // here and leave the buncle in its storage set.
            if (!starbuncle.isRemoved()) return;
            if (starbuncle.getRemovalReason() != Entity.RemovalReason.DISCARDED && starbuncle.getRemovalReason() != Entity.RemovalReason.KILLED) return;
            var frequency = starbuncle.getExistingData(ENDERBUNCLE_ATTACHMENT);
            if (frequency.isEmpty()) return;

            EnderStorageManager.instance(false).getStorage(frequency.get(), EnderbuncleStorage.TYPE).removeBuncle(starbuncle);
        }
    }

    /**
     * Adds tooltip lines to a Starbuncle charm that carries a frequency: the owner's name first if
     * there is one, then the frequency's own tooltip line.
     */
    public static void appendEnderCharmTooltip(ItemTooltipEvent event) {
        if (!event.getItemStack().is(ItemsRegistry.STARBUNCLE_CHARM.get())) return;
        var frequency = event.getItemStack().get(EnderStorageModContent.FREQUENCY_DATA_COMPONENT);
        if (frequency == null) return;

        frequency.ownerName().ifPresent(x -> event.getToolTip().add(x));
        event.getToolTip().add(frequency.getTooltip());
    }
}
