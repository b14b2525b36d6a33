// Stand-in for the base mod's player NPC hook: add-ons register which behaviour table fights for which held
// weapons, and the base mod builds, for an NPC's patch, the table that matches what the NPC holds.
package com.elrevan.annoyingvillagers.combatbehaviour;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.shelmarow.combat_evolution.ai.CECombatBehaviors;
import yesman.epicfight.world.capabilities.entitypatch.MobPatch;

public class PlayerNpcBehaviors {
    private static final Map<List<Item>, CECombatBehaviors.Builder<MobPatch<?>>> TABLES = new HashMap<>();

    public static void register(Item mainHand, Item offhand, CECombatBehaviors.Builder<MobPatch<?>> behaviors) {
        TABLES.put(List.of(mainHand, offhand), behaviors);
    }

    /** The table for what the NPC holds now, built for its patch; null when no table matches. */
    public static CECombatBehaviors<MobPatch<?>> build(MobPatch<?> mobPatch) {
        Mob mob = mobPatch.getOriginal();
        CECombatBehaviors.Builder<MobPatch<?>> behaviors = TABLES.get(List.of(mob.getMainHandItem(), mob.getOffhandItem()));
        return behaviors == null ? null : behaviors.build(mobPatch);
    }
}
