// Stand-in for the Bukkit API: a player's chat line, which the server prints unless a listener cancels it.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent
{
  public Player player;
  public String message;
  public boolean cancelled;
  public AsyncPlayerChatEvent(Player player, String message) { this.player = player; this.message = message; }
  public Player getPlayer() { return this.player; }
  public String getMessage() { return this.message; }
  public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
