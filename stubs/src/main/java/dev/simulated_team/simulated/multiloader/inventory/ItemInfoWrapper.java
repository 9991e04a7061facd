// Stands in for Simulated's ItemInfoWrapper.
package dev.simulated_team.simulated.multiloader.inventory;

public record ItemInfoWrapper() {}
