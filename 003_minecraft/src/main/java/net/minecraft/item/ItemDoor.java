/*
 * Places a two-block door from a held stack. It checks the spot above the clicked block, turns the
 * player's yaw into a facing, and mirrors the hinge based on neighboring doors and solid blocks.
 * It then writes both halves and uses up one item.
 */
package net.minecraft.item;

import net.minecraft.player.Player;
import net.minecraft.world.World;
import net.minecraft.world.block.Block;

public final class ItemDoor extends Item {

    /**
     * Registers at index 68 (id 324) and allows only one door per stack.
     */
    public ItemDoor(int i) {
        super(68);
        maxDamage = 64;
        maxStackSize = 1;
    }

    public final boolean onItemUse(ItemStack itemstack, Player player, World world, int i, int j, int k, int l) {
        // Only the value 1 is handled; any other value returns false and leaves the world
        // unchanged.
        if (l != 1) {
            return false;
        } else {
            j++;
            if (!Block.doorWood.canPlaceBlockAt(world, i, j, k)) {
                return false;
            }
            // Facing derived from the player's yaw, in quarter turns
            int i1 = util.MathHelper.floorDouble((player.rotationYaw + 180.0F) * 4.0F / 360.0F - 0.5) & 3;
            // Example: yaw 0 gives floor(1.5) = 1, so the offset (j1, k1) is (-1, 0); yaw 90 gives
            // floor(2.5) = 2 and (0, -1).
            int j1 = 0;
            int k1 = 0;
            if (i1 == 0) {
                k1 = 1;
            }
            if (i1 == 1) {
                j1 = -1;
            }
            if (i1 == 2) {
                k1 = -1;
            }
            if (i1 == 3) {
                j1 = 1;
            }
            // l1 counts solid cubes on the minus side at both door heights and i2 on the plus
            // side, each from 0 to 2.
            int l1 = (world.isBlockNormalCube(i - j1, j, k - k1) ? 1 : 0)
                    + (world.isBlockNormalCube(i - j1, j + 1, k - k1) ? 1 : 0);
            int i2 = (world.isBlockNormalCube(i + j1, j, k + k1) ? 1 : 0)
                    + (world.isBlockNormalCube(i + j1, j + 1, k + k1) ? 1 : 0);
            boolean flag = world.getBlockId(i - j1, j, k - k1) == Block.doorWood.blockId
                    || world.getBlockId(i - j1, j + 1, k - k1) == Block.doorWood.blockId;
            boolean flag1 = world.getBlockId(i + j1, j, k + k1) == Block.doorWood.blockId
                    || world.getBlockId(i + j1, j + 1, k + k1) == Block.doorWood.blockId;
            // Mirror the hinge next to an adjacent door or toward the side with more solid blocks
            boolean flag2 = false;
            if (flag && !flag1) {
                flag2 = true;
            } else if (i2 > l1) {
                flag2 = true;
            }
            if (flag2) {
                // Subtraction binds tighter than &, so facing 0 becomes 3 and then 7.
                i1 = i1 - 1 & 3;
                i1 += 4;
            }
            // Lower half gets the facing, upper half the same with bit 8 set
            world.setBlockWithNotify(i, j, k, Block.doorWood.blockId);
            world.setBlockMetadata(i, j, k, i1);
            world.setBlockWithNotify(i, j + 1, k, Block.doorWood.blockId);
            world.setBlockMetadata(i, j + 1, k, i1 + 8);
            // The item is used up only after both halves are placed.
            itemstack.stackSize--;
            return true;
        }
    }
}
