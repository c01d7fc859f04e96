// Stand-in for the Bukkit API: only the materials that are named.
package org.bukkit;

public enum Material { STONE }
