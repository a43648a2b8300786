/*
 * Tells JEI how to lay out one CombiningRecipe on a blank 150 by 54 panel, with the COMBINER block
 * as its icon. SapphireJeiPlugin builds it with JEI's gui helper. Both classes use the COMBINING
 * type, which links this category to the recipes registered for it.
 */
package com.veltavia.sapphire.integration.jei;

import com.veltavia.sapphire.block.ModBlocks;
import com.veltavia.sapphire.recipe.CombiningRecipe;

import java.util.List;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class CombiningCategory implements IRecipeCategory<CombiningRecipe> {
    private final IDrawable background;
    private final IDrawable icon;

    public CombiningCategory(IGuiHelper helper) {
        // Only sizes the panel and draws nothing, so every slot position in setRecipe has to fit
        // inside 150 by 54.
        this.background = helper.createBlankDrawable(150, 54);
        this.icon = helper.createDrawableItemStack(new ItemStack(ModBlocks.COMBINER.get()));
    }

    @Override
    public RecipeType<CombiningRecipe> getRecipeType() {
        return SapphireJeiPlugin.COMBINING;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("jei.sapphire.combining");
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
    public void setRecipe(IRecipeLayoutBuilder builder, CombiningRecipe recipe, IFocusGroup focuses) {
        // The two inputs share the column x 20, at y 9 and y 31, 22 pixels apart. The output sits
        // to their right at (115, 20), level with the middle of the pair. Each input slot gets the
        // array from m_43908_ as a list, so all of an ingredient's stacks are offered.
        builder.addSlot(RecipeIngredientRole.INPUT, 20, 9).addIngredients(VanillaTypes.ITEM_STACK, List.of(recipe.input().m_43908_()));
        builder.addSlot(RecipeIngredientRole.INPUT, 20, 31).addIngredients(VanillaTypes.ITEM_STACK, List.of(recipe.redstone().m_43908_()));
        builder.addSlot(RecipeIngredientRole.OUTPUT, 115, 20).addItemStack(recipe.result());
    }
}
