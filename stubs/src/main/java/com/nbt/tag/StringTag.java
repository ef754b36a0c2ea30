// Stands in for the base game's NBT tag holding one string.
package com.nbt.tag;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class StringTag extends NamedTag {
	public String value;

	public StringTag(String value) {
		this.value = value;
	}

	public byte getType() {
		return STRING;
	}

	void write(DataOutput out) throws IOException {
		out.writeUTF(this.value);
	}

	void read(DataInput in) throws IOException {
		this.value = in.readUTF();
	}
}
