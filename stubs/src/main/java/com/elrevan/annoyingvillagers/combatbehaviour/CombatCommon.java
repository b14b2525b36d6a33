// Working replacement for the base mod's CombatCommon: the conditions and extra actions that the behaviour
// tables call, as plain rules on the stand-in mob's state.
package com.elrevan.annoyingvillagers.combatbehaviour;

import java.util.List;
import java.util.function.DoubleUnaryOperator;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import yesman.epicfight.world.capabilities.entitypatch.MobPatch;

public class CombatCommon {
    public static boolean canPerformNormalAttackLogic(MobPatch<?> mobPatch) {
        LivingEntity target = mobPatch.getTarget();
        return target != null && target.isAlive();
    }

    public static boolean canExecute(MobPatch<?> mobPatch) {
        LivingEntity target = mobPatch.getTarget();
        return target != null && target.getHealth() <= target.getMaxHealth() / 5;
    }

    public static void performExecute(MobPatch<?> mobPatch) {
        mobPatch.getTarget().setHealth(0);
    }

    public static boolean canEscape(MobPatch<?> mobPatch) {
        Mob mob = mobPatch.getOriginal();
        return mob.getHealth() <= mob.getMaxHealth() / 4 && !canPerformEating(mobPatch);
    }

    public static void swapToBlockToEscape(MobPatch<?> mobPatch) {
        swapToMainHand(mobPatch.getOriginal(), Item::isBlock);
    }

    public static boolean canPerformEating(MobPatch<?> mobPatch) {
        return mobPatch.getOriginal().getInventory().stream().anyMatch(Item::isEdible);
    }

    public static void performEatingAnimation(MobPatch<?> mobPatch) {
        Mob mob = mobPatch.getOriginal();
        mob.getInventory().stream().filter(Item::isEdible).findFirst().ifPresent(food -> {
            mob.getInventory().remove(food);
            mob.setHealth(mob.getHealth() + food.getHealAmount());
        });
    }

    public static boolean canSwapToBow(MobPatch<?> mobPatch) {
        return mobPatch.getOriginal().getInventory().contains(Items.BOW);
    }

    public static void swapToBow(MobPatch<?> mobPatch) {
        swapToMainHand(mobPatch.getOriginal(), item -> item == Items.BOW);
    }

    public static boolean canThrowEnderPearl(MobPatch<?> mobPatch) {
        return mobPatch.getOriginal().getInventory().contains(Items.ENDER_PEARL);
    }

    /** Lands within 2 blocks of the target, on the line between them. */
    public static void performEnderPearlToTarget(MobPatch<?> mobPatch) {
        throwEnderPearl(mobPatch, distance -> Math.min(distance, 2));
    }

    /** Lands 10 blocks further from the target, on the line from the target through the mob. */
    public static void performEnderPearlAway(MobPatch<?> mobPatch) {
        throwEnderPearl(mobPatch, distance -> distance + 10);
    }

    public static boolean canPerformGuarding(MobPatch<?> mobPatch) {
        return !mobPatch.isGuarding();
    }

    public static boolean canJump(MobPatch<?> mobPatch) {
        return mobPatch.getOriginal().onGround();
    }

    public static void jump(MobPatch<?> mobPatch) {
        mobPatch.getOriginal().setOnGround(false);
    }

    /** The first carried item that matches goes to the main hand, and what was there takes its place. */
    private static void swapToMainHand(Mob mob, Predicate<Item> wanted) {
        List<Item> inventory = mob.getInventory();
        for (int i = 0; i < inventory.size(); i++) {
            if (wanted.test(inventory.get(i))) {
                mob.setMainHandItem(inventory.set(i, mob.getMainHandItem()));
                return;
            }
        }
    }

    /** Uses up one pearl and puts the mob, on the line from the target through it, at the new distance. */
    private static void throwEnderPearl(MobPatch<?> mobPatch, DoubleUnaryOperator newDistance) {
        Mob mob = mobPatch.getOriginal();
        LivingEntity target = mobPatch.getTarget();
        mob.getInventory().remove(Items.ENDER_PEARL);
        double distance = mob.distanceTo(target);
        double scale = distance == 0 ? 0 : newDistance.applyAsDouble(distance) / distance;
        mob.setPos(target.getX() + (mob.getX() - target.getX()) * scale,
                target.getY() + (mob.getY() - target.getY()) * scale,
                target.getZ() + (mob.getZ() - target.getZ()) * scale);
    }
}
