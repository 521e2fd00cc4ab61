// Stand-in for Bukkit's Player (a class here): what it was shown, the commands it ran.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.player.PlayerMoveEvent;

public class Player {
    public final List<String> shown = new ArrayList<>(), commands = new ArrayList<>();
    public int exp;
    final String name;
    final UUID id = UUID.randomUUID();
    Location location;
    boolean op;

    public Player(String name, Location location) { this.name = name; this.location = location; Bukkit.server.players.put(id, this); }

    public String getName() { return name; }
    public UUID getUniqueId() { return id; }
    public Location getLocation() { return location; }
    public boolean isOp() { return op; }
    public void setOp(boolean op) { this.op = op; }
    public void giveExp(int amount) { exp += amount; }
    /**
     * Only records the command, prefixed with [op] for operators, where Bukkit would dispatch it.
     */
    public boolean performCommand(String command) { return commands.add((op ? "[op] " : "") + command); }
    public void sendMessage(String message) { shown.add(message); }
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) { shown.add(title + " | " + subtitle); }
    public void teleport(Location to) throws ReflectiveOperationException { Bukkit.server.callEvent(new PlayerMoveEvent(this, to)); location = to; }
}
