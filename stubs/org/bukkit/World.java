// Stand-in for the Bukkit API: a world known by its name.
package org.bukkit;

public class World
{
  public String name;
  public World(String name) { this.name = name; }
  public String getName() { return this.name; }
}
