// Stands in for the base game's NBT tag holding a byte array.
package com.nbt.tag;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ByteArrayTag extends NamedTag {
	public byte[] value;

	public ByteArrayTag(byte[] value) {
		this.value = value;
	}

	public byte getType() {
		return BYTE_ARRAY;
	}

	void write(DataOutput out) throws IOException {
		out.writeInt(this.value.length);
		out.write(this.value);
	}

	void read(DataInput in) throws IOException {
		this.value = new byte[in.readInt()];
		in.readFully(this.value);
	}
}
