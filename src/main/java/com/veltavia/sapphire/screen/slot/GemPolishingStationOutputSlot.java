/*
 * Slot backed by an item handler whose m_5857_ override returns false for every stack, while
 * m_142406_ passes straight through to SlotItemHandler.
 */
package com.veltavia.sapphire.screen.slot;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

public class GemPolishingStationOutputSlot extends SlotItemHandler {
    public GemPolishingStationOutputSlot(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        super(itemHandler, index, xPosition, yPosition);
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        return false;
    }

    @Override
    public void m_142406_(Player player, ItemStack stack) {
        // Overridden only to call the parent, so behaviour is unchanged from SlotItemHandler.
        super.m_142406_(player, stack);
    }
}
