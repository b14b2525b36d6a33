// Stand-in for the dual axes mod's DualAxesAnimations: named placeholders for the animations the behaviour tables play.
package M6FGR.dualaxes.gameassets;

import yesman.epicfight.api.animation.types.StaticAnimation;

/**
 * Each field here holds only a name, while Epic Fight builds its animations from a transition
 * time, a resource path and an armature.
 */
public class DualAxesAnimations {
    public static final StaticAnimation AXE_AUTO_1 = new StaticAnimation("AXE_AUTO_1");
    public static final StaticAnimation AXE_AUTO_2 = new StaticAnimation("AXE_AUTO_2");
    public static final StaticAnimation AXE_AUTO_3 = new StaticAnimation("AXE_AUTO_3");
    public static final StaticAnimation AXE_DUAL_AUTO_1 = new StaticAnimation("AXE_DUAL_AUTO_1");
    public static final StaticAnimation AXE_DUAL_AUTO_2 = new StaticAnimation("AXE_DUAL_AUTO_2");
    public static final StaticAnimation AXE_DUAL_AUTO_3 = new StaticAnimation("AXE_DUAL_AUTO_3");
    public static final StaticAnimation AXE_DUAL_AIRSLASH = new StaticAnimation("AXE_DUAL_AIRSLASH");
    public static final StaticAnimation AXE_DUAL_DASH = new StaticAnimation("AXE_DUAL_DASH");
    public static final StaticAnimation AXE_SPINNING_DEATH = new StaticAnimation("AXE_SPINNING_DEATH");
}
