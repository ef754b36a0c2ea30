// Stands in for the base game's NBT tag holding one int.
package com.nbt.tag;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumberTag {
	public int value;

	public IntTag(int value) {
		this.value = value;
	}

	public byte getType() {
		return INT;
	}

	Number value() {
		return this.value;
	}

	void write(DataOutput out) throws IOException {
		out.writeInt(this.value);
	}

	void read(DataInput in) throws IOException {
		this.value = in.readInt();
	}
}
