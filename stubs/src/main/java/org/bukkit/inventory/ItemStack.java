// Stand-in for Bukkit's ItemStack: a type, an amount and meta (stubs/, not the real API).
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private int amount;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/** A copy: changes count once set back with setItemMeta. */
	public ItemMeta getItemMeta() {
		// Unlike Bukkit, where AIR gets null, this stub gives a blank meta for every type, AIR
		// included.
		return meta == null ? new ItemMeta() : meta.clone();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
	}

	public boolean hasItemMeta() {
		return !getItemMeta().equals(new ItemMeta());
	}

	/** Same type and meta, whatever the amount. */
	public boolean isSimilar(ItemStack other) {
		return type == other.type && getItemMeta().equals(other.getItemMeta());
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ItemStack && isSimilar((ItemStack) other) && amount == ((ItemStack) other).amount;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, getItemMeta());
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		copy.setItemMeta(meta);
		return copy;
	}

	@Override
	public String toString() {
		ItemMeta shown = getItemMeta();
		// This "TYPE xAMOUNT" form is the stub's own, not Bukkit's "ItemStack{...}" form.
		return type + " x" + amount + (shown.getDisplayName() == null ? "" : " named " + shown.getDisplayName())
				+ (shown.hasLore() ? " lore " + shown.getLore() : "");
	}
}
