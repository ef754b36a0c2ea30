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
            int facing = util.MathHelper.floorDouble((player.rotationYaw + 180.0F) * 4.0F / 360.0F - 0.5) & 3;
            // Example: yaw 0 gives floor(1.5) = 1, so (offsetX, offsetZ) is (-1, 0); yaw 90 gives
            // floor(2.5) = 2 and (0, -1).
            int offsetX = 0;
            int offsetZ = 0;
            if (facing == 0) {
                offsetZ = 1;
            }
            if (facing == 1) {
                offsetX = -1;
            }
            if (facing == 2) {
                offsetZ = -1;
            }
            if (facing == 3) {
                offsetX = 1;
            }
            // solidOnMinusSide and solidOnPlusSide count solid cubes at both door heights on their
            // side, each from 0 to 2.
            int solidOnMinusSide = (world.isBlockNormalCube(i - offsetX, j, k - offsetZ) ? 1 : 0)
                    + (world.isBlockNormalCube(i - offsetX, j + 1, k - offsetZ) ? 1 : 0);
            int solidOnPlusSide = (world.isBlockNormalCube(i + offsetX, j, k + offsetZ) ? 1 : 0)
                    + (world.isBlockNormalCube(i + offsetX, j + 1, k + offsetZ) ? 1 : 0);
            boolean doorOnMinusSide = world.getBlockId(i - offsetX, j, k - offsetZ) == Block.doorWood.blockId
                    || world.getBlockId(i - offsetX, j + 1, k - offsetZ) == Block.doorWood.blockId;
            boolean doorOnPlusSide = world.getBlockId(i + offsetX, j, k + offsetZ) == Block.doorWood.blockId
                    || world.getBlockId(i + offsetX, j + 1, k + offsetZ) == Block.doorWood.blockId;
            // Mirror the hinge next to an adjacent door or toward the side with more solid blocks
            boolean flag2 = false;
            if (doorOnMinusSide && !doorOnPlusSide) {
                flag2 = true;
            } else if (solidOnPlusSide > solidOnMinusSide) {
                flag2 = true;
            }
            if (flag2) {
                // Subtraction binds tighter than &, so facing 0 becomes 3 and then 7.
                facing = facing - 1 & 3;
                facing += 4;
            }
            // Lower half gets the facing, upper half the same with bit 8 set
            world.setBlockWithNotify(i, j, k, Block.doorWood.blockId);
            world.setBlockMetadata(i, j, k, facing);
            world.setBlockWithNotify(i, j + 1, k, Block.doorWood.blockId);
            world.setBlockMetadata(i, j + 1, k, facing + 8);
            // The item is used up only after both halves are placed.
            itemstack.stackSize--;
            return true;
        }
    }
}
