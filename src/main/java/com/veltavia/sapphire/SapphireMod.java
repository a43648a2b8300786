/*
 * Entry point of the "sapphire" mod. The constructor hands the mod event bus to six registry
 * holders (tabs, items, blocks, block entities, menu types and recipes), so their deferred entries
 * are created when registration runs. On the client only, a nested subscriber binds the two
 * machine menu types to their screen classes during client setup.
 */
package com.veltavia.sapphire;

import com.veltavia.sapphire.block.ModBlocks;
import com.veltavia.sapphire.block.entity.ModBlockEntities;
import com.veltavia.sapphire.item.ModCreativeModeTab;
import com.veltavia.sapphire.item.ModItems;
import com.veltavia.sapphire.recipe.ModRecipes;
import com.veltavia.sapphire.screen.CombinerScreen;
import com.veltavia.sapphire.screen.GemPolishingStationScreen;
import com.veltavia.sapphire.screen.ModMenuTypes;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("sapphire")
public class SapphireMod {
    public SapphireMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModCreativeModeTab.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenuTypes.register(modEventBus);
        ModRecipes.register(modEventBus);
    }

    @Mod.EventBusSubscriber(modid = "sapphire", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Screens are bound on the main thread, once the menu types exist.
            event.enqueueWork(() -> {
                // MenuScreens.create finds these two bindings when LoadTest and the example ask
                // for a screen for each sapphire menu type.
                MenuScreens.m_96206_(ModMenuTypes.GEM_POLISHING_STATION_MENU.get(), GemPolishingStationScreen::new);
                MenuScreens.m_96206_(ModMenuTypes.COMBINER_MENU.get(), CombinerScreen::new);
            });
        }
    }
}
