/*
 * Declares four creative tabs, for gems, tools, armor and blocks, in one DeferredRegister under
 * the sapphire namespace. Each tab is built lazily from a supplier. The supplier passes an
 * item-stack supplier to m_257737_ and a Component to m_257941_. It also passes m_257501_ a lambda
 * that hands each entry to pOutput, then calls m_257652_. Nothing is built when the class loads:
 * register must hand the register to the event bus first, and each RegistryObject only resolves
 * after that. ModItems and ModBlocks are read through get() inside the lambdas, so they are only
 * needed once a tab is built or filled.
 */
package com.veltavia.sapphire.item;

import com.veltavia.sapphire.block.ModBlocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModeTab {
   /**
    * The second argument is the namespace that prefixes each name registered below, so the first
    * tab becomes sapphire:sapphire_gems.
    */
   public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "sapphire");

   /**
    * The outer supplier runs only when the registry builds the tab, not when this field is
    * initialised.
    */
   public static final RegistryObject<CreativeModeTab> GEM_TAB = CREATIVE_MODE_TABS.register("sapphire_gems",
           () -> CreativeModeTab.builder()
                   .m_257737_(() -> new ItemStack(ModItems.SAPPHIRE.get()))
                   .m_257941_(Component.m_237115_("Sapphire Gems"))
                   .m_257501_((pParameters, pOutput) -> {
                       // The order of these calls is the order in which the items are passed on
                       // for the tab.
                       pOutput.m_246326_(ModItems.SAPPHIRE.get());
                       pOutput.m_246326_(ModItems.RAW_SAPPHIRE.get());
                       pOutput.m_246326_(ModItems.RUBY.get());
                       pOutput.m_246326_(ModItems.PINK_DIAMOND.get());
                       pOutput.m_246326_(ModItems.CHEESE.get());
                   })
                   .m_257652_());

   public static final RegistryObject<CreativeModeTab> TOOL_TAB = CREATIVE_MODE_TABS.register("sapphire_tools",
           () -> CreativeModeTab.builder()
                   .m_257737_(() -> new ItemStack(ModItems.PINK_DIAMOND_PICKAXE.get()))
                   .m_257941_(Component.m_237115_("Sapphire Tools"))
                   .m_257501_((pParameters, pOutput) -> {
                       // METAL_DETECTOR comes first even though PINK_DIAMOND_PICKAXE is the icon,
                       // because the icon and the entry list are set independently.
                       pOutput.m_246326_(ModItems.METAL_DETECTOR.get());
                       pOutput.m_246326_(ModItems.PINK_DIAMOND_PICKAXE.get());
                       pOutput.m_246326_(ModItems.PINK_DIAMOND_AXE.get());
                       pOutput.m_246326_(ModItems.SAPPHIRE_PICKAXE.get());
                       pOutput.m_246326_(ModItems.SAPPHIRE_AXE.get());
                   })
                   .m_257652_());

   public static final RegistryObject<CreativeModeTab> ARMOR_TAB = CREATIVE_MODE_TABS.register("sapphire_armor",
           () -> CreativeModeTab.builder()
                   .m_257737_(() -> new ItemStack(ModItems.PINK_DIAMOND_CHESTPLATE.get()))
                   .m_257941_(Component.m_237115_("Sapphire Armor"))
                   .m_257501_((pParameters, pOutput) -> {
                       // Both sets are listed helmet to boots: the same pieces ModEvents checks
                       // for its health and speed bonuses.
                       pOutput.m_246326_(ModItems.PINK_DIAMOND_HELMET.get());
                       pOutput.m_246326_(ModItems.PINK_DIAMOND_CHESTPLATE.get());
                       pOutput.m_246326_(ModItems.PINK_DIAMOND_LEGGINGS.get());
                       pOutput.m_246326_(ModItems.PINK_DIAMOND_BOOTS.get());
                       pOutput.m_246326_(ModItems.SAPPHIRE_HELMET.get());
                       pOutput.m_246326_(ModItems.SAPPHIRE_CHESTPLATE.get());
                       pOutput.m_246326_(ModItems.SAPPHIRE_LEGGINGS.get());
                       pOutput.m_246326_(ModItems.SAPPHIRE_BOOTS.get());
                   })
                   .m_257652_());

    public static final RegistryObject<CreativeModeTab> BLOCKS_TAB = CREATIVE_MODE_TABS.register("sapphire_blocks",
           () -> CreativeModeTab.builder()
                   .m_257737_(() -> new ItemStack(ModBlocks.SAPPHIRE_BLOCK.get()))
                   .m_257941_(Component.m_237115_("Sapphire Blocks"))
                   .m_257501_((pParameters, pOutput) -> {
                       // The same m_246326_ call that takes items in the other tabs takes Block
                       // objects from ModBlocks here.
                       pOutput.m_246326_(ModBlocks.SAPPHIRE_BLOCK.get());
                       pOutput.m_246326_(ModBlocks.RAW_SAPPHIRE_BLOCK.get());
                       pOutput.m_246326_(ModBlocks.SAPPHIRE_ORE.get());
                       pOutput.m_246326_(ModBlocks.PINK_DIAMOND_ORE.get());
                       // These two machine blocks are also the JEI catalysts and category icons in
                       // SapphireJeiPlugin.
                       pOutput.m_246326_(ModBlocks.GEM_POLISHING_STATION.get());
                       pOutput.m_246326_(ModBlocks.COMBINER.get());
                       pOutput.m_246326_(ModBlocks.CHEESE_ORE.get());
                   })
                   .m_257652_());


   /**
    * Must be called once with the event bus; until then none of the four RegistryObjects can be
    * resolved.
    */
   public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
   }
}
