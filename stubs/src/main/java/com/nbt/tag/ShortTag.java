// Stands in for the base game's NBT tag holding one short.
package com.nbt.tag;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumberTag {
	public short value;

	public ShortTag(short value) {
		this.value = value;
	}

	public byte getType() {
		return SHORT;
	}

	Number value() {
		return this.value;
	}

	void write(DataOutput out) throws IOException {
		out.writeShort(this.value);
	}

	void read(DataInput in) throws IOException {
		this.value = in.readShort();
	}
}
