/*
 * Tells JEI how to show one GemPolishingRecipe: an input slot above an output slot on a blank 176
 * by 82 panel, with the polishing station as its icon. draw animates an arrow between the two
 * slots. The arrow loops once per processing time, driven by the wall clock and not by any stored
 * state. SapphireJeiPlugin creates this category under the GEM_POLISHING type.
 */
package com.veltavia.sapphire.integration.jei;

import com.veltavia.sapphire.block.ModBlocks;
import com.veltavia.sapphire.recipe.GemPolishingRecipe;

import java.util.List;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GemPolishingCategory implements IRecipeCategory<GemPolishingRecipe> {
    private final IDrawable background;
    private final IDrawable icon;

    public GemPolishingCategory(IGuiHelper guiHelper) {
        // The panel itself stays empty, and draw supplies the only graphics.
        this.background = guiHelper.createBlankDrawable(176, 82);

        this.icon = guiHelper.createDrawableItemStack(new ItemStack(ModBlocks.GEM_POLISHING_STATION.get()));
    }


    @Override
    public RecipeType<GemPolishingRecipe> getRecipeType() {
        return SapphireJeiPlugin.GEM_POLISHING;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("jei.sapphire.gem_polishing");
    }

    @Override
    public IDrawable getBackground() {
        return this.background;
    }

    @Override
    public IDrawable getIcon() {
        return this.icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, GemPolishingRecipe recipe, IFocusGroup focuses) {
        // The input and output slots share x 79, which puts the output straight below the input at
        // y 56. draw fills the gap between them.
        builder.addSlot(RecipeIngredientRole.INPUT, 79, 8).addIngredients(VanillaTypes.ITEM_STACK, List.of(recipe.ingredient().m_43908_()));

        builder.addSlot(RecipeIngredientRole.OUTPUT, 79, 56).addItemStack(recipe.result());
    }

    @Override
    public void draw(GemPolishingRecipe recipe, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        // one full animation cycle lasts the recipe's processing time in ticks (50 ms each)
        int cycle = Math.max(recipe.processingTime(), 1) * 50;
        // progress runs from 0 to 19 over each cycle. For example, processingTime 40 gives a 2000
        // ms cycle, and 1500 ms into it progress is 1500 × 20 / 2000 = 15. A progress of 0 covers
        // the first twentieth of the cycle and draws nothing.
        int progress = (int)((System.currentTimeMillis() % cycle) * 20L / cycle);
        if (progress == 0) {
            return;
        }

        // The arrow grows downward from y 30 toward the output slot; the tip moves 1 pixel per
        // progress step, from 33 so the head starts at y 30.
        int tip = 29 + Math.max(progress, 4);
        // At progress 15, tip is 44: the shaft spans x 87 to 90 from y 30 to 41, the widest head
        // row spans 84 to 93 from y 41 to 44, and the head narrows to end at y 47. At progress 19
        // the arrow ends at y 51, above the output slot at y 56. The color is opaque grey in ARGB.
        int color = 0xFF555555;
        graphics.m_280509_(87, 30, 90, tip - 3, color);
        graphics.m_280509_(84, tip - 3, 93, tip, color);
        graphics.m_280509_(86, tip, 91, tip + 2, color);
        graphics.m_280509_(88, tip + 2, 89, tip + 3, color);
    }
}
