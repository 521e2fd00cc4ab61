/*
 * Wraps one residence's section of config.yml for one player. Each getter rereads the file and
 * looks up a key under the residence name, with dots turned into underscores. Main creates an
 * instance when a player enters a residence, and GiveThread calls onGive on it periodically to run
 * the configured commands and pay XP and money. Titles pass through getPAPIMessage, which fills in
 * %...% placeholders for the player.
 */
package cn.dradevik.Zcc.Afk;

import com.bekvon.bukkit.residence.Residence;
import com.bekvon.bukkit.residence.protection.ClaimedResidence;

import java.io.File;
import java.util.List;
import java.util.logging.Level;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class AfkInfo {
    String name;
    Player player;

    public AfkInfo(Player player, String name){
        this.name = name;
        this.player = player;
    }

    public boolean isEnable(){
        return getConfig().getBoolean(getConfigKey() + ".enable",false);
    }

    public void join(){
        player.sendTitle(getTitle_1(),getTitle_2(),5,15,5);
    }

    public void leave(){}

    public String getName() {
        return name;
    }
    public String getConfigKey() {
        // Dots are replaced because Bukkit config paths use '.' as a separator, so a residence
        // named a.b is stored under key a_b.
        return name.replace(".","_");
    }

    public List<String> getCommandList(){
        return getConfig().getStringList(getConfigKey() + ".commands");
    }

    public boolean isUseOp(){
        return getConfig().getBoolean(getConfigKey() + ".isUseOp",false);
    }

    public int getSleep(){
        return getConfig().getInt(getConfigKey() + ".sleep",1);
    }

    public int getXp(){
        return getConfig().getInt(getConfigKey() + ".xp",0);
    }

    public double getMoney(){
        return getConfig().getDouble(getConfigKey() + ".money",0);
    }

    public String getTitle_1(){
        return getPAPIMessage(getConfig().getString(getConfigKey() + ".title_1"),player);
    }

    public String getTitle_2(){
        return getPAPIMessage(getConfig().getString(getConfigKey() + ".title_2"),player);
    }

    /**
     * Loads the file anew on every call, so edits to config.yml apply without a reload, but each
     * getter pays a disk read.
     */
    public YamlConfiguration getConfig(){
        File file = new File(Main.plugin.getDataFolder(), "config.yml");
        return YamlConfiguration.loadConfiguration(file);
    }

    public void onGive(){
        // The work is scheduled onto the server thread because onGive is called from a GiveThread.
        Bukkit.getScheduler().runTask(Main.plugin, new Runnable() {
            @Override
            public void run() {
                // The player's own op state is saved first so the finally block restores it even
                // if a command throws.
                boolean isOp = player.isOp();
                if (isUseOp()){
                    player.setOp(true);
                }
                try {
                    for (String s : getCommandList()) {
                        player.performCommand(s.replace("%player%",player.getName()));
                    }
                    player.giveExp(getXp());
                    Main.economy.depositPlayer(Bukkit.getOfflinePlayer(player.getUniqueId()), getMoney());//加钱
                } finally {
                    player.setOp(isOp);
                }
            }
        });
    }

    /**
     * Splitting on '%' puts the text between each pair of percent signs at odd indexes. For
     * example, "&aHi %player_name%!" splits into "§aHi ", "player_name" and "!", and index 1 is
     * rebuilt as %player_name% and replaced through PlaceholderAPI.
     */
    public static String getPAPIMessage(String msg,Player player){
        String form = msg.replace("&", "§");
        String[] msg_fg = form.split("%");
        for (int i = 0; i < msg_fg.length; i++) {
            if ((i+1) % 2 == 0){
                String PAPI = "%"+msg_fg[i]+"%";
                form = form.replace(PAPI,  PlaceholderAPI.setPlaceholders(Bukkit.getOfflinePlayer(player.getUniqueId()), PAPI));
            }
        }


        // Any '%' left after substitution counts as a bad placeholder: each odd segment is logged
        // and the player is warned, but the text is still returned.
        if (form.contains("%")){
            msg_fg = form.split("%");
            for (int i = 0; i < msg_fg.length; i++) {
                if ((i+1) % 2 == 0){
                    String PAPI = "%"+msg_fg[i]+"%";
                    Main.plugin.getLogger().log(Level.WARNING, "配置变量异常, 错误变量: >> " + PAPI);
                }
            }
            player.sendMessage("§4变量配置异常,请联系管理员！");
        }

        return form;
    }

    /**
     * Compares against the raw residence name, not the config key.
     */
    public boolean isTheRes() {
        ClaimedResidence claimedResidence = Residence.getInstance().getResidenceManager().getByLoc(player.getLocation());
        if(claimedResidence != null){
            return claimedResidence.getName().equals(getName());
        }
        return false;
    }
}
