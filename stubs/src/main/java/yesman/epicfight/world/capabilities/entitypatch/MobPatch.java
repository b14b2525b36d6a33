// Stand-in for Epic Fight's MobPatch: a mob's combat state (the animation it plays now, its guard time).
package yesman.epicfight.world.capabilities.entitypatch;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import yesman.epicfight.api.animation.types.StaticAnimation;

public class MobPatch<T extends Mob> {
    private final T original;
    private StaticAnimation playingAnimation;
    private int guardTime;

    public MobPatch(T original) {
        this.original = original;
    }

    public T getOriginal() {
        return original;
    }

    public LivingEntity getTarget() {
        return original.getTarget();
    }

    /** Plays the animation; an animation ends the guard. */
    public void playAnimationSynchronized(StaticAnimation animation, float transitionTime) {
        playingAnimation = animation;
        guardTime = 0;
    }

    public StaticAnimation getPlayingAnimation() {
        return playingAnimation;
    }

    public void guard(int ticks) {
        guardTime = ticks;
    }

    public boolean isGuarding() {
        return guardTime > 0;
    }

    /** One game tick of the mob and its patch: the guard runs down by one. */
    public void tick() {
        original.tick();
        guardTime = Math.max(0, guardTime - 1);
    }
}
