/*
 * Registers the mod's two block entity types under the sapphire namespace through a deferred
 * register, and register must be given the mod event bus for the entries to be created. Each type
 * is built from its entity constructor and bound to a single block. Its supplier calls that
 * block's get, so it runs only once the blocks exist.
 */
package com.veltavia.sapphire.block.entity;

import com.veltavia.sapphire.block.ModBlocks;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "sapphire");

    /**
     * The entity constructors and the blocks' tickers call get on these objects, so they work only
     * after registration has filled them.
     */
    public static final RegistryObject<BlockEntityType<GemPolishingStationBlockEntity>> GEM_POLISHING_BE =
            BLOCK_ENTITIES.register("gem_polishing_be", () ->
                    BlockEntityType.Builder.m_155273_(GemPolishingStationBlockEntity::new,
                            ModBlocks.GEM_POLISHING_STATION.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<CombinerBlockEntity>> COMBINER_BE =
            BLOCK_ENTITIES.register("combiner", () ->
                    BlockEntityType.Builder.m_155273_(CombinerBlockEntity::new,
                            ModBlocks.COMBINER.get()).m_58966_(null));

    public static void register(IEventBus eventBus) { BLOCK_ENTITIES.register(eventBus); }
}
