// The host's part, as Forge and the base mod would do it: constructs the mod, makes a target and player NPCs
// (one axe; two axes) with a few carried items at a few distances, takes each NPC's table from the base mod's
// hook and ticks it, printing each action: tick, NPC, distance, health, animation or guard, what changed.
// Run after `mvn compile` with: java -cp target/classes example/FightDemo.java
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.elrevan.annoyingvillagers.combatbehaviour.PlayerNpcBehaviors;
import com.elrevan.annoyingvillagers_moredual.AnnoyingVillagersMoreDual;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.shelmarow.combat_evolution.ai.CECombatBehaviors;
import yesman.epicfight.world.capabilities.entitypatch.MobPatch;

/**
 * Runs every scene with each off hand, then builds one archer whose held items match no table.
 */
public class FightDemo {
    /**
     * One setup: the NPC starts this far along x from a target at the origin, both with 20 max
     * health, and carries these items; setHealth clamps any health above 20.
     */
    record Scene(String what, double distance, float npcHealth, float targetHealth, List<Item> carried) {}

    public static void main(String[] args) {
        // Constructing the mod registers both tables; without this step, build returns null for
        // every NPC and fight throws a NullPointerException at table.tick().
        new AnnoyingVillagersMoreDual();
        // RANDOM is the table runtime's only source of randomness, so a fixed seed makes root and
        // move choices, and therefore the printout, repeat from run to run.
        CECombatBehaviors.RANDOM.setSeed(7);
        List<Scene> scenes = List.of(
                new Scene("close fight", 2, 20, 20, List.of(Items.ENDER_PEARL)),
                new Scene("leap in", 6, 20, 20, List.of()),
                new Scene("bow carried", 10, 20, 20, List.of(Items.BOW)),
                new Scene("pearls carried", 20, 20, 20, List.of(Items.ENDER_PEARL, Items.ENDER_PEARL)),
                new Scene("weak target", 4, 20, 3, List.of()),
                new Scene("hurt, with food", 4, 10, 20, List.of(Items.COOKED_BEEF)),
                new Scene("weak, no food", 4, 4, 20, List.of(Items.COBBLESTONE)));
        // AIR pairs with the main-hand iron axe to form the one-axe key, and IRON_AXE forms the
        // two-axe key, matching the mod constructor's registrations.
        for (Item offhand : List.of(Items.AIR, Items.IRON_AXE)) {
            String npc = offhand == Items.AIR ? "one axe" : "two axes";
            for (Scene scene : scenes) {
                System.out.println("== " + npc + ": " + scene.what());
                fight(npc, offhand, scene);
            }
        }
        // A bow in the main hand with an empty off hand matches no registered pair, so build
        // returns null and the line prints "table null".
        Mob archer = new Mob(20);
        archer.setMainHandItem(Items.BOW);
        System.out.println("== bow in hand: table " + PlayerNpcBehaviors.build(new MobPatch<>(archer)));
    }

    static void fight(String npc, Item offhand, Scene scene) {
        // Fresh entities for each scene, so health, used items and cooldowns from one scene never
        // carry into the next.
        LivingEntity target = new LivingEntity(20);
        target.setHealth(scene.targetHealth());
        Mob mob = new Mob(20);
        mob.setHealth(scene.npcHealth());
        // The target stays at the origin, so this x is the starting distance: 6 gives distanceTo
        // 6.0.
        mob.setPos(scene.distance(), 0, 0);
        mob.setTarget(target);
        mob.setMainHandItem(Items.IRON_AXE);
        mob.setOffhandItem(offhand);
        mob.getInventory().addAll(scene.carried());
        MobPatch<Mob> patch = new MobPatch<>(mob);
        // Built after the hands are set, because build looks the table up by the current main and
        // off hand; a later swap, such as moving a bow to the main hand, keeps this same table.
        CECombatBehaviors<MobPatch<?>> table = PlayerNpcBehaviors.build(patch);
        for (int tick = 1; tick <= 30; tick++) {
            patch.tick();
            table.tick();
            // Only ticks 5, 10, ..., 30 execute, six chances in all; between them, table.tick()
            // lowers every root cooldown by five.
            if (tick % 5 != 0) {
                continue;
            }
            // Read before execute, so the printed distance and health are the conditions the
            // behaviour was chosen under.
            double distance = mob.distanceTo(target);
            float health = mob.getHealth();
            Map<String, String> before = state(mob, target);
            Object behavior = table.execute();
            // Null when no combo move and no ready root's first move passes its checks; such ticks
            // print nothing.
            if (behavior == null) {
                continue;
            }
            StringBuilder changed = new StringBuilder();
            // Compares each state value after execute with its value before; for example, eating
            // at 10 health with one cooked beef (which heals 8) adds "health: 10.0 -> 18.0".
            state(mob, target).forEach((key, value) -> {
                if (!value.equals(before.get(key))) {
                    changed.append("  ").append(key).append(": ").append(before.get(key)).append(" -> ").append(value);
                }
            });
            // behavior prints through Behavior.toString, which gives the animation's name, or
            // "guard N ticks" for a guard.
            System.out.printf("tick %2d  %-8s  distance %5.1f  health %4.1f  %-20s%s%n", tick, npc, distance, health,
                    behavior, changed);
            // A finishing move sets the target's health to 0; once the target is cleared, every
            // distance-bounded move fails its check.
            if (!target.isAlive()) {
                mob.setTarget(null); // the host drops a dead target
            }
        }
    }

    /**
     * Each value is stored as a string so before and after can be compared with equals; distance
     * keeps one decimal, so changes smaller than 0.05 don't show, and LinkedHashMap keeps this
     * order in the printout.
     */
    static Map<String, String> state(Mob mob, LivingEntity target) {
        Map<String, String> state = new LinkedHashMap<>();
        state.put("distance", String.format("%.1f", mob.distanceTo(target)));
        state.put("health", String.valueOf(mob.getHealth()));
        state.put("main hand", String.valueOf(mob.getMainHandItem()));
        state.put("carried", String.valueOf(mob.getInventory()));
        state.put("on ground", String.valueOf(mob.onGround()));
        state.put("target health", String.valueOf(target.getHealth()));
        return state;
    }
}
