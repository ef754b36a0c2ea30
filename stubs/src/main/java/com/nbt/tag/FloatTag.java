// Stands in for the base game's NBT tag holding one float.
package com.nbt.tag;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumberTag {
	public float value;

	public FloatTag(float value) {
		this.value = value;
	}

	public byte getType() {
		return FLOAT;
	}

	Number value() {
		return this.value;
	}

	void write(DataOutput out) throws IOException {
		out.writeFloat(this.value);
	}

	void read(DataInput in) throws IOException {
		this.value = in.readFloat();
	}
}
