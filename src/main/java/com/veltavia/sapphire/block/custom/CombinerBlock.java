/*
 * Defines the combiner block. It renders as an ordinary model and creates a CombinerBlockEntity at
 * its position. When a player uses it, it opens that entity's menu, and when it is replaced by a
 * different block it scatters the entity's items. It also supplies a ticker that drives
 * CombinerBlockEntity.tick only where f_46443_ is false. The block keeps no state of its own:
 * inventory and progress live in the block entity it creates.
 */
package com.veltavia.sapphire.block.custom;

import com.veltavia.sapphire.block.entity.CombinerBlockEntity;
import com.veltavia.sapphire.block.entity.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class CombinerBlock extends BaseEntityBlock {
    public CombinerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * BaseEntityBlock defaults to an invisible render shape, so returning MODEL is what makes the
     * block's model draw.
     */
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                      Player player, InteractionHand hand, BlockHitResult hit) {
        // The menu opens only when f_46443_ is false, where the player is cast to ServerPlayer. If
        // the entity at pos isn't a CombinerBlockEntity, nothing opens and no error is raised.
        if (!level.f_46443_) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof CombinerBlockEntity) {
                NetworkHooks.openScreen((ServerPlayer) player, (CombinerBlockEntity) be, pos);
            }
        }
        // m_19078_ receives the f_46443_ flag, so each side reports the use as handled whether or
        // not a menu opened.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Comparing m_60734_ of the old and new state means items drop only when the block is
        // swapped for another block, not when only its state properties change.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof CombinerBlockEntity) {
                ((CombinerBlockEntity) be).drops();
            }
        }
        // The super call comes after drops, so the block entity can still be fetched at pos while
        // its items are scattered.
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new CombinerBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
                                                                    BlockEntityType<T> type) {
        // No ticker is returned when f_46443_ is true, so crafting progress advances on one side
        // only.
        if (level.f_46443_) return null;
        // m_152132_ binds this ticker for COMBINER_BE only.
        return m_152132_(type, ModBlockEntities.COMBINER_BE.get(),
                (lambdaLevel, lambdaPos, lambdaState, lambdaBlockEntity) ->
                        CombinerBlockEntity.tick(lambdaLevel, lambdaPos, lambdaState, lambdaBlockEntity));
    }
}
