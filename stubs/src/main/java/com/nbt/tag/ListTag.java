// Stands in for the base game's NBT list: unnamed tags of one type.
package com.nbt.tag;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends NamedTag {
	private final List<NamedTag> tags = new ArrayList<>();

	public byte getType() {
		return LIST;
	}

	void write(DataOutput out) throws IOException {
		out.writeByte(this.tags.isEmpty() ? BYTE : this.tags.get(0).getType());
		out.writeInt(this.tags.size());
		for(NamedTag tag : this.tags) {
			tag.write(out);
		}
	}

	void read(DataInput in) throws IOException {
		byte type = in.readByte();
		int count = in.readInt();
		this.tags.clear();
		for(int i = 0; i < count; ++i) {
			NamedTag tag = create(type);
			tag.read(in);
			this.tags.add(tag);
		}
	}

	public void appendTag(NamedTag tag) {
		this.tags.add(tag);
	}

	public NamedTag tagAt(int index) {
		return this.tags.get(index);
	}

	public int tagCount() {
		return this.tags.size();
	}
}
