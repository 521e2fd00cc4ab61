// Stand-in for Vault's Economy; Bank stands in for the economy plug-in behind it.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;

public interface Economy {
    /**
     * Returns nothing here; Vault's returns an EconomyResponse.
     */
    void depositPlayer(Player player, double amount);

    class Bank extends HashMap<UUID, Double> implements Economy {
        public void depositPlayer(Player player, double amount) { merge(player.getUniqueId(), amount, Double::sum); }
    }
}
