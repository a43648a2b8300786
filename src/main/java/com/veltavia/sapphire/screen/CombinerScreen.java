/*
 * Client screen for the combiner menu: draws the vanilla furnace texture as the background, then
 * overlays a horizontal progress arrow whose width is the menu's scaled progress, from 0 to 24
 * pixels.
 */
package com.veltavia.sapphire.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class CombinerScreen extends AbstractContainerScreen<CombinerMenu> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("minecraft", "textures/gui/container/furnace.png");

    public CombinerScreen(CombinerMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);

    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderTexture(0, TEXTURE);
        guiGraphics.m_280218_(TEXTURE, this.f_97735_, this.f_97736_, 0, 0, f_97726_,  f_97727_);

        int progress = f_97732_.getScaledProgress();
        // Copies a strip from the texture at u=176, v=14 that is 17 pixels tall and progress
        // pixels wide, so the arrow grows left to right; a progress of 12 shows half of the full
        // 24.
        guiGraphics.m_280218_(TEXTURE, f_97735_ + 79, f_97736_ + 34, 176, 14, progress, 17);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The dimmed backdrop goes first, the menu and its slots next, and tooltips last so they
        // stay on top.
        m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        m_280072_(guiGraphics, mouseX, mouseY);
    }
}
