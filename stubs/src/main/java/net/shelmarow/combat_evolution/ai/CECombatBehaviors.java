// Working replacement for the combat library's CECombatBehaviors: the builders a behaviour table is written
// with, and the runtime that runs a built table for one mob (cooldowns, priority, weight, combos).
package net.shelmarow.combat_evolution.ai;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.shelmarow.combat_evolution.ai.condition.HealthCheck;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.world.capabilities.entitypatch.MobPatch;

public class CECombatBehaviors<T extends MobPatch<?>> {
    /** The one source of randomness; seed it to make a run repeat. */
    public static final Random RANDOM = new Random();

    private final T mobPatch;
    private final List<BehaviorRoot<T>> roots;
    private final int[] cooldowns;
    private List<Behavior<T>> comboNext = List.of();

    private CECombatBehaviors(T mobPatch, List<BehaviorRoot<T>> roots) {
        this.mobPatch = mobPatch;
        this.roots = roots;
        this.cooldowns = new int[roots.size()];
    }

    public static <T extends MobPatch<?>> Builder<T> builder() {
        return new Builder<>();
    }

    /** One game tick: every root's cooldown drops by one, not below zero. */
    public void tick() {
        for (int i = 0; i < cooldowns.length; i++) {
            cooldowns[i] = Math.max(0, cooldowns[i] - 1);
        }
    }

    /** Performs one behaviour and returns it, or null when none can run. */
    public Behavior<T> execute() {
        List<Behavior<T>> next = passing(comboNext);
        if (!next.isEmpty()) {
            return perform(next.get(RANDOM.nextInt(next.size())));
        }
        comboNext = List.of();
        List<Integer> ready = new ArrayList<>();
        int priority = Integer.MIN_VALUE;
        for (int i = 0; i < roots.size(); i++) {
            BehaviorRoot<T> root = roots.get(i);
            if (cooldowns[i] > 0 || passing(root.firstBehaviors).isEmpty() || root.priority < priority) {
                continue;
            }
            if (root.priority > priority) {
                ready.clear();
                priority = root.priority;
            }
            ready.add(i);
        }
        if (ready.isEmpty()) {
            return null;
        }
        int totalWeight = ready.stream().mapToInt(i -> roots.get(i).weight).sum();
        int pick = RANDOM.nextInt(totalWeight);
        int chosen = ready.get(ready.size() - 1);
        for (int i : ready) {
            pick -= roots.get(i).weight;
            if (pick < 0) {
                chosen = i;
                break;
            }
        }
        cooldowns[chosen] = roots.get(chosen).maxCooldown;
        List<Behavior<T>> first = passing(roots.get(chosen).firstBehaviors);
        return perform(first.get(RANDOM.nextInt(first.size())));
    }

    private List<Behavior<T>> passing(List<Behavior<T>> behaviors) {
        return behaviors.stream().filter(behavior -> behavior.checks(mobPatch)).toList();
    }

    private Behavior<T> perform(Behavior<T> behavior) {
        if (behavior.animation != null) {
            mobPatch.playAnimationSynchronized(behavior.animation, behavior.transitionTime);
        } else {
            mobPatch.guard(behavior.guardTicks);
        }
        behavior.exBehaviors.forEach(action -> action.accept(mobPatch));
        comboNext = behavior.nextBehaviors;
        return behavior;
    }

    public static class Builder<T extends MobPatch<?>> {
        private final List<BehaviorRoot.Builder<T>> roots = new ArrayList<>();

        public Builder<T> newBehaviorRoot(BehaviorRoot.Builder<T> root) {
            roots.add(root);
            return this;
        }

        /** The table's runtime for one mob, every root's cooldown at zero. */
        public CECombatBehaviors<T> build(T mobPatch) {
            return new CECombatBehaviors<>(mobPatch, roots.stream().map(BehaviorRoot.Builder::build).toList());
        }
    }

    public static class BehaviorRoot<T extends MobPatch<?>> {
        private final int priority;
        private final int weight;
        private final int maxCooldown;
        private final List<Behavior<T>> firstBehaviors;

        private BehaviorRoot(Builder<T> builder) {
            this.priority = builder.priority;
            this.weight = builder.weight;
            this.maxCooldown = builder.maxCooldown;
            this.firstBehaviors = builder.firstBehaviors.stream().map(Behavior.Builder::build).toList();
        }

        public static <T extends MobPatch<?>> Builder<T> builder() {
            return new Builder<>();
        }

        public static class Builder<T extends MobPatch<?>> {
            private int priority;
            private int weight;
            private int maxCooldown;
            private final List<Behavior.Builder<T>> firstBehaviors = new ArrayList<>();

            public Builder<T> priority(int priority) {
                this.priority = priority;
                return this;
            }

            public Builder<T> weight(int weight) {
                this.weight = weight;
                return this;
            }

            public Builder<T> maxCooldown(int maxCooldown) {
                this.maxCooldown = maxCooldown;
                return this;
            }

            public Builder<T> addFirstBehavior(Behavior.Builder<T> behavior) {
                firstBehaviors.add(behavior);
                return this;
            }

            private BehaviorRoot<T> build() {
                return new BehaviorRoot<>(this);
            }
        }
    }

    public static class Behavior<T extends MobPatch<?>> {
        private final List<Predicate<T>> conditions;
        private final double minDistance;
        private final double maxDistance;
        private final HealthCheck healthCheck;
        private final StaticAnimation animation;
        private final float transitionTime;
        private final int guardTicks;
        private final List<Consumer<T>> exBehaviors;
        private final List<Behavior<T>> nextBehaviors;

        private Behavior(Builder<T> builder) {
            this.conditions = List.copyOf(builder.conditions);
            this.minDistance = builder.minDistance;
            this.maxDistance = builder.maxDistance;
            this.healthCheck = builder.healthCheck;
            this.animation = builder.animation;
            this.transitionTime = builder.transitionTime;
            this.guardTicks = builder.guardTicks;
            this.exBehaviors = List.copyOf(builder.exBehaviors);
            this.nextBehaviors = builder.nextBehaviors.stream().map(Builder::build).toList();
        }

        public static <T extends MobPatch<?>> Builder<T> builder() {
            return new Builder<>();
        }

        private boolean checks(T mobPatch) {
            if (!conditions.stream().allMatch(condition -> condition.test(mobPatch))) {
                return false;
            }
            if (!Double.isNaN(minDistance)) {
                LivingEntity target = mobPatch.getTarget();
                if (target == null) {
                    return false;
                }
                double distance = mobPatch.getOriginal().distanceTo(target);
                if (distance < minDistance || distance > maxDistance) {
                    return false;
                }
            }
            return healthCheck == null || healthCheck.test(mobPatch.getOriginal());
        }

        @Override
        public String toString() {
            return animation != null ? animation.toString() : "guard " + guardTicks + " ticks";
        }

        public static class Builder<T extends MobPatch<?>> {
            private final List<Predicate<T>> conditions = new ArrayList<>();
            private double minDistance = Double.NaN;
            private double maxDistance = Double.NaN;
            private HealthCheck healthCheck;
            private StaticAnimation animation;
            private float transitionTime;
            private int guardTicks;
            private final List<Consumer<T>> exBehaviors = new ArrayList<>();
            private final List<Builder<T>> nextBehaviors = new ArrayList<>();

            public Builder<T> custom(Predicate<T> condition) {
                conditions.add(condition);
                return this;
            }

            public Builder<T> withinDistance(double min, double max) {
                this.minDistance = min;
                this.maxDistance = max;
                return this;
            }

            public Builder<T> health(float ratio, HealthCheck.Comparator comparator) {
                this.healthCheck = new HealthCheck(ratio, comparator);
                return this;
            }

            public Builder<T> animationBehavior(StaticAnimation animation, float transitionTime) {
                this.animation = animation;
                this.transitionTime = transitionTime;
                return this;
            }

            public Builder<T> guard(int ticks) {
                this.guardTicks = ticks;
                return this;
            }

            public Builder<T> addExBehavior(Consumer<T> action) {
                exBehaviors.add(action);
                return this;
            }

            public Builder<T> addNextBehavior(Builder<T> next) {
                nextBehaviors.add(next);
                return this;
            }

            private Behavior<T> build() {
                return new Behavior<>(this);
            }
        }
    }
}
