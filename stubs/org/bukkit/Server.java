// Stand-in for a Bukkit server: enables the plug-in that plugin.yml names and runs typed lines (see README).
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server
{
  public Map<String, Player> players = new LinkedHashMap<>();
  public Map<String, Command> commands = new HashMap<>();
  public PluginManager pluginManager = new PluginManager();
  public ConsoleCommandSender console = new ConsoleCommandSender();

  public Server() { Bukkit.server = this; }
  public PluginManager getPluginManager() { return this.pluginManager; }
  public ConsoleCommandSender getConsoleSender() { return this.console; }
  public Player player(String name) { return this.players.computeIfAbsent(name.toLowerCase(), k -> new Player(name)); }

  public JavaPlugin enable() throws Exception
  {
    PluginDescriptionFile d = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
    for (String name : ((Map<String, Object>) d.map.get("commands")).keySet()) this.commands.put(name, new Command());
    JavaPlugin plugin = (JavaPlugin) Class.forName((String) d.map.get("main")).getDeclaredConstructor().newInstance();
    plugin.description = d;
    plugin.server = this;
    plugin.onEnable();
    return plugin;
  }

  public void dispatchCommand(CommandSender sender, String line)
  {
    String[] words = line.split(" ");
    // Only the thechatplugin: prefix is stripped here, whereas Bukkit also resolves other
    // plug-ins' prefixes and aliases.
    Command c = this.commands.get(words[0].toLowerCase().replace("thechatplugin:", ""));
    if (c == null) sender.sendMessage("Unknown command: " + words[0]);
    else c.executor.onCommand(sender, c, words[0], Arrays.copyOfRange(words, 1, words.length));
  }

  public void chat(Player player, String text)
  {
    if (text.startsWith("/")) { dispatchCommand(player, text.substring(1)); return; }
    AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
    try { this.pluginManager.callEvent(event); }
    catch (Exception e) { e.printStackTrace(); }
    // Sends "<name> message" to every player and ignores any format. Bukkit formats the line with
    // the event's format string and sends it to the event's recipients.
    if (!event.cancelled) for (Player p : this.players.values()) p.sendMessage("<" + player.getDisplayName() + "> " + event.message);
  }

  public void run(String line)
  {
    int colon = line.indexOf(": ");
    if (line.startsWith("/")) dispatchCommand(this.console, line.substring(1));
    else if (line.startsWith("op ")) player(line.substring(3)).op = true;
    else if (colon > 0) player(line.substring(0, colon)).chat(line.substring(colon + 2));
  }

  public static void main(String[] args) throws Exception
  {
    Server server = new Server();
    JavaPlugin plugin = server.enable();
    Scanner in = new Scanner(System.in);
    while (in.hasNextLine()) server.run(in.nextLine());
    plugin.onDisable();
  }
}
