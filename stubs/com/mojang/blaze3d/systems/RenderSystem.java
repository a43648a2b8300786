// Stand-in for Blaze3D's RenderSystem.
package com.mojang.blaze3d.systems;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
    public static final Map<Integer, ResourceLocation> SHADER_TEXTURES = new HashMap<>();

    /**
     * Only records the texture for each unit in a map; Blaze3D binds it for rendering.
     */
    public static void setShaderTexture(int unit, ResourceLocation texture) { SHADER_TEXTURES.put(unit, texture); }
}
