/*
 * Makes a starbuncle tied to a frequency look for dropped items that its Ender storage can accept,
 * rather than items with a nearby store position. One wrapper rewrites the entity query in the
 * static nearbyItems so that it returns only qualifying items. The other replaces the per-item
 * store lookup in onStart and decides itself whether the item joins the destination list. Both
 * consult the server-side storage for the attached frequency. Both fall back to the original call
 * on the client or when no frequency is attached.
 */
package hu.veltelix.enderbuncles.mixin;

import codechicken.enderstorage.api.Frequency;
import codechicken.enderstorage.manager.EnderStorageManager;

import com.hollingsworth.arsnouveau.common.entity.Starbuncle;
import com.hollingsworth.arsnouveau.common.entity.goal.carbuncle.StarbyTransportBehavior;
import com.hollingsworth.arsnouveau.common.entity.statemachine.starbuncle.FindItemState;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import hu.veltelix.enderbuncles.Enderbuncles;
import hu.veltelix.enderbuncles.storage.EnderbuncleStorage;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(FindItemState.class)
public class FindItemStateMixin {

    /**
     * Read in onStart to find the starbuncle whose attachment selects the storage.
     */
    @Shadow
    Starbuncle starbyWithSpace;

    @WrapOperation(method = "onStart",
            at = @At(value = "INVOKE", target = "Lcom/hollingsworth/arsnouveau/common/entity/goal/carbuncle/StarbyTransportBehavior;getValidStorePos(Lnet/minecraft/world/item/ItemStack;)Lnet/minecraft/core/BlockPos;")
    )
    private BlockPos getEnderStorePos(StarbyTransportBehavior instance, ItemStack stack, Operation<BlockPos> original,
                                   @Local(name = "validDestinations") List<ItemEntity> validDestinations,
                                   @Local(name = "entity") ItemEntity entity) {
        if (!starbyWithSpace.level().isClientSide()) {
            Optional<Frequency> frequency = starbyWithSpace.getExistingData(Enderbuncles.ENDERBUNCLE_ATTACHMENT);
            if (frequency.isPresent()) {
                if (EnderStorageManager.instance(false).getStorage(frequency.get(), EnderbuncleStorage.TYPE).hasValidStorePos(stack)) {
                    validDestinations.add(entity);
                }
                // Null is returned whether or not the item was added; acceptance is recorded only
                // through the add above.
                return null;
            }
        }
        return original.call(instance, stack);
    }

    @WrapOperation(method = "nearbyItems",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;getEntitiesOfClass(Ljava/lang/Class;Lnet/minecraft/world/phys/AABB;Ljava/util/function/Predicate;)Ljava/util/List;")
    )
    private static List<?> filterEnderStorePos(Level instance, Class<ItemEntity> aClass, AABB aabb, Predicate<ItemEntity> predicate, Operation<List<?>> original, @Local(argsOnly = true) Starbuncle buncle) {
        // The pattern match both confirms the server side and supplies the ServerLevel used for
        // the rewritten query.
        if (instance instanceof ServerLevel level) {
            Optional<Frequency> frequency = buncle.getExistingData(Enderbuncles.ENDERBUNCLE_ATTACHMENT);
            if (frequency.isPresent()) {
                EnderbuncleStorage storage = EnderStorageManager.instance(false).getStorage(frequency.get(), EnderbuncleStorage.TYPE);
                // The original predicate is replaced: an item qualifies only if its pickup delay
                // is over, it is alive and the storage accepts its stack. The storage is fetched
                // once before the query and reused by the lambda for every entity.
                return level.getEntitiesOfClass(aClass, aabb, (entity -> !entity.hasPickUpDelay() && entity.isAlive() && storage.hasValidStorePos(entity.getItem())));
            }
        }
        return original.call(instance, aClass, aabb, predicate);
    }

}
