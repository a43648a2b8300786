// Stand-in for Minecraft's RegistryAccess: only the type that recipe methods take.
package net.minecraft.core;

public interface RegistryAccess {
}
