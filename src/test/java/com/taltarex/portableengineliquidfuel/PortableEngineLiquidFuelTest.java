/*
 * Checks the mod end to end against one Server, built before any test runs, that starts the mods,
 * loads their data maps and collects their packs. Each test places fresh engines, pipes fluid in
 * through the fluid-handler capability, and ticks them. It then reads the burn time, the heat
 * flag, the saved data or the item slot. The expected values count lava as 20 burn time per mB.
 */
package com.taltarex.portableengineliquidfuel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.simulated_team.simulated.content.blocks.portable_engine.PortableEngineBlockEntity;
import dev.simulated_team.simulated.multiloader.inventory.ItemInfoWrapper;
import net.minecraft.nbt.CompoundTag;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Server;

class PortableEngineLiquidFuelTest {
    static final String LAVA = "minecraft:lava";
    static Server server;

    @BeforeAll
    static void start() throws Exception { server = new Server(); }

    static PortableEngineBlockEntity engine(boolean clientSide, String fluid, int amount, int ticks) {
        var engine = server.engine(clientSide);
        Server.pipe(engine, fluid, amount);
        for (int tick = 0; tick < ticks; tick++) engine.tick();
        return engine;
    }

    @Test
    void modRegistersBothFuelMapsWithLavaAsFuel() {
        assertEquals("{minecraft:lava=EngineFuelData[burnTime=20000]} {test:super_fuel=EngineFuelData[burnTime=2999]}",
                PortableEngineLiquidFuelMod.ENGINE_FUEL.values() + " " + PortableEngineLiquidFuelMod.SUPER_ENGINE_FUEL.values());
    }

    @Test
    void compatPackIsOfferedForServerDataOnly() {
        var pack = server.serverPacks.get(0);
        // Expects exactly one server-data pack, optional and placed on top, and no client pack.
        assertEquals("builtin/pelf_compat_createqol PackSelectionConfig[required=false, defaultPosition=TOP, fixedPosition=false] 1 0",
                pack.location().id() + " " + pack.selectionConfig() + " " + server.serverPacks.size() + " " + server.clientPacks.size());
    }

    @Test
    void pipesFillFuelUpToABucket() {
        // Of 1500 mB offered, 1000 is taken; water has no fuel entry, so none of it is taken.
        assertEquals(1000, Server.pipe(server.engine(false), LAVA, 1500));
        assertEquals(0, Server.pipe(server.engine(false), "minecraft:water", 500));
    }

    @Test
    void tickBurnsAFullBucketOnceTheEngineRunsOut() {
        var fuel = engine(false, "test:super_fuel", 1000, 2);
        var lava = engine(false, LAVA, 1000, 2);
        assertEquals("19999 1999 true", lava.getTotalBurnTime() + " " + fuel.getTotalBurnTime() + " " + fuel.isSuperHeated());
        Server.pipe(fuel, LAVA, 1000);
        // The lava waits until the super fuel's burn time has run out.
        for (int tick = 0; tick < 1999; tick++) fuel.tick();
        // Once the super fuel's 1999 runs out, the lava bucket gives 20000 and the heat flag
        // clears.
        assertEquals("20000 false", fuel.getTotalBurnTime() + " " + fuel.isSuperHeated());
        // 999 mB is below a bucket, so the total stays at 999 × 20 = 19980 through both ticks.
        assertEquals(19980, engine(false, LAVA, 999, 2).getTotalBurnTime());
    }

    @Test
    void totalBurnTimeCountsTheTankOnTheServerOnly() {
        // 500 × 20 = 10000 with no ticks, while the client-side engine reads 0 even though 1000 mB
        // was piped in.
        assertEquals("10000 0", engine(false, LAVA, 500, 0).getTotalBurnTime() + " " + engine(true, LAVA, 1000, 2).getTotalBurnTime());
    }

    @Test
    void tankSurvivesWriteAndRead() {
        var saved = new CompoundTag();
        engine(false, LAVA, 700, 0).write(saved, null, false);
        var loaded = server.engine(false);
        loaded.read(saved, null, false);
        // 700 × 20 = 14000 survives the write and read round trip.
        assertEquals(14000, loaded.getTotalBurnTime());
        loaded.read(new CompoundTag(), null, false);
        // Reading an empty tag leaves the loaded tank as it was.
        assertEquals(14000, loaded.getTotalBurnTime());
    }

    @Test
    void solidFuelIsRefusedWhileTheTankHoldsFluid() {
        var item = new ItemInfoWrapper();
        // A single mB of fluid in the tank refuses items, while the empty engine accepts them.
        assertEquals(false, engine(false, LAVA, 1, 0).inventory.canInsertItem(item));
        assertEquals(true, server.engine(false).inventory.canInsertItem(item));
    }
}
