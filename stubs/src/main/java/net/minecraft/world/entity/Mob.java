// Stand-in for Minecraft's Mob: its target, what it holds in each hand and the items it carries.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class Mob extends LivingEntity {
    private LivingEntity target;
    private Item mainHand = Items.AIR;
    private Item offhand = Items.AIR;
    private final List<Item> inventory = new ArrayList<>();

    public Mob(float maxHealth) {
        super(maxHealth);
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public Item getMainHandItem() {
        return mainHand;
    }

    public void setMainHandItem(Item item) {
        this.mainHand = item;
    }

    public Item getOffhandItem() {
        return offhand;
    }

    public void setOffhandItem(Item item) {
        this.offhand = item;
    }

    /** The items it carries, one entry an item. */
    public List<Item> getInventory() {
        return inventory;
    }
}
