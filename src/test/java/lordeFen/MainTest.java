/*
 * Tests the chat plug-in end to end. Before each test, config.yml is deleted, a new Server enables
 * the plug-in that plugin.yml names, and players Alex and Steve are created. Each test then types
 * chat lines or commands and checks the messages, sounds and config that result. edit rewrites the
 * saved config and reloads it so a test can change settings, and last reads the newest message a
 * sender got.
 */
package lordeFen;

import static org.bukkit.ChatColor.*;
import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

public class MainTest
{
  /**
   * Must match where the plug-in saves config.yml, or the delete in enable and the rewrite in edit
   * change nothing.
   */
  Path file = Paths.get("plugins/TheChatPlugin/config.yml");
  Server server;
  Main plugin;
  Player alex;
  Player steve;
  CommandSender console;
  /**
   * This is how the default format renders a line by Steve up to his message, and the message text
   * then starts in gray.
   */
  String steveSays = GRAY + "[" + GREEN + "Overworld" + GRAY + "] " + WHITE + "Steve: " + GRAY;
  String refusal = RED + "You do not have permission to do that command";
  
  @Before
  public void enable() throws Exception
  {
    // The delete makes enable save the default config again, so a test's edits cannot leak into
    // later tests.
    Files.deleteIfExists(this.file);
    // The constructor sets Bukkit.server, which Bukkit.getPlayer and Player.chat use, so it must
    // come before anything else.
    this.server = new Server();
    this.plugin = (Main) this.server.enable();
    this.alex = this.server.player("Alex");
    this.steve = this.server.player("Steve");
    this.console = this.server.getConsoleSender();
  }
  
  void edit(String from, String to) throws Exception
  {
    // This is a plain text replace on every match, with no YAML parsing. A from that is absent
    // leaves the file unchanged without any error.
    Files.write(this.file, new String(Files.readAllBytes(this.file), "UTF-8").replace(from, to).getBytes("UTF-8"));
    // Without the reload, the plug-in keeps the settings it read before the write.
    this.plugin.reloadConfig();
  }
  
  String last(CommandSender sender)
  {
    // Throws IndexOutOfBoundsException when the sender has received no messages.
    return sender.messages.get(sender.messages.size() - 1);
  }
  
  @Test
  public void enableSavesConfigAndRegistersCommandsAndPermissions()
  {
    assertTrue(Files.exists(this.file));
    for (String name : new String[] { "chatreload", "emotes", "chat", "command" }) {
      assertNotNull(this.server.commands.get(name).executor);
    }
    // Index 29 is the thirtieth permission registered, and it must be the one for the <3 emote.
    assertEquals(29 + 3, this.server.getPluginManager().permissions.size());
    assertEquals("thechatplugin.emotes.<3", this.server.getPluginManager().permissions.get(29).name);
  }
  
  @Test
  public void chatreloadForConsoleAndPermittedPlayersOnly() throws Exception
  {
    // Overwrites the whole file with one key. The refused reload below must leave the previously
    // loaded true in memory.
    Files.write(this.file, "enable-emotes: false".getBytes());
    this.steve.chat("/chatreload");
    assertEquals(this.refusal, last(this.steve));
    assertTrue(this.plugin.getConfig().getBoolean("enable-emotes"));
    this.steve.permissions.add("thechatplugin.reload");
    this.steve.chat("/chatreload");
    // A player's reload is announced on the console with that player's name, while a reload from
    // the console gets a different line.
    assertEquals(GREEN + "Steve reloaded TheChatPlugin config", last(this.console));
    assertFalse(this.plugin.getConfig().getBoolean("enable-emotes"));
    Files.write(this.file, "enable-emotes: true".getBytes());
    this.server.run("/chatreload");
    assertEquals(GREEN + "TheChatPlugin config reloaded!", last(this.console));
    assertTrue(this.plugin.getConfig().getBoolean("enable-emotes"));
  }
  
  @Test
  public void emotesListsEachEmoteInItsColours()
  {
    this.server.run("/emotes");
    // Each emote takes one message: the text in gray, a dark gray bar, then the symbol in its own
    // colour.
    assertEquals(3, this.console.messages.size());
    assertEquals(GRAY + "<3" + DARK_GRAY + " | " + GRAY + RED + "\u2764", this.console.messages.get(0));
  }
  
  @Test
  public void chatMakesAPlayerSayTheMessage()
  {
    this.server.run("/chat Steve hello there");
    assertEquals(this.steveSays + "hello there", last(this.alex));
  }
  
  @Test
  public void commandRunsTheLineWithThePlayersPermissions()
  {
    // Alex has no permissions yet still gets the three emote lines, while Steve is refused
    // chatreload because performCommand checks Steve and not the console.
    this.server.run("/command Alex emotes");
    assertEquals(3, this.alex.messages.size());
    this.server.run("/command Steve chatreload");
    assertEquals(this.refusal, last(this.steve));
  }
  
  @Test
  public void chatAndCommandRefusals()
  {
    // Steve lacks thechatplugin.chat, so only the refusal reaches him. The console has every
    // permission and gets the offline error, then the usage line for a lone argument.
    this.steve.chat("/chat Alex hi");
    this.server.run("/chat Nobody hi");
    this.server.run("/command Steve");
    assertEquals(Arrays.asList(this.refusal), this.steve.messages);
    assertEquals(Arrays.asList(RED + "Nobody is not online", RED + "Usage: /command <player> <command>"), this.console.messages);
  }
  
  @Test
  public void colourCodesNeedPermissionAndSkipTheBlacklist()
  {
    this.steve.permissions.add("thechatplugin.style.allcolors");
    // With allcolors only, &c turns red while &l and &s stay literal. After allformat, &l turns
    // bold, &k stays literal, and &s renders as gray.
    this.steve.chat("&cred &lbold &ssmart");
    assertEquals(this.steveSays + RED + "red &lbold &ssmart", last(this.alex));
    this.steve.permissions.add("thechatplugin.style.allformat");
    this.steve.chat("&lbold &kmagic &ssmart");
    assertEquals(this.steveSays + BOLD + "bold &kmagic " + GRAY + "smart", last(this.alex));
  }
  
  @Test
  public void emotesNeedPermission()
  {
    this.steve.permissions.add("thechatplugin.emotes.<3");
    // One emote permission converts only <3. With allemotes, :) also becomes a yellow smiley, and
    // each symbol is followed by a return to gray.
    this.steve.chat("<3 :)");
    assertEquals(this.steveSays + RED + "\u2764" + GRAY + " :)", last(this.alex));
    this.steve.permissions.add("thechatplugin.emotes.allemotes");
    this.steve.chat("<3 :)");
    assertEquals(this.steveSays + RED + "\u2764" + GRAY + " " + YELLOW + "\u263a" + GRAY, last(this.alex));
  }
  
  @Test
  public void ezMessageIsReplacedWhole()
  {
    this.steve.chat("gg ez");
    // The reply is chosen between two lines, so either is accepted once the prefix is cut off.
    assertTrue(Arrays.asList("Good game, well played!", "I love this game!").contains(last(this.alex).substring(this.steveSays.length())));
  }
  
  @Test
  public void mentionAlertsOnlyTheNamedPlayer()
  {
    // Only Alex sees his name yellow and capitalised, with the rest lowercased. Steve sees his own
    // text unchanged, and only Alex hears one pickup sound.
    this.steve.chat("hi alex, I am steve");
    assertEquals(this.steveSays + "hi " + YELLOW + "Alex" + GRAY + ", i am steve", last(this.alex));
    assertEquals(this.steveSays + "hi alex, I am steve", last(this.steve));
    assertEquals(Arrays.asList(Sound.ENTITY_EXPERIENCE_ORB_PICKUP), this.alex.sounds);
  }
  
  @Test
  public void formatFillsItsTokens() throws Exception
  {
    // Swaps the default format for one with nickname, world, three statistics and a red bold
    // message. Unset statistics read 0, and the default world renders as a green Overworld while
    // nether stays plain.
    edit("&7[%world%&7] &f%name%: %message GRAY%", "%nick% %world% %stat-PLAYER_KILLS% %stat-MINE_BLOCK block-STONE% %stat-KILL_ENTITY entity-ZOMBIE% %message RED-BOLD%");
    this.steve.statistics.put("MINE_BLOCK STONE", 2);
    this.steve.statistics.put("KILL_ENTITY ZOMBIE", 3);
    this.steve.chat("hi");
    assertEquals("Steve " + GREEN + "Overworld 0 2 3 " + RED + BOLD + "hi", last(this.alex));
    this.steve.world = new World("nether");
    this.steve.chat("hi");
    assertEquals("Steve nether 0 2 3 " + RED + BOLD + "hi", last(this.alex));
  }
  
  @Test
  public void specialCharactersAndChatLog() throws Exception
  {
    this.steve.permissions.add("thechatplugin.style.red");
    // $ and \ have meaning in regex replacement strings and must reach chat unchanged. The console
    // logs the coloured text unless before-replacements is true, in which case it logs the raw
    // input.
    this.steve.chat("&cI have $5 \\ (x) *");
    assertEquals(this.steveSays + RED + "I have $5 \\ (x) *", last(this.alex));
    assertEquals("Steve: " + WHITE + RED + "I have $5 \\ (x) *", last(this.console));
    edit("before-replacements: false", "before-replacements: true");
    this.steve.chat("&cI have $5 \\ (x) *");
    assertEquals("Steve: " + WHITE + "&cI have $5 \\ (x) *", last(this.console));
  }
  
  @Test
  public void disabledRulesLeaveTheMessageAlone() throws Exception
  {
    // Replaces every true in the config with false, so even as op Steve's emote, ez and mention
    // pass unchanged, no sound plays and the console logs nothing.
    edit("true", "false");
    this.steve.op = true;
    this.steve.chat("<3 ez alex");
    assertEquals(this.steveSays + "<3 ez alex", last(this.alex));
    assertTrue(this.alex.sounds.isEmpty());
    assertTrue(this.console.messages.isEmpty());
  }
}
