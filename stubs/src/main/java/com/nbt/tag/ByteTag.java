// Stands in for the base game's NBT tag holding one byte.
package com.nbt.tag;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumberTag {
	public byte value;

	public ByteTag(byte value) {
		this.value = value;
	}

	public byte getType() {
		return BYTE;
	}

	Number value() {
		return this.value;
	}

	void write(DataOutput out) throws IOException {
		out.writeByte(this.value);
	}

	void read(DataInput in) throws IOException {
		this.value = in.readByte();
	}
}
