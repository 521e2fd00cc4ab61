/*
 * On enable, the plugin looks up a Vault economy and then starts a GiveThread for each enabled
 * top-level config key. A move listener keeps resPlayer mapping each player to the residence they
 * stand in and shows the entry title when that residence changes. The give threads read that map
 * and the static Stop flag, which onDisable sets.
 */
package cn.dradevik.Zcc.Afk;

import com.bekvon.bukkit.residence.Residence;
import com.bekvon.bukkit.residence.protection.ClaimedResidence;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import net.milkbowl.vault.economy.Economy;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
    /**
     * The map is concurrent because the give threads iterate it while the server thread's move
     * handler adds and removes entries.
     */
    public static ConcurrentHashMap<Player,AfkInfo> resPlayer = new ConcurrentHashMap<>();
    public static HashMap<String,GiveThread> giveThread = new HashMap<>();
    public static Plugin plugin;
    public static boolean Stop = false;
    public static Economy economy = null;

    public void onEnable(){
        if(setEconomy()){
            getLogger().info("得到经济体");
        }else{
            onDisable();
        }
        saveDefaultConfig();
        // plugin must be set before the threads start, because AfkInfo.getConfig reads the data
        // folder through it.
        plugin = this;
        Bukkit.getPluginManager().registerEvents(this, this);
        getLogger().info("ZccAfk 已载入");
        for(String key : getConfig().getKeys(false)){
            // No player is needed here, since isEnable and getSleep only read config.
            AfkInfo afkInfo = new AfkInfo(null,key);
            if(afkInfo.isEnable()){
                new GiveThread(afkInfo.getName(),afkInfo).start();
            }
        }
        new Metrics(this,10400);
    }

    public boolean setEconomy()
    {
        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
        if (economyProvider != null) {
            economy = economyProvider.getProvider();
        }
        return (economy != null);
    }

    @Override
    public void onDisable() {
        Stop = true;
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event){
        Player player = event.getPlayer();
        ClaimedResidence claimedResidence = Residence.getInstance().getResidenceManager().getByLoc(event.getTo());
        if(claimedResidence != null){
            String resName = claimedResidence.getName();
            AfkInfo afkInfo = new AfkInfo(player,resName);
            // A new entry and title happen only when the residence name changes, so moving within
            // the same residence does nothing. Going straight from one residence to another
            // replaces the entry without calling resLeave.
            if(resPlayer.get(player) == null || !resPlayer.get(player).getName().equals(resName)){
                resPlayer.put(player,afkInfo);
                resJoin(player,afkInfo);
            }
        }else{
            if(resPlayer.get(player) != null){
                resLeave(player,resPlayer.get(player));
                resPlayer.remove(player);
            }
        }
    }

    public void resJoin(Player player,AfkInfo afkInfo){
        if (afkInfo.isEnable()){
            afkInfo.join();
        }
    }

    public void resLeave(Player player,AfkInfo afkInfo){
        if (afkInfo.isEnable()){
            afkInfo.leave();
        }
    }
}
