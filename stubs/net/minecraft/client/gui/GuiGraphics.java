// Stand-in for Minecraft's GuiGraphics: records each drawing call in order.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Records each call instead of drawing anything, and a blit also notes whether the texture file
 * exists on the classpath under assets.
 */
public class GuiGraphics {
    public record Blit(ResourceLocation texture, boolean onClasspath, int x, int y, int u, int v, int width, int height) {}

    public record Fill(int x1, int y1, int x2, int y2, int color) {
        @Override public String toString() { return String.format("Fill[%d, %d to %d, %d, color=%08X]", x1, y1, x2, y2, color); }
    }

    public record Item(String stack, int x, int y) {}

    public record Tooltip(String stack, int x, int y) {}

    public final List<Record> calls = new ArrayList<>();

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        boolean found = GuiGraphics.class.getClassLoader().getResource("assets/" + texture.m_135827_() + "/" + texture.m_135815_()) != null;
        calls.add(new Blit(texture, found, x, y, u, v, width, height));
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) { calls.add(new Fill(x1, y1, x2, y2, color)); }

    public void m_280480_(ItemStack stack, int x, int y) { calls.add(new Item(stack.toString(), x, y)); }

    public void renderTooltip(ItemStack stack, int x, int y) { calls.add(new Tooltip(stack.toString(), x, y)); }
}
