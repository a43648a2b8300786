/*
 * Container menu for the gem polishing station: an input and an output slot backed by the block
 * entity's item handler, then 27 inventory slots and 9 hotbar slots. Two synced values, progress
 * and maximum, drive getScaledProgress for the screen's arrow. The client constructor looks up the
 * block entity from a position in the opening buffer and starts with placeholder data that server
 * syncing fills in. Shift-clicking sends machine items to the player and any player item to the
 * input slot.
 */
package com.veltavia.sapphire.screen;

import com.veltavia.sapphire.block.ModBlocks;
import com.veltavia.sapphire.block.entity.GemPolishingStationBlockEntity;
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
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

public class GemPolishingStationMenu extends AbstractContainerMenu {
    private final ContainerData data;
    private final GemPolishingStationBlockEntity blockEntity;

    private static final int INPUT_SLOT = 0;
    private static final int OUTPUT_SLOT = 1;
    /**
     * Player slots take menu indices 2..37; 38 is the exclusive end used by the moves below.
     */
    private static final int PLAYER_INVENTORY_START = 2;
    private static final int PLAYER_INVENTORY_END = 38;

    // Server constructor
    public GemPolishingStationMenu(int containerId, Inventory inv, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.GEM_POLISHING_STATION_MENU.get(), containerId);
        // Throws if the entity is not a gem polishing station block entity.
        this.blockEntity = ((GemPolishingStationBlockEntity) blockEntity);
        this.data = data;

        IItemHandler handler = this.blockEntity.getItemHandler();

        // Add slots
        this.m_38897_(new SlotItemHandler(handler, INPUT_SLOT, 80, 11));
        this.m_38897_(new GemPolishingStationOutputSlot(handler, OUTPUT_SLOT, 80, 59));

        addPlayerInventory(inv);
        addPlayerHotbar(inv);
        m_38884_(data);
    }

    // Client constructor
    public GemPolishingStationMenu(int containerId, Inventory inv, FriendlyByteBuf extraData) {
        this(containerId, inv,
                inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()),
                new SimpleContainerData(2));
    }

    private void addPlayerInventory(Inventory inv) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Adds 9 to skip hotbar indices 0..8, which addPlayerHotbar uses; rows sit 18
                // pixels apart starting at y 84.
                this.m_38897_(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory inv) {
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(inv, col, 8 + col * 18, 142));
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        return m_38889_(ContainerLevelAccess.m_39289_(player.m_9236_(), blockEntity.m_58899_()),
                player, ModBlocks.GEM_POLISHING_STATION.get());
    }

    /**
     * 39 of 78 gives 39*20/78 = 10 pixels. A zero maximum or no progress returns 0.
     */
    public int getScaledProgress() {
        int progress = this.data.m_6413_(0);
        int maxProgress = this.data.m_6413_(1);
        int progressArrowSize = 20;

        return maxProgress > 0 && progress > 0 ? progress * progressArrowSize / maxProgress : 0;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot sourceSlot = this.f_38839_.get(index);
        if (!sourceSlot.m_6657_()) return ItemStack.f_41583_;

        ItemStack sourceStack = sourceSlot.m_7993_();
        ItemStack copyStack = sourceStack.m_41777_();

        if (index < PLAYER_INVENTORY_START) {
            // Fills from the end of the player range first, so the hotbar is tried before the main
            // inventory.
            if (!m_38903_(sourceStack, PLAYER_INVENTORY_START, PLAYER_INVENTORY_END, true)) {
                return ItemStack.f_41583_;
            }
            sourceSlot.m_40234_(sourceStack, copyStack);
        } else {
            // Any item from the player goes only to the input slot; the output slot is never a
            // target.
            if (!m_38903_(sourceStack, INPUT_SLOT, INPUT_SLOT + 1, false)) {
                return ItemStack.f_41583_;
            }
        }

        // Clears the source slot when everything moved, otherwise marks it changed.
        if (sourceStack.m_41619_()) {
            sourceSlot.m_269060_(ItemStack.f_41583_);
        } else {
            sourceSlot.m_6654_();
        }

        return copyStack;
    }
}
