// Stands in for FML and the game: starts the mods, loads their data and places engines.
package standin;

import com.google.gson.JsonParser;
import dev.simulated_team.simulated.content.blocks.portable_engine.PortableEngineBlockEntity;
import dev.simulated_team.simulated.index.SimBlockEntityTypes;
import dev.simulated_team.simulated.multiloader.inventory.ItemInfoWrapper;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.registries.datamaps.DataMapType;
import net.neoforged.neoforge.registries.datamaps.RegisterDataMapTypesEvent;

public class Server {
    private final IEventBus bus = BusBuilder.builder().build();
    public final List<Pack> clientPacks = new ArrayList<>();
    public final List<Pack> serverPacks = new ArrayList<>();

    public Server() throws Exception {
        for (var root : MixinLoader.mods().keySet()) {
            try (var files = Files.walk(root)) {
                for (var file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    // Found by annotation without loading the mixin classes.
                    var bytes = new String(Files.readAllBytes(file), "ISO-8859-1");
                    var name = root.relativize(file).toString().replace(".class", "").replace('/', '.');
                    // Constructs each @Mod class only through a constructor taking an IEventBus,
                    // whereas FML also accepts constructors taking the mod container or the dist.
                    if (bytes.contains("Lnet/neoforged/fml/common/Mod;")) Class.forName(name).getConstructor(IEventBus.class).newInstance(bus);
                    if (bytes.contains("Lnet/neoforged/fml/common/EventBusSubscriber;")) {
                        var subscriber = Class.forName(name);
                        // Subscribers on the game bus are skipped here, whereas FML registers them
                        // on NeoForge's game bus.
                        if (subscriber.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD) bus.register(subscriber);
                    }
                }
            }
        }
        var dataMaps = bus.post(new RegisterDataMapTypesEvent()).types;
        bus.post(new RegisterCapabilitiesEvent());
        bus.post(new AddPackFindersEvent(PackType.CLIENT_RESOURCES, clientPacks::add));
        bus.post(new AddPackFindersEvent(PackType.SERVER_DATA, serverPacks::add));
        for (var registered : dataMaps) {
            var type = (DataMapType<?, Object>) registered;
            // The class path's files, then the packs': a later entry replaces an earlier one.
            var path = "data/" + type.id().namespace() + "/data_maps/" + type.registryKey().location().path() + "/" + type.id().path() + ".json";
            var files = Collections.list(ClassLoader.getSystemResources(path));
            for (var pack : serverPacks) if (Files.exists(pack.root().resolve(path))) files.add(pack.root().resolve(path).toUri().toURL());
            for (var file : files) {
                try (var reader = new InputStreamReader(file.openStream())) {
                    // Each entry is put as it stands, whereas NeoForge's loader also reads the
                    // replace and remove fields, which are ignored here.
                    for (var entry : new JsonParser().parse(reader).getAsJsonObject().getAsJsonObject("values").entrySet()) {
                        type.values().put(ResourceLocation.parse(entry.getKey()), type.codec().decode(entry.getValue()));
                    }
                }
            }
        }
    }

    public PortableEngineBlockEntity engine(boolean clientSide) {
        var engine = new PortableEngineBlockEntity(SimBlockEntityTypes.PORTABLE_ENGINE.get(), null, null);
        engine.level = new Level(clientSide);
        return engine;
    }

    /** Pipes fluid in; returns the amount accepted. */
    public static int pipe(PortableEngineBlockEntity engine, String fluid, int amount) {
        var stack = new FluidStack(new Fluid(ResourceLocation.parse(fluid)), amount);
        return Capabilities.FluidHandler.BLOCK.getCapability(engine, null).fill(stack, IFluidHandler.FluidAction.EXECUTE);
    }

    /** The example: FLUID AMOUNT TICKS. */
    public static void main(String[] args) throws Exception {
        var server = new Server();
        var engine = server.engine(false);
        System.out.println("accepted " + pipe(engine, args[0], Integer.parseInt(args[1])) + " mB, total burn time " + engine.getTotalBurnTime()
                + ", solid fuel taken " + engine.inventory.canInsertItem(new ItemInfoWrapper()));
        for (int tick = 0; tick < Integer.parseInt(args[2]); tick++) engine.tick();
        var saved = new CompoundTag();
        engine.write(saved, null, false);
        System.out.println("after " + args[2] + " ticks: burn time " + engine.getTotalBurnTime() + ", saved " + saved);
    }
}
