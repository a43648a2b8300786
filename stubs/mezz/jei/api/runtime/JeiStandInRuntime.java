// Stand-in for JEI's runtime: runs the plug-ins, then lays out and draws each recipe.
package mezz.jei.api.runtime;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class JeiStandInRuntime implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration, IJeiHelpers, IGuiHelper {
    public record Drawable(int width, int height, ItemStack stack) implements IDrawable {
        @Override public int getWidth() { return width; }

        @Override public int getHeight() { return height; }
    }

    public record Slot(RecipeIngredientRole role, int x, int y, List<ItemStack> stacks) implements IRecipeSlotBuilder {
        @Override
        public <I> IRecipeSlotBuilder addIngredients(IIngredientType<I> type, List<I> ingredients) {
            // Casts every ingredient to ItemStack whatever its type; JEI accepts ingredients of
            // any type.
            ingredients.forEach(i -> stacks.add((ItemStack) i));
            return this;
        }

        @Override public IRecipeSlotBuilder addItemStack(ItemStack stack) { stacks.add(stack); return this; }
    }

    /** One recipe as its category laid it out and drew it. */
    public record Shown(Object recipe, List<Slot> slots, GuiGraphics drawn) {}

    public final List<ResourceLocation> pluginUids = new ArrayList<>();
    public final List<IRecipeCategory<?>> categories = new ArrayList<>();
    public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<Shown>> shown = new LinkedHashMap<>();

    /**
     * Runs all three registration steps for one plugin before moving to the next; JEI instead runs
     * each step across every plugin before starting the next step.
     */
    public static JeiStandInRuntime run(List<IModPlugin> plugins) {
        JeiStandInRuntime runtime = new JeiStandInRuntime();
        for (IModPlugin plugin : plugins) {
            runtime.pluginUids.add(plugin.getPluginUid());
            plugin.registerCategories(runtime);
            plugin.registerRecipes(runtime);
            plugin.registerRecipeCatalysts(runtime);
        }
        for (IRecipeCategory<?> category : runtime.categories) runtime.show(category);
        return runtime;
    }

    @SuppressWarnings("unchecked")
    private <T> void show(IRecipeCategory<T> category) {
        List<Shown> list = shown.computeIfAbsent(category.getRecipeType(), t -> new ArrayList<>());
        for (Object recipe : recipes.getOrDefault(category.getRecipeType(), List.of())) {
            List<Slot> slots = new ArrayList<>();
            IRecipeLayoutBuilder builder = (role, x, y) -> {
                Slot slot = new Slot(role, x, y, new ArrayList<>());
                slots.add(slot);
                return slot;
            };
            category.setRecipe(builder, (T) recipe, new mezz.jei.api.recipe.IFocusGroup() {});
            GuiGraphics graphics = new GuiGraphics();
            // Every recipe is laid out and drawn once up front, with the mouse at 0, 0 and no
            // focus; JEI does so only for the recipes it displays.
            category.draw((T) recipe, new mezz.jei.api.gui.ingredient.IRecipeSlotsView() {}, graphics, 0, 0);
            list.add(new Shown(recipe, slots, graphics));
        }
    }

    @Override public void addRecipeCategories(IRecipeCategory<?>... added) { categories.addAll(List.of(added)); }

    @Override public IJeiHelpers getJeiHelpers() { return this; }

    @Override public IGuiHelper getGuiHelper() { return this; }

    @Override public IDrawable createBlankDrawable(int width, int height) { return new Drawable(width, height, ItemStack.f_41583_); }

    @Override public IDrawable createDrawableItemStack(ItemStack stack) { return new Drawable(16, 16, stack); }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> added) {
        recipes.computeIfAbsent(recipeType, t -> new ArrayList<>()).addAll(added);
    }

    @Override
    public void addRecipeCatalyst(ItemStack catalyst, RecipeType<?>... recipeTypes) {
        for (RecipeType<?> type : recipeTypes) catalysts.computeIfAbsent(type, t -> new ArrayList<>()).add(catalyst);
    }
}
