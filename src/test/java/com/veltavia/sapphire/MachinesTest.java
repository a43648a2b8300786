/*
 * JUnit tests for the two machines, driven through a new StandInGame per test. Each test places a
 * machine at pos, opens it by using it and shift-clicks stacks in from the hotbar. It then ticks
 * and reads the menu's slots, the client menu's progress, saved data, drops and the calls the
 * screen draws. slots() and machine() read game.serverPlayer.f_36096_, so they only return a
 * machine's slots after open has used one.
 */
package com.veltavia.sapphire;

import static org.junit.jupiter.api.Assertions.*;

import com.veltavia.sapphire.block.ModBlocks;
import com.veltavia.sapphire.item.ModItems;
import com.veltavia.sapphire.recipe.CombiningRecipe;
import com.veltavia.sapphire.recipe.GemPolishingRecipe;
import com.veltavia.sapphire.screen.CombinerMenu;
import com.veltavia.sapphire.screen.GemPolishingStationMenu;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics.Blit;
import net.minecraft.client.gui.GuiGraphics.Fill;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fml.StandInGame;

import org.junit.jupiter.api.Test;

class MachinesTest {
    final StandInGame game = StandInGame.load(SapphireMod.class);
    final BlockPos pos = new BlockPos(1, 64, 0);

    void tick(int times) {
        for (int i = 0; i < times; i++) game.tick();
    }

    List<Slot> slots() {
        return game.serverPlayer.f_36096_.f_38839_;
    }

    /**
     * Formats the stacks in the first count slots, for example "[2 sapphire:raw_sapphire, 1
     * sapphire:sapphire]".
     */
    String machine(int count) {
        return slots().stream().limit(count).map(Slot::m_7993_).toList().toString();
    }

    /** Places and opens the machine, then shift-clicks each stack in from the hotbar. */
    void open(net.minecraft.world.level.block.Block block, ItemStack... stacks) {
        game.place(pos, block);
        game.use(pos);
        for (ItemStack stack : stacks) {
            game.serverPlayer.m_150109_().m_6836_(0, stack);
            // The ninth slot from the end is the menu's first hotbar slot, where inventory slot 0
            // was just filled.
            game.quickMove(slots().size() - 9);
        }
    }

    @Test
    void stationPolishesOneSapphireIn78TicksAndGivesItBack() {
        open(ModBlocks.GEM_POLISHING_STATION.get(), new ItemStack(ModItems.RAW_SAPPHIRE.get(), 3));
        assertEquals("Gem Polishing Station", Minecraft.m_91087_().f_91080_.m_96636_().getString());
        tick(77);
        // Nothing is made at 77 ticks. The 78th tick, the recipe's processing time, turns one raw
        // sapphire into a sapphire.
        assertEquals("[3 sapphire:raw_sapphire, 0 minecraft:air]", machine(2));
        tick(1);
        assertEquals("[2 sapphire:raw_sapphire, 1 sapphire:sapphire]", machine(2));
        game.quickMove(1);
        // Shift-clicking the output slot sends its sapphire to player inventory slot 8.
        assertEquals("1 sapphire:sapphire", game.serverPlayer.m_150109_().m_8020_(8).toString());
    }

    @Test
    void stationKeepsItsItemsThroughHopperSaveAndBreak() {
        open(ModBlocks.GEM_POLISHING_STATION.get(), new ItemStack(ModItems.RAW_SAPPHIRE.get(), 3));
        tick(5);
        assertTrue(game.hopperInsert(pos, new ItemStack(ModItems.RAW_SAPPHIRE.get(), 2)).m_41619_());
        BlockEntity station = game.server.m_7702_(pos);
        String saved = station.m_187482_().toString();
        // The 3 shifted in plus 2 from the hopper give Count=5, and the five ticks show as
        // progress=5.
        assertTrue(saved.contains("Count=5") && saved.contains("progress=5"));
        // Loading the saved tag into the block entity and saving again must give identical text.
        assertEquals(saved, StandInGame.reload(station, station.m_187482_()).m_187482_().toString());
        game.breakBlock(pos);
        assertEquals("[5 sapphire:raw_sapphire]", game.server.droppedItems.toString());
        // station was fetched before the break, so this checks that the removed block entity no
        // longer offers its item handler.
        assertFalse(station.getCapability(ForgeCapabilities.ITEM_HANDLER, null).isPresent());
    }

    @Test
    void combinerMakesARubyFromEmeraldAndRedstoneOnly() {
        open(ModBlocks.COMBINER.get(), new ItemStack(Items.f_42616_, 2), new ItemStack(Items.f_42451_, 2), new ItemStack(Items.f_42415_));
        // The third stack fits neither input, so it stays in hotbar slot 0.
        assertEquals("1 minecraft:diamond", game.serverPlayer.m_150109_().m_8020_(0).toString());
        // Input slots hand back the whole single item they refuse, and the output slot refuses
        // even a ruby.
        for (int i = 0; i < 3; i++) assertEquals(1, slots().get(i).m_150659_(new ItemStack(i < 2 ? Items.f_42415_ : ModItems.RUBY.get())).m_41613_());
        tick(100);
        // 100 ticks use one item from each input and make one ruby.
        assertEquals("[1 minecraft:emerald, 1 minecraft:redstone, 1 sapphire:ruby]", machine(3));
    }

    @Test
    void recipesLoadAndReachTheClientUnchanged() {
        var polishing = game.client.m_7465_().m_44013_(GemPolishingRecipe.Type.INSTANCE);
        var combining = game.client.m_7465_().m_44013_(CombiningRecipe.Type.INSTANCE);
        assertEquals("[GemPolishingRecipe[id=sapphire:sapphire_from_polishing, ingredient=[1 sapphire:raw_sapphire], result=1 sapphire:sapphire, processingTime=78]]"
                + "[CombiningRecipe[id=sapphire:ruby_from_combining, input=[1 minecraft:emerald], redstone=[1 minecraft:redstone], result=1 sapphire:ruby, processingTime=100]]",
                polishing.toString() + combining);
        assertEquals(game.server.m_7465_().m_44013_(CombiningRecipe.Type.INSTANCE).toString(), combining.toString());
        // The text matches but the objects differ, so the client holds its own equal copies rather
        // than the server's objects.
        assertNotSame(game.server.m_7465_().m_44013_(CombiningRecipe.Type.INSTANCE).get(0), combining.get(0));
    }

    @Test
    void progressResetsWithoutInputStopsOnAFullOutputAndReachesTheClient() {
        open(ModBlocks.GEM_POLISHING_STATION.get(), new ItemStack(ModItems.RAW_SAPPHIRE.get(), 3));
        tick(39);
        // 39 ticks is half of the 78-tick recipe, and the client menu's scaled progress reads 10.
        assertEquals(10, ((GemPolishingStationMenu) game.clientPlayer.f_36096_).getScaledProgress());
        ItemStack input = slots().get(0).m_7993_();
        slots().get(0).m_5852_(ItemStack.f_41583_);
        tick(1);
        // One tick after the input is emptied, the client's progress is back at 0.
        assertEquals(0, ((GemPolishingStationMenu) game.clientPlayer.f_36096_).getScaledProgress());
        slots().get(0).m_5852_(input);
        slots().get(1).m_5852_(new ItemStack(ModItems.SAPPHIRE.get(), 64));
        tick(100);
        // A full output of 64 stops the station, so 100 ticks, more than one cycle, neither use
        // input nor make output.
        assertEquals("[3 sapphire:raw_sapphire, 64 sapphire:sapphire]", machine(2));

        open(ModBlocks.COMBINER.get(), new ItemStack(Items.f_42616_), new ItemStack(Items.f_42451_));
        tick(50);
        // Halfway through the combiner's 100 ticks the client reads 12, the width of the arrow
        // blit checked further down.
        assertEquals(12, ((CombinerMenu) game.clientPlayer.f_36096_).getScaledProgress());
    }

    List<Record> fills() {
        // Fills in color 0xC0101010 are filtered out so that only the machine's own fills are
        // compared.
        return game.renderScreen(0, 0).calls.stream().filter(c -> c instanceof Fill f && f.color() != 0xC0101010).toList();
    }

    @Test
    void stationScreenDrawsItsBackgroundAndADownArrow() {
        open(ModBlocks.GEM_POLISHING_STATION.get(), new ItemStack(ModItems.RAW_SAPPHIRE.get()));
        // The grey box sits at (79, 30) inside a GUI drawn from (125, 37): 125 + 79 = 204 and 37 +
        // 30 = 67.
        Fill grey = new Fill(204, 67, 222, 90, 0xFFC6C6C6);
        assertEquals(List.of(grey), fills());
        assertTrue(game.renderScreen(0, 0).calls.contains(new Blit(new ResourceLocation("sapphire", "textures/gui/gem_polishing_station.png"), true, 125, 37, 0, 0, 176, 166)));
        tick(4);
        // After 4 ticks, every arrow fill stays at or below the box's top edge at y 67.
        assertTrue(fills().stream().allMatch(f -> ((Fill) f).y1() >= 67 && ((Fill) f).y2() >= 67));
        tick(35);
        // GUI top 37, plus arrow area top 30, plus the scaled progress of 10 after 39 ticks.
        int tip = 37 + 30 + 10;
        assertEquals(List.of(grey, new Fill(212, 68, 215, tip - 3, 0xFF555555), new Fill(209, tip - 3, 218, tip, 0xFF555555),
                new Fill(211, tip, 216, tip + 2, 0xFF555555), new Fill(213, tip + 2, 214, tip + 3, 0xFF555555)), fills());
    }

    @Test
    void combinerScreenDrawsTheFurnaceArrowToScale() {
        open(ModBlocks.COMBINER.get(), new ItemStack(Items.f_42616_), new ItemStack(Items.f_42451_));
        tick(50);
        ResourceLocation furnace = new ResourceLocation("minecraft", "textures/gui/container/furnace.png");
        // The second blit is at (125 + 79, 37 + 34) and copies 12 columns of the furnace texture
        // from (176, 14), matching the scaled progress of 12 at 50 ticks.
        assertEquals(List.of(new Blit(furnace, false, 125, 37, 0, 0, 176, 166), new Blit(furnace, false, 204, 71, 176, 14, 12, 17)),
                game.renderScreen(0, 0).calls.stream().filter(Blit.class::isInstance).toList());
    }

    @Test
    void menuAndScreenCloseWhenThePlayerLeavesOrTheBlockBreaks() {
        open(ModBlocks.GEM_POLISHING_STATION.get());
        // x 9.4 and 9.6 are 7.9 and 8.1 blocks east of the block's centre, so the distance at
        // which the screen closes lies between them.
        game.movePlayers(9.4, 64, 0.5);
        tick(1);
        assertNotNull(Minecraft.m_91087_().f_91080_);
        game.movePlayers(9.6, 64, 0.5);
        tick(1);
        assertNull(Minecraft.m_91087_().f_91080_);
        // The server player's menu is cleared as well as the client's screen.
        assertNull(game.serverPlayer.f_36096_);
        open(ModBlocks.COMBINER.get());
        game.breakBlock(pos);
        // One tick after the combiner is broken, its screen has closed too.
        tick(1);
        assertNull(Minecraft.m_91087_().f_91080_);
    }
}
