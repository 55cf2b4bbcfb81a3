package hu.veltelix.enderbuncles;

import static org.junit.jupiter.api.Assertions.assertSame;

import codechicken.enderstorage.api.Frequency;
import codechicken.lib.colour.EnumColour;
import com.hollingsworth.arsnouveau.common.entity.Starbuncle;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class ModStartTest {
	@Test
	void startBindsAttachmentRegistersPluginAndAppliesMixins() {
		Frequency frequency = TestMod.frequency(EnumColour.BLACK, EnumColour.BLACK, EnumColour.BLACK);
		Starbuncle buncle = new Starbuncle(new ServerLevel(), true);
		buncle.setData(Enderbuncles.ENDERBUNCLE_ATTACHMENT, frequency);
		ItemStack stack = new ItemStack(TestMod.COBBLE, 3);
		buncle.setHeldStack(stack);
		assertSame(stack, TestMod.storage(frequency).getItem());
		assertSame(stack, buncle.getHeldStack());
	}
}
