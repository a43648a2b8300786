/*
 * Holds the gem polishing station's two-slot inventory and progress, and runs polishing each tick.
 * tick looks up a GemPolishingRecipe from the input slot alone and counts up while the output slot
 * can take the result. At the recipe's processing time it consumes one input and adds the result
 * to the output. The handler reaches other blocks through the capability made in onLoad, reaches
 * the menu through getItemHandler and data, and is saved with progress in the block's tag.
 */
package com.veltavia.sapphire.block.entity;

import com.veltavia.sapphire.recipe.GemPolishingRecipe;
import com.veltavia.sapphire.screen.GemPolishingStationMenu;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GemPolishingStationBlockEntity extends BlockEntity implements MenuProvider {
    private static final int INPUT_SLOT = 0;
    private static final int OUTPUT_SLOT = 1;

    /**
     * With no isItemValid rule, either slot, output included, accepts any item through the
     * handler; each change marks the entity for saving.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(2) {
        @Override protected void onContentsChanged(int slot) { m_6596_(); }
    };
    /**
     * Stays empty until onLoad, so earlier capability queries get nothing.
     */
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();

    private int progress;
    /**
     * Shown by the menu until the first matching tick replaces it with the recipe's
     * processingTime. It isn't saved, so a reload restores 78.
     */
    private int maxProgress = 78;

    /**
     * Index 0 maps to progress and index 1 to maxProgress; other indexes read 0 and ignore writes.
     */
    protected final ContainerData data = new ContainerData() {
        @Override public int m_6413_(int index) {
            return index == 0 ? progress : index == 1 ? maxProgress : 0;
        }
        @Override public void m_8050_(int index, int value) {
            if (index == 0) progress = value;
            else if (index == 1) maxProgress = value;
        }
        @Override public int m_6499_() { return 2; }
    };

    public GemPolishingStationBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.GEM_POLISHING_BE.get(), pos, state);
    }

    public IItemHandler getItemHandler() { return itemHandler; }

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) return lazyItemHandler.cast();
        return super.getCapability(cap, side);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyItemHandler.invalidate();
    }

    public void drops() {
        // Returns when there is no level. Scatters only where f_46443_ is false, and sizes the
        // copy by getSlots so the loop follows the handler's slot count.
        if (f_58857_ == null) return;
        if (!f_58857_.f_46443_) {
            SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
            for (int i = 0; i < itemHandler.getSlots(); i++) {
                inventory.m_6836_(i, itemHandler.getStackInSlot(i));
            }
            Containers.m_19002_(f_58857_, f_58858_, inventory);
        }
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.sapphire.gem_polishing_station");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory playerInventory, Player player) {
        return new GemPolishingStationMenu(id, playerInventory, this, data);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // The keys inventory and progress must match those read in m_142466_; maxProgress is not
        // written.
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        tag.m_128405_("progress", progress);
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        itemHandler.deserializeNBT(tag.m_128469_("inventory"));
        progress = tag.m_128451_("progress");
    }

    /**
     * Runs the same cycle as the combiner's static tick, but as an instance method called by the
     * block's ticker lambda. Progress resets on any tick without a match or with a full output;
     * with processingTime 78, each item needs 78 consecutive matching ticks.
     */
    public void tick(Level level, BlockPos pos, BlockState state) {
        Optional<GemPolishingRecipe> recipe = getRecipe(level);
        if (recipe.isPresent() && canOutput(recipe.get().result())) {
            maxProgress = recipe.get().processingTime();
            progress++;
            if (progress >= maxProgress) {
                craft(recipe.get());
                progress = 0;
            }
        } else {
            progress = 0;
        }
        // Marks the block changed on every tick, whether or not progress moved.
        m_155232_(level, pos, state);
    }

    private Optional<GemPolishingRecipe> getRecipe(Level level) {
        // Only the input slot goes into the matching container, so the recipe is chosen from that
        // one stack.
        return level.m_7465_()
                .m_44015_(GemPolishingRecipe.Type.INSTANCE,
                        new SimpleContainer(itemHandler.getStackInSlot(INPUT_SLOT)), level);
    }

    /**
     * Returns true when the output is empty, or holds the same item and tags with room for the
     * full result. For example, 63 plus 1 fits a 64 stack, but 64 plus 1 does not.
     */
    private boolean canOutput(ItemStack output) {
        ItemStack existing = itemHandler.getStackInSlot(OUTPUT_SLOT);
        return existing.m_41619_() || (ItemStack.m_150942_(existing, output)
                && existing.m_41613_() + output.m_41613_() <= existing.m_41741_());
    }

    private void craft(GemPolishingRecipe recipe) {
        // The copy is taken first, so storing or growing it never changes the recipe's own result
        // stack; each craft consumes exactly one input item.
        ItemStack output = recipe.result().m_41777_();
        itemHandler.extractItem(INPUT_SLOT, 1, false);
        ItemStack existing = itemHandler.getStackInSlot(OUTPUT_SLOT);
        if (existing.m_41619_()) {
            itemHandler.setStackInSlot(OUTPUT_SLOT, output);
        } else {
            existing.m_41769_(output.m_41613_());
            itemHandler.setStackInSlot(OUTPUT_SLOT, existing);
        }
    }
}
