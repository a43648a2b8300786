// Stand-in for Minecraft's ArmorMaterials.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    DIAMOND(33);

    private final int durabilityMultiplier;

    ArmorMaterials(int durabilityMultiplier) { this.durabilityMultiplier = durabilityMultiplier; }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // Base durability per piece: helmet 11, chestplate 16, leggings 15, boots 13.
        int base = switch (type) { case HELMET -> 11; case CHESTPLATE -> 16; case LEGGINGS -> 15; case BOOTS -> 13; };
        return base * durabilityMultiplier;
    }
}
