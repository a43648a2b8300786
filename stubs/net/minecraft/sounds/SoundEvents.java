// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final Holder<SoundEvent> f_12216_ = Holder.m_205709_(new SoundEvent(new ResourceLocation("block.note_block.pling")));
}
