/*
 * Binds a starbuncle's held item to the Ender storage of its attached frequency, so the carried
 * item lives in that shared storage rather than on the entity. The getHeldStack and setHeldStack
 * hooks intercept at method head and act only when the attachment exists. They pick the client or
 * server storage manager by the level's side. The dropData hook copies the frequency onto the
 * dropped charm stack.
 */
package hu.veltelix.enderbuncles.mixin;

import codechicken.enderstorage.api.Frequency;
import codechicken.enderstorage.init.EnderStorageModContent;
import codechicken.enderstorage.manager.EnderStorageManager;

import com.hollingsworth.arsnouveau.common.entity.Starbuncle;
import com.llamalad7.mixinextras.sugar.Local;

import hu.veltelix.enderbuncles.Enderbuncles;
import hu.veltelix.enderbuncles.storage.EnderbuncleStorage;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Starbuncle.class)
public class StarbuncleMixin {

    /**
     * Stores the frequency to the dropped charm.
     */
    @Inject(method = "dropData", at = @At(value = "INVOKE_ASSIGN", target = "Lnet/minecraft/world/item/ItemStack;set(Ljava/util/function/Supplier;Ljava/lang/Object;)Ljava/lang/Object;"))
    private void storeFrequencyToCharm(CallbackInfo ci, @Local(name = "stack") ItemStack stack) {
        Optional<Frequency> frequency = ((Starbuncle) (Object) this).getExistingData(Enderbuncles.ENDERBUNCLE_ATTACHMENT);
        // Without an attachment, the charm keeps only what the original method wrote.
        if (frequency.isEmpty()) return;
        stack.set(EnderStorageModContent.FREQUENCY_DATA_COMPONENT, frequency.get());
    }


    /**
     * Cancels the original method and sets the item to the Ender storage.
     */
    @Inject(method = "setHeldStack", at = @At("HEAD"), cancellable = true)
    private void setEnderbuncleStorage(ItemStack stack, CallbackInfo ci) {
        Starbuncle self = (Starbuncle) (Object) this;
        Optional<Frequency> frequency = self.getExistingData(Enderbuncles.ENDERBUNCLE_ATTACHMENT);
        // Returning before cancel lets the original method store the stack as usual.
        if (frequency.isEmpty()) return;
        EnderStorageManager.instance(self.level().isClientSide).getStorage(frequency.get(), EnderbuncleStorage.TYPE).setItem(stack);
        // Cancelling stops the original held-stack write once the storage has the item.
        ci.cancel();
    }

    /**
     * Cancels the original method and returns the item from the Ender storage.
     */
    @Inject(method = "getHeldStack", at = @At("HEAD"), cancellable = true)
    private void getEnderbuncleStorage(CallbackInfoReturnable<ItemStack> cir) {
        Starbuncle self = (Starbuncle) (Object) this;
        Optional<Frequency> frequency = self.getExistingData(Enderbuncles.ENDERBUNCLE_ATTACHMENT);
        if (frequency.isEmpty()) return;
        // Setting a return value on a cancellable callback also cancels it, so the original body
        // does not run when a frequency exists.
        cir.setReturnValue(EnderStorageManager.instance(self.level().isClientSide).getStorage(frequency.get(), EnderbuncleStorage.TYPE).getItem());
    }

}
