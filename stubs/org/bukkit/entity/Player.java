// Stand-in for the Bukkit API: an online player with its permissions, world, counts and what it is sent.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender
{
  public boolean op;
  public Set<String> permissions = new HashSet<>();
  public World world = new World("world");
  public Map<String, Integer> statistics = new HashMap<>();
  public List<Sound> sounds = new ArrayList<>();

  public Player(String name) { super(name); }
  /**
   * An op passes every check here, whereas in Bukkit an op lacks permissions whose default is
   * false.
   */
  public boolean hasPermission(String permission) { return this.op || this.permissions.contains(permission.toLowerCase()); }
  public boolean isOp() { return this.op; }
  public String getDisplayName() { return this.name; }
  public World getWorld() { return this.world; }
  public Location getLocation() { return new Location(); }
  public int getStatistic(Statistic s) { return this.statistics.getOrDefault(s.name(), 0); }
  public int getStatistic(Statistic s, Material m) { return this.statistics.getOrDefault(s + " " + m, 0); }
  public int getStatistic(Statistic s, EntityType e) { return this.statistics.getOrDefault(s + " " + e, 0); }
  public void playSound(Location l, Sound sound, float volume, float pitch) { this.sounds.add(sound); System.out.println("[" + this.name + "] hears " + sound); }
  public void chat(String text) { Bukkit.server.chat(this, text); }
  public void performCommand(String line) { Bukkit.server.dispatchCommand(this, line); }
}
