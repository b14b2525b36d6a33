// Stand-in for Epic Fight's StaticAnimation: a named placeholder with no art and no length.
package yesman.epicfight.api.animation.types;

public class StaticAnimation {
    private final String name;

    public StaticAnimation(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
