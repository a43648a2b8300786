/*
 * Keeps armor bonuses on each player in step with the armor worn, and advances particle trails on
 * the client. On a player tick that gets past the m_5776_ guard, updateModifier adds or removes
 * one fixed-UUID additive modifier per armor slot. The f_22276_ attribute is checked against the
 * pink diamond pieces, and the f_22279_ attribute against the sapphire pieces. The value from
 * m_21223_ is then capped at m_21233_. Client ticks step ParticleTrail only in the END phase.
 */
package com.veltavia.sapphire.event;

import com.veltavia.sapphire.item.ModItems;
import com.veltavia.sapphire.util.ParticleTrail;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sapphire")
public class ModEvents {
    /**
     * Each fixed UUID stands for one armor slot. updateModifier uses it to find the modifier it
     * added on an earlier tick, so each slot holds at most one modifier per attribute. The same
     * four UUIDs serve both attributes, since each attribute instance keeps its own modifiers.
     */
    private static final UUID HELMET_UUID = UUID.fromString("4f31d5cb-c9df-43d8-b0e2-6d19c3a70b01");
    private static final UUID CHEST_UUID = UUID.fromString("21fe5f66-3c03-47d8-ae8d-79bbaf2d4c02");
    private static final UUID LEGS_UUID = UUID.fromString("8a7045b4-6b92-4b82-b2d7-45134d65d903");
    private static final UUID BOOTS_UUID = UUID.fromString("e7fd5f5d-c6d4-47cf-8a55-90a0dbcf7d04");

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.player.m_9236_().m_5776_()) {
            return;
        }

        Player player = event.player;
        AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
        if (maxHealth == null) {
            return;
        }

        // Indexes 3 down to 0 of m_36052_ are read once as helmet through boots and reused for
        // both sets.
        ItemStack helmet = player.m_150109_().m_36052_(3);
        ItemStack chestplate = player.m_150109_().m_36052_(2);
        ItemStack leggings = player.m_150109_().m_36052_(1);
        ItemStack boots = player.m_150109_().m_36052_(0);

        // Each pink diamond piece adds 5.0, so a full set adds 4 × 5.0 = 20.0. A piece that is
        // taken off loses its modifier on the next tick.
        updateModifier(maxHealth, HELMET_UUID, helmet.m_150930_(ModItems.PINK_DIAMOND_HELMET.get()), "Pink Diamond Helmet Bonus", 5.0);
        updateModifier(maxHealth, CHEST_UUID, chestplate.m_150930_(ModItems.PINK_DIAMOND_CHESTPLATE.get()), "Pink Diamond Chestplate Bonus", 5.0);
        updateModifier(maxHealth, LEGS_UUID, leggings.m_150930_(ModItems.PINK_DIAMOND_LEGGINGS.get()), "Pink Diamond Leggings Bonus", 5.0);
        updateModifier(maxHealth, BOOTS_UUID, boots.m_150930_(ModItems.PINK_DIAMOND_BOOTS.get()), "Pink Diamond Boots Bonus", 5.0);

        // A null here skips the sapphire bonuses and the cap below, but the health modifiers above
        // are already applied.
        AttributeInstance movementSpeed = player.m_21051_(Attributes.f_22279_);
        if (movementSpeed == null) {
            return;
        }

        updateModifier(movementSpeed, HELMET_UUID, helmet.m_150930_(ModItems.SAPPHIRE_HELMET.get()), "Sapphire Helmet Bonus", 0.01);
        updateModifier(movementSpeed, CHEST_UUID, chestplate.m_150930_(ModItems.SAPPHIRE_CHESTPLATE.get()), "Sapphire Chestplate Bonus", 0.01);
        updateModifier(movementSpeed, LEGS_UUID, leggings.m_150930_(ModItems.SAPPHIRE_LEGGINGS.get()), "Sapphire Leggings Bonus", 0.01);
        updateModifier(movementSpeed, BOOTS_UUID, boots.m_150930_(ModItems.SAPPHIRE_BOOTS.get()), "Sapphire Boots Bonus", 0.01);

        // Removing a pink diamond modifier lowers the cap, so the current value is pulled down to
        // it; for example, 38 with a cap that fell to 35 becomes 35.
        if (player.m_21223_() > player.m_21233_()) {
            player.m_21153_(player.m_21233_());
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Moves each metal detector trail one step per client tick.
        if (event.phase == TickEvent.Phase.END) {
            ParticleTrail.tickClient();
        }
    }

    /**
     * Adds a modifier when equipped and none exists, and removes it when unequipped and one
     * exists; otherwise it does nothing. Calling it every tick therefore never stacks duplicates,
     * and an existing modifier is left as is.
     */
    private static void updateModifier(AttributeInstance attribute, UUID uuid, boolean equipped, String name, double amount) {
        AttributeModifier modifier = attribute.m_22111_(uuid);
        if (equipped) {
            if (modifier == null) {
                attribute.m_22125_(new AttributeModifier(uuid, name, amount, AttributeModifier.Operation.ADDITION));
            }
        } else if (modifier != null) {
            attribute.m_22120_(uuid);
        }
    }
}
