/*
 * Returns an id's display string from ItemBase's shared title table.
 */
package net.minecraft.item;

public class ItemNames
{
    public static String getName(int id)
    {
		return ItemBase.allTitles[id].displayString;
	}
}
