// Stand-in for Minecraft's Slot: one container slot shown in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container f_40218_;
    private final int slot;
    public int f_40219_;
    public final int f_40220_;
    public final int f_40221_;

    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container;
        this.slot = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    public ItemStack m_7993_() { return f_40218_.m_8020_(slot); }

    public boolean m_6657_() { return !m_7993_().m_41619_(); }

    public void m_5852_(ItemStack stack) {
        f_40218_.m_6836_(slot, stack);
        m_6654_();
    }

    public void m_269060_(ItemStack stack) { m_5852_(stack); }

    public void m_6654_() { f_40218_.m_6596_(); }

    public boolean m_5857_(ItemStack stack) { return true; }

    /**
     * Fixed at 64; Minecraft asks the container for its limit, which defaults to 64.
     */
    public int m_6641_() { return 64; }

    public int m_5866_(ItemStack stack) { return Math.min(m_6641_(), stack.m_41741_()); }

    public void m_40234_(ItemStack newStack, ItemStack oldStack) {
        // A plain slot has nothing to do when a quick move takes from it.
    }

    public void m_142406_(Player player, ItemStack stack) { m_6654_(); }

    public ItemStack m_150659_(ItemStack stack) {
        if (stack.m_41619_() || !m_5857_(stack)) return stack;
        ItemStack there = m_7993_();
        int moved = Math.min(stack.m_41613_(), m_5866_(stack) - there.m_41613_());
        if (moved <= 0) return stack;
        if (there.m_41619_()) {
            m_5852_(stack.m_41620_(moved));
        } else if (ItemStack.m_150942_(there, stack)) {
            stack.m_41774_(moved);
            there.m_41769_(moved);
            m_5852_(there);
        }
        return stack;
    }
}
