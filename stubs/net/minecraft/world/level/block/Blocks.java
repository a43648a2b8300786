// Stand-in for Minecraft's Blocks: air and the ores the mod names.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
    public static final Block f_50016_ = register("air");
    public static final Block f_49996_ = register("iron_ore");
    public static final Block f_152468_ = register("deepslate_iron_ore");
    public static final Block f_49995_ = register("gold_ore");
    public static final Block f_152467_ = register("deepslate_gold_ore");
    public static final Block f_50089_ = register("diamond_ore");
    public static final Block f_152474_ = register("deepslate_diamond_ore");
    public static final Block f_50264_ = register("emerald_ore");
    public static final Block f_152479_ = register("deepslate_emerald_ore");

    /**
     * Every block gets empty properties, unlike Minecraft, whose ores carry their own strength and
     * sound.
     */
    private static Block register(String id) {
        Block block = new Block(BlockBehaviour.Properties.m_284310_());
        ((ForgeRegistry<Block>) ForgeRegistries.BLOCKS).register(new ResourceLocation(id), block);
        return block;
    }
}
