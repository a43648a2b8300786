// The game's part in one short run: loads Sapphire into the stand-in game and plays each of its jobs, printing what it sees.
import com.veltavia.sapphire.SapphireMod;
import com.veltavia.sapphire.block.ModBlocks;
import com.veltavia.sapphire.block.entity.GemPolishingStationBlockEntity;
import com.veltavia.sapphire.item.ModItems;

import java.util.List;

import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.runtime.JeiStandInRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fml.StandInGame;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

public class SapphireExample {
    public static void main(String[] args) {
        StandInGame game = StandInGame.load(SapphireMod.class);
        Inventory inventory = game.serverPlayer.m_150109_();

        System.out.println("== Registries");
        List<IForgeRegistry<?>> registries = List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES,
                ForgeRegistries.MENU_TYPES, ForgeRegistries.RECIPE_SERIALIZERS, ForgeRegistries.RECIPE_TYPES, ForgeRegistry.of(Registries.f_279569_));
        for (IForgeRegistry<?> registry : registries) {
            List<ResourceLocation> ids = registry.getKeys().stream().filter(id -> id.m_135827_().equals("sapphire")).toList();
            System.out.println(((ForgeRegistry<?>) registry).getRegistryKey() + " (" + ids.size() + "): " + ids);
        }
        for (ResourceLocation id : ForgeRegistries.MENU_TYPES.getKeys()) {
            var screen = MenuScreens.create(ForgeRegistries.MENU_TYPES.getValue(id), null, inventory, null);
            System.out.println("screen for " + id + ": " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        }

        System.out.println("== Recipes (server, then the client's synced copies)");
        System.out.println(game.server.m_7465_().m_44013_(com.veltavia.sapphire.recipe.GemPolishingRecipe.Type.INSTANCE)
                + " " + game.server.m_7465_().m_44013_(com.veltavia.sapphire.recipe.CombiningRecipe.Type.INSTANCE));
        System.out.println(game.client.m_7465_().m_44013_(com.veltavia.sapphire.recipe.GemPolishingRecipe.Type.INSTANCE)
                + " " + game.client.m_7465_().m_44013_(com.veltavia.sapphire.recipe.CombiningRecipe.Type.INSTANCE));

        System.out.println("== Gem Polishing Station");
        BlockPos station = new BlockPos(2, 64, 0);
        game.place(station, ModBlocks.GEM_POLISHING_STATION.get());
        game.use(station);
        System.out.println("opened " + Minecraft.m_91087_().f_91080_.m_96636_().getString() + " as " + Minecraft.m_91087_().f_91080_.getClass().getSimpleName());
        // Player inventory slot 0 (hotbar) is menu slot 2 + 27.
        inventory.m_6836_(0, new ItemStack(ModItems.RAW_SAPPHIRE.get(), 3));
        game.quickMove(29);
        printSlots("after shift-click", game);
        tick(game, 39);
        System.out.println("screen at 39 ticks: " + game.renderScreen(0, 0).calls);
        tick(game, 39);
        printSlots("after 78 ticks", game);
        game.quickMove(1);
        System.out.println("sapphire shift-clicked back: inventory " + inventory.f_35974_.stream().filter(s -> !s.m_41619_()).toList());
        BlockEntity stationEntity = game.server.m_7702_(station);
        tick(game, 5);
        BlockEntity loaded = StandInGame.reload(stationEntity, stationEntity.m_187482_());
        System.out.println("saved " + stationEntity.m_187482_() + "; loaded copy holds " + stacks(((GemPolishingStationBlockEntity) loaded).getItemHandler()));
        System.out.println("hopper inserts 2 raw sapphire, left over: " + game.hopperInsert(station, new ItemStack(ModItems.RAW_SAPPHIRE.get(), 2)));
        IItemHandler held = stationEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).resolve().orElseThrow();
        game.breakBlock(station);
        System.out.println("broken: dropped " + game.server.droppedItems + ", capability present " + stationEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).isPresent()
                + " (handler still held " + stacks(held) + "), screen open " + (Minecraft.m_91087_().f_91080_ != null));
        tick(game, 1);
        System.out.println("next tick: screen open " + (Minecraft.m_91087_().f_91080_ != null));

        System.out.println("== Combiner");
        BlockPos combiner = new BlockPos(-2, 64, 0);
        game.place(combiner, ModBlocks.COMBINER.get());
        game.use(combiner);
        inventory.m_6836_(0, new ItemStack(Items.f_42616_, 2));
        inventory.m_6836_(1, new ItemStack(Items.f_42451_, 2));
        inventory.m_6836_(2, new ItemStack(Items.f_42415_, 1));
        game.quickMove(30);
        game.quickMove(31);
        System.out.println("diamond shift-click moves " + game.quickMove(32) + "; input slot takes diamond: "
                + game.serverPlayer.f_36096_.f_38839_.get(0).m_5857_(new ItemStack(Items.f_42415_)) + "; output slot takes ruby: "
                + game.serverPlayer.f_36096_.f_38839_.get(2).m_5857_(new ItemStack(ModItems.RUBY.get())));
        tick(game, 50);
        System.out.println("screen at 50 ticks: " + game.renderScreen(0, 0).calls);
        tick(game, 50);
        printSlots("after 100 ticks", game);
        game.movePlayers(20.5, 64, 0.5);
        tick(game, 1);
        System.out.println("player 20 blocks away: screen open " + (Minecraft.m_91087_().f_91080_ != null));

        System.out.println("== Metal detector");
        game = StandInGame.load(SapphireMod.class);
        BlockPos feet = game.serverPlayer.m_20183_();
        game.place(feet.m_7918_(5, 0, 0), Blocks.f_50089_);
        game.place(feet.m_7918_(0, 0, -9), Blocks.f_49996_);
        ItemStack detector = new ItemStack(ModItems.METAL_DETECTOR.get());
        StandInGame.ItemUse use = game.useItem(detector);
        System.out.println("server: " + game.serverPlayer.messages + " sounds " + game.serverPlayer.sounds + " damage " + use.server().getObject().m_41773_()
                + ", particles " + game.server.particles.size());
        tick(game, 3);
        System.out.println("client trail after 3 ticks: " + game.client.particles);

        System.out.println("== Armor, tools and tabs");
        wear(game, ModItems.PINK_DIAMOND_HELMET, ModItems.PINK_DIAMOND_CHESTPLATE, ModItems.PINK_DIAMOND_LEGGINGS, ModItems.PINK_DIAMOND_BOOTS);
        System.out.println("pink diamond set: max health " + game.serverPlayer.m_21233_());
        wear(game, ModItems.SAPPHIRE_HELMET, ModItems.SAPPHIRE_CHESTPLATE, ModItems.SAPPHIRE_LEGGINGS, ModItems.SAPPHIRE_BOOTS);
        System.out.println("sapphire set: max health " + game.serverPlayer.m_21233_() + ", speed " + game.serverPlayer.m_21051_(Attributes.f_22279_).m_22135_());
        Item pickaxe = ModItems.PINK_DIAMOND_PICKAXE.get();
        System.out.println("pink diamond pickaxe: durability " + pickaxe.m_41462_() + ", repaired by pink diamond "
                + pickaxe.m_6832_(new ItemStack(pickaxe), new ItemStack(ModItems.PINK_DIAMOND.get())) + ", by sapphire "
                + pickaxe.m_6832_(new ItemStack(pickaxe), new ItemStack(ModItems.SAPPHIRE.get())));
        ForgeRegistry<CreativeModeTab> tabs = ForgeRegistry.of(Registries.f_279569_);
        for (ResourceLocation id : tabs.getKeys()) {
            CreativeModeTab tab = tabs.getValue(id);
            System.out.println(id + " \"" + tab.m_40786_().getString() + "\" icon " + tab.m_40787_() + ": " + tab.displayItems());
        }

        System.out.println("== JEI");
        JeiStandInRuntime jei = game.jei;
        System.out.println("plug-ins " + jei.pluginUids);
        for (IRecipeCategory<?> category : jei.categories) {
            System.out.println(category.getRecipeType().getUid() + " \"" + category.getTitle().getString() + "\" background " + category.getBackground() + " icon " + category.getIcon());
            System.out.println("  catalysts " + jei.catalysts.get(category.getRecipeType()));
            for (JeiStandInRuntime.Shown shown : jei.shown.get(category.getRecipeType())) {
                System.out.println("  " + shown.recipe() + " slots " + shown.slots() + " drawn " + shown.drawn().calls);
            }
        }
    }

    private static void tick(StandInGame game, int times) {
        for (int i = 0; i < times; i++) game.tick();
    }

    private static void printSlots(String when, StandInGame game) {
        System.out.println(when + ": machine slots " + game.serverPlayer.f_36096_.f_38839_.stream().limit(3).map(s -> s.m_7993_()).toList());
    }

    private static List<ItemStack> stacks(IItemHandler handler) {
        return java.util.stream.IntStream.range(0, handler.getSlots()).mapToObj(handler::getStackInSlot).toList();
    }

    @SafeVarargs
    private static void wear(StandInGame game, RegistryObject<Item>... armor) {
        for (int i = 0; i < 4; i++) game.serverPlayer.m_150109_().f_35975_.set(3 - i, new ItemStack(armor[i].get()));
        game.tick();
    }
}
