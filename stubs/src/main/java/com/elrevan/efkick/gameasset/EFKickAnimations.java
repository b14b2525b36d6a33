// Stand-in for the kick mod's EFKickAnimations: named placeholders for the animations the behaviour tables play.
package com.elrevan.efkick.gameasset;

import yesman.epicfight.api.animation.types.StaticAnimation;

public class EFKickAnimations {
    public static final StaticAnimation KICK_1 = new StaticAnimation("KICK_1");
    public static final StaticAnimation KICK_2 = new StaticAnimation("KICK_2");
    public static final StaticAnimation KICK_3 = new StaticAnimation("KICK_3");
    public static final StaticAnimation KICK_4 = new StaticAnimation("KICK_4");
    public static final StaticAnimation KICK_C = new StaticAnimation("KICK_C");
    public static final StaticAnimation KICK_H = new StaticAnimation("KICK_H");
    public static final StaticAnimation KICK_RUSH = new StaticAnimation("KICK_RUSH");
}
