// Stands in for the base game's NBT tag holding one long.
package com.nbt.tag;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class LongTag extends NumberTag {
	public long value;

	public LongTag(long value) {
		this.value = value;
	}

	public byte getType() {
		return LONG;
	}

	Number value() {
		return this.value;
	}

	void write(DataOutput out) throws IOException {
		out.writeLong(this.value);
	}

	void read(DataInput in) throws IOException {
		this.value = in.readLong();
	}
}
