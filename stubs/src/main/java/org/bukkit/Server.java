// Stand-in for a Bukkit server, in memory; main is the example that starts the plug-in.
package org.bukkit;

import com.bekvon.bukkit.residence.Residence;
import com.bekvon.bukkit.residence.protection.ClaimedResidence;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.milkbowl.vault.economy.Economy;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    public final Map<UUID, Player> players = new HashMap<>();
    public final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();
    final List<Listener> listeners = new ArrayList<>();
    final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public Server getServicesManager() { return this; }
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) { return (RegisteredServiceProvider<T>) services.get(service); }
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
    public void runTask(Plugin plugin, Runnable task) { tasks.add(task); }
    /**
     * Drains the queue in one call, so a task queued by a running task also runs now, where Bukkit
     * would run it on the next tick.
     */
    public void tick() { for (Runnable task; (task = tasks.poll()) != null; ) task.run(); }

    public void callEvent(Object event) throws ReflectiveOperationException {
        // Invokes every public @EventHandler method whose parameter accepts the event, with no
        // priorities or cancellation as in Bukkit.
        for (Listener listener : listeners) for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
    }

    public static void main(String[] args) throws Exception {
        Economy.Bank bank = new Economy.Bank();
        Bukkit.server.services.put(Economy.class, new RegisteredServiceProvider<>(bank));
        Residence.getInstance().residences.add(new ClaimedResidence("afk", new Location(0, 0, 0), new Location(9, 9, 9)));
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader());
        String main = YamlConfiguration.loadConfiguration(new InputStreamReader(loader.getResourceAsStream("plugin.yml"))).getString("main");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(main).getConstructor().newInstance();
        plugin.setEnabled(true);
        Player steve = new Player("Steve", new Location(20, 0, 20));
        steve.teleport(new Location(5, 1, 5));
        for (int i = 0; i < 60; i++, Bukkit.server.tick()) Thread.sleep(50);
        steve.teleport(new Location(20, 0, 20));
        plugin.setEnabled(false);
        System.out.println("shown: " + steve.shown + "\ncommands: " + steve.commands + "\nexp: " + steve.exp + "\nbank: " + bank);
        System.exit(0);
    }
}
