// Stand-in for Minecraft's TagKey.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    private final ResourceLocation location;

    public TagKey(ResourceLocation location) { this.location = location; }

    /**
     * Minecraft's TagKey also prints its registry.
     */
    @Override public String toString() { return "#" + location; }
}
