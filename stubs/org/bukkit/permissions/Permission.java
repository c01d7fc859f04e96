// Stand-in for the Bukkit API: a permission known by its name.
package org.bukkit.permissions;

public class Permission
{
  public String name;
  public Permission(String name) { this.name = name; }
}
