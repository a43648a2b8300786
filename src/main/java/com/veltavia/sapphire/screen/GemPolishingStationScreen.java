/*
 * Client screen for the gem polishing station: draws the station's own background texture, then
 * paints a downward progress arrow with filled rectangles instead of a texture sprite. The arrow's
 * length comes from the menu's scaled progress, 0 to 20 pixels.
 */
package com.veltavia.sapphire.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class GemPolishingStationScreen extends AbstractContainerScreen<GemPolishingStationMenu>{
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("sapphire", "textures/gui/gem_polishing_station.png");

    /**
     * The arrow area's offset from the GUI's left/top; the cleared box is 18 wide and ARROW_HEIGHT
     * + 3 = 23 tall, so the 3-pixel head fits at full progress.
     */
    private static final int ARROW_LEFT = 79;
    private static final int ARROW_TOP = 30;
    private static final int ARROW_HEIGHT = 20;

    public GemPolishingStationScreen(GemPolishingStationMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);

    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderTexture(0, TEXTURE);
        graphics.m_280218_(TEXTURE, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);

        renderProgressArrow(graphics);
    }

    private void renderProgressArrow(GuiGraphics graphics) {
        // Repaints the arrow area opaque light gray every frame, covering whatever the texture has
        // there, so no progress shows an empty box.
        graphics.m_280509_(f_97735_ + ARROW_LEFT, f_97736_ + ARROW_TOP, f_97735_ + ARROW_LEFT + 18, f_97736_ + ARROW_TOP + ARROW_HEIGHT + 3, 0xFFC6C6C6);

        int progress = f_97732_.getScaledProgress();

        if (progress <= 0) return;

        // The arrow points down; its tip moves from the top by progress pixels, at least 3 so the
        // head stays in the cleared area, and stops at 20.
        int tipY = f_97736_ + ARROW_TOP + Math.max(3, Math.min(progress, ARROW_HEIGHT));
        int shaftTop = f_97736_ + ARROW_TOP + 1;

        // Dark gray shaft three pixels wide running to 3 above the tip, then head rows 9, 5 and 1
        // pixel wide. At progress 10 the tip is at top+40: shaft to 37, rows 37–40, 40–42, 42–43.
        // At 20 the last row ends at top+53, the bottom edge of the box.
        graphics.m_280509_(f_97735_ + 87, shaftTop, f_97735_ + 90, tipY - 3, 0xFF555555);
        graphics.m_280509_(f_97735_ + 84, tipY - 3, f_97735_ + 93, tipY, 0xFF555555);
        graphics.m_280509_(f_97735_ + 86, tipY, f_97735_ + 91, tipY + 2, 0xFF555555);
        graphics.m_280509_(f_97735_ + 88, tipY + 2, f_97735_ + 89, tipY + 3, 0xFF555555);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Backdrop first, then the screen and its slots, then tooltips on top.
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        m_280072_(graphics, mouseX, mouseY);
    }
}
