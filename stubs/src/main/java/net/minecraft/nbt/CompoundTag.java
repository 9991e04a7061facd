// Stands in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.TreeMap;

/**
 * Any object can be put here, whereas Minecraft's put takes only a Tag.
 */
public class CompoundTag extends TreeMap<String, Object> {
    public void putInt(String key, int value) { put(key, value); }
    public boolean contains(String key) { return containsKey(key); }
    public CompoundTag getCompound(String key) { return get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }
    public int getInt(String key) { return get(key) instanceof Integer value ? value : 0; }
}
