/*
 * Drives Main through the in-memory stub server. Each test resets the shared static state and
 * enables Main, with or without a Vault bank. It then moves a player with teleport so the move
 * listeners fire, and calls tick to run the queued tasks. The assertions read what the player was
 * shown, the commands it ran, its exp and its balance.
 */
package cn.dradevik.Zcc.Afk;

import com.bekvon.bukkit.residence.Residence;
import com.bekvon.bukkit.residence.protection.ClaimedResidence;

import java.util.Collections;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.junit.*;

import static org.junit.Assert.*;

public class MainTest {
    Economy.Bank bank = new Economy.Bank();
    Main main = new Main();
    Location outside = new Location(20, 0, 20);

    @Before
    public void server() {
        System.setProperty("bstats.relocatecheck", "false");
        // The Residence singleton's list is never cleared, so each test adds another copy of the
        // same 0..9 box; getByLoc returns the first match either way.
        Residence.getInstance().residences.add(new ClaimedResidence("afk", new Location(0, 0, 0), new Location(9, 9, 9)));
        Bukkit.server = new Server();
        Main.Stop = false;
        Main.economy = null;
    }

    @After
    public void disable() { main.setEnabled(false); }

    void enableWithBank() {
        // The bank must be registered before setEnabled: enabling without an Economy leaves
        // Main.Stop set, as enablingWithoutEconomyStops checks.
        Bukkit.server.services.put(Economy.class, new RegisteredServiceProvider<>(bank));
        main.setEnabled(true);
    }

    @Test
    public void residenceGreetsOnceAndRewardsUntilLeft() throws Exception {
        enableWithBank();
        Player steve = new Player("Steve", outside);
        steve.teleport(new Location(1, 1, 1));
        steve.teleport(new Location(2, 1, 1));
        assertEquals(List.of("§a挂机领地 | §e欢迎 Steve, 挂机可得经验和金钱"), steve.shown);
        AfkInfo info = new AfkInfo(steve, "afk");
        assertTrue(info.isTheRes());
        Thread.sleep(1500);
        Bukkit.server.tick();
        assertFalse(steve.commands.isEmpty());
        assertTrue(steve.commands.size() < 10);
        steve.teleport(outside);
        assertFalse(info.isTheRes());
        Bukkit.server.tick();
        int n = steve.commands.size();
        Thread.sleep(1500);
        Bukkit.server.tick();
        // Once the player is outside, the later sleep and tick must add nothing, and each recorded
        // command matches one reward: n = 2 means 20 exp and 10.0 in the bank.
        assertEquals(Collections.nCopies(n, "say Steve 正在挂机"), steve.commands);
        assertEquals(10 * n, steve.exp);
        assertEquals(5.0 * n, bank.get(steve.getUniqueId()), 0);
    }

    @Test
    public void enablingWithoutEconomyStops() {
        main.setEnabled(true);
        assertTrue(Main.Stop);
    }

    @Test
    public void unknownPlaceholderIsKeptAndWarned() {
        enableWithBank();
        Player steve = new Player("Steve", outside);
        // The stub PlaceholderAPI fills only %player_name%, so %unknown% passes through and the &c
        // becomes §c.
        assertEquals("§c%unknown% Steve", AfkInfo.getPAPIMessage("&c%unknown% %player_name%", steve));
        assertEquals(List.of("§4变量配置异常,请联系管理员！"), steve.shown);
    }
}
