/*
 * Replaces the server's join, quit and chat messages with chat components that carry configurable
 * hover text and an optional click command. For join and chat it builds the hover lines through
 * replacePlaceholders and makes either only the display name or the whole line interactive. It
 * then sends the result to every online player. Settings come from Config, so it must be loaded
 * before any event arrives.
 */
package ru.DorveNor.clickablechat.listener;

import me.clip.placeholderapi.PlaceholderAPI;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import ru.DorveNor.clickablechat.Main;
import ru.DorveNor.clickablechat.utils.Config;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class PlayerListener implements Listener {
	
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		// The join message is cleared for everyone, so a player lacking the join permission, or
		// anyone while join messages are off, joins silently.
		event.setJoinMessage(null);
		Player player = event.getPlayer();
		
		if(Main.getPermissionsEx() != null) {
			if(PermissionsEx.getUser(player) != null) {
				// The display name becomes PEX prefix + name + suffix with & turned into § colour
				// codes, so %displayname% and the message below both use it.
				player.setDisplayName((PermissionsEx.getUser(player).getPrefix() + player.getName() + PermissionsEx.getUser(player).getSuffix()).replaceAll("&", "§"));
			}
		}
		if(Config.isJoin()) {
			if(player.hasPermission(Config.getJoinPermission())) {
				
				ComponentBuilder componentBuilder = new ComponentBuilder("");
				int c = 0;
				// Lines are joined with newlines, the first without a leading one; an empty hover
				// list gives an empty hover box.
				for(String message : Config.getJoinMessageHover()) {
					message = replacePlaceholders(player, message);
					if(c == 0) {
						componentBuilder.append(message);
					} else {
						componentBuilder.append("\n" + message);
					}
					c += 1;
				}
				
				BaseComponent[] hoverText = componentBuilder.create();
				HoverEvent hoverEvent = new HoverEvent(HoverEvent.Action.SHOW_TEXT, hoverText);
				
				ClickEvent clickEvent = null;
				
				if(Config.isJoinCommandActive()){
					// %player% in the command becomes the joining player's name; a null click
					// event leaves the text unclickable.
					clickEvent = new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + Config.getJoinCommand().replaceAll("%player%", player.getName()));
				}
				
				BaseComponent[] message;
				if(Config.isJoinHoverOnlyName()) {
					String join = Config.getJoinMessage();
					// A format without %player% gets it appended so the split always yields two
					// parts; limit -1 keeps an empty trailing part, e.g. "&7[%player%]" splits
					// into "&7[" and "]".
					String[] parts = (join.contains("%player%") ? join : join + "%player%").split("%player%", -1);
					String a = parts[0].replaceAll("&", "§");
					String b = parts[1].replaceAll("&", "§");
					
					// The events attach to the display-name component only; reset() clears the
					// formatting and events that append copies onto the trailing text.
					message = new ComponentBuilder(a)
							.append(player.getDisplayName())
							.event(hoverEvent)
							.event(clickEvent)
							.append(b)
							.reset()
							.create();
				} else {
					message = new ComponentBuilder(Config.getJoinMessage().replace("%player%", player.getDisplayName()))
							.event(hoverEvent)
	                        .event(clickEvent)
	                        .create();
				}
				
				for(Player players : Bukkit.getOnlinePlayers()) {
					players.spigot().sendMessage(message);
				}
				
				// Flight is granted only to players that passed the permission check above.
				if(Config.isJoinFly()) {
					player.setAllowFlight(true);
					player.setFlying(true);
				}
			}
		}
	}
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
		event.setQuitMessage(null);
		
	}
	
	@EventHandler
	public void onAsyncPlayerChat(AsyncPlayerChatEvent event) {
		if(Config.isChat()) {
			Player player = event.getPlayer();
			ComponentBuilder componentBuilder = new ComponentBuilder("");
			
			int c = 0;
			for(String message : Config.getChatMessageHover()) {
				message = replacePlaceholders(player, message);
				if(c == 0) {
					componentBuilder.append(message);
				} else {
					componentBuilder.append("\n" + message);
				}
				c += 1;
			}
			
			BaseComponent[] hoverText = componentBuilder.create();
			HoverEvent hoverEvent = new HoverEvent(HoverEvent.Action.SHOW_TEXT, hoverText);
			
			ClickEvent clickEvent = null;
			if(Config.isChatCommandActive()){
				clickEvent = new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + Config.getChatCommand().replaceAll("%player%", player.getName()));
			}
			
			if(Main.getPermissionsEx() != null) {
				if(PermissionsEx.getUser(player) != null) {
					player.setDisplayName((PermissionsEx.getUser(player).getPrefix() + player.getName() + PermissionsEx.getUser(player).getSuffix()).replaceAll("&", "§"));
				}
			}
			
			BaseComponent[] message;
			if(Config.isChatHoverOnlyName()) {
				String format = Config.getChatFormat();
				String[] parts = (format.contains("%player%") ? format : format + "%player%").split("%player%", -1);
				String a = parts[0].replaceAll("&", "§");
				String b;
				if(PermissionsEx.getUser(player) != null) {
					b = PermissionsEx.getUser(player).getSuffix().replaceAll("&", "§") + parts[1].replaceAll("&", "§");
				} else {
					b = parts[1].replaceAll("&", "§");
				}
				message = new ComponentBuilder(a)
						.append(player.getDisplayName())
						.event(hoverEvent)
						.event(clickEvent)
						.append(b + event.getMessage())
						.reset()
						.create();
			} else {
				// If the format lacks %player%, no name appears and the typed text is simply
				// appended.
				message = new ComponentBuilder(Config.getChatFormat().replace("%player%", player.getDisplayName()) + event.getMessage())
						.event(hoverEvent)
				        .event(clickEvent)
				        .create();
			}
			
			for(Player players : Bukkit.getOnlinePlayers()) {
				players.spigot().sendMessage(message);
				
			}
			
			// Cancelling stops the server's own broadcast, since the component version has already
			// gone to everyone.
			event.setCancelled(true);
		}
	}
	/**
	 * Replaces &-codes, %player%, %displayname% and %level%. It then replaces %prefix%/%suffix% if
	 * PermissionsEx is present and %money% if an economy is, and finally passes the string to
	 * PlaceholderAPI.
	 */
	private static String replacePlaceholders(Player player, String message) {
		message = message
				.replaceAll("&", "§")
				.replaceAll("%player%", player.getName())
				.replace("%displayname%", player.getDisplayName())
				.replaceAll("%level%", String.valueOf(player.getLevel()));
		
		if(Main.getPermissionsEx() != null) {
			message = message.replace("%prefix%", PermissionsEx.getUser(player).getPrefix())
					.replace("%suffix%", PermissionsEx.getUser(player).getSuffix());
		}
		if(Main.getEconomy() != null) {
			message = message.replaceAll("%money%", String.valueOf(Main.getEconomy().getBalance(player)));
		}
		
		return PlaceholderAPI.setPlaceholders(player, message);
	}
}
