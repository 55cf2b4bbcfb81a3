/*
 * Redirects the store-position lookups inside the transport behaviour's pickUpItem,
 * isPositionValidTake and getMaxTake, so a starbuncle with a frequency attachment is judged
 * against its Ender storage. Three wrappers answer only yes or no, returning BlockPos.ZERO when
 * the storage accepts the stack and null otherwise. The fourth wrapper, on the second lookup in
 * getMaxTake, returns the storage's own position result. Each wrapper runs only on the server and
 * reads the frequency from the behaviour's starbuncle. Otherwise it calls the original lookup
 * unchanged.
 */
package hu.veltelix.enderbuncles.mixin;

import codechicken.enderstorage.api.Frequency;
import codechicken.enderstorage.manager.EnderStorageManager;

import com.hollingsworth.arsnouveau.common.entity.goal.carbuncle.StarbyTransportBehavior;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import hu.veltelix.enderbuncles.Enderbuncles;
import hu.veltelix.enderbuncles.storage.EnderbuncleStorage;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(StarbyTransportBehavior.class)
public class StarbyTransportBehaviorMixin {

    /**
     * With a frequency attached, the lookup in pickUpItem reflects the storage's acceptance of the
     * stack instead of nearby stores.
     */
    @WrapOperation(method = "pickUpItem",
            at = @At(value = "INVOKE", target = "Lcom/hollingsworth/arsnouveau/common/entity/goal/carbuncle/StarbyTransportBehavior;getValidStorePos(Lnet/minecraft/world/item/ItemStack;)Lnet/minecraft/core/BlockPos;")
    )
    private BlockPos hasValidEnderStorePosForPickup(StarbyTransportBehavior instance, ItemStack stack, Operation<BlockPos> original) {
        final StarbyTransportBehavior self = (StarbyTransportBehavior) (Object) this;
        // The guard keeps the lookup server-side, which matches the false passed to
        // EnderStorageManager.instance.
        if (!self.level.isClientSide()) {
            Optional<Frequency> frequency = self.starbuncle.getExistingData(Enderbuncles.ENDERBUNCLE_ATTACHMENT);
            if (frequency.isPresent()) {
                return EnderStorageManager.instance(false).getStorage(frequency.get(), EnderbuncleStorage.TYPE).hasValidStorePos(stack) ? BlockPos.ZERO : null;
            }
        }
        return original.call(instance, stack);
    }

    /**
     * Applies the same check to the lookup in isPositionValidTake. This body repeats the pickup
     * wrapper and the getMaxTake ordinal 0 wrapper, so a change to the storage rule has to be made
     * in each.
     */
    @WrapOperation(method = "isPositionValidTake",
            at = @At(value = "INVOKE", target = "Lcom/hollingsworth/arsnouveau/common/entity/goal/carbuncle/StarbyTransportBehavior;getValidStorePos(Lnet/minecraft/world/item/ItemStack;)Lnet/minecraft/core/BlockPos;")
    )
    private BlockPos hasValidEnderStorePosForTake(StarbyTransportBehavior instance, ItemStack stack, Operation<BlockPos> original) {
        final StarbyTransportBehavior self = (StarbyTransportBehavior) (Object) this;
        if (!self.level.isClientSide()) {
            Optional<Frequency> frequency = self.starbuncle.getExistingData(Enderbuncles.ENDERBUNCLE_ATTACHMENT);
            if (frequency.isPresent()) {
                return EnderStorageManager.instance(false).getStorage(frequency.get(), EnderbuncleStorage.TYPE).hasValidStorePos(stack) ? BlockPos.ZERO : null;
            }
        }
        return original.call(instance, stack);
    }

    /**
     * ordinal = 0 selects the first getValidStorePos call in getMaxTake. The second call is
     * wrapped separately below, so reordering those calls in the target would swap which wrapper
     * each one gets.
     */
    @WrapOperation(method = "getMaxTake",
            at = @At(value = "INVOKE", target = "Lcom/hollingsworth/arsnouveau/common/entity/goal/carbuncle/StarbyTransportBehavior;getValidStorePos(Lnet/minecraft/world/item/ItemStack;)Lnet/minecraft/core/BlockPos;", ordinal = 0)
    )
    private BlockPos hasValidEnderStorePosForMaxTake(StarbyTransportBehavior instance, ItemStack stack, Operation<BlockPos> original) {
        final StarbyTransportBehavior self = (StarbyTransportBehavior) (Object) this;
        if (!self.level.isClientSide()) {
            Optional<Frequency> frequency = self.starbuncle.getExistingData(Enderbuncles.ENDERBUNCLE_ATTACHMENT);
            if (frequency.isPresent()) {
                return EnderStorageManager.instance(false).getStorage(frequency.get(), EnderbuncleStorage.TYPE).hasValidStorePos(stack) ? BlockPos.ZERO : null;
            }
        }
        return original.call(instance, stack);
    }

    @WrapOperation(method = "getMaxTake",
            at = @At(value = "INVOKE", target = "Lcom/hollingsworth/arsnouveau/common/entity/goal/carbuncle/StarbyTransportBehavior;getValidStorePos(Lnet/minecraft/world/item/ItemStack;)Lnet/minecraft/core/BlockPos;", ordinal = 1)
            )
    private BlockPos getValidEnderStorePosForMaxTake(StarbyTransportBehavior instance, ItemStack stack, Operation<BlockPos> original) {
        final StarbyTransportBehavior self = (StarbyTransportBehavior) (Object) this;
        if (!self.level.isClientSide()) {
            Optional<Frequency> frequency = self.starbuncle.getExistingData(Enderbuncles.ENDERBUNCLE_ATTACHMENT);
            if (frequency.isPresent()) {
                // Unlike the other wrappers, this one passes back whatever position the storage
                // reports. At this call, getMaxTake sees the storage's value rather than
                // BlockPos.ZERO.
                return EnderStorageManager.instance(false).getStorage(frequency.get(), EnderbuncleStorage.TYPE).getValidStorePos(stack);
            }
        }
        return original.call(instance, stack);
    }

}
