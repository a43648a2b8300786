/*
 * Keeps one static list of particle trails that createTrail fills and tickClient drains. Each
 * trail starts 1.5 up on Y from the player's m_20182_, heads toward a point built from the target
 * block, and spawns one particle per step. tickClient must be called every tick, or trails never
 * advance or leave the list.
 */
package com.veltavia.sapphire.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ParticleTrail {
    private static final List<TrailData> ACTIVE_TRAILS = new ArrayList<>();

    // Queues a trail only on the client side; does nothing on the server
    public static void createTrail(Level level, Player player, BlockPos targetPos) {
        if (level.f_46443_) {
            Vec3 startPos = player.m_20182_().m_82520_(0, 1.5, 0);
            Vec3 endPos = Vec3.m_82512_(targetPos);
            ACTIVE_TRAILS.add(new TrailData(level, startPos, endPos));
        }
    }

    public static void tickClient() {
        // Walks backwards so removing index i never shifts entries still to be visited.
        for (int i = ACTIVE_TRAILS.size() - 1; i >= 0; i--) {
            if (!ACTIVE_TRAILS.get(i).tick()) {
                ACTIVE_TRAILS.remove(i);
            }
        }
    }

    private static class TrailData {
        private final Level level;
        private final Vec3 end;
        private Vec3 current;
        private final Vec3 direction;
        /**
         * Multiplies the fixed direction before each step is added to current.
         */
        private static final double SPEED = 0.4;

        public TrailData(Level level, Vec3 start, Vec3 end) {
            this.level = level;
            this.end = end;
            this.current = start;
            // Fixed once from end and start, so the trail follows a single straight line.
            this.direction = end.m_82546_(start).m_82541_();
        }

        // Returns true if the trail is still active, false if it has arrived
        public boolean tick() {
            // Spawns the particle at the current point with zero velocity, before moving on.
            level.m_7106_(ParticleTypes.f_123810_, current.f_82479_, current.f_82480_, current.f_82481_, 0, 0, 0);
            current = current.m_82549_(direction.m_82490_(SPEED));

            // Keeps the trail while its distance to end exceeds 0.3: at 1.0 it stays, at 0.2 it
            // ends and tickClient removes it.
            return current.m_82554_(end) > 0.3;
        }
    }
}
