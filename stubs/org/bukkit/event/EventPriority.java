// Stand-in for the Bukkit API: only the priorities that are named.
package org.bukkit.event;

public enum EventPriority { HIGH }
