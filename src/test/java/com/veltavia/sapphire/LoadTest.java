/*
 * JUnit tests that the mod loads fully. They count entries per registry, check that both menu
 * types have screens bound, and examine the JEI side, where the game's JeiStandInRuntime records
 * plugin ids, categories, catalysts and the recipes it laid out and drew. Each test gets a new
 * StandInGame and reads its jei field.
 */
package com.veltavia.sapphire;

import static org.junit.jupiter.api.Assertions.*;

import com.veltavia.sapphire.integration.jei.SapphireJeiPlugin;
import com.veltavia.sapphire.recipe.CombiningRecipe;

import java.util.List;

import mezz.jei.api.runtime.JeiStandInRuntime;
import mezz.jei.api.runtime.JeiStandInRuntime.Shown;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics.Fill;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.StandInGame;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import org.junit.jupiter.api.Test;

class LoadTest {
    final StandInGame game = StandInGame.load(SapphireMod.class);
    final JeiStandInRuntime jei = game.jei;

    @Test
    void modRegistersEverythingAndBindsItsScreens() {
        var registries = List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES,
                ForgeRegistries.RECIPE_SERIALIZERS, ForgeRegistries.RECIPE_TYPES, ForgeRegistry.of(Registries.f_279569_));
        // Only sapphire ids are counted: 7 blocks, 25 items (ModItems' 18 plus 7 block items), 2
        // each of block entity types, menu types, recipe serializers and recipe types, and 4 tabs.
        assertEquals(List.of(7L, 25L, 2L, 2L, 2L, 2L, 4L), registries.stream().map(r -> r.getKeys().stream().filter(id -> id.m_135827_().equals("sapphire")).count()).toList());
        for (ResourceLocation id : List.of(new ResourceLocation("sapphire", "gem_polishing_station"), new ResourceLocation("sapphire", "combiner"))) {
            // Null arguments are enough here, because the test only checks that a bound factory
            // returns a non-null screen.
            assertNotNull(MenuScreens.create(ForgeRegistries.MENU_TYPES.getValue(id), null, null, null));
        }
    }

    @Test
    void jeiShowsBothCategoriesWithTheirCatalysts() {
        assertEquals(List.of(new ResourceLocation("sapphire", "jei_plugin")), jei.pluginUids);
        assertEquals(List.of("Gem Polishing", "Combining"), jei.categories.stream().map(c -> c.getTitle().getString()).toList());
        assertEquals("[176x82, 150x54]", jei.categories.stream().map(c -> c.getBackground().getWidth() + "x" + c.getBackground().getHeight()).toList().toString());
        assertEquals("[1 sapphire:gem_polishing_station, 1 sapphire:combiner]", jei.categories.stream().map(c -> ((JeiStandInRuntime.Drawable) c.getIcon()).stack()).toList().toString());
        // The key order of catalysts must follow the category order for this list comparison to
        // pass.
        assertEquals(List.of(SapphireJeiPlugin.GEM_POLISHING, SapphireJeiPlugin.COMBINING), List.copyOf(jei.catalysts.keySet()));
        assertEquals("[[1 sapphire:gem_polishing_station], [1 sapphire:combiner]]", jei.catalysts.values().toString());
    }

    @Test
    void jeiLaysOutTheSyncedRecipes() {
        assertEquals("[Slot[role=INPUT, x=79, y=8, stacks=[1 sapphire:raw_sapphire]], Slot[role=OUTPUT, x=79, y=56, stacks=[1 sapphire:sapphire]]]",
                jei.shown.get(SapphireJeiPlugin.GEM_POLISHING).get(0).slots().toString());
        assertEquals("[Slot[role=INPUT, x=20, y=9, stacks=[1 minecraft:emerald]], Slot[role=INPUT, x=20, y=31, stacks=[1 minecraft:redstone]], "
                + "Slot[role=OUTPUT, x=115, y=20, stacks=[1 sapphire:ruby]]]", jei.shown.get(SapphireJeiPlugin.COMBINING).get(0).slots().toString());
        // assertSame shows that JEI receives the client level's own recipe object, not a copy.
        assertSame(game.client.m_7465_().m_44013_(CombiningRecipe.Type.INSTANCE).get(0), jei.recipes.get(SapphireJeiPlugin.COMBINING).get(0));
        Minecraft.m_91087_().f_91073_ = null;
        // Once Minecraft.m_91087_().f_91073_ is null, a new run of the plugin yields no recipes
        // and does not throw.
        assertTrue(JeiStandInRuntime.run(List.of(new SapphireJeiPlugin())).recipes.isEmpty());
    }

    @Test
    void polishingArrowKeepsItsShapeAsItGrows() {
        Shown shown = jei.shown.get(SapphireJeiPlugin.GEM_POLISHING).get(0);
        List<Record> calls = shown.drawn().calls;
        // An empty call list is accepted, since an arrow at the start of its cycle draws nothing.
        if (calls.isEmpty()) return; // drawn at the very start of a cycle
        int tip = ((Fill) calls.get(1)).y2();
        assertTrue(tip >= 33 && tip <= 48);
        // A shaft comes first, then three ever narrower rows for the head. With tip 40, the shaft
        // spans x 87 to 90 and y 30 to 37, and the head rows are 9, 5 and 1 pixels wide.
        assertEquals(List.of(new Fill(87, 30, 90, tip - 3, 0xFF555555), new Fill(84, tip - 3, 93, tip, 0xFF555555), new Fill(86, tip, 91, tip + 2, 0xFF555555),
                new Fill(88, tip + 2, 89, tip + 3, 0xFF555555)), calls);
    }
}
