// Stand-in for Bukkit's JavaPlugin: named in its plugin.yml, its data folder is plugins/<name>.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    final String name = YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/plugin.yml"))).getString("name");
    boolean enabled;

    public File getDataFolder() { return new File("plugins", name); }
    public Logger getLogger() { return Logger.getLogger(name); }
    public Server getServer() { return Bukkit.server; }
    public void onEnable() {}
    public void onDisable() {}
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; if (enabled) onEnable(); else onDisable(); }
    /**
     * Rereads config.yml from disk on every call, whereas Bukkit's JavaPlugin caches the loaded
     * config until reloadConfig.
     */
    public YamlConfiguration getConfig() { return YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml")); }

    public void saveDefaultConfig() {
        File file = new File(getDataFolder(), "config.yml");
        if (file.exists()) return;
        try {
            file.getParentFile().mkdirs();
            Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
