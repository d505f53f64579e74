// Stand-in for a Bukkit player: keeps and prints what it is sent.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

public class Player {
	
	private final String name;
	private final List<String> permissions;
	private final List<String> messages = new ArrayList<>();
	private String displayName;
	private boolean allowFlight;
	private boolean flying;
	
	public Player(String name, String... permissions) {
		this.name = name;
		this.permissions = Arrays.asList(permissions);
		displayName = name;
	}
	
	public String getName() {
		return name;
	}
	
	public String getDisplayName() {
		return displayName;
	}
	
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}
	
	public int getLevel() {
		// Always 0 here; Bukkit gives the experience level.
		return 0;
	}
	
	public boolean getAllowFlight() {
		return allowFlight;
	}
	
	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}
	
	public boolean isFlying() {
		return flying;
	}
	
	public void setFlying(boolean flying) {
		// Unchecked; Bukkit throws when flying is turned on without allowed flight.
		this.flying = flying;
	}
	
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}
	
	public List<String> getMessages() {
		return messages;
	}
	
	public Spigot spigot() {
		return new Spigot();
	}
	
	public class Spigot {
		
		public void sendMessage(BaseComponent... components) {
			Player.this.sendMessage(ComponentSerializer.toString(components));
		}
	}
}
