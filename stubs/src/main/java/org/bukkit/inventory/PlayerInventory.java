// Stand-in for Bukkit's PlayerInventory: 36 slots, of which 0 to 8 can be held (stubs/, not the real API).
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {

	private final ItemStack[] contents = new ItemStack[36];
	private int heldSlot;

	/** The held stack itself, or a new AIR stack when the hand is empty. */
	public ItemStack getItemInHand() {
		ItemStack item = contents[heldSlot];
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public int getHeldItemSlot() {
		return heldSlot;
	}

	public void setHeldItemSlot(int slot) {
		if (slot < 0 || slot > 8) {
			throw new IllegalArgumentException("slot " + slot + " is not one of 0-8");
		}
		heldSlot = slot;
	}

	public ItemStack getItem(int slot) {
		return contents[slot];
	}

	public void setItem(int slot, ItemStack item) {
		contents[slot] = item == null || item.getType() == Material.AIR || item.getAmount() < 1 ? null : item;
	}

	/** Adds to a stack of the same item, or else to the first empty slot; a full inventory drops it. */
	public void addItem(ItemStack item) {
		for (ItemStack stack : contents) {
			if (stack != null && stack.isSimilar(item)) {
				stack.setAmount(stack.getAmount() + item.getAmount());
				return;
			}
		}
		for (int slot = 0; slot < contents.length; slot++) {
			if (contents[slot] == null) {
				contents[slot] = item.clone();
				return;
			}
		}
	}
}
