/*
 * Holds the combiner's three-slot inventory and crafting progress, and runs the combining process
 * each tick. tick looks up a CombiningRecipe from the first two slots and advances progress while
 * a recipe matches and the output slot can take the result. On reaching the recipe's processing
 * time it calls craft, which takes one item from each input slot and adds the result to the
 * output. The inventory reaches other blocks through the capability created in onLoad, reaches the
 * menu through getInventory and data, and is saved together with progress in the block's tag.
 */
package com.veltavia.sapphire.block.entity;

import com.veltavia.sapphire.recipe.CombiningRecipe;
import com.veltavia.sapphire.screen.CombinerMenu;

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
import net.minecraft.world.item.Items;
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

public class CombinerBlockEntity extends BlockEntity implements MenuProvider {
    public static final int INPUT_SLOT = 0;
    public static final int REDSTONE_SLOT = 1;
    public static final int OUTPUT_SLOT = 2;

    /**
     * Slots 0 and 1 each accept one item type and slot 2 accepts nothing through insertion, so the
     * output is filled only by setStackInSlot, as craft does. Each change calls m_6596_ so the
     * entity is marked for saving.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(3) {
        @Override public boolean isItemValid(int slot, ItemStack stack) {
            return (slot == INPUT_SLOT && stack.m_150930_(Items.f_42616_)) ||
                   (slot == REDSTONE_SLOT && stack.m_150930_(Items.f_42451_));
        }
        @Override protected void onContentsChanged(int slot) { m_6596_(); }
    };

    /**
     * Stays empty until onLoad, so a capability query made before the entity loads gets an empty
     * optional.
     */
    private LazyOptional<IItemHandler> capability = LazyOptional.empty();

    private int progress;
    /**
     * This default is what the menu shows until a matching recipe sets it to that recipe's
     * processingTime. It isn't saved, so after a load it is 100 again until the next matching
     * tick.
     */
    private int maxProgress = 100;

    /**
     * Index 0 reads and writes progress and index 1 maxProgress; any other index reads 0 and
     * ignores writes, and m_6499_ reports two values.
     */
    private final ContainerData data = new ContainerData() {
        @Override public int m_6413_(int index) {
            return index == 0 ? progress : index == 1 ? maxProgress : 0;
        }
        @Override public void m_8050_(int index, int value) {
            if (index == 0) progress = value;
            else if (index == 1) maxProgress = value;
        }
        @Override public int m_6499_() { return 2; }
    };

    public CombinerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.COMBINER_BE.get(), pos, state);
    }

    public IItemHandler getInventory() { return inventory; }

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) return capability.cast();
        return super.getCapability(cap, side);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        capability = LazyOptional.of(() -> inventory);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidating tells holders of the optional that the handler is gone, so they stop using
        // this inventory.
        capability.invalidate();
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.sapphire.combiner");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory playerInventory, Player player) {
        return new CombinerMenu(id, playerInventory, this, data);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // The keys inventory and progress must match those read in m_142466_; maxProgress is not
        // written.
        tag.m_128365_("inventory", inventory.serializeNBT());
        tag.m_128405_("progress", progress);
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        inventory.deserializeNBT(tag.m_128469_("inventory"));
        progress = tag.m_128451_("progress");
    }

    public void drops() {
        // Does nothing without a level or when f_46443_ is true. Otherwise it copies all three
        // slots, output included, into a temporary container and scatters them at the block's
        // position; the handler's own slots are left unchanged.
        if (f_58857_ == null || f_58857_.f_46443_) return;
        SimpleContainer contents = new SimpleContainer(3);
        for (int i = 0; i < 3; i++) contents.m_6836_(i, inventory.getStackInSlot(i));
        Containers.m_19002_(f_58857_, f_58858_, contents);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, CombinerBlockEntity blockEntity) {
        // The recipe is matched against a fresh container holding only the input and second slot,
        // so the output slot never takes part in matching.
        Optional<CombiningRecipe> recipe = level.m_7465_()
                .m_44015_(CombiningRecipe.Type.INSTANCE,
                        new SimpleContainer(blockEntity.inventory.getStackInSlot(INPUT_SLOT),
                                blockEntity.inventory.getStackInSlot(REDSTONE_SLOT)), level);

        // Any tick without a match, or with an output that can't take the result, resets progress
        // to 0, so an interrupted craft loses all progress. With processingTime 100, progress runs
        // 1 to 100 and craft fires on the 100th consecutive matching tick. A processingTime of 0
        // or less crafts on every matching tick.
        if (recipe.isPresent() && blockEntity.canOutput(recipe.get().result())) {
            blockEntity.maxProgress = recipe.get().processingTime();
            blockEntity.progress++;
            if (blockEntity.progress >= blockEntity.maxProgress) {
                blockEntity.craft(recipe.get());
                blockEntity.progress = 0;
            }
        } else {
            blockEntity.progress = 0;
        }
        // Marks the block changed on every tick, even when progress stayed at 0.
        m_155232_(level, pos, state);
    }

    /**
     * Returns true when the output slot is empty, or when it holds the same item and tags with
     * room for the whole result. For example, 60 plus a result of 4 fits a 64 stack, but 62 plus 4
     * does not.
     */
    private boolean canOutput(ItemStack result) {
        ItemStack output = inventory.getStackInSlot(OUTPUT_SLOT);
        return output.m_41619_() || (ItemStack.m_150942_(output, result)
                && output.m_41613_() + result.m_41613_() <= output.m_41741_());
    }

    /**
     * Removes one item from each input slot whatever the recipe lists. An empty output receives a
     * copy of the result, so the recipe's stack is never shared; otherwise the existing stack
     * grows by the result count and is set back, which fires onContentsChanged.
     */
    private void craft(CombiningRecipe recipe) {
        inventory.extractItem(INPUT_SLOT, 1, false);
        inventory.extractItem(REDSTONE_SLOT, 1, false);
        ItemStack output = inventory.getStackInSlot(OUTPUT_SLOT);
        if (output.m_41619_()) {
            inventory.setStackInSlot(OUTPUT_SLOT, recipe.result().m_41777_());
        } else {
            output.m_41769_(recipe.result().m_41613_());
            inventory.setStackInSlot(OUTPUT_SLOT, output);
        }
    }
}
