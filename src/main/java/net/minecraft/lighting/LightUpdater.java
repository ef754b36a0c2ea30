/*
 * Recomputes block light and sky light for one Level by flood-filling in place over the level's
 * own block, light and height-map arrays. Callers queue boxes with queueBlockUpdate, column ranges
 * with queueHeightUpdate, or change the sky level with setSkyLightLevel, and tick() drains this
 * work a little per call. Queued boxes become cell indices pushed onto a stack of pooled int
 * buffers, with one visited bit per queued cell. The propagation loop pops a cell, recomputes its
 * light from sky, opacity, emission and neighbours, and pushes neighbours that no longer fit.
 * Bounds of changed cells go to the level's LightListeners, at most five boxes per tick.
 */
package net.minecraft.lighting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.game.level.block.Block;
import net.minecraft.game.level.Level;

/**
 * Incremental light propagator for one Level. It shares the chunk's block, light and
 * height-map arrays and changes them in place. Work is spread over tick() calls through queues and
 * fixed budgets.
 */
public final class LightUpdater
{
	private int sizeX;
	private int sizeZ;
	private int sizeY;
	private byte[] blockIds;
	/**
	 * Low four bits of each byte are the light value; tick writes only those bits and keeps the
	 * high four (& 240).
	 */
	private byte[] lightLevels;
	/**
	 * Indexed x + z * sizeX; cells at or above a column's height receive the sky level in tick.
	 */
	private int[] heightMap;

	/**
	 * FIFO of changed boxes awaiting delivery to listeners.
	 */
	private List notifications = new ArrayList();
	private List pendingBlocks = new ArrayList();
	private List heightUpdates = new ArrayList();
	/**
	 * Parked full buffers, each with its entry count in its last slot; popped last-in first-out.
	 */
	private List filledBuffers = new ArrayList();
	private List freeBuffers = new ArrayList();

	/**
	 * Current stack of queued cell indices; nodeCount is its top.
	 */
	private int[] nodeBuffer;
	private int nodeCount = 0;
	/**
	 * One bit per cell, set while the cell is queued and cleared by XOR when tick pops it, so a
	 * cell is never queued twice at once.
	 */
	private byte[] visited;

	/**
	 * Sky sweep in progress; while non-null, tick advances only this sweep.
	 */
	private LightUpdate current = null;
	private int brightness = 0;
	private int deltaBrightness;

	public LightUpdater(Level chunkData)
	{
		this.nodeBuffer = this.obtainBuffer();
		this.chunk = chunkData;
		this.sizeX = chunkData.width;
		this.sizeZ = chunkData.depth;
		this.sizeY = chunkData.height;
		this.visited = new byte[chunkData.blocks.length / 8];
		this.blockIds = chunkData.blocks;
		this.lightLevels = chunkData.lightData;
		this.heightMap = chunkData.heightMap;
	}

	private int[] obtainBuffer()
	{
		if (this.freeBuffers.size() > 0)
		{
			return (int[])this.freeBuffers.remove(this.freeBuffers.size() - 1);
		}
		else
		{
			// 32768 slots; parking at length - 32 leaves room for the up to six neighbours a
			// popped cell can push before the next check.
			return new int[32768];
		}
	}

	/**
	 * x and z are the start column, width and depth its extent; tick reads them back from fields
	 * x0, y0, x1 and y1 of the entry.
	 */
	public final void queueHeightUpdate(int x, int z, int width, int depth)
	{
		this.heightUpdates.add(new LightUpdate(this, x, z, 0, width, depth, 1));
	}

	/**
	 * Clamps the level to 0..15 and finishes a running sky sweep, then does nothing more if the
	 * level is unchanged. Otherwise it starts a sky sweep with the old level in brightness and the
	 * sign of the change in deltaBrightness.
	 */
	public final void setSkyLightLevel(int level)
	{
		if (level > 15)
		{
			level = 15;
		}

		if (level < 0)
		{
			level = 0;
		}

		// Runs any unfinished sweep to completion, 64 columns per call, so the new change starts
		// from settled values.
		while (this.current != null)
		{
			this.resumeSkyUpdate(64);
		}

		this.deltaBrightness = level - this.chunk.skyLightLevel;

		if (this.deltaBrightness == 0)
		{
			return;
		}

		this.brightness = this.chunk.skyLightLevel;
		this.chunk.skyLightLevel = level;

		this.current = new LightUpdate(this, 0, 0, 0, this.chunk.width, this.chunk.height, this.chunk.depth);
	}

	/**
	 * Budget counts x columns, each covering every z; the final column always runs even when the
	 * budget is spent.
	 */
	private void resumeSkyUpdate(int budget)
	{
		int startX = this.current.x0;
		int endX = this.current.x1;
		int startZ = this.current.z0;
		int endZ = this.current.z1;

		for (int x = startX; x < endX; ++x)
		{
			// Out of budget: remember where to continue on the next call
			if (budget-- <= 0 && x != endX - 1)
			{
				this.current.x0 = x;
				return;
			}

			for (int z = startZ; z < endZ; ++z)
			{
				// Starts just below the stored height and walks down to the first cell of opacity
				// 100 or more, or to y 0.
				int y = this.heightMap[x + z * this.sizeX] - 1;

				while (y > 0 && Block.lightOpacityArray[this.blockIds[(y * this.sizeZ + z) * this.sizeX + x]] < 100)
				{
					--y;
				}

				for (y = y + 1; y < this.sizeY; ++y)
				{
					int index = (y * this.sizeZ + z) * this.sizeX + x;
					int light;

					// Only non-emitting cells at or below the old sky level move, by one step
					// toward the new level whatever the size of the change; with old level 15 and
					// delta negative, a cell at 12 becomes 11.
					if (Block.lightValueArray[this.blockIds[index]] == 0)
					{
						if ((light = this.lightLevels[index] & 15) <= this.brightness)
						{
							if (this.deltaBrightness < 0 && light > 0)
							{
								--this.lightLevels[index];
							}
							else if (this.deltaBrightness > 0 && light < 15)
							{
								++this.lightLevels[index];
							}
						}
					}
				}
			}
		}

		// After the sweep, the whole level is queued in 32 by 32 column tiles, once for
		// recomputation and once for listener notification.
		for (int regionX = 0; regionX < this.sizeX; regionX += 32)
		{
			for (int regionZ = 0; regionZ < this.sizeZ; regionZ += 32)
			{
				this.pendingBlocks.add(new LightUpdate(this, regionX, 0, regionZ, regionX + 32, this.sizeY, regionZ + 32));
				this.notifications.add(new LightUpdate(this, regionX, 0, regionZ, regionX + 32, this.sizeY, regionZ + 32));
			}
		}

		for (int i = 0; i < this.chunk.listeners.size(); ++i)
		{
			LightListener listener = (LightListener)this.chunk.listeners.get(i);
			listener.skyLightChanged();
		}

		// Clearing current lets tick return to normal queue work.
		this.current = null;
	}

	public final void queueBlockUpdate(int x0, int y0, int z0, int x1, int y1, int z1)
	{
		this.pendingBlocks.add(new LightUpdate(this, x0, y0, z0, x1, y1, z1));
	}

	/**
	 * Half-open box. Indices use x + y * sizeX + z * sizeX * sizeY, which tick decodes; with sizeX
	 * 4 and sizeY 8, cell (1, 2, 3) is 105, stored as bit 1 of visited byte 13.
	 */
	private void enqueueRegion(int x0, int y0, int z0, int x1, int y1, int z1)
	{
		for (int y = y0; y < y1; ++y)
		{
			for (int z = z0; z < z1; ++z)
			{
				for (int x = x0; x < x1; ++x)
				{
					int index = x + y * this.sizeX + z * this.sizeX * this.sizeY;

					if ((this.visited[index >> 3] & 1 << (index & 7)) == 0)
					{
						this.visited[index >> 3] = (byte)(this.visited[index >> 3] | 1 << (index & 7));
						this.nodeBuffer[this.nodeCount++] = index;
						if ((this.visited[index >> 3] & 1 << (index & 7)) == 0)
						{
							System.out.println("OMG ERROR!");
						}

						// Buffer nearly full: park it (its last slot keeps the entry count) and continue in a fresh one
						if (this.nodeCount > this.nodeBuffer.length - 32)
						{
							// At 32768 slots the check fires at count 32737; the newest entry
							// moves to the fresh buffer and the parked one records 32736 in slot
							// 32767.
							int carried = this.nodeBuffer[--this.nodeCount];
							this.nodeBuffer[this.nodeBuffer.length - 1] = this.nodeCount;
							this.filledBuffers.add(this.nodeBuffer);
							this.nodeBuffer = this.obtainBuffer();
							this.nodeCount = 1;
							this.nodeBuffer[0] = carried;
						}
					}
				}
			}
		}
	}

	/**
	 * Each call drops one pooled free buffer, delivers up to five notifications, then either
	 * advances a sky sweep by 8 columns and returns, or runs 16 passes of queue work.
	 */
	public final void tick()
	{
		if (this.freeBuffers.size() > 0)
		{
			this.freeBuffers.remove(this.freeBuffers.size() - 1);
		}

		int notifyBudget = 5;

		while (this.notifications.size() > 0 && notifyBudget-- > 0)
		{
			LightUpdate update = (LightUpdate)this.notifications.remove(0);

			for (int i = 0; i < this.chunk.listeners.size(); ++i)
			{
				((LightListener)this.chunk.listeners.get(i)).lightChanged(update.x0, update.y0, update.z0, update.x1, update.y1, update.z1);
			}
		}

		if (this.current != null)
		{
			this.resumeSkyUpdate(8);
			return;
		}

		// Each pass takes at most one pending box and one height update, then spends up to 1024
		// propagation steps.
		for (int pass = 0; pass < 16; ++pass)
		{
			boolean didWork = false;

			if (this.pendingBlocks.size() > 0)
			{
				didWork = true;
				LightUpdate update = (LightUpdate)this.pendingBlocks.remove(0);
				this.enqueueRegion(update.x0, update.y0, update.z0, update.x1, update.y1, update.z1);
			}

			if (this.heightUpdates.size() > 0)
			{
				didWork = true;
				LightUpdate update = (LightUpdate)this.heightUpdates.remove(0);
				int startX = update.x0;
				int startZ = update.y0;
				int width = update.x1;
				int depth = update.y1;

				for (int x = startX; x < startX + width; ++x)
				{
					for (int z = startZ; z < startZ + depth; ++z)
					{
						int oldHeight = this.heightMap[x + z * this.sizeX];

						int y;
						// Scans down from the top while opacity is 0, stopping at the first cell
						// with any opacity or at y 0; the height stored is one above it.
						for (y = this.sizeY - 1; y > 0 && Block.lightOpacityArray[this.blockIds[(y * this.sizeZ + z) * this.sizeX + x]] == 0; --y)
						{
						}

						this.heightMap[x + z * this.sizeX] = y + 1;
						if (oldHeight != y)
						{
							// Queues the cells between the old height and y, upper bound excluded.
							this.enqueueRegion(x, oldHeight < y ? oldHeight : y, z, x + 1, oldHeight > y ? oldHeight : y, z + 1);
						}
					}
				}
			}

			int skyLevel = this.chunk.skyLightLevel;
			// -999 marks that no cell has changed yet in this pass.
			int minX = -999;
			int maxX = -999;
			int minY = -999;
			int maxY = -999;
			int minZ = -999;
			int maxZ = -999;
			int budget = 1024;
			int processed = 0;

			// A step either pops a cell, swaps in a parked buffer, or parks a full one.
			while (budget-- > 0 && (this.nodeCount > 0 || this.filledBuffers.size() > 0))
			{
				++processed;

				// An empty stack goes back to the free pool and the last parked buffer resumes
				// with the count from its last slot.
				if (this.nodeCount == 0)
				{
					if (this.nodeBuffer != null)
					{
						this.freeBuffers.add(this.nodeBuffer);
					}

					this.nodeBuffer = (int[])this.filledBuffers.remove(this.filledBuffers.size() - 1);
					this.nodeCount = this.nodeBuffer[this.nodeBuffer.length - 1];
				}

				if (this.nodeCount > this.nodeBuffer.length - 32)
				{
					int carried = this.nodeBuffer[--this.nodeCount];
					this.nodeBuffer[this.nodeBuffer.length - 1] = this.nodeCount;
					this.filledBuffers.add(this.nodeBuffer);
					this.nodeBuffer = this.obtainBuffer();
					this.nodeCount = 1;
					this.nodeBuffer[0] = carried;
					// Parking spends a step without popping a cell.
					continue;
				}

				int index = this.nodeBuffer[--this.nodeCount];
				int x = index % this.sizeX;
				int y = index / this.sizeX % this.sizeY;
				int z = index / this.sizeX / this.sizeY % this.sizeZ;
				this.visited[index >> 3] = (byte)(this.visited[index >> 3] ^ 1 << (index & 7));
				// Sky light only reaches cells at or above the column height.
				int light = y >= this.heightMap[x + z * this.sizeX] ? skyLevel : 0;
				byte block = this.blockIds[(y * this.sizeZ + z) * this.sizeX + x];
				int opacity;

				// Opacity over 100 blocks all light; otherwise light below 15 takes the brightest
				// neighbour minus the falloff, at least 1, so a neighbour at 12 gives 11 through
				// air or 9 through opacity 3.
				if ((opacity = Block.lightOpacityArray[block]) > 100)
				{
					light = 0;
				}
				else if (light < 15)
				{
					int falloff = opacity;
					if (opacity == 0)
					{
						falloff = 1;
					}

					int neighborLight;

					if (x > 0 && (neighborLight = (this.lightLevels[(y * this.sizeZ + z) * this.sizeX + (x - 1)] & 15) - falloff) > light)
					{
						light = neighborLight;
					}

					if (x < this.sizeX - 1 && (neighborLight = (this.lightLevels[(y * this.sizeZ + z) * this.sizeX + (x + 1)] & 15) - falloff) > light)
					{
						light = neighborLight;
					}

					if (y > 0 && (neighborLight = (this.lightLevels[((y - 1) * this.sizeZ + z) * this.sizeX + x] & 15) - falloff) > light)
					{
						light = neighborLight;
					}

					if (y < this.sizeY - 1 && (neighborLight = (this.lightLevels[((y + 1) * this.sizeZ + z) * this.sizeX + x] & 15) - falloff) > light)
					{
						light = neighborLight;
					}

					if (z > 0 && (neighborLight = (this.lightLevels[(y * this.sizeZ + (z - 1)) * this.sizeX + x] & 15) - falloff) > light)
					{
						light = neighborLight;
					}

					if (z < this.sizeZ - 1 && (neighborLight = (this.lightLevels[(y * this.sizeZ + (z + 1)) * this.sizeX + x] & 15) - falloff) > light)
					{
						light = neighborLight;
					}
				}

				// A block's own emission is a floor.
				if (light < Block.lightValueArray[block])
				{
					light = Block.lightValueArray[block];
				}

				int oldLight;

				// Only a changed cell spreads: each in-bounds neighbour whose light is not exactly
				// one less and is not already queued gets pushed.
				if ((oldLight = this.lightLevels[(y * this.sizeZ + z) * this.sizeX + x] & 15) != light)
				{
					this.lightLevels[(y * this.sizeZ + z) * this.sizeX + x] = (byte)((this.lightLevels[(y * this.sizeZ + z) * this.sizeX + x] & 240) + light);
					int neighbor;

					if (x > 0 && (this.lightLevels[(y * this.sizeZ + z) * this.sizeX + (x - 1)] & 15) != light - 1)
					{
						neighbor = x - 1 + y * this.sizeX + z * this.sizeX * this.sizeY;
						if ((this.visited[neighbor >> 3] & 1 << (neighbor & 7)) == 0)
						{
							this.visited[neighbor >> 3] = (byte)(this.visited[neighbor >> 3] | 1 << (neighbor & 7));
							this.nodeBuffer[this.nodeCount++] = neighbor;
						}
					}

					if (x < this.sizeX - 1 && (this.lightLevels[(y * this.sizeZ + z) * this.sizeX + (x + 1)] & 15) != light - 1)
					{
						neighbor = x + 1 + y * this.sizeX + z * this.sizeX * this.sizeY;
						if ((this.visited[neighbor >> 3] & 1 << (neighbor & 7)) == 0)
						{
							this.visited[neighbor >> 3] = (byte)(this.visited[neighbor >> 3] | 1 << (neighbor & 7));
							this.nodeBuffer[this.nodeCount++] = neighbor;
						}
					}

					if (y > 0 && (this.lightLevels[((y - 1) * this.sizeZ + z) * this.sizeX + x] & 15) != light - 1)
					{
						neighbor = x + (y - 1) * this.sizeX + z * this.sizeX * this.sizeY;
						if ((this.visited[neighbor >> 3] & 1 << (neighbor & 7)) == 0)
						{
							this.visited[neighbor >> 3] = (byte)(this.visited[neighbor >> 3] | 1 << (neighbor & 7));
							this.nodeBuffer[this.nodeCount++] = neighbor;
						}
					}

					if (y < this.sizeY - 1 && (this.lightLevels[((y + 1) * this.sizeZ + z) * this.sizeX + x] & 15) != light - 1)
					{
						neighbor = x + (y + 1) * this.sizeX + z * this.sizeX * this.sizeY;
						if ((this.visited[neighbor >> 3] & 1 << (neighbor & 7)) == 0)
						{
							this.visited[neighbor >> 3] = (byte)(this.visited[neighbor >> 3] | 1 << (neighbor & 7));
							this.nodeBuffer[this.nodeCount++] = neighbor;
						}
					}

					if (z > 0 && (this.lightLevels[(y * this.sizeZ + (z - 1)) * this.sizeX + x] & 15) != light - 1)
					{
						neighbor = x + y * this.sizeX + (z - 1) * this.sizeX * this.sizeY;
						if ((this.visited[neighbor >> 3] & 1 << (neighbor & 7)) == 0)
						{
							this.visited[neighbor >> 3] = (byte)(this.visited[neighbor >> 3] | 1 << (neighbor & 7));
							this.nodeBuffer[this.nodeCount++] = neighbor;
						}
					}

					if (z < this.sizeZ - 1 && (this.lightLevels[(y * this.sizeZ + (z + 1)) * this.sizeX + x] & 15) != light - 1)
					{
						neighbor = x + y * this.sizeX + (z + 1) * this.sizeX * this.sizeY;
						if ((this.visited[neighbor >> 3] & 1 << (neighbor & 7)) == 0)
						{
							this.visited[neighbor >> 3] = (byte)(this.visited[neighbor >> 3] | 1 << (neighbor & 7));
							this.nodeBuffer[this.nodeCount++] = neighbor;
						}
					}

					// The first change seeds the bounds, later ones widen them.
					if (minX == -999)
					{
						minX = x;
						maxX = x;
						minY = y;
						maxY = y;
						minZ = z;
						maxZ = z;
					}

					if (x < minX)
					{
						minX = x;
					}
					else if (x > maxX)
					{
						maxX = x;
					}

					if (y > maxY)
					{
						maxY = y;
					}
					else if (y < minY)
					{
						minY = y;
					}

					if (z < minZ)
					{
						minZ = z;
					}
					else if (z > maxZ)
					{
						maxZ = z;
					}
				}
			}

			// One notification per pass covers the changed cells; its max values are the largest
			// changed coordinates themselves.
			if (minX > -999)
			{
				this.notifications.add(new LightUpdate(this, minX, minY, minZ, maxX, maxY, maxZ));
			}

			if (processed > 0)
			{
				didWork = true;
			}
		}
	}

	/**
	 * Level whose arrays, sky level and listener list this updater uses.
	 */
	private Level chunk;

	/**
	 * Sums pending boxes and undelivered notifications only; height updates and queued cells are
	 * not counted.
	 */
	public final String getPendingCount()
	{
		return "" + (this.pendingBlocks.size() + this.notifications.size());
	}
}
