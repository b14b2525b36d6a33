// Stand-in for Minecraft's Item: a named item that may heal when eaten or be a block. No art, no stacks.
package net.minecraft.world.item;

public class Item {
    private final String name;
    private final int healAmount;
    private final boolean block;

    public Item(String name, int healAmount, boolean block) {
        this.name = name;
        this.healAmount = healAmount;
        this.block = block;
    }

    public boolean isEdible() {
        return healAmount > 0;
    }

    public int getHealAmount() {
        return healAmount;
    }

    public boolean isBlock() {
        return block;
    }

    @Override
    public String toString() {
        return name;
    }
}
