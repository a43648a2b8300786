/*
 * JUnit tests for the mod's items, each run against a newly loaded StandInGame, with the server
 * player's block position kept in feet. The metal detector tests place blocks relative to feet,
 * use the detector through game.useItem, and read the chat messages, sounds, damage and client
 * particles that follow. The other tests put armor on and read max health and movement speed,
 * check tool durability, repair items and tier values, and walk the creative tabs in registry
 * order.
 */
package com.veltavia.sapphire;

import static org.junit.jupiter.api.Assertions.*;

import com.veltavia.sapphire.item.ModItems;
import com.veltavia.sapphire.item.ModToolTiers;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level.Particle;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.StandInGame;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class ItemsTest {
    final StandInGame game = StandInGame.load(SapphireMod.class);
    final BlockPos feet = game.serverPlayer.m_20183_();

    /**
     * Returns the detector stack as the server left it after the use, so its damage shows what the
     * use cost.
     */
    ItemStack detect() {
        return game.useItem(new ItemStack(ModItems.METAL_DETECTOR.get())).server().getObject();
    }

    String detectOre(int x, int y, int z) {
        game.place(feet.m_7918_(x, y, z), Blocks.f_152474_);
        detect();
        // Only the first message is read, so a second call on the same game would still return the
        // earlier result.
        return game.serverPlayer.messages.get(0);
    }

    @Test
    void detectorReportsTheNearestOreWithASoundAndSpendsDurability() {
        // The block 9 north is farther away than the one 5 east, so only the eastern one should be
        // named.
        game.place(feet.m_7918_(0, 0, -9), Blocks.f_49996_);
        game.place(feet.m_7918_(5, 0, 0), Blocks.f_50089_);
        assertEquals(1, detect().m_41773_());
        assertEquals(List.of("Detected block.minecraft.diamond_ore | 5.0 blocks away | East"), game.serverPlayer.messages);
        assertEquals("[minecraft:block.note_block.pling]", game.serverPlayer.sounds.toString());
    }

    @Test
    void detectorFindsNothingBeyondTwentyBlocks() {
        game.place(feet.m_7918_(0, 21, 0), Blocks.f_50264_);
        // A use costs one damage even when nothing is found.
        assertEquals(1, detect().m_41773_());
        assertEquals(List.of("No valuables detected."), game.serverPlayer.messages);
        assertTrue(game.serverPlayer.sounds.isEmpty());
    }

    @Test
    void detectorNamesTheDirectionAndRoundsTheDistance() {
        assertTrue(detectOre(0, 0, 5).endsWith("| 5.0 blocks away | South"));
        // Later cases use a new ItemsTest, and so a new game, because messages keeps the first
        // result and the earlier ore would stay placed.
        assertTrue(new ItemsTest().detectOre(-3, 0, -3).endsWith("| North-West"));
        // The distance is sqrt(5² + 5²) = 7.07, printed to one decimal as 7.1.
        assertTrue(new ItemsTest().detectOre(5, 0, 5).endsWith("| 7.1 blocks away | South-East"));
    }

    @Test
    void detectorStartsATrailOnTheClientOnly() {
        game.place(feet.m_7918_(1, 0, 0), Blocks.f_152468_);
        detect();
        // Right after the use the server level has no particles, so the trail can only come from
        // the client.
        assertTrue(game.server.particles.isEmpty());
        for (int i = 0; i < 10; i++) game.tick();
        // From the eyes (0.5, 65.5, 0.5) to the ore's centre (1.5, 64.5, 0.5), 1.41 away: the third step ends within 0.3.
        List<Particle> trail = game.client.particles;
        assertEquals(3, trail.size());
        // The third particle sits 0.8 from the eyes along the line toward the ore.
        assertEquals(0.8, new Vec3(trail.get(2).x(), trail.get(2).y(), trail.get(2).z()).m_82554_(new Vec3(0.5, 65.5, 0.5)), 1e-9);
    }

    @Test
    void detectorBreaksOnItsHundredthUse() {
        ItemStack detector = new ItemStack(ModItems.METAL_DETECTOR.get());
        for (int i = 0; i < 99; i++) game.useItem(detector);
        assertEquals(99, detector.m_41773_());
        game.useItem(detector);
        assertTrue(detector.m_41619_());
    }

    /** Puts the pieces on from boots up, leaves the other slots empty, and ticks. */
    void wear(Player player, RegistryObject<?>... armor) {
        // Slots past armor.length are emptied, so a shorter call takes off what an earlier call
        // put on.
        for (int i = 0; i < 4; i++) player.m_150109_().f_35975_.set(i, i < armor.length ? new ItemStack((Item) armor[i].get()) : ItemStack.f_41583_);
        game.tick();
    }

    double speed() {
        return game.serverPlayer.m_21051_(Attributes.f_22279_).m_22135_();
    }

    @Test
    void armorSetsAddHealthOrSpeedOncePerPieceOnTheServer() {
        wear(game.serverPlayer, ModItems.PINK_DIAMOND_BOOTS, ModItems.PINK_DIAMOND_LEGGINGS, ModItems.PINK_DIAMOND_CHESTPLATE, ModItems.PINK_DIAMOND_HELMET);
        // 20 base health plus 5 for each of the four pink diamond pieces gives 40.
        assertEquals(40, game.serverPlayer.m_21233_());
        // Setting health to 40 first shows that removing the helmet pulls current health down to
        // the new 35 maximum too.
        game.serverPlayer.m_21153_(40);
        wear(game.serverPlayer, ModItems.PINK_DIAMOND_BOOTS, ModItems.PINK_DIAMOND_LEGGINGS, ModItems.PINK_DIAMOND_CHESTPLATE);
        assertEquals(35, game.serverPlayer.m_21233_());
        assertEquals(35, game.serverPlayer.m_21223_());
        wear(game.serverPlayer, ModItems.SAPPHIRE_BOOTS, ModItems.SAPPHIRE_LEGGINGS, ModItems.SAPPHIRE_CHESTPLATE, ModItems.SAPPHIRE_HELMET);
        game.tick();
        // Max health is back to 20, and speed is 0.1 plus 0.01 per sapphire piece: 0.14 with four
        // pieces, 0.12 with two, 0.1 with none.
        assertEquals(20, game.serverPlayer.m_21233_());
        assertEquals(0.14, speed(), 1e-9);
        wear(game.serverPlayer, ModItems.SAPPHIRE_BOOTS, ModItems.SAPPHIRE_LEGGINGS);
        assertEquals(0.12, speed(), 1e-9);
        wear(game.serverPlayer);
        assertEquals(0.1, speed(), 1e-9);
        wear(game.clientPlayer, ModItems.PINK_DIAMOND_BOOTS);
        // The client player's max health stays at 20, so the bonus only appears on the server.
        assertEquals(20, game.clientPlayer.m_21233_());
    }

    @Test
    void toolsTakeTheirTiersDurabilityAndRepairIngredient() {
        ItemStack pinkDiamond = new ItemStack(ModItems.PINK_DIAMOND.get()), sapphire = new ItemStack(ModItems.SAPPHIRE.get());
        for (Item tool : List.of(ModItems.PINK_DIAMOND_PICKAXE.get(), ModItems.PINK_DIAMOND_AXE.get(), ModItems.SAPPHIRE_PICKAXE.get(), ModItems.SAPPHIRE_AXE.get())) {
            // Picks the expected tier by whether the item's toString contains "pink".
            boolean pink = tool.toString().contains("pink");
            assertEquals(pink ? 2031 : 1000, tool.m_41462_());
            assertEquals(List.of(pink, !pink), List.of(tool.m_6832_(new ItemStack(tool), pinkDiamond), tool.m_6832_(new ItemStack(tool), sapphire)));
        }
        // Comparing lists makes a failure report all five tier values together.
        assertEquals(List.of(18f, 10f, 3f, 4, BlockTags.f_144284_), List.of(ModToolTiers.PINK_DIAMOND.m_6624_(), ModToolTiers.SAPPHIRE.m_6624_(),
                ModToolTiers.SAPPHIRE.m_6631_(), ModToolTiers.SAPPHIRE.m_6604_(), ModToolTiers.SAPPHIRE.getTag()));
    }

    @Test
    void creativeTabsListTheirItemsInOrder() {
        ForgeRegistry<CreativeModeTab> tabs = ForgeRegistry.of(Registries.f_279569_);
        List<CreativeModeTab> all = tabs.getKeys().stream().map(tabs::getValue).toList();
        assertEquals("Sapphire Gems 1 sapphire:sapphire", all.get(0).m_40786_().getString() + " " + all.get(0).m_40787_());
        assertEquals("[1 sapphire:sapphire, 1 sapphire:raw_sapphire, 1 sapphire:ruby, 1 sapphire:pink_diamond, 1 sapphire:cheese]", all.get(0).displayItems().toString());
        // Four tabs hold 5, 5, 8 and 7 items, and the fourth tab's seven entries end with
        // cheese_ore at index 6.
        assertEquals(List.of(5, 5, 8, 7), all.stream().map(tab -> tab.displayItems().size()).toList());
        assertEquals("1 sapphire:cheese_ore", all.get(3).displayItems().get(6).toString());
    }
}
