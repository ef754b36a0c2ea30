/*
 * Holds a display string and a shared 2048-slot title table.
 */
package net.minecraft.item;

public class ItemBase
{
     public static ItemBase[] allTitles = new ItemBase[2048];
     public String displayString;
}
