/*
 * Drives the one-axe and two-axe tables end to end. startMod constructs the mod before each test
 * so both tables are registered. npc builds an NPC around a fresh target and returns its table,
 * which the tests run with execute, either directly or through fight, which ticks patch and table
 * first. Assertions read the playing animation, the guard, the hands, the carried items and the
 * health through the shared patch field, which every npc call replaces. Some tests reseed RANDOM
 * over ten seeds so that their result cannot depend on one lucky roll.
 */
package com.elrevan.annoyingvillagers_moredual;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.elrevan.annoyingvillagers.combatbehaviour.PlayerNpcBehaviors;
import com.elrevan.annoyingvillagers.gameasset.AVAnimations;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import M6FGR.dualaxes.gameassets.DualAxesAnimations;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.shelmarow.combat_evolution.ai.CECombatBehaviors;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.world.capabilities.entitypatch.MobPatch;

/** Each test runs PlayerNpcDualAxe's tables as the game joins them: the mod constructed, the NPC's table from the base mod. */
class PlayerNpcDualAxeTest {
    /**
     * With the iron axe in the main hand, these off hands form the one-axe and two-axe keys that
     * the mod registers.
     */
    private static final List<Item> ONE_AXE_AND_TWO_AXES = List.of(Items.AIR, Items.IRON_AXE);

    /**
     * Each npc call replaces patch, so patch and mob() always refer to the NPC built last.
     */
    private LivingEntity target;
    private MobPatch<Mob> patch;

    @BeforeEach
    void startMod() {
        new AnnoyingVillagersMoreDual();
        // Reseeded before every test so that each test's random root and move picks repeat.
        CECombatBehaviors.RANDOM.setSeed(1);
        target = new LivingEntity(20);
    }

    /** An NPC with an axe in the main hand and the given off hand, at a distance from the target; its table. */
    private CECombatBehaviors<MobPatch<?>> npc(Item offhand, double distance, float health, Item... carried) {
        // Max health is 20, so the health argument is out of 20, and every health ratio the checks
        // use is measured against 20.
        Mob mob = new Mob(20);
        mob.setHealth(health);
        mob.setMainHandItem(Items.IRON_AXE);
        mob.setOffhandItem(offhand);
        mob.getInventory().addAll(List.of(carried));
        mob.setTarget(target);
        // The target stays at the origin, so the starting distance is this x.
        mob.setPos(distance, 0, 0);
        patch = new MobPatch<>(mob);
        // Null when the held pair has no registered table, as with a cobblestone off hand.
        return PlayerNpcBehaviors.build(patch);
    }

    private Mob mob() {
        return patch.getOriginal();
    }

    /** Ticks as the host does and executes each tick; the animations played, in order. */
    private List<StaticAnimation> fight(CECombatBehaviors<MobPatch<?>> table, int ticks) {
        // Calls patch.tick() and then table.tick() before each execute, in the same order the demo
        // host uses; an execute that returns null adds nothing to the list.
        List<StaticAnimation> played = new ArrayList<>();
        for (int i = 0; i < ticks; i++) {
            patch.tick();
            table.tick();
            if (table.execute() != null) {
                played.add(patch.getPlayingAnimation());
            }
        }
        return played;
    }

    @Test
    void startHandsAxeToOneAxeNpcsAndDualAxeToTwoAxeNpcsAndNothingElse() {
        List<StaticAnimation> oneAxe = fight(npc(Items.AIR, 2, 20), 300);
        assertTrue(oneAxe.contains(DualAxesAnimations.AXE_AUTO_1));
        assertFalse(oneAxe.contains(DualAxesAnimations.AXE_DUAL_AUTO_1));
        List<StaticAnimation> twoAxes = fight(npc(Items.IRON_AXE, 2, 20), 300);
        assertTrue(twoAxes.contains(DualAxesAnimations.AXE_DUAL_AUTO_1));
        assertFalse(twoAxes.contains(DualAxesAnimations.AXE_AUTO_1));
        // Iron axe with cobblestone is not a registered pair, so build gives null.
        assertNull(npc(Items.COBBLESTONE, 2, 20));
    }

    @Test
    void weakTargetWithinFiveBlocksIsFinished() {
        for (Item offhand : ONE_AXE_AND_TWO_AXES) {
            // Reset on each pass because the finishing move sets it to 0; 4 is exactly 20 / 5, the
            // highest health CombatCommon.canExecute accepts.
            target.setHealth(4);
            npc(offhand, 2, 20, Items.ENDER_PEARL).execute();
            assertEquals(Animations.BIPED_SNEAK, patch.getPlayingAnimation());
            assertEquals(0, target.getHealth());
        }
    }

    @Test
    void weakNpcWithoutFoodEscapesByRollingWithABlockInHandOrGuarding() {
        for (Item offhand : ONE_AXE_AND_TWO_AXES) {
            // Health 5 is exactly a quarter of 20, the edge that canEscape accepts, and
            // cobblestone is not edible, so the eating check cannot block the escape.
            npc(offhand, 4, 5, Items.COBBLESTONE).execute();
            // A roll moves the first carried block into the main hand and the axe into that
            // block's slot; the test accepts either escape because the random pick may land on
            // either one.
            boolean rolledToBlock = patch.getPlayingAnimation() == Animations.BIPED_ROLL_BACKWARD
                    && mob().getMainHandItem() == Items.COBBLESTONE && mob().getInventory().equals(List.of(Items.IRON_AXE));
            assertTrue(rolledToBlock || patch.isGuarding());
        }
    }

    @Test
    void hurtNpcWithFoodEatsAndHeals() {
        for (Item offhand : ONE_AXE_AND_TWO_AXES) {
            // 10 is below two thirds of 20; the first beef heals 8, giving 18, and one beef is
            // left.
            npc(offhand, 4, 10, Items.COOKED_BEEF, Items.COOKED_BEEF).execute();
            assertEquals(Animations.BIPED_ROLL_BACKWARD, patch.getPlayingAnimation());
            assertEquals(18, mob().getHealth());
            assertEquals(List.of(Items.COOKED_BEEF), mob().getInventory());
        }
    }

    @Test
    void bowCarriedAtTenBlocksGoesToTheMainHand() {
        for (Item offhand : ONE_AXE_AND_TWO_AXES) {
            // swapToBow trades places: the bow goes to the main hand and the axe into the bow's
            // slot, so only the axe is left carried.
            npc(offhand, 10, 20, Items.BOW).execute();
            assertEquals(Items.BOW, mob().getMainHandItem());
            assertEquals(List.of(Items.IRON_AXE), mob().getInventory());
        }
    }

    @Test
    void pearlAtTwentyBlocksLandsBesideTheTarget() {
        for (Item offhand : ONE_AXE_AND_TWO_AXES) {
            // The pearl lands min(20, 2) = 2 blocks away: scale is 2 / 20, so x becomes 20 * 0.1 =
            // 2, and one of the two pearls is used.
            npc(offhand, 20, 20, Items.ENDER_PEARL, Items.ENDER_PEARL).execute();
            assertEquals(AVAnimations.CASTING_ONE_HAND_TOP, patch.getPlayingAnimation());
            assertTrue(mob().distanceTo(target) <= 2);
            assertEquals(List.of(Items.ENDER_PEARL), mob().getInventory());
        }
    }

    @Test
    void closeFightPlaysCloseMovesAndCombosGoOn() {
        // moves found only as a combo's next move, never as a root's first move
        Set<StaticAnimation> nextOnly = Set.of(DualAxesAnimations.AXE_AUTO_2, DualAxesAnimations.AXE_AUTO_3,
                DualAxesAnimations.AXE_DUAL_AUTO_2, DualAxesAnimations.AXE_DUAL_AUTO_3,
                AVAnimations.AXE_HEAVY_AUTO_2, AVAnimations.AXE_FUN_SKILL);
        for (Item offhand : ONE_AXE_AND_TWO_AXES) {
            CECombatBehaviors<MobPatch<?>> table = npc(offhand, 2, 20);
            assertNotNull(table.execute());
            // Over 100 ticks at 2 blocks, at least one move must come from a combo's next list,
            // which shows that execute carries combos on.
            assertTrue(fight(table, 100).stream().anyMatch(nextOnly::contains));
            // Only the table ticks in these loops. They run until the guard root is chosen, then
            // until a different animation starts.
            while (!patch.isGuarding()) {
                table.tick();
                table.execute();
            }
            StaticAnimation beforeAttack = patch.getPlayingAnimation();
            while (patch.getPlayingAnimation() == beforeAttack) {
                table.tick();
                table.execute();
            }
            assertFalse(patch.isGuarding()); // an attack ends the guard, so the guard root may come again
        }
    }

    @Test
    void targetAtSixBlocksOnTheGroundMakesTheNpcJump() {
        for (Item offhand : ONE_AXE_AND_TWO_AXES) {
            // Nothing ticks after execute, so the jump's onGround = false can still be read here.
            npc(offhand, 6, 20).execute();
            assertEquals(Animations.BIPED_JUMP, patch.getPlayingAnimation());
            assertFalse(mob().onGround());
        }
    }

    @Test
    void usedRootWaitsItsMaxCooldownTicks() {
        CECombatBehaviors<MobPatch<?>> table = npc(Items.AIR, 20, 20, Items.ENDER_PEARL, Items.ENDER_PEARL);
        // Throws the first pearl. setPos then puts the NPC back at 20 blocks, so the pearl root's
        // distance check passes again and only its cooldown can hold it back.
        assertNotNull(table.execute());
        mob().setPos(20, 0, 0);
        for (int i = 0; i < 119; i++) {
            table.tick();
        }
        // The test relies on that root's maxCooldown being 120: after 119 ticks it has 1 tick
        // left, so execute returns null; the next tick brings it to 0, and the second pearl is
        // thrown.
        assertNull(table.execute());
        table.tick();
        assertNotNull(table.execute());
        assertTrue(mob().getInventory().isEmpty());
    }

    @Test
    void higherPriorityRootAlwaysWins() {
        for (long seed = 0; seed < 10; seed++) {
            // execute discards every ready root below the highest priority before drawing by
            // weight, so no seed can pick the leap.
            CECombatBehaviors.RANDOM.setSeed(seed);
            npc(Items.IRON_AXE, 6, 10, Items.COOKED_BEEF).execute(); // eating (priority 2) over leaping in (priority 1)
            assertEquals(Animations.BIPED_ROLL_BACKWARD, patch.getPlayingAnimation());
            // Still on the ground, so the jump never ran.
            assertTrue(mob().onGround());
        }
    }

    @Test
    void distanceBoundsDecideTheEscape() {
        // Collects the guard result at 8 blocks over ten seeds. Distance checks reject only
        // distance < min or distance > max, so 8 passes both bounds, and each outcome must appear
        // at least once.
        Set<Boolean> guardedAtEight = new HashSet<>();
        for (long seed = 0; seed < 10; seed++) {
            CECombatBehaviors.RANDOM.setSeed(seed);
            npc(Items.IRON_AXE, 4, 5).execute(); // DUAL_AXE guards only from 8 blocks
            assertFalse(patch.isGuarding());
            assertEquals(Items.IRON_AXE, mob().getMainHandItem()); // no block carried: nothing to swap
            npc(Items.IRON_AXE, 8, 5).execute(); // both bounds hold 8 blocks: the roll's max, the guard's min
            guardedAtEight.add(patch.isGuarding());
        }
        assertEquals(Set.of(true, false), guardedAtEight);
    }

    @Test
    void eatingStartsAtExactlyTwoThirdsHealth() {
        // 20 * 2 / 3 is about 13.33; eating heals 8, giving about 21.33, which setHealth clamps to
        // 20.
        npc(Items.AIR, 4, 20 * 2F / 3, Items.COOKED_BEEF).execute();
        assertEquals(20, mob().getHealth());
        // 13.5 is above two thirds of 20, so the test expects no root to pass at 4 blocks and the
        // beef to stay uneaten.
        assertNull(npc(Items.AIR, 4, 13.5F, Items.COOKED_BEEF).execute());
        assertEquals(List.of(Items.COOKED_BEEF), mob().getInventory());
    }

    @Test
    void comboEndsWhenTheTargetLeavesTheNextMovesRange() {
        CECombatBehaviors<MobPatch<?>> table = npc(Items.AIR, 2, 20);
        // Steps until the first one-axe combo move plays, so that its next moves are what execute
        // tries first.
        while (patch.getPlayingAnimation() != DualAxesAnimations.AXE_AUTO_1) {
            table.tick();
            table.execute();
        }
        mob().setPos(3.5, 0, 0); // every second move reaches 3 blocks; no first move starts at 3.5
        // No next move and no first move passes, so execute returns null and clears the combo.
        assertNull(table.execute());
    }

    @Test
    void withoutTargetNothingRuns() {
        for (Item offhand : ONE_AXE_AND_TWO_AXES) {
            // The NPC carries a bow, a pearl and a block, so item-based moves are available too;
            // the test expects every one of them to still need a target.
            CECombatBehaviors<MobPatch<?>> table = npc(offhand, 2, 20, Items.BOW, Items.ENDER_PEARL, Items.COBBLESTONE);
            mob().setTarget(null);
            assertNull(table.execute());
            assertNull(patch.getPlayingAnimation());
            assertFalse(patch.isGuarding());
        }
    }
}
