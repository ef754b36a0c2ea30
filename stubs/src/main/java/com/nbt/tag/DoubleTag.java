// Stands in for the base game's NBT tag holding one double.
package com.nbt.tag;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumberTag {
	public double value;

	public DoubleTag(double value) {
		this.value = value;
	}

	public byte getType() {
		return DOUBLE;
	}

	Number value() {
		return this.value;
	}

	void write(DataOutput out) throws IOException {
		out.writeDouble(this.value);
	}

	void read(DataInput in) throws IOException {
		this.value = in.readDouble();
	}
}
