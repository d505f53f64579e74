// Stand-in for a Bukkit/Spigot game server: enables plugins and lets players join, chat and quit from the console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;
import net.milkbowl.vault.Vault;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Server {
	
	private final File pluginsFolder;
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Map<String, Player> players = new LinkedHashMap<>();
	
	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.setServer(this);
	}
	
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	
	public ServicesManager getServicesManager() {
		return servicesManager;
	}
	
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}
	
	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}
	
	public void enable(JavaPlugin plugin, PluginDescriptionFile description) {
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		pluginManager.addPlugin(plugin);
		plugin.onEnable();
	}
	
	public void enablePlugin() throws Exception {
		// Loads only the plugin named in plugin.yml on the classpath; Bukkit instead loads each
		// jar in the plugins folder.
		try(InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
			PluginDescriptionFile description = new PluginDescriptionFile(in);
			enable((JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance(), description);
		}
	}
	
	public void start() throws Exception {
		enable(new PermissionsEx(), new PluginDescriptionFile("PermissionsEx"));
		enable(new Vault(), new PluginDescriptionFile("Vault"));
		enable(new PlaceholderAPI(), new PluginDescriptionFile("PlaceholderAPI"));
		enablePlugin();
	}
	
	public Player join(String name, String... permissions) {
		Player player = new Player(name, permissions);
		players.put(name, player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, name + " joined the game");
		pluginManager.callEvent(event);
		broadcast(event.getJoinMessage());
		return player;
	}
	
	public void chat(String name, String text) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(players.get(name), text);
		// Fired synchronously on the caller's thread, whereas the server fires player chat
		// asynchronously.
		pluginManager.callEvent(event);
		if(!event.isCancelled()) {
			// Broadcasts the login name and raw text; Bukkit fills the event's format with the
			// display name and message.
			broadcast("<" + name + "> " + text);
		}
	}
	
	public void quit(String name) {
		PlayerQuitEvent event = new PlayerQuitEvent(players.remove(name), name + " left the game");
		pluginManager.callEvent(event);
		broadcast(event.getQuitMessage());
	}
	
	private void broadcast(String message) {
		if(message != null) {
			console.sendMessage(message);
			for(Player player : players.values()) {
				player.sendMessage(message);
			}
		}
	}
	
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split(" +", 3);
			boolean online = words.length > 1 && server.players.containsKey(words[1]);
			if(words[0].equals("join") && words.length > 1) {
				server.join(words[1], words.length > 2 ? words[2].split(" +") : new String[0]);
			} else if(words[0].equals("chat") && words.length > 2 && online) {
				server.chat(words[1], words[2]);
			} else if(words[0].equals("quit") && words.length == 2 && online) {
				server.quit(words[1]);
			} else {
				System.out.println("join NAME [PERMISSION...]\nchat NAME TEXT...\nquit NAME");
			}
		}
	}
}
