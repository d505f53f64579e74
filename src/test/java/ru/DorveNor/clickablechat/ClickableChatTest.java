/*
 * Runs the ClickableChat plugin end to end on the Server class: each test writes YAML into a
 * temporary plugins folder, starts the server with PermissionsEx, Vault, PlaceholderAPI and the
 * plugin, then has players join, chat or quit. Component messages arrive at each Player as JSON,
 * which parts parses back so the tests can check text, click and hover.
 */
package ru.DorveNor.clickablechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ru.DorveNor.clickablechat.utils.Log;

public class ClickableChatTest {
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	/**
	 * Vault balances are rewritten on each call, but ClickableChat's config only when one is
	 * given; otherwise the plugin keeps or writes its own.
	 */
	private Server start(String config) throws Exception {
		write("Vault/config.yml", "balances:\n  Alice: 150.5\n");
		if(config != null) {
			write("ClickableChat/config.yml", config);
		}
		Server server = new Server(folder.getRoot());
		server.start();
		return server;
	}
	
	private void write(String name, String text) throws Exception {
		File file = new File(folder.getRoot(), name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
	
	/**
	 * Returns the extra children of the first top-level component.
	 */
	private static BaseComponent[] parts(String json) {
		return ComponentSerializer.parse(json)[0].getExtra().toArray(new BaseComponent[0]);
	}
	
	@Test
	public void startFindsPluginsAndWritesConfig() throws Exception {
		start(null);
		assertTrue(new File(folder.getRoot(), "ClickableChat/config.yml").exists());
		int errors = Log.getErrors();
		// A second start over the same folder must not raise Log's error count, while enabling the
		// plugin alone in an empty folder, without the other three plugins, must raise it by
		// exactly four.
		start(null);
		assertEquals(errors, Log.getErrors());
		new Server(folder.newFolder()).enablePlugin();
		assertEquals(errors + 4, Log.getErrors());
	}
	
	@Test
	public void joinBroadcastsClickableHoverName() throws Exception {
		Server server = start(null);
		Player bob = server.join("Bob");
		Player alice = server.join("Alice", "join");
		// One message means Bob's own join, made without the join permission, sent him nothing,
		// not even the server's plain join line.
		assertEquals(1, bob.getMessages().size());
		assertEquals(bob.getMessages(), alice.getMessages());
		BaseComponent[] parts = parts(bob.getMessages().get(0));
		assertEquals("Alice", parts[1].toPlainText());
		assertEquals("/msg Alice", parts[1].getClickEvent().getValue());
		// The text after hoverEvent must name Alice, show her Vault balance 150.5 and leave no %
		// placeholder unfilled.
		String hover = bob.getMessages().get(0).split("hoverEvent")[1];
		assertTrue(hover.contains("Alice") && hover.contains("150.5") && !hover.contains("%"));
		assertNull(parts[2].getHoverEvent());
		assertTrue(alice.isFlying());
		assertFalse(bob.isFlying());
		Player carol = start("Message:\n  Join:\n    message: 'Hi %player%'\n").join("Carol", "join");
		assertEquals("Hi Carol", BaseComponent.toPlainText(parts(carol.getMessages().get(0))));
	}
	
	@Test
	public void chatReplacesPlainLine() throws Exception {
		Server server = start(null);
		Player alice = server.join("Alice");
		Player bob = server.join("Bob");
		server.chat("Alice", "hello");
		assertEquals(1, bob.getMessages().size());
		assertEquals(bob.getMessages(), alice.getMessages());
		BaseComponent[] parts = parts(bob.getMessages().get(0));
		assertEquals("§7Alice§8: §fhello", BaseComponent.toPlainText(parts));
		assertEquals("/msg Alice", parts[1].getClickEvent().getValue());
		// Alice gets the prefix $ before a restart whose format is '> ', so the line reads format,
		// prefix, name, then message.
		write("PermissionsEx/config.yml", "users:\n  Alice:\n    prefix: $\n");
		server = start("Message:\n  Chat:\n    format: '> '\n    message_hover: [P%prefix%]\n");
		alice = server.join("Alice");
		server.chat("Alice", "hi");
		assertEquals("> $Alicehi", BaseComponent.toPlainText(parts(alice.getMessages().get(0))));
	}
	
	@Test
	public void quitIsSilent() throws Exception {
		Server server = start(null);
		Player alice = server.join("Alice");
		server.join("Bob");
		server.quit("Bob");
		// The empty list means no plain join or quit line reached Alice, so each was left null for
		// the broadcast.
		assertEquals(Collections.emptyList(), alice.getMessages());
	}
	
	@Test
	public void configSwitches() throws Exception {
		Server server = start("Message:\n  Join:\n    active: false\n  Chat:\n    hover_only_name: false\n"
				+ "    command_active: false\n    format: '[%player%] '\n    message_hover: [Hi %player_name%]\n");
		Player alice = server.join("Alice", "join");
		assertEquals(Collections.emptyList(), alice.getMessages());
		server.chat("Alice", "hello");
		// With hover_only_name false, the hover sits on the top-level component itself, and its
		// %player_name% must be filled.
		BaseComponent line = ComponentSerializer.parse(alice.getMessages().get(0))[0];
		assertEquals("[Alice] hello", line.toPlainText());
		assertNotNull(line.getHoverEvent());
		assertTrue(alice.getMessages().get(0).contains("Hi Alice"));
		assertNull(line.getClickEvent());
	}
}
