// Stands in for the base game's NBT base tag: a typed, named value written as type id, name and payload.
package com.nbt.tag;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NamedTag {
	public static final byte END = 0, BYTE = 1, SHORT = 2, INT = 3, LONG = 4, FLOAT = 5, DOUBLE = 6, BYTE_ARRAY = 7, STRING = 8, LIST = 9, COMPOUND = 10;

	public abstract byte getType();

	abstract void write(DataOutput out) throws IOException;

	abstract void read(DataInput in) throws IOException;

	static NamedTag create(byte type) throws IOException {
		switch(type) {
		case BYTE: return new ByteTag((byte)0);
		case SHORT: return new ShortTag((short)0);
		case INT: return new IntTag(0);
		case LONG: return new LongTag(0L);
		case FLOAT: return new FloatTag(0.0F);
		case DOUBLE: return new DoubleTag(0.0D);
		case BYTE_ARRAY: return new ByteArrayTag(new byte[0]);
		case STRING: return new StringTag("");
		case LIST: return new ListTag();
		case COMPOUND: return new CompoundTag();
		default: throw new IOException("Unknown tag type " + type);
		}
	}

	/** Reads a type id, a name and the payload; the name isn't kept by the value. */
	public static NamedTag readNamedTag(DataInput in) throws IOException {
		byte type = in.readByte();
		if(type == END) {
			return null;
		}
		in.readUTF();
		NamedTag tag = create(type);
		tag.read(in);
		return tag;
	}

	public static void writeNamedTag(NamedTag tag, DataOutput out) throws IOException {
		writeNamedTag("", tag, out);
	}

	static void writeNamedTag(String name, NamedTag tag, DataOutput out) throws IOException {
		out.writeByte(tag.getType());
		out.writeUTF(name);
		tag.write(out);
	}
}
