// Stand-in for Minecraft's LivingEntity: plain state (health, position, on the ground), no physics.
package net.minecraft.world.entity;

public class LivingEntity {
    private final float maxHealth;
    private float health;
    private double x, y, z;
    private boolean onGround = true;

    public LivingEntity(float maxHealth) {
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(maxHealth, health));
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    public boolean isAlive() {
        return health > 0;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double distanceTo(LivingEntity other) {
        return Math.sqrt(Math.pow(other.x - x, 2) + Math.pow(other.y - y, 2) + Math.pow(other.z - z, 2));
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    /** One game tick: an entity in the air lands. */
    public void tick() {
        // Lands at once, unlike Minecraft, where an entity in the air falls under gravity over
        // several ticks.
        onGround = true;
    }
}
