/*
 * Holds one integer burn time for a fuel, with a codec that reads and writes it as the "burn_time"
 * field.
 */
package com.taltarex.portableengineliquidfuel;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record EngineFuelData(int burnTime) {
    public static final Codec<EngineFuelData> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.INT.fieldOf("burn_time").forGetter(EngineFuelData::burnTime)
    ).apply(inst, EngineFuelData::new));
}
