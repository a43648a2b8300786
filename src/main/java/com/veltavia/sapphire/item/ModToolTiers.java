/*
 * Defines two tool tiers that share level 4, a 3.0F bonus, enchantability 20 and one block tag.
 * They differ in uses (2031 vs 1000), speed (18.0F vs 10.0F) and repair gem.
 */
package com.veltavia.sapphire.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.ForgeTier;

public class ModToolTiers {
    /**
     * The repair ingredient is wrapped in a supplier, so ModItems is only read when repair is
     * checked.
     */
    public static final ForgeTier PINK_DIAMOND = new ForgeTier(
            4,
            2031,
            18.0F,
            3.0F,
            20,
            BlockTags.f_144284_,
            () -> Ingredient.m_43929_(ModItems.PINK_DIAMOND.get())
    );

    public static final ForgeTier SAPPHIRE = new ForgeTier(
            4,
            1000,
            10.0F,
            3.0F,
            20,
            BlockTags.f_144284_,
            () -> Ingredient.m_43929_(ModItems.SAPPHIRE.get())
    );
}
