// Stand-in for the combat library's HealthCheck: how a behaviour compares the mob's health with a ratio of its max.
package net.shelmarow.combat_evolution.ai.condition;

import net.minecraft.world.entity.LivingEntity;

public class HealthCheck {
    public enum Comparator {
        /** Health at most the ratio times max health. */
        LESS_RATIO_CONTAIN
    }

    private final float ratio;
    private final Comparator comparator;

    public HealthCheck(float ratio, Comparator comparator) {
        this.ratio = ratio;
        this.comparator = comparator;
    }

    public boolean test(LivingEntity entity) {
        return switch (comparator) {
            case LESS_RATIO_CONTAIN -> entity.getHealth() <= ratio * entity.getMaxHealth();
        };
    }
}
