// Stand-in for Minecraft's Items: the few items the player NPCs hold or carry.
package net.minecraft.world.item;

public class Items {
    public static final Item AIR = new Item("air", 0, false);
    public static final Item IRON_AXE = new Item("iron_axe", 0, false);
    public static final Item BOW = new Item("bow", 0, false);
    public static final Item ENDER_PEARL = new Item("ender_pearl", 0, false);
    public static final Item COOKED_BEEF = new Item("cooked_beef", 8, false);
    public static final Item COBBLESTONE = new Item("cobblestone", 0, true);
}
