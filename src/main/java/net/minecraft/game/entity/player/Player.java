/*
 * Models the controllable player entity. It registers itself as the level's player, regenerates
 * health and eases walk and tilt animation values in each aiStep, and touches nearby entities
 * through their playerTouch callback. Damage goes through hurt, which scales monster and
 * fishing-hook hits by difficulty, then reduces the hit by armor in 25ths with a carried remainder
 * before passing the rest to Mob.hurt. die shrinks the body and sets a small hop, and resetPos
 * restores the size and eye offset that die changed.
 */
package net.minecraft.game.entity.player;

import java.util.List;

import net.minecraft.game.Inventory;
import net.minecraft.game.entity.Entity;
import net.minecraft.game.entity.Mob;
import net.minecraft.game.entity.item.ItemEntity;
import net.minecraft.game.entity.monster.Monster;
import net.minecraft.game.entity.projectile.FishingHook;
import net.minecraft.game.item.ArmorItem;
import net.minecraft.game.item.Item;
import net.minecraft.game.item.ItemStack;
import net.minecraft.game.level.Level;
import net.minecraft.game.level.block.Block;
import net.minecraft.game.level.block.entity.BlockEntity;
import net.minecraft.game.level.material.Material;
import util.MathHelper;

public class Player extends Mob
{

	public PlayerInventory inventory = new PlayerInventory(this);
	public byte sleepTimer = 0;
	public int idleTicks = 0;
	/**
	 * prevWalkAnim holds the walkAnim value from before the latest aiStep, so both the previous
	 * and current values are available.
	 */
	public float prevWalkAnim;
	public float walkAnim;
	public int gamemode;
	protected String name;
	/**
	 * Leftover of armor-reduced damage in 25ths, from 0 to 24, which hurt adds to the next hit.
	 */
	private int damageRemainder = 0;

	public Player(Level level)
	{
		super(level);
		// A null level is tolerated: registration is skipped and the spawn height falls back to 0.
		if (level != null)
			level.player = this;

		moveTo(0.0, level == null ? 0.0 : level.spawnY, 0.0, 0.0F, 0.0F);
		heightOffset = 1.62F;

		health = 20;
		lastHealth = 20;

		textureName = "/char.png";
	}

	@Override public final void resetPos()
	{
		heightOffset = 1.62F;
		// Undoes the 0.2 by 0.2 size and the 0.1 eye offset that die sets, before the superclass
		// reset runs.
		setSize(0.6F, 1.8F);
		super.resetPos();

		if (level != null)
			level.player = this;

		health = 20;
		deathTime = 0;
	}

	@Override public void aiStep()
	{
		// Regenerate health on the lowest difficulty
		if (this.level.difficulty == 0)
			if (health < 20)
				if (this.tickCount % 20 << 2 == 0)
					heal(1);
		PlayerInventory inv = this.inventory;
		for (int slot = 0; slot < inv.mainSlots.length; slot++)
			if (inv.mainSlots[slot] != null && inv.mainSlots[slot].popTime > 0)
				inv.mainSlots[slot].popTime--;

		this.prevWalkAnim = this.walkAnim;
		super.aiStep();
		float speed = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
		float tiltTarget = (float)Math.atan(-this.motionY * 0.20000000298023224D) * 15.0F;
		// Walk target is the horizontal speed capped at 0.1, forced to 0 in the air or when dead;
		// tilt target grows with vertical speed, e.g. motionY -0.5 gives atan(0.1) * 15, about
		// 1.5, and is 0 on the ground or when dead.
		if (speed > 0.1F)
			speed = 0.1F;

		if (!this.onGround || this.health <= 0)
			speed = 0.0F;

		if (this.onGround || this.health <= 0)
			tiltTarget = 0.0F;

		// Each tick closes 40% of the gap to the walk target and 80% of the gap to the tilt
		// target.
		this.walkAnim += (speed - this.walkAnim) * 0.4F;
		this.tilt += (tiltTarget - this.tilt) * 0.8F;
		if (this.health > 0)
		{
			// Touches each entity within a block sideways, so items lying there are picked up.
			List nearby = this.level.entityMap.getEntitiesExcluding(this, this.boundingBox.grow(1.0D, 0.0D, 1.0D));
			for (int i = 0; i < nearby.size(); i++)
				((Entity)nearby.get(i)).playerTouch(this);
		}
	}

	/**
	 * closeContainer, openInventory and openBlockEntity have empty bodies in this class.
	 */
	public void closeContainer()
	{
	}

	@Override public final void die(Entity killer)
	{
		setSize(0.2F, 0.2F);
		setPos(this.x, this.y, this.z);

		this.motionY = 0.10000000149011612D;
		if ("ExamplePlayer".equals(this.name))
			drop(new ItemStack(Item.deathDrop, 1), false);

		// With a killer, the body moves at 0.1 along the negated cosine and sine of hurtDir plus
		// yaw, converted from degrees; without one it only rises.
		if (killer != null)
		{
			this.motionX = (-MathHelper.cos((this.hurtDir + this.yaw) * 3.1415927F / 180.0F) * 0.1F);
			this.motionZ = (-MathHelper.sin((this.hurtDir + this.yaw) * 3.1415927F / 180.0F) * 0.1F);
		}
		else
		{
			motionZ = 0.0D;
			motionX = 0.0D;
		}
		this.heightOffset = 0.1F;
	}

	/**
	 * Empty body, so a remove call leaves the player in the level.
	 */
	@Override
	public final void remove()
	{
	}

	public final void drop(ItemStack stack)
	{
		drop(stack, false);
	}

	public final void drop(ItemStack stack, boolean randomly)
	{
		if (stack != null)
		{
			ItemEntity item = new ItemEntity(this.level, this.x, this.y - 0.30000001192092896D, this.z, stack);
			item.throwTime = 40;

			if (randomly)
			{
				// Flung in a random direction at up to 0.5.
				float power = this.random.nextFloat() * 0.5F;
				float angle = this.random.nextFloat() * 3.1415927F * 2.0F;
				item.motionX = (-MathHelper.sin(angle) * power);
				item.motionZ = (MathHelper.cos(angle) * power);
				item.motionY = 0.20000000298023224D;
			}
			else
			{
				// Thrown along the look direction at 0.3 plus 0.1 upward: yaw 0 and pitch 0 give
				// (0, 0.1, 0.3), before up to 0.02 of horizontal spread and vertical noise between
				// -0.1 and 0.1.
				item.motionX = (-MathHelper.sin(this.yaw / 180.0F * 3.1415927F) * MathHelper.cos(this.pitch / 180.0F * 3.1415927F) * 0.3F);
				item.motionZ = (MathHelper.cos(this.yaw / 180.0F * 3.1415927F) * MathHelper.cos(this.pitch / 180.0F * 3.1415927F) * 0.3F);
				item.motionY = (-MathHelper.sin(this.pitch / 180.0F * 3.1415927F) * 0.3F + 0.1F);
				float angle = this.random.nextFloat() * 3.1415927F * 2.0F;
				float spread = 0.02F * this.random.nextFloat();
				item.motionX += Math.cos(angle) * spread;
				item.motionY += (this.random.nextFloat() - this.random.nextFloat()) * 0.1F;
				item.motionZ += Math.sin(angle) * spread;
			}
			this.level.spawnEntityInWorld(item);
		}
	}

	/**
	 * Blocks of stone or metal material need a held item able to harvest them; everything else can always be
	 * harvested.
	 */
	public final boolean canHarvest(Block block)
	{
		Block target = block;
		PlayerInventory inv = this.inventory;
		if (target.material != Material.stone && target.material != Material.metal)
			return true;
		ItemStack held = inv.getStackInSlot(inv.currentSlot);
		// An empty hand cannot harvest stone or metal.
		if (held != null)
		{
			return Item.itemsList[held.itemId].canHarvest(target);
		}
		return false;
	}

	public void openInventory(Inventory container)
	{
	}

	@Override protected final float getEyeHeight()
	{
		return 0.12F;
	}

	/**
	 * Called when the entity is attacked.
	 */
	@Override
	public final boolean hurt(Entity attacker, int damage)
	{
		// Reset even when the hit is then ignored.
		this.noActionTime = 0;
		if (this.health <= 0)
			return false;
		// Hits are ignored while invulnerableTime is above half of invulnerableDuration.
		if ((this.invulnerableTime > this.invulnerableDuration / 2.0F))
			return false;

		// Only monster and fishing-hook damage is scaled: 4 becomes 0 on difficulty 0, 2 on
		// difficulty 1, stays 4 on difficulty 2 and becomes 6 on difficulty 3.
		if ((attacker instanceof Monster) || (attacker instanceof FishingHook))
		{
			if (this.level.difficulty == 0)
				damage = 0;
			if (this.level.difficulty == 1)
				damage = damage / 3 + 1;
			if (this.level.difficulty == 3)
				damage = damage * 3 / 2;
		}

		// Armor reduces damage in 25ths; the leftover fraction carries over to the next hit
		int effectiveDamage = damage * (25 - this.inventory.getArmorValue()) + this.damageRemainder;
		PlayerInventory inv = this.inventory;
		// Each armor piece takes the difficulty-scaled damage as wear and is cleared once its
		// count reaches 0; this wear does not lower the protection already computed for this hit.
		for (int slot = 0; slot < inv.armorSlots.length; slot++)
			if (inv.armorSlots[slot] != null && (inv.armorSlots[slot].getItem() instanceof ArmorItem))
			{
				inv.armorSlots[slot].damageItem(damage);
				if (inv.armorSlots[slot].count == 0)
					inv.armorSlots[slot] = null;
			}
		// Example: damage 4 with armor value 10 and no remainder gives 60, so 2 damage is dealt
		// and 10 is kept.
		damage = effectiveDamage / 25;
		this.damageRemainder = (effectiveDamage % 25);
		// A hit rounded down to 0 returns false without reaching Mob.hurt, though its remainder is
		// kept.
		if (damage == 0)
			return false;
		return super.hurt(attacker, damage);
	}

	public void openBlockEntity(BlockEntity blockEntity)
	{

	}
}
