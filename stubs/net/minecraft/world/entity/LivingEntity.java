// Stand-in for Minecraft's LivingEntity: health, attributes and held items.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    /** The hands whose item broke, in order. */
    public final List<InteractionHand> brokenItems = new ArrayList<>();
    private final Map<Attribute, AttributeInstance> attributes = Map.of(
            Attributes.f_22276_, new AttributeInstance(Attributes.f_22276_),
            Attributes.f_22279_, new AttributeInstance(Attributes.f_22279_));
    private float health;

    protected LivingEntity(Level level) {
        super(level);
        health = m_21233_();
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }

    public float m_21233_() { return (float) m_21051_(Attributes.f_22276_).m_22135_(); }

    public float m_21223_() { return health; }

    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }

    public abstract ItemStack m_21120_(InteractionHand hand);

    /**
     * Only records the hand; Minecraft instead broadcasts an entity event so clients show the
     * break.
     */
    public void m_21190_(InteractionHand hand) { brokenItems.add(hand); }
}
