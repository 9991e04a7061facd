// Stands in for NeoForge's AddPackFindersEvent.
package net.neoforged.neoforge.event;

import java.util.function.Consumer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.neoforged.bus.api.Event;

public class AddPackFindersEvent extends Event {
    private final PackType packType;
    private final Consumer<Pack> packs;

    public AddPackFindersEvent(PackType packType, Consumer<Pack> packs) { this.packType = packType; this.packs = packs; }
    public PackType getPackType() { return packType; }
    /**
     * Runs the source at once, whereas Minecraft calls it on each pack reload.
     */
    public void addRepositorySource(Consumer<Consumer<Pack>> source) { source.accept(packs); }
}
