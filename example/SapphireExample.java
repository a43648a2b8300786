// The game's part in one short run: loads Sapphire into the stand-in game, plays each job and prints what it sees.
import com.veltavia.sapphire.SapphireMod;
import com.veltavia.sapphire.block.ModBlocks;
import com.veltavia.sapphire.item.ModItems;
import com.veltavia.sapphire.recipe.CombiningRecipe;
import com.veltavia.sapphire.recipe.GemPolishingRecipe;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fml.StandInGame;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

public class SapphireExample {
    static StandInGame game = StandInGame.load(SapphireMod.class);

    public static void main(String[] args) {
        out("== Registries");
        for (var registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES,
                ForgeRegistries.RECIPE_SERIALIZERS, ForgeRegistries.RECIPE_TYPES, ForgeRegistry.of(Registries.f_279569_))) {
            var ids = registry.getKeys().stream().filter(id -> id.m_135827_().equals("sapphire")).toList();
            out(((ForgeRegistry<?>) registry).getRegistryKey() + " (" + ids.size() + "): " + ids);
        }
        for (var id : ForgeRegistries.MENU_TYPES.getKeys()) {
            out("screen for " + id + ": " + MenuScreens.create(ForgeRegistries.MENU_TYPES.getValue(id), null, null, null).getClass().getSimpleName());
        }
        for (var level : List.of(game.server, game.client)) {
            // f_46443_ picks the label. MachinesTest checks that the client's recipe lists match
            // the server's text, so both lines should show the same recipes.
            out((level.f_46443_ ? "client" : "server") + " recipes " + level.m_7465_().m_44013_(GemPolishingRecipe.Type.INSTANCE) + " " + level.m_7465_().m_44013_(CombiningRecipe.Type.INSTANCE));
        }

        out("== Gem Polishing Station");
        BlockPos pos = new BlockPos(2, 64, 0);
        open(pos, ModBlocks.GEM_POLISHING_STATION, new ItemStack(ModItems.RAW_SAPPHIRE.get(), 3));
        // 39 ticks is half of the recipe's 78-tick processing time, so the screen drawn here shows
        // the arrow half grown.
        tick(39);
        out("39 ticks: screen draws " + game.renderScreen(0, 0).calls);
        tick(39);
        // At 78 ticks the first sapphire is done. MachinesTest expects 2 raw sapphire and 1
        // sapphire in the first two slots.
        out("78 ticks: " + slots());
        // Menu slot 1 is the station's output. Shift-clicking it sends the sapphire to player
        // inventory slot 8, which the next line prints.
        game.quickMove(1);
        out("shift-clicked back: " + game.serverPlayer.m_150109_().m_8020_(8));
        tick(5);
        var station = game.server.m_7702_(pos);
        // The tag is saved, loaded into the block entity again and saved once more, so matching
        // text shows nothing was lost on the way.
        out("saved after 5 ticks " + station.m_187482_() + ", loaded again " + StandInGame.reload(station, station.m_187482_()).m_187482_());
        Slot input = game.serverPlayer.f_36096_.f_38839_.get(0);
        ItemStack taken = input.m_7993_();
        input.m_5852_(ItemStack.f_41583_);
        tick(1);
        // With the input empty for one tick, progress falls back to zero instead of pausing where
        // it was.
        out("input taken out, next tick progress " + game.serverPlayer.f_36096_.dataSlots.get(0).m_6413_(0));
        input.m_5852_(taken);
        // A full stack of 64 in the output means the next 80 ticks polish nothing, although that
        // is more than one 78-tick cycle.
        game.serverPlayer.f_36096_.f_38839_.get(1).m_5852_(new ItemStack(ModItems.SAPPHIRE.get(), 64));
        tick(80);
        out("output full, 80 ticks: " + slots());
        // Prints what the hopper could not insert. MachinesTest expects nothing left over.
        out("hopper inserts 2 raw sapphire, left " + game.hopperInsert(pos, new ItemStack(ModItems.RAW_SAPPHIRE.get(), 2)));
        game.breakBlock(pos);
        // station was fetched before the break, so the capability check runs on the removed block
        // entity.
        out("broken: dropped " + game.server.droppedItems + ", capability " + station.getCapability(ForgeCapabilities.ITEM_HANDLER, null).isPresent());
        tick(1);
        out("next tick, screen open: " + (Minecraft.m_91087_().f_91080_ != null));

        out("== Combiner");
        // The combiner reuses pos, and its third stack is one that neither input slot accepts.
        open(pos, ModBlocks.COMBINER, new ItemStack(Items.f_42616_, 2), new ItemStack(Items.f_42451_, 2), new ItemStack(Items.f_42415_));
        var slots = game.serverPlayer.f_36096_.f_38839_;
        // Each slot is offered an item it must refuse (the output slot a ruby), and m_150659_'s
        // result shows what the slot hands back.
        out("diamond left in the hotbar: " + game.serverPlayer.m_150109_().m_8020_(0) + "; slots refuse: " + slots.get(0).m_150659_(new ItemStack(Items.f_42415_))
                + ", " + slots.get(1).m_150659_(new ItemStack(Items.f_42415_)) + ", output " + slots.get(2).m_150659_(new ItemStack(ModItems.RUBY.get())));
        tick(50);
        out("50 ticks: screen draws " + game.renderScreen(0, 0).calls);
        tick(50);
        // After 100 ticks, the combiner's processing time, one item from each input has become a
        // ruby.
        out("100 ticks: " + slots());
        // This is far beyond the 9.4 to 9.6 range of x at which MachinesTest sees a machine's
        // screen close.
        game.movePlayers(20.5, 64, 0.5);
        tick(1);
        out("player 20 blocks away, screen open: " + (Minecraft.m_91087_().f_91080_ != null));

        out("== Metal detector");
        // From here on, the steps run against a newly loaded game rather than the one the machines
        // were used in.
        game = StandInGame.load(SapphireMod.class);
        BlockPos feet = game.serverPlayer.m_20183_();
        // The two blocks sit 5 east and 9 north of the player's feet, and only the nearer one is
        // reported.
        game.place(feet.m_7918_(5, 0, 0), Blocks.f_50089_);
        game.place(feet.m_7918_(0, 0, -9), Blocks.f_49996_);
        var use = game.useItem(new ItemStack(ModItems.METAL_DETECTOR.get()));
        // One use costs the detector one point of damage, read from the server's result.
        out("server: " + game.serverPlayer.messages + ", sounds " + game.serverPlayer.sounds + ", damage " + use.server().getObject().m_41773_());
        tick(3);
        // The trail appears only on the client and is read after ticking, as in ItemsTest.
        out("client trail after 3 ticks: " + game.client.particles);

        out("== Armor, tools and tabs");
        // Per ItemsTest, the pink diamond set should show 40 max health and the sapphire set a
        // speed of 0.14.
        wear(ModItems.PINK_DIAMOND_HELMET, ModItems.PINK_DIAMOND_CHESTPLATE, ModItems.PINK_DIAMOND_LEGGINGS, ModItems.PINK_DIAMOND_BOOTS);
        wear(ModItems.SAPPHIRE_HELMET, ModItems.SAPPHIRE_CHESTPLATE, ModItems.SAPPHIRE_LEGGINGS, ModItems.SAPPHIRE_BOOTS);
        Item pickaxe = ModItems.PINK_DIAMOND_PICKAXE.get();
        // Durability comes from the pink diamond tier (2031 per ItemsTest), and only pink diamond
        // repairs it.
        out("pink diamond pickaxe: durability " + pickaxe.m_41462_() + ", repaired by pink diamond " + pickaxe.m_6832_(new ItemStack(pickaxe),
                new ItemStack(ModItems.PINK_DIAMOND.get())) + ", by sapphire " + pickaxe.m_6832_(new ItemStack(pickaxe), new ItemStack(ModItems.SAPPHIRE.get())));
        var tabs = ForgeRegistry.of(Registries.f_279569_);
        // Keys are not filtered, so every registered tab is printed with its title, icon and
        // listed items.
        tabs.getKeys().stream().map(tabs::getValue).forEach(tab -> out("\"" + tab.m_40786_().getString() + "\", icon " + tab.m_40787_() + ": " + tab.displayItems()));

        out("== JEI, plug-ins " + game.jei.pluginUids);
        for (var category : game.jei.categories) {
            out("\"" + category.getTitle().getString() + "\" " + category.getBackground() + " icon " + category.getIcon() + " catalysts " + game.jei.catalysts.get(category.getRecipeType()));
            game.jei.shown.get(category.getRecipeType()).forEach(s -> out("  " + s.slots() + " draws " + s.drawn().calls));
        }
    }

    static void out(String line) {
        System.out.println(line);
    }

    static void tick(int times) {
        for (int i = 0; i < times; i++) game.tick();
    }

    /**
     * The station's slots are the first two of these, and the combiner uses all three.
     */
    static List<ItemStack> slots() {
        return game.serverPlayer.f_36096_.f_38839_.stream().limit(3).map(Slot::m_7993_).toList();
    }

    /** Places and uses the machine, then shift-clicks each stack in from the first hotbar slot. */
    static void open(BlockPos pos, RegistryObject<Block> block, ItemStack... stacks) {
        game.place(pos, block.get());
        game.use(pos);
        // f_91080_ is dereferenced without a check, so a use that opens no screen ends the run
        // here with a NullPointerException.
        out("opened \"" + Minecraft.m_91087_().f_91080_.m_96636_().getString() + "\", shift-clicking in " + List.of(stacks));
        for (ItemStack stack : stacks) {
            // Each stack replaces whatever a previous pass left in inventory slot 0, such as a
            // stack the machine refused.
            game.serverPlayer.m_150109_().m_6836_(0, stack);
            // The index is the ninth slot from the end of the menu, the first hotbar slot, where
            // inventory slot 0 shows up.
            game.quickMove(game.serverPlayer.f_36096_.f_38839_.size() - 9);
        }
    }

    /**
     * armor must hold at least four pieces, helmet first. Slot 3 - i puts armor[0] in slot 3 and
     * the boots in slot 0, the same boots-up order ItemsTest uses.
     */
    @SafeVarargs
    static void wear(RegistryObject<Item>... armor) {
        for (int i = 0; i < 4; i++) game.serverPlayer.m_150109_().f_35975_.set(3 - i, new ItemStack(armor[i].get()));
        // One tick lets the server apply the set's health or speed bonus before it is printed.
        tick(1);
        out("wearing " + armor[0].getId() + " ...: max health " + game.serverPlayer.m_21233_() + ", speed " + game.serverPlayer.m_21051_(Attributes.f_22279_).m_22135_());
    }
}
