/*
 * Defines the gem polishing station block. It has a three-quarter-height outline, creates a
 * GemPolishingStationBlockEntity per position and opens that entity's menu on use. It scatters the
 * entity's items when replaced by another block, and returns a ticker that calls the entity's
 * instance tick only where m_5776_ is false. Unlike the combiner block, using it when the entity
 * at its position is missing or of another type throws instead of doing nothing.
 */
package com.veltavia.sapphire.block.custom;

import com.veltavia.sapphire.block.entity.GemPolishingStationBlockEntity;
import com.veltavia.sapphire.block.entity.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class GemPolishingStationBlock extends BaseEntityBlock {
    /**
     * The box is measured in sixteenths of a block: a full 16 by 16 footprint but only 12 high, so
     * the outline stops at three quarters of the block's height. One shared instance is returned
     * for every state.
     */
    public static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 12, 16);
    public GemPolishingStationBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return SHAPE;
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        if (pState.m_60734_() != pNewState.m_60734_()) {
            BlockEntity blockEntity = pLevel.m_7702_(pPos);
            if(blockEntity instanceof GemPolishingStationBlockEntity) {
                ((GemPolishingStationBlockEntity) blockEntity).drops();
            }
        }
        // Called after drops, so the block entity can still be fetched at pPos.
        super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel,
                                  BlockPos pPos, Player pPlayer,
                                  InteractionHand pHand, BlockHitResult pHit) {
        // The screen opens only on the false branch of m_5776_(), where the player is cast to
        // ServerPlayer.
        if(!pLevel.m_5776_()) {
            BlockEntity entity = pLevel.m_7702_(pPos);
            if(entity instanceof GemPolishingStationBlockEntity) {
                NetworkHooks.openScreen(((ServerPlayer)pPlayer), (GemPolishingStationBlockEntity) entity, pPos);
            } else {
                // Reached when the entity at pPos is absent or of another type; the use stops with
                // an exception instead of silently doing nothing.
                throw new IllegalStateException("Our Container provider is missing!");
            }
        }
        // m_19078_ receives the m_5776_() result, so each side reports the use as handled.
        return InteractionResult.m_19078_(pLevel.m_5776_());
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new GemPolishingStationBlockEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState,
                                                                   BlockEntityType<T> pBlockEntityType) {
        if(pLevel.m_5776_()) {
            return null;
        }
        // m_152132_ yields this ticker only for GEM_POLISHING_BE, so the lambda's blockEntity is
        // already typed and its instance tick is called directly.
        return m_152132_(pBlockEntityType, ModBlockEntities.GEM_POLISHING_BE.get(),
                (level, pos, state, blockEntity)
                        -> blockEntity.tick(level, pos, state));
    }
}
