// Stand-in for the Bukkit API: only the statistics that are named.
package org.bukkit;

public enum Statistic { PLAYER_KILLS, MINE_BLOCK, KILL_ENTITY }
