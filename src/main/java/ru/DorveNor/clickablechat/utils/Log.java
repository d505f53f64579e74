/*
 * Sends messages to the server console behind a coloured plugin-name prefix, counting those
 * flagged as errors for the startup total.
 */
package ru.DorveNor.clickablechat.utils;

import org.bukkit.Bukkit;

import ru.DorveNor.clickablechat.Main;

public class Log {
	
	private static int errors = 0;
	/**
	 * Evaluated once when the class loads, so Main.getMain() must already be set.
	 */
	private static String prefix = "§6" + Main.getMain().getDescription().getName() + " §7| §f";
	
	public static void log(String message) {
        Bukkit.getConsoleSender().sendMessage(prefix + message);
    }
    
    public static void log(String message, boolean error) {
        if (error) {
            errors++;
            Bukkit.getConsoleSender().sendMessage(prefix + message);
        } else {
            Bukkit.getConsoleSender().sendMessage(prefix + message);
        }
    }
    
    public static int getErrors() 
    {
        return errors;
    }
}
