// Stands in for the base game's bowl of soup.
package net.minecraft.item;

public class ItemSoup extends ItemFood {

	public ItemSoup(int id, int healAmount) {
		super(id, healAmount);
	}
}
