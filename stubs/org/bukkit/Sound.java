// Stand-in for the Bukkit API: only the sounds that are named.
package org.bukkit;

public enum Sound { ENTITY_EXPERIENCE_ORB_PICKUP }
