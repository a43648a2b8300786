/*
 * Lets a held item find the nearest block of a fixed list of block types inside a cube around the
 * player. The use handler reads every position in the cube and keeps the closest match by squared
 * distance. On the server it then reports the block's name, its distance and a compass heading in
 * chat and plays a sound. On the client it draws a particle trail to the block instead.
 * isValuableBlock decides what counts, getDirection turns the horizontal offset into one of eight
 * headings, and each use costs one durability whether or not anything was found.
 */
package com.veltavia.sapphire.item.custom;

import com.veltavia.sapphire.util.ParticleTrail;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class MetalDetectorItem extends Item {

    /**
     * Half-width of the scanned cube: offsets -20..20 on each axis give 41³ = 68,921 block lookups
     * per use.
     */
    private static final int SCAN_RADIUS = 20;

    public MetalDetectorItem(Item.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        BlockPos nearestOre = null;
        BlockState nearestState = null;
        // Holds the squared distance, so the comparisons need no square root; MAX_VALUE means
        // nothing has been found yet.
        double nearestDistance = Double.MAX_VALUE;
        BlockPos playerPos = player.m_20183_();

        for (int x = -SCAN_RADIUS; x <= SCAN_RADIUS; x++) {
            for (int y = -SCAN_RADIUS; y <= SCAN_RADIUS; y++) {
                for (int z = -SCAN_RADIUS; z <= SCAN_RADIUS; z++) {
                    BlockPos checkPos = playerPos.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(checkPos);

                    if (isValuableBlock(state)) {
                        double dist = playerPos.m_123331_(checkPos);
                        // Strict less-than keeps the first position found on a tie, in loop order
                        // x, then y, then z, starting from the negative corner.
                        if (dist < nearestDistance) {
                            nearestDistance = dist;
                            nearestOre = checkPos;
                            nearestState = state;
                        }
                    }
                }
            }
        }

        if (nearestOre != null) {
            // The square root is taken once, only for the message; a block 3 east and 4 south is
            // stored as 25 and shown as 5.0.
            double realDistance = Math.sqrt(nearestDistance);
            // Only the x and z offsets are passed, so height never changes the heading.
            String direction = getDirection(nearestOre.m_123341_() - playerPos.m_123341_(), nearestOre.m_123343_() - playerPos.m_123343_());

            // Both branches use the same scan, which runs on whichever side calls this method;
            // chat and sound come from the server side and the particle trail from the client
            // side.
            if (!level.f_46443_) {
                player.m_213846_(Component.m_237113_(
                        "Detected " + nearestState.m_60734_().m_49954_().getString() +
                                " | " + String.format("%.1f", realDistance) + " blocks away | " + direction));
                level.m_5594_(null, playerPos, SoundEvents.f_12216_.m_203334_(), SoundSource.PLAYERS, 1.0f, 1.0f);
            } else {
                ParticleTrail.createTrail(level, player, nearestOre);
            }
        } else {
            if (!level.f_46443_) {
                player.m_213846_(Component.m_237113_("No valuables detected."));
            }
        }

        // Durability is spent even when nothing was found; the lambda is given the hand that held
        // the item.
        stack.m_41622_(1, player, p -> p.m_21190_(hand));

        return InteractionResultHolder.m_19090_(stack);
    }

    private boolean isValuableBlock(BlockState state) {
        return
                state.m_60713_(Blocks.f_49996_) || state.m_60713_(Blocks.f_152468_) ||
                        state.m_60713_(Blocks.f_49995_) || state.m_60713_(Blocks.f_152467_) ||
                        state.m_60713_(Blocks.f_50089_) || state.m_60713_(Blocks.f_152474_) ||
                        state.m_60713_(Blocks.f_50264_) || state.m_60713_(Blocks.f_152479_);
    }

    /**
     * Splits the x/z plane into eight 45° sectors centred on the axes, with +x as East and +z as
     * South. For example, x=-3, z=-3 gives atan2 = -135°, which is shifted to 225°, falls in
     * 202.5–247.5 and returns North-West. An offset of 0,0, as for a block straight above or
     * below, gives 0° and so East.
     */
    private String getDirection(double x, double z) {
        double angle = Math.toDegrees(Math.atan2(z, x));
        if (angle < 0) angle += 360;

        if (angle >= 337.5 || angle < 22.5) return "East";
        if (angle < 67.5) return "South-East";
        if (angle < 112.5) return "South";
        if (angle < 157.5) return "South-West";
        if (angle < 202.5) return "West";
        if (angle < 247.5) return "North-West";
        if (angle < 292.5) return "North";
        return "North-East";
    }
}
