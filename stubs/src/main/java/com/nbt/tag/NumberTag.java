// Stands in for the base game's numeric NBT tags: each holds one number of its own width.
package com.nbt.tag;

abstract class NumberTag extends NamedTag {
	abstract Number value();
}
