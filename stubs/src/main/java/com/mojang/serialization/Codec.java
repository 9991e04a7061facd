// Stands in for DataFixerUpper's Codec.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public interface Codec<A> {
    Codec<Integer> INT = JsonElement::getAsInt;

    /**
     * Throws on bad JSON, whereas DataFixerUpper returns a DataResult holding the error.
     */
    A decode(JsonElement json);

    default RecordCodecBuilder<?, A> fieldOf(String name) { return new RecordCodecBuilder<>(name, this); }
}
