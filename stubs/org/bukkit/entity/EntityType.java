// Stand-in for the Bukkit API: only the entity types that are named.
package org.bukkit.entity;

public enum EntityType { ZOMBIE }
