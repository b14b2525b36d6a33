// Stand-in for Epic Fight's Animations: named placeholders for the animations the behaviour tables play.
package yesman.epicfight.gameasset;

import yesman.epicfight.api.animation.types.StaticAnimation;

/**
 * Names only here; Epic Fight's animations also take a resource path, an armature and a transition
 * time.
 */
public class Animations {
    public static final StaticAnimation AXE_AIRSLASH = new StaticAnimation("AXE_AIRSLASH");
    public static final StaticAnimation BIPED_JUMP = new StaticAnimation("BIPED_JUMP");
    public static final StaticAnimation BIPED_MOB_TACHI = new StaticAnimation("BIPED_MOB_TACHI");
    public static final StaticAnimation BIPED_ROLL_BACKWARD = new StaticAnimation("BIPED_ROLL_BACKWARD");
    public static final StaticAnimation BIPED_ROLL_FORWARD = new StaticAnimation("BIPED_ROLL_FORWARD");
    public static final StaticAnimation BIPED_SNEAK = new StaticAnimation("BIPED_SNEAK");
    public static final StaticAnimation THE_GUILLOTINE = new StaticAnimation("THE_GUILLOTINE");
}
