// Stands in for DataFixerUpper's RecordCodecBuilder and MapCodec.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(String name, Codec<F> codec) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }

    /**
     * The getter is dropped here, whereas DataFixerUpper keeps it to encode the field.
     */
    public <R> RecordCodecBuilder<R, F> forGetter(Function<R, F> getter) { return new RecordCodecBuilder<>(name, codec); }

    public Codec<O> apply(Instance<O> instance, Function<F, O> constructor) {
        return json -> constructor.apply(codec.decode(json.getAsJsonObject().get(name)));
    }

    public static class Instance<O> {
        public <F1> RecordCodecBuilder<O, F1> group(RecordCodecBuilder<O, F1> f1) { return f1; }
    }
}
