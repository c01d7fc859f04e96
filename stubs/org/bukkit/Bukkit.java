// Stand-in for the Bukkit API: reaches the one stand-in server.
package org.bukkit;

import java.util.Collection;
import org.bukkit.entity.Player;

public class Bukkit
{
  public static Server server;
  public static Collection<Player> getOnlinePlayers() { return server.players.values(); }
  /**
   * Exact name only, unlike Bukkit, which also matches a name prefix.
   */
  public static Player getPlayer(String name) { return server.players.get(name.toLowerCase()); }
}
