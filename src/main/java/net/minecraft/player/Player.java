/*
 * The player entity. Each living update regenerates stamina, heals slowly on peaceful difficulty,
 * ticks item animations, eases swing amount and camera pitch toward values taken from motion, and
 * lets nearby entities react to touching it. Damage from hostile mobs is scaled by difficulty,
 * then cut by armor in 25ths with the remainder carried over, and it wears armor. Death drops the
 * whole inventory.
 */
package net.minecraft.player;

import java.util.ArrayList;
import java.util.List;

import com.nbt.tag.CompoundTag;

import net.minecraft.core.IInventory;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.enemy.Monster;
import net.minecraft.explosive.EntityItem;
import net.minecraft.monster.HostileMob;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraft.world.block.Block;
import net.minecraft.game.world.block.tileentity.TileEntityForge;
import net.minecraft.game.world.block.tileentity.TileEntityFurnace;
import net.minecraft.world.material.Material;
import net.minecraft.game.entity.player.chat.ChatLine;

public class Player extends EntityLiving {

	/**
	 * Added each living update below 100, so refilling from zero takes 500 updates.
	 */
	public static final float STAMINA_REFRESH_RATE = 0.2F;
	public static final float STAMINA_DRAIN_PER_TICK = 2.0F;

	public InventoryPlayer inventory = new InventoryPlayer(this);
	public byte sleepState = 0;
	public int sleepTicks = 0;
	public float prevSwingAmount;
	public float swingAmount;
	protected String username;
	private int damageRemainder = 0;
	public float stamina;

	public ArrayList<ChatLine> chats;

	public Player(World world) {
		super(world);
		setLocationAndAngles(world.spawnX + 0.5D, world.spawnY, world.spawnZ + 0.5D, 0.0F, 0.0F);
		yOffset = 1.62F;
		health = 20;
		maxHealth = 20;
		texture = "/char.png";
		stamina = 100;
		chats = new ArrayList<>();

		// Each new Player replaces this static reference, so it holds the most recently built one.
		Player.globalPlayer = this;
	}

	@Override
	public final void respawn() {
		yOffset = 1.62F;
		this.setSize(0.6F, 1.8F);
		super.respawn();
		if (this.world != null)
			this.world.thePlayer = this;

		this.health = 20;
		this.deathTime = 0;
	}

	public void onInventoryChange(IInventory inventory) {

	}

	public void displayGUIFurnace(TileEntityFurnace tileentityfurnace) {
	}

	public void displayForgeGUI(TileEntityForge te) {
	}

	public void onGameEvent() {
	}

	@Override
	public void onLivingUpdate() {
		// The cap test precedes the add, so stamina can end just above 100, e.g. 99.9 becomes
		// 100.1.
		if (stamina < 100.0)
			stamina += STAMINA_REFRESH_RATE;
		if (stamina < 0.0)
			stamina = 0;

		// This binds as ((ticksExisted % 20) << 2) == 0, true only on multiples of 20, so peaceful
		// mode heals one point every 20 ticks up to 20.
		if (world.difficulty == 0 && health < 20 && ticksExisted % 20 << 2 == 0)
			heal(1);

		InventoryPlayer inventoryplayer = inventory;
		for (int i = 0; i < inventoryplayer.mainInventory.length; i++) {
			if (inventoryplayer.mainInventory[i] != null && inventoryplayer.mainInventory[i].animationTicks > 0) {
				inventoryplayer.mainInventory[i].animationTicks--;
			}
		}
		prevSwingAmount = swingAmount;
		super.onLivingUpdate();
		// speed is the horizontal speed, capped at 0.1 and zeroed in the air or when dead; tilt turns
		// vertical speed into a tilt, zeroed on the ground.
		float speed = util.MathHelper.sqrt(motionX * motionX + motionZ * motionZ);
		float tilt = (float) Math.atan(-motionY * 0.20000000298023224D) * 15F;

		if (speed > 0.1F) {
			speed = 0.1F;
		}
		if (!onGround || health <= 0) {
			speed = 0.0F;
		}
		if (onGround || health <= 0) {
			tilt = 0.0F;
		}
		// Each update closes 40% of the gap, and camera pitch 80%; swing 0 toward 0.1 gives 0.04,
		// then 0.064.
		swingAmount += (speed - swingAmount) * 0.4F;
		cameraPitch += (tilt - cameraPitch) * 0.8F;

		if (health > 0) {
			// The box reaches 1 further on x and z only, so entities beside the player count but
			// none gain extra height.
			List list = world.getEntitiesWithinAABBExcluding(this, boundingBox.grow(1, 0, 1));

			if (list != null) {
				for (int j = 0; j < list.size(); j++) {
					Entity entity = (Entity) list.get(j);

					entity.onCollideWithPlayer(this);
				}
			}
		}
	}

	@Override
	public final void onDeath(Entity entity) {
		setSize(0.2F, 0.2F);
		setPosition(posX, posY, posZ);
		motionY = 0.10000000149011612D;
		if (username.equals("ExampleUser")) {
			dropItemRandomly(new ItemStack(Item.apple, 1), true);
		}
		inventory.dropAllItems();
		// With an attacker the body is pushed 0.1 along attackedAtYaw plus rotationYaw; otherwise
		// it gets no horizontal motion.
		if (entity != null) {
			motionX = -util.MathHelper.cos((attackedAtYaw + rotationYaw) * 3.1415927F / 180F) * 0.1F;
			motionZ = -util.MathHelper.sin((attackedAtYaw + rotationYaw) * 3.1415927F / 180F) * 0.1F;
		} else {
			motionZ = motionX = 0.0D;
		}
		yOffset = 0.1F;
	}

	public final void dropItem(ItemStack itemstack) {
		dropItemRandomly(itemstack, false);
	}

	public final void dropItemRandomly(ItemStack itemstack, boolean randomly) {
		if (itemstack != null) {
			EntityItem entityitem = new EntityItem(world, posX, (posY - 0.30000001192092896D) + 0.0D, posZ, itemstack);
			entityitem.pickupDelay = 40;
			// With randomly false the item is thrown along the look direction at 0.3 with slight
			// random spread; with randomly true it goes in a random horizontal direction at up to 0.5
			// and pops up 0.2.
			if (!randomly) {
				entityitem.motionX = -util.MathHelper.sin((rotationYaw / 180F) * 3.1415927F) * util.MathHelper.cos((rotationPitch / 180F) * 3.1415927F) * 0.3F;
				entityitem.motionZ = util.MathHelper.cos((rotationYaw / 180F) * 3.1415927F) * util.MathHelper.cos((rotationPitch / 180F) * 3.1415927F) * 0.3F;
				entityitem.motionY = -util.MathHelper.sin((rotationPitch / 180F) * 3.1415927F) * 0.3F + 0.1F;
				float angle = rand.nextFloat() * 3.1415927F * 2.0F;
				float spread = 0.02F * rand.nextFloat();
				entityitem.motionX += Math.cos(angle) * spread;
				entityitem.motionY += (rand.nextFloat() - rand.nextFloat()) * 0.1F;
				entityitem.motionZ += Math.sin(angle) * spread;
			} else {
				float speed = rand.nextFloat() * 0.5F;
				float angle = rand.nextFloat() * 3.1415927F * 2.0F;
				entityitem.motionX = -util.MathHelper.sin(angle) * speed;
				entityitem.motionZ = util.MathHelper.cos(angle) * speed;
				entityitem.motionY = 0.20000000298023224D;
			}
			world.spawnEntity(entityitem);
		}
	}

	public final boolean canHarvestBlock(Block block) {
		Block block1 = block;
		InventoryPlayer inventoryplayer = inventory;
		// Only iron and rock blocks depend on the held item; an empty hand cannot harvest them.
		if (block1.material != Material.iron && block1.material != Material.rock) {
			return true;
		} else {
			ItemStack itemstack;
			return (itemstack = inventoryplayer.getStackInSlot(inventoryplayer.currentItem)) != null ? Item.itemsList[itemstack.itemID]
			        .canHarvestBlock(block1) : false;
		}
	}

	@Override
	public final boolean attackEntityFrom(Entity entity, int amount) {
		entityAge = 0;
		if (health <= 0) {
			return false;
		}
		// Hits are ignored while hurtResistantTime is above half of maxHurtResistantTime.
		if (hurtResistantTime > maxHurtResistantTime / 2.0F) {
			return false;
		}
		// Difficulty 0 cancels hostile damage, 1 turns 7 into 7/3+1 = 3, 3 turns 7 into 21/2 = 10;
		// 2 leaves it.
		if ((entity instanceof HostileMob) || (entity instanceof Monster)) {
			if (world.difficulty == 0) {
				amount = 0;
			}
			if (world.difficulty == 1) {
				amount = amount / 3 + 1;
			}
			if (world.difficulty == 3) {
				amount = (amount * 3) / 2;
			}
		}
		// Damage is counted in 25ths after armor; the remainder carries over to the next hit.
		int damageIn25ths = ((amount * (25 - inventory.getTotalArmorValue())) + damageRemainder);
		int damage = amount;
		InventoryPlayer inventoryplayer = inventory;
		for (int k = 0; k < inventoryplayer.armorInventory.length; k++) {
			if (inventoryplayer.armorInventory[k] != null
			        && (inventoryplayer.armorInventory[k].getItem() instanceof ItemArmor)) {
				// Armor wears by the difficulty-scaled damage; a piece whose stack empties is
				// removed.
				inventoryplayer.armorInventory[k].damageItem(damage);
				if (inventoryplayer.armorInventory[k].stackSize == 0) {
					inventoryplayer.armorInventory[k] = null;
				}
			}
		}

		// With armor 10 and no remainder, amount 4 gives 60 25ths, so 2 damage and a remainder of 10
		// for the next hit.
		damage = damageIn25ths / 25;
		damageRemainder = damageIn25ths % 25;
		// A hit reduced below one point never reaches the superclass and returns false, but its
		// remainder is kept.
		if (damage == 0) {
			return false;
		} else {
			return super.attackEntityFrom(entity, damage);
		}
	}

	@Override
	protected final float getEyeHeight() {
		return 0.12F;
	}

	@Override
	public void readEntityFromNBT(CompoundTag nbttagcompound) {
		super.readEntityFromNBT(nbttagcompound);
		stamina = nbttagcompound.getShort("Stamina");
		inventory.readFromNBT(nbttagcompound);
	}

	@Override
	public void writeEntityToNBT(CompoundTag nbttagcompound) {
		super.writeEntityToNBT(nbttagcompound);
		// Fractions are dropped on save: stamina 99.8 is stored as 99.
		nbttagcompound.setShort("Stamina", (short) stamina);
		inventory.writeToNBT(nbttagcompound);
	}

	public void onCollideWith(Entity entity) {
	}

	public static Player globalPlayer = null;
}
