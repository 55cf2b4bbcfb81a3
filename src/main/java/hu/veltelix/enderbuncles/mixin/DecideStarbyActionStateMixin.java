/*
 * Redirects the second store-position lookup made while a starbuncle decides its next action. A
 * starbuncle with a frequency attachment is checked against the Ender storage for that frequency
 * instead of nearby positions. Client-side ticks and starbuncles without the attachment keep the
 * original lookup.
 */
package hu.veltelix.enderbuncles.mixin;

import codechicken.enderstorage.api.Frequency;
import codechicken.enderstorage.manager.EnderStorageManager;

import com.hollingsworth.arsnouveau.common.entity.goal.carbuncle.StarbyTransportBehavior;
import com.hollingsworth.arsnouveau.common.entity.statemachine.starbuncle.DecideStarbyActionState;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import hu.veltelix.enderbuncles.Enderbuncles;
import hu.veltelix.enderbuncles.storage.EnderbuncleStorage;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(DecideStarbyActionState.class)
public class DecideStarbyActionStateMixin {

    /**
     * ordinal = 1 targets the second getValidStorePos call in tick; the first call is left
     * untouched.
     */
    @WrapOperation(method = "tick()Lcom/hollingsworth/arsnouveau/common/entity/statemachine/starbuncle/StarbyState;",
            at = @At(value = "INVOKE", target = "Lcom/hollingsworth/arsnouveau/common/entity/goal/carbuncle/StarbyTransportBehavior;getValidStorePos(Lnet/minecraft/world/item/ItemStack;)Lnet/minecraft/core/BlockPos;", ordinal = 1)
            )
    private BlockPos hasValidEnderStorePos(StarbyTransportBehavior instance, ItemStack stack, Operation<BlockPos> original) {
        final DecideStarbyActionState self = (DecideStarbyActionState) (Object) this;
        if (!self.level.isClientSide()) {
            Optional<Frequency> frequency = self.starbuncle.getExistingData(Enderbuncles.ENDERBUNCLE_ATTACHMENT);
            if (frequency.isPresent()) {
                // The server manager is chosen with false, which matches the isClientSide guard
                // above. The result is BlockPos.ZERO when the frequency's storage accepts the
                // stack and null when it doesn't; those coordinates are not a real location.
                return EnderStorageManager.instance(false).getStorage(frequency.get(), EnderbuncleStorage.TYPE).hasValidStorePos(stack) ? BlockPos.ZERO : null;
            }
        }
        return original.call(instance, stack);
    }

}
