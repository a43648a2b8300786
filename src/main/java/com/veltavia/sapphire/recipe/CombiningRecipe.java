/*
 * Defines a two-input machine recipe: one ingredient is tested against container slot 0, a second
 * against slot 1, and a match yields a fixed result stack along with a processing time. The nested
 * Serializer builds recipes from JSON or a network buffer and writes them back. The recipe reports
 * the Type and Serializer singletons, which are the same instances ModRecipes registers.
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

public record CombiningRecipe(ResourceLocation id, Ingredient input, Ingredient redstone, ItemStack result,
                              int processingTime) implements Recipe<SimpleContainer> {

    @Override
    public boolean m_5818_(SimpleContainer container, Level level) {
        // Both tests must pass and slot order matters, so the two items placed in each other's
        // slots do not match.
        return input.test(container.m_8020_(0)) && redstone.test(container.m_8020_(1));
    }

    @Override
    public ItemStack m_5874_(SimpleContainer container, RegistryAccess access) {
        // Returns a copy, so a caller that changes or consumes the stack does not alter the
        // recipe's stored result.
        return result.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Always true, because the recipe is not tied to a crafting grid size.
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

    public static class Type implements RecipeType<CombiningRecipe> {
        public static final Type INSTANCE = new Type();
    }

    public static class Serializer implements RecipeSerializer<CombiningRecipe> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public CombiningRecipe m_6729_(ResourceLocation id, JsonObject json) {
            Ingredient input = Ingredient.m_43917_(GsonHelper.m_13930_(json, "ingredient"));
            Ingredient redstone = Ingredient.m_43917_(GsonHelper.m_13930_(json, "redstone"));
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "result"));
            // processingTime is optional in JSON and defaults to 100; the three other fields are
            // looked up by name.
            int processingTime = GsonHelper.m_13824_(json, "processingTime", 100);

            return new CombiningRecipe(id, input, redstone, output, processingTime);
        }

        @Override
        public CombiningRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // The read order must mirror m_6178_ (input, redstone, result, time) or every later
            // field is misread. The id is not in the buffer; it comes from the caller.
            Ingredient input = Ingredient.m_43940_(buf);
            Ingredient redstone = Ingredient.m_43940_(buf);
            ItemStack result = buf.m_130267_();
            int processingTime = buf.m_130242_();

            return new CombiningRecipe(id, input, redstone, result, processingTime);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, CombiningRecipe recipe) {
            // Writes in the same order that m_8005_ reads back.
            recipe.input.m_43923_(buf);
            recipe.redstone.m_43923_(buf);
            buf.m_130055_(recipe.result);
            buf.m_130130_(recipe.processingTime);
        }
    }
}
