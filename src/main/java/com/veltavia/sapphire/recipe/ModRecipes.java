/*
 * Registers the serializers and types of both recipe classes under the "sapphire" namespace
 * through two deferred registers. register(eventBus) attaches both registers to the given event
 * bus so their entries are created when that bus runs registration. Each supplier returns the same
 * singleton the recipe class reports, so a registry lookup and the recipe itself agree.
 */
package com.veltavia.sapphire.recipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipes {
        /**
         * Entries added here exist only as pending registrations until register(eventBus) attaches
         * this register to a bus.
         */
        public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
                DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "sapphire");

        public static final DeferredRegister<RecipeType<?>> TYPES =
                DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "sapphire");

    // Gem Polishing Recipe
    public static final RegistryObject<RecipeSerializer<GemPolishingRecipe>> GEM_POLISHING_SERIALIZER =
            SERIALIZERS.register("gem_polishing", () -> GemPolishingRecipe.Serializer.INSTANCE);

    public static final RegistryObject<RecipeType<GemPolishingRecipe>> GEM_POLISHING_TYPE =
            TYPES.register("gem_polishing", () -> GemPolishingRecipe.Type.INSTANCE);

    // Combining Recipe
    public static final RegistryObject<RecipeSerializer<CombiningRecipe>> COMBINING_SERIALIZER = SERIALIZERS.register("combining",
            () -> CombiningRecipe.Serializer.INSTANCE);

    public static final RegistryObject<RecipeType<CombiningRecipe>> COMBINING_TYPE = TYPES.register("combining",
            () -> CombiningRecipe.Type.INSTANCE);

    /**
     * Both registers must be attached; leaving one out would leave its serializers or types
     * unregistered.
     */
    public static void register(IEventBus eventBus) {
        SERIALIZERS.register(eventBus);
        TYPES.register(eventBus);
    }
}
