// Stand-in for Minecraft's VoxelShape.
package net.minecraft.world.phys.shapes;

public final class VoxelShape {
    private final double[] bounds;

    public VoxelShape(double... bounds) { this.bounds = bounds; }
}
