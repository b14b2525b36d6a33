// Stand-in for the base mod's AVAnimations: named placeholders for the animations the behaviour tables play.
package com.elrevan.annoyingvillagers.gameasset;

import yesman.epicfight.api.animation.types.StaticAnimation;

public class AVAnimations {
    public static final StaticAnimation AXE_FUN_SKILL = new StaticAnimation("AXE_FUN_SKILL");
    public static final StaticAnimation AXE_HEAVY_AUTO_1 = new StaticAnimation("AXE_HEAVY_AUTO_1");
    public static final StaticAnimation AXE_HEAVY_AUTO_2 = new StaticAnimation("AXE_HEAVY_AUTO_2");
    public static final StaticAnimation CASTING_ONE_HAND_TOP = new StaticAnimation("CASTING_ONE_HAND_TOP");
}
