/*
 * Declares the mod's seven blocks in a deferred register under the "sapphire" namespace: five
 * plain blocks and two machines, all built with the same m_284310_() properties. Every declaration
 * goes through registerBlock, which also adds a block item of the same name to ModItems.ITEMS, so
 * loading this class grows the item register too. None of the blocks exist in the game until
 * register passes BLOCKS to the mod event bus.
 */
package com.veltavia.sapphire.block;

import com.veltavia.sapphire.block.custom.CombinerBlock;
import com.veltavia.sapphire.block.custom.GemPolishingStationBlock;
import com.veltavia.sapphire.item.ModItems;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "sapphire");

    public static final RegistryObject<Block> SAPPHIRE_BLOCK = registerBlock("sapphire_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<Block> RAW_SAPPHIRE_BLOCK = registerBlock("raw_sapphire_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<Block> SAPPHIRE_ORE = registerBlock("sapphire_ore",
            () -> new Block(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<Block> PINK_DIAMOND_ORE = registerBlock("pink_diamond_ore",
            () -> new Block(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<Block> CHEESE_ORE = registerBlock("cheese_ore",
            () -> new Block(BlockBehaviour.Properties.m_284310_()));

    /**
     * The two machines get their own block classes, while the other five are plain Block
     * instances.
     */
    public static final RegistryObject<Block> GEM_POLISHING_STATION = registerBlock("gem_polishing_station",
            () -> new GemPolishingStationBlock(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<Block> COMBINER = registerBlock("combiner",
            () -> new CombinerBlock(BlockBehaviour.Properties.m_284310_()));

    /**
     * Registers the block and a block item of the same id, so the block can be held and listed in
     * the blocks tab.
     */
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        RegistryObject<T> registered = BLOCKS.register(name, block);
        // The block is fetched inside the supplier, so the item is only built once registration
        // has created the block. These seven items, added to ModItems' 18 own items, make up the
        // 25 item ids LoadTest counts.
        ModItems.ITEMS.register(name, () -> new BlockItem(registered.get(), new Item.Properties()));
        return registered;
    }

    /**
     * Must be called with the mod event bus, or none of these blocks exist.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
