// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final Level level;
    private Vec3 position = new Vec3(0, 0, 0);

    protected Entity(Level level) { this.level = level; }

    public Level m_9236_() { return level; }

    public Vec3 m_20182_() { return position; }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(position.f_82479_), (int) Math.floor(position.f_82480_), (int) Math.floor(position.f_82481_));
    }

    public void m_6034_(double x, double y, double z) { position = new Vec3(x, y, z); }

    public double m_20275_(double x, double y, double z) {
        double d = position.m_82554_(new Vec3(x, y, z));
        return d * d;
    }
}
