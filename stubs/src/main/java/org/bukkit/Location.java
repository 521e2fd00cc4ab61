// Stand-in for Bukkit's Location, without a world.
package org.bukkit;

public record Location(double x, double y, double z) {}
