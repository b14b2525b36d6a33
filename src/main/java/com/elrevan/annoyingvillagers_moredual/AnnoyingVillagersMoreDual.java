package com.elrevan.annoyingvillagers_moredual;

import com.elrevan.annoyingvillagers.combatbehaviour.PlayerNpcBehaviors;
import com.elrevan.annoyingvillagers_moredual.combatbehaviour.PlayerNpcDualAxe;

import net.minecraft.world.item.Items;
import net.minecraftforge.fml.common.Mod;

/** What Forge constructs: hands the one-axe and two-axe tables to the base mod's player NPCs. */
@Mod("annoyingvillagers_moredual")
public class AnnoyingVillagersMoreDual {
    public AnnoyingVillagersMoreDual() {
        PlayerNpcBehaviors.register(Items.IRON_AXE, Items.AIR, PlayerNpcDualAxe.AXE);
        PlayerNpcBehaviors.register(Items.IRON_AXE, Items.IRON_AXE, PlayerNpcDualAxe.DUAL_AXE);
    }
}
