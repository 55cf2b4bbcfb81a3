package hu.veltelix.enderbuncles;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import codechicken.enderstorage.api.Frequency;
import codechicken.enderstorage.manager.EnderStorageManager;
import codechicken.lib.colour.EnumColour;

import com.hollingsworth.arsnouveau.common.entity.Starbuncle;

import hu.veltelix.enderbuncles.storage.EnderbuncleStorage;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class ModStartTest {
    @Test
    void startJoinsAttachmentPluginAndMixins() {
        Frequency frequency = TestMod.frequency(EnumColour.BLACK, EnumColour.BLACK, EnumColour.BLACK);
        Starbuncle buncle = new Starbuncle(new ServerLevel(), true);
        buncle.setData(Enderbuncles.ENDERBUNCLE_ATTACHMENT, frequency);
        assertInstanceOf(EnderbuncleStorage.class, EnderStorageManager.instance(false).getStorage(frequency, EnderbuncleStorage.TYPE));

        ItemStack stack = new ItemStack(new Item("minecraft:stone"), 3);
        buncle.setHeldStack(stack);
        assertSame(stack, TestMod.storage(frequency).getItem());
        assertSame(stack, buncle.getHeldStack());
    }
}
