/*
 * Rewrites each player chat message and delivers it itself. replaceSpecialChars first escapes $ \
 * ( ) * so they lose their regex meaning in the many replaceAll calls. The message then passes
 * through colour codes, emotes and ez-messages, and each recipient gets a copy with their own name
 * highlighted. That copy is wrapped in the chat format, restored and sent, and the original event
 * is cancelled. The config and reset fields are refreshed per event and read by every helper.
 */
package lordeFen.events;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.Statistic;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import lordeFen.Main;

public class PlayerChatEvent
  implements Listener
{
  public Main plugin;
  public FileConfiguration config;
  /**
   * Marker character placed wherever the message style should resume; replaceSyntax swaps it for
   * the colours of the %message% token.
   */
  public String reset;

  public PlayerChatEvent(Main pl)
  {
	this.plugin = pl;
    this.config = this.plugin.getConfig();
  }
  
  @EventHandler(priority=EventPriority.HIGH)
  public void onPlayerChat(AsyncPlayerChatEvent event)
  {
    String m = replaceSpecialChars(event.getMessage());
    Player p = event.getPlayer();
    this.config = this.plugin.getConfig();
    // Requires advanced.replacement-characters to have at least seven characters.
    this.reset = (config.getString("advanced.replacement-characters").charAt(6) + "");
    m = testColors(m, p);
    if (config.getBoolean("enable-emotes")) {
      m = testEmotes(m, p);
    }
    if (config.getBoolean("enable-ez-messages")) {
      m = testEzs(m, p);
    }
    HashMap<Player,String> msgs = testAlerts(m, p);
    for (Player ps : Bukkit.getOnlinePlayers())
    {
      ps.sendMessage(restoreSpecialChars(replaceSyntax(p, msgs.get(ps), "format.chat-format")));
    }
    consoleChat(p, m, event);
    // Every online player has already been sent the line above, so cancelling stops Bukkit from
    // broadcasting the message again.
    event.setCancelled(true);
  }
  
  /**
   * Walks symbols and colors in step by index, so both lists must keep the same order and length.
   * Index 22 is SMART, whose symbol comes from style.smart-color and becomes the reset marker.
   * With colorcode & and the node style.red, &chi matches index 12 (c) and becomes the red code
   * before hi.
   */
  private String testColors(String m, Player p)
  {
    List<String> b = this.config.getStringList("style.blacklisted-colors");
    String c = replaceSpecialChars(this.plugin.getConfig().getString("style.colorcode"));
    ArrayList<String> colors = new ArrayList<String>(Arrays.asList("BLACK", "DARK_BLUE", "DARK_GREEN", "DARK_AQUA", "DARK_RED", "DARK_PURPLE", 
      "GOLD", "GRAY", "DARK_GRAY", "BLUE", "GREEN", "AQUA", "RED", "LIGHT_PURPLE", "YELLOW", "WHITE", "BOLD", "ITALIC", "UNDERLINE", "STRIKETHROUGH", "MAGIC", "RESET", "SMART"));
    String[] symbols = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f", "l", "o", "n", "m", "k", "r", config.getString("style.smart-color") };
    int number = 0;
    for (String color : symbols)
    {
      // Indices 0 to 15 are the colours, so allcolors unlocks only those. A blacklisted symbol is
      // never replaced, even for operators.
      if (((p.hasPermission("thechatplugin.style." + colors.get(number))) || (p.isOp()) || (p.hasPermission("thechatplugin.style.allformat")) || (number < 16 && p.hasPermission("thechatplugin.style.allcolors"))) && (!b.contains(color))) {
        if (colors.get(number).equals("SMART")) {
          m = m.replaceAll(c + color, this.reset);
        } else {
          m = m.replaceAll(c + color, ChatColor.valueOf(colors.get(number)) + "");
        }
      }
      number++;
    }
    return m;
  }
  
  /**
   * Fills %name%, %world% (using format.world-format.<world> when set) and %nick%, and replaces
   * %bal% with nothing. It then translates & codes and scans the result for tokens.
   */
  private String replaceSyntax(Player p, String m, String fmt)
  {
    String world = this.config.getString("format.world-format." + p.getWorld().getName());
    if (world == null) {
      world = p.getWorld().getName();
    } else {
      world = replaceSpecialChars(world);
    }
    String msg = ChatColor.translateAlternateColorCodes('&', this.config.getString(fmt).replaceAll("%name%", p.getName()).replaceAll("%world%", world).replaceAll("%nick%", p.getDisplayName()).replaceAll("%bal%", ""));
    String s = "";
    for (int i = 0; i < msg.length(); i++)
    {
      if (msg.startsWith("%message ", i))
      {
        // 9 is the length of "%message ". The text up to the next % is a dash-separated list of
        // ChatColor names, e.g. GOLD-BOLD gives the gold and bold codes.
        s = msg.substring(i + 9, msg.indexOf('%', i + 9));
        String spec = s;
        String[] colorNames = s.split("-");
        StringBuilder builder = new StringBuilder("");
        for (String color : colorNames)
        {
          builder.append(ChatColor.valueOf(color));
        }
        s = builder.toString();
        // Reset markers inside the message get the same codes, so the style resumes after an emote
        // or colour. The message stays escaped until the caller restores it.
        msg = msg.replaceAll("%message " + spec + "%", s + m.replaceAll(this.reset, s));
      }
      if (msg.startsWith("%stat-", i))
      {
        // A token is %stat-NAME%, %stat-NAME block-MATERIAL% or %stat-NAME entity-TYPE%. For
        // example, %stat-MINE_BLOCK block-STONE% yields the player's MINE_BLOCK count for STONE.
        // Names must match the enum constants exactly.
        s = msg.substring(i + 6, msg.indexOf("%", i + 7));
        String stat = "";
        String mob = "";
        if (s.contains(" "))
        {
          stat = s.substring(0, s.indexOf(" "));
          mob = s.substring(s.indexOf(" ") + 1, s.length());
        }
        else
        {
          stat = s;
        }
        if (!mob.equals(""))
        {
          if (mob.startsWith("block-"))
          {
            msg = msg.replaceAll("%stat-" + stat + " " + mob + "%", p.getStatistic(Statistic.valueOf(stat), Material.valueOf(mob.substring(mob.indexOf("-") + 1))) + "");
            continue;
          }
          if (mob.startsWith("entity-"))
          {
            msg = msg.replaceAll("%stat-" + stat + " " + mob + "%", p.getStatistic(Statistic.valueOf(stat), EntityType.valueOf(mob.substring(mob.indexOf("-") + 1))) + "");
            
            continue;
          }
        }
        msg = msg.replaceAll("%stat-" + stat + "%", p.getStatistic(Statistic.valueOf(stat)) + "");
      }
    }
    return msg;
  }
  
  // Swaps special characters for the configured replacement characters
  private String replaceSpecialChars(String m)
  {
    // Needs at least six characters; each of $ \ ( ) * becomes the character at the same index.
    String chars = this.config.getString("advanced.replacement-characters");
    

    m = m.replace('$', chars.charAt(0));
    m = m.replace('\\', chars.charAt(1));
    m = m.replace('(', chars.charAt(2));
    m = m.replace(')', chars.charAt(3));
    m = m.replace('*', chars.charAt(4));
    m = m.replace(chars.charAt(5), '\'');
    
    return m;
  }
  
  // Restores the characters swapped out by replaceSpecialChars
  private String restoreSpecialChars(String m)
  {
    String chars = this.config.getString("advanced.replacement-characters");
    

    // Only indices 0 to 4 are mapped back here.
    m = m.replace(chars.charAt(0), '$');
    m = m.replace(chars.charAt(1), '\\');
    m = m.replace(chars.charAt(2), '(');
    m = m.replace(chars.charAt(3), ')');
    m = m.replace(chars.charAt(4), '*');
    
    return m;
  }
  
  /**
   * For each emote key the sender may use, matches of the escaped key become its escaped,
   * colour-translated text plus the reset marker.
   */
  private String testEmotes(String m, Player p)
  {
    Set<String> emotes = this.config.getConfigurationSection("emotes").getKeys(false);
    for (String emote : emotes) {
      if ((p.hasPermission("thechatplugin.emotes." + emote)) || (p.hasPermission("thechatplugin.emotes.allemotes"))) {
        m = m.replaceAll(replaceSpecialChars(emote), ChatColor.translateAlternateColorCodes('&', replaceSpecialChars(this.config.getString("emotes." + emote))) + this.reset);
      }
    }
    return m;
  }
  
  /**
   * The first ez-messages key found in the message as plain text replaces the whole message with a
   * random line from its list. With three lines, floor(random × 3) picks index 0, 1 or 2. The list
   * must not be empty.
   */
  private String testEzs(String m, Player p)
  {
    Set<String> ezs = this.config.getConfigurationSection("ez-messages").getKeys(false);
    for (String ez : ezs) {
      if (m.contains(ez))
      {
        List<String> list = this.config.getStringList("ez-messages." + ez);
        int number = (int)Math.floor(Math.random() * list.size());
        m = list.get(number);
        break;
      }
    }
    return m;
  }
  
  /**
   * Maps each online player to the text they will see. When alerts are on and a recipient other
   * than the sender is named, case-insensitively, that recipient's copy is lowercased and their
   * name shown in player-alerts.color plus the reset marker. player-alerts.sound also plays for
   * them.
   */
  private HashMap<Player,String> testAlerts(String m, Player p)
  {
    HashMap<Player, String> msgs = new HashMap();
    for (Player ps : Bukkit.getOnlinePlayers())
    {
      msgs.put(ps, m);
      if ((m.toLowerCase().contains(ps.getName().toLowerCase())) && (ps != p) && (this.config.getBoolean("player-alerts.enable")))
      {
        msgs.replace(ps, m.toLowerCase().replaceAll(ps.getName().toLowerCase(), ChatColor.valueOf(this.config.getString("player-alerts.color")) + ps.getName() + this.reset));
        ps.playSound(ps.getLocation(), Sound.valueOf(this.config.getString("player-alerts.sound")), 1.0F, 1.0F);
      }
    }
    return msgs;
  }
  
  /**
   * Logs the processed message through logs.log-chat.format, or the escaped original when
   * before-replacements is set. Alert highlighting never appears in the log.
   */
  private void consoleChat(Player p, String m, AsyncPlayerChatEvent event)
  {
    if (this.config.getBoolean("logs.log-chat.enable"))
    {
      String msg = replaceSpecialChars(event.getMessage());
      if (!this.config.getBoolean("logs.log-chat.before-replacements")) {
        msg = m;
      }
      this.plugin.getServer().getConsoleSender().sendMessage(restoreSpecialChars(replaceSyntax(p, msg, "logs.log-chat.format")));
    }
  }
}
