// Stand-in for Minecraft's Inventory: 36 slots (hotbar 0 to 8), armor, off hand.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player f_35978_;
    public final List<ItemStack> f_35974_ = Arrays.asList(filled(36));
    public final List<ItemStack> f_35975_ = Arrays.asList(filled(4));
    public final List<ItemStack> f_35976_ = Arrays.asList(filled(1));
    public int f_35977_;

    public Inventory(Player player) { this.f_35978_ = player; }

    private static ItemStack[] filled(int size) {
        ItemStack[] stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
        return stacks;
    }

    public ItemStack m_36052_(int slot) { return f_35975_.get(slot); }

    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }

    /**
     * Counts only the 36 main slots; Minecraft also counts armor and off hand, giving 41.
     */
    @Override public int m_6643_() { return f_35974_.size(); }

    @Override public ItemStack m_8020_(int slot) { return f_35974_.get(slot); }

    @Override public void m_6836_(int slot, ItemStack stack) { f_35974_.set(slot, stack); }
}
