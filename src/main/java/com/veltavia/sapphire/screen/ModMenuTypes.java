/*
 * Declares the mod's menu types in a deferred register under the "sapphire" namespace, one for the
 * gem polishing station and one for the combiner, each built by IForgeMenuType.create from its
 * menu constructor.
 */
package com.veltavia.sapphire.screen;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "sapphire");

    public static final RegistryObject<MenuType<GemPolishingStationMenu>> GEM_POLISHING_STATION_MENU =
            MENUS.register("gem_polishing_station", () -> IForgeMenuType.create(GemPolishingStationMenu::new));

    public static final RegistryObject<MenuType<CombinerMenu>> COMBINER_MENU =
            MENUS.register("combiner", () -> IForgeMenuType.create(CombinerMenu::new));

    /**
     * Call once during mod setup with the mod event bus; the RegistryObject fields above resolve
     * only after that bus fires registration.
     */
    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
