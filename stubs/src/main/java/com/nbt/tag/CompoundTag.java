// Stands in for the base game's NBT compound: named tags, read and written until an end tag.
package com.nbt.tag;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag extends NamedTag {
	private final Map<String, NamedTag> tags = new LinkedHashMap<>();

	public byte getType() {
		return COMPOUND;
	}

	void write(DataOutput out) throws IOException {
		for(Map.Entry<String, NamedTag> entry : this.tags.entrySet()) {
			writeNamedTag(entry.getKey(), entry.getValue(), out);
		}
		out.writeByte(END);
	}

	void read(DataInput in) throws IOException {
		this.tags.clear();
		byte type;
		while((type = in.readByte()) != END) {
			String name = in.readUTF();
			NamedTag tag = create(type);
			tag.read(in);
			this.tags.put(name, tag);
		}
	}

	public void setTag(String name, NamedTag tag) {
		this.tags.put(name, tag);
	}

	public void setByte(String name, byte value) {
		this.tags.put(name, new ByteTag(value));
	}

	public void setShort(String name, short value) {
		this.tags.put(name, new ShortTag(value));
	}

	public void setInteger(String name, int value) {
		this.tags.put(name, new IntTag(value));
	}

	public void setLong(String name, long value) {
		this.tags.put(name, new LongTag(value));
	}

	public void setFloat(String name, float value) {
		this.tags.put(name, new FloatTag(value));
	}

	public void setDouble(String name, double value) {
		this.tags.put(name, new DoubleTag(value));
	}

	public void setString(String name, String value) {
		this.tags.put(name, new StringTag(value));
	}

	public void setByteArray(String name, byte[] value) {
		this.tags.put(name, new ByteArrayTag(value));
	}

	public void setCompoundTag(String name, CompoundTag value) {
		this.tags.put(name, value);
	}

	public void setBoolean(String name, boolean value) {
		this.setByte(name, (byte)(value ? 1 : 0));
	}

	public boolean hasKey(String name) {
		return this.tags.containsKey(name);
	}

	public NamedTag getTag(String name) {
		return this.tags.get(name);
	}

	private Number number(String name) {
		NamedTag tag = this.tags.get(name);
		return tag instanceof NumberTag ? ((NumberTag)tag).value() : 0;
	}

	public byte getByte(String name) {
		return this.number(name).byteValue();
	}

	public short getShort(String name) {
		return this.number(name).shortValue();
	}

	public int getInteger(String name) {
		return this.number(name).intValue();
	}

	public long getLong(String name) {
		return this.number(name).longValue();
	}

	public float getFloat(String name) {
		return this.number(name).floatValue();
	}

	public double getDouble(String name) {
		return this.number(name).doubleValue();
	}

	public boolean getBoolean(String name) {
		return this.getByte(name) != 0;
	}

	public String getString(String name) {
		NamedTag tag = this.tags.get(name);
		return tag instanceof StringTag ? ((StringTag)tag).value : "";
	}

	public byte[] getByteArray(String name) {
		NamedTag tag = this.tags.get(name);
		return tag instanceof ByteArrayTag ? ((ByteArrayTag)tag).value : new byte[0];
	}

	public CompoundTag getCompoundTag(String name) {
		NamedTag tag = this.tags.get(name);
		return tag instanceof CompoundTag ? (CompoundTag)tag : null;
	}

	public ListTag getTagList(String name) {
		NamedTag tag = this.tags.get(name);
		return tag instanceof ListTag ? (ListTag)tag : new ListTag();
	}
}
