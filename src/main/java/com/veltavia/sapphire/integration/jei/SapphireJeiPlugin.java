/*
 * Registers the mod's two recipe views with JEI. It defines the GEM_POLISHING and COMBINING recipe
 * types and creates one category per type. It then loads each type's recipes from the client
 * level's recipe list and ties each type to the block that crafts it, so JEI shows that block as a
 * catalyst. The static types are the keys the two category classes return from getRecipeType.
 */
package com.veltavia.sapphire.integration.jei;

import com.veltavia.sapphire.block.ModBlocks;
import com.veltavia.sapphire.recipe.CombiningRecipe;
import com.veltavia.sapphire.recipe.GemPolishingRecipe;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

@JeiPlugin
public class SapphireJeiPlugin implements IModPlugin {
    /**
     * A category and the recipes added for it must use the same constant, or JEI cannot match
     * them.
     */
    public static final RecipeType<GemPolishingRecipe> GEM_POLISHING = RecipeType.create("sapphire", "gem_polishing", GemPolishingRecipe.class);
    public static final RecipeType<CombiningRecipe> COMBINING = RecipeType.create("sapphire", "combining", CombiningRecipe.class);

    @Override
    public ResourceLocation getPluginUid() {
        return new ResourceLocation("sapphire", "jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new GemPolishingCategory(registration.getJeiHelpers().getGuiHelper()));
        registration.addRecipeCategories(new CombiningCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // With no f_91073_ there is nowhere to read recipes from, so both categories get no
        // recipes from this call.
        if (Minecraft.m_91087_().f_91073_ == null) {
            return;
        }
        // Each call passes the recipe class's own Type.INSTANCE, so only recipes of that type go
        // into the matching category.
        registration.addRecipes(GEM_POLISHING,
            Minecraft.m_91087_().f_91073_.m_7465_().m_44013_(GemPolishingRecipe.Type.INSTANCE));
        registration.addRecipes(COMBINING,
            Minecraft.m_91087_().f_91073_.m_7465_().m_44013_(CombiningRecipe.Type.INSTANCE));
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.GEM_POLISHING_STATION.get()), GEM_POLISHING);
        // These are the same two blocks used as the category icons.
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.COMBINER.get()), COMBINING);
    }
}
