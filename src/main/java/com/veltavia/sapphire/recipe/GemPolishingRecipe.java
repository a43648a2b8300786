/*
 * Defines a one-input polishing recipe: the ingredient is tested against container slot 0, and a
 * match yields a fixed result stack with a processing time. The nested Serializer parses JSON or a
 * network buffer and writes the recipe back. The Type and Serializer singletons are what the
 * recipe reports and what ModRecipes registers under "gem_polishing".
 */
package com.veltavia.sapphire.recipe;

import com.google.gson.JsonObject;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

public record GemPolishingRecipe(ResourceLocation id, Ingredient ingredient, ItemStack result, int processingTime) implements Recipe<SimpleContainer> {
    @Override
    public boolean m_5818_(SimpleContainer container, Level level) {
        // Only slot 0 is tested; whatever the other container slots hold has no effect on
        // matching.
        return ingredient.test(container.m_8020_(0));
    }

    @Override
    public ItemStack m_5874_(SimpleContainer container, RegistryAccess access) {
        // A copy, so consumers cannot change the stored result.
        return result.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        return result.m_41777_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return Type.INSTANCE;
    }

    public static class Type implements RecipeType<GemPolishingRecipe> {
        public static final Type INSTANCE = new Type();
        /**
         * The same name the type and serializer are registered under in ModRecipes.
         */
        public static final String ID = "gem_polishing";
    }

    public static class Serializer implements RecipeSerializer<GemPolishingRecipe> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public GemPolishingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            Ingredient input = Ingredient.m_43917_(GsonHelper.m_13930_(json, "ingredient"));
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "result"));
            // Defaults to 78 when "processingTime" is absent from the JSON.
            int processingTime = GsonHelper.m_13824_(json, "processingTime", 78);

            return new GemPolishingRecipe(id, input, output, processingTime);
        }

        @Override
        public GemPolishingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // Reads ingredient, result, then time; this must match the write order in m_6178_, and
            // the id comes from the caller rather than the buffer.
            Ingredient input = Ingredient.m_43940_(buf);
            ItemStack output = buf.m_130267_();
            int processingTime = buf.m_130242_();

            return new GemPolishingRecipe(id, input, output, processingTime);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, GemPolishingRecipe recipe) {
            recipe.ingredient.m_43923_(buf);
            buf.m_130055_(recipe.result);
            buf.m_130130_(recipe.processingTime);
        }
    }
}
