/*
 * Container menu for the combiner block: three machine slots backed by the block entity's item
 * handler, followed by the player's inventory and hotbar. Two synced values, progress and maximum,
 * feed getScaledProgress for the screen's arrow. Shift-clicking moves machine items to the player,
 * and sends only two specific item types from the player into the input or redstone slot. The
 * client constructor rebuilds the menu from a block position sent by the server.
 */
package com.veltavia.sapphire.screen;

import com.veltavia.sapphire.block.ModBlocks;
import com.veltavia.sapphire.block.entity.CombinerBlockEntity;
import com.veltavia.sapphire.screen.slot.GemPolishingStationOutputSlot;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.SlotItemHandler;

public class CombinerMenu extends AbstractContainerMenu {
    private final CombinerBlockEntity blockEntity;
    private final ContainerData data;

    private static final int INPUT_SLOT = 0;
    private static final int REDSTONE_SLOT = 1;
    private static final int OUTPUT_SLOT = 2;

    /**
     * Player slots take menu indices 3..38 (27 inventory slots, then 9 hotbar slots); 39 is used
     * as an exclusive bound.
     */
    private static final int PLAYER_START = 3;
    private static final int PLAYER_END = 39;

    /**
     * Client-side constructor: reads the block position written when the menu was opened, looks up
     * the block entity in the client's level, and starts with two placeholder values that syncing
     * then fills.
     */
    public CombinerMenu(int id, Inventory playerInventory, FriendlyByteBuf extraData) {
        this(id, playerInventory,
                playerInventory.f_35978_.m_9236_().m_7702_(extraData.m_130135_()),
                new SimpleContainerData(2));
    }

    public CombinerMenu(int id, Inventory playerInventory, BlockEntity entity, ContainerData data) {
        super(ModMenuTypes.COMBINER_MENU.get(), id);
        // The cast throws if the entity at that position is not a combiner block entity.
        this.blockEntity = (CombinerBlockEntity) entity;
        this.data = data;

        var itemHandler = blockEntity.getInventory();

        this.m_38897_(new SlotItemHandler(itemHandler, INPUT_SLOT, 56, 17));
        this.m_38897_(new SlotItemHandler(itemHandler, REDSTONE_SLOT, 56, 53));
        this.m_38897_(new GemPolishingStationOutputSlot(itemHandler, OUTPUT_SLOT, 116, 35));

        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                // Inventory index j + i*9 + 9 skips 0..8, which the hotbar loop below uses; slots
                // sit on an 18-pixel grid.
                this.m_38897_(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }
        for (int i = 0; i < 9; ++i) {
            this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, 142));
        }

        // Registers both values so the client copy of data follows the server's progress.
        m_38884_(data);
    }

    /**
     * Multiplying before dividing keeps integer precision: 30 of 120 gives 30*24/120 = 6 pixels. A
     * zero maximum returns 0 instead of dividing by zero.
     */
    public int getScaledProgress() {
        int progress = this.data.m_6413_(0);
        int maxProgress = this.data.m_6413_(1);
        int progressArrowSize = 24;

        return maxProgress > 0 ? progress * progressArrowSize / maxProgress : 0;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Valid only while the block at the entity's position is still the combiner and the player
        // is within reach of it.
        return m_38889_(ContainerLevelAccess.m_39289_(player.m_9236_(), blockEntity.m_58899_()),
                player, ModBlocks.COMBINER.get());
    }

    @Override
    public ItemStack m_7648_(Player playerIn, int index) {
        Slot sourceSlot = this.f_38839_.get(index);
        if (!sourceSlot.m_6657_()) return ItemStack.f_41583_;

        ItemStack sourceStack = sourceSlot.m_7993_();
        ItemStack copyStack = sourceStack.m_41777_();

        if (index < PLAYER_START) {
            // Shift-click from machine slots to player inventory
            if (!m_38903_(sourceStack, PLAYER_START, PLAYER_END, true)) {
                return ItemStack.f_41583_;
            }
            // Passes the slot its stack after and before the move.
            sourceSlot.m_40234_(sourceStack, copyStack);
        } else {
            // Shift-click from player inventory to input slots
            if (sourceStack.m_150930_(Items.f_42616_)) {
                if (!m_38903_(sourceStack, INPUT_SLOT, INPUT_SLOT + 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (sourceStack.m_150930_(Items.f_42451_)) {
                if (!m_38903_(sourceStack, REDSTONE_SLOT, REDSTONE_SLOT + 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else {
                return ItemStack.f_41583_;
            }
        }

        // A fully moved stack leaves its slot set to empty; a partial move just marks the slot
        // changed.
        if (sourceStack.m_41619_()) {
            sourceSlot.m_269060_(ItemStack.f_41583_);
        } else {
            sourceSlot.m_6654_();
        }

        return copyStack;
    }
}
