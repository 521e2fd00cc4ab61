// Stand-in for Bukkit's static entry point to the one Server.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public class Bukkit {
    public static Server server = new Server();

    public static Server getPluginManager() { return server; }
    public static Server getScheduler() { return server; }
    /**
     * Gives null for an unknown id, unlike Bukkit, which always returns an OfflinePlayer.
     */
    public static Player getOfflinePlayer(UUID id) { return server.players.get(id); }
}
