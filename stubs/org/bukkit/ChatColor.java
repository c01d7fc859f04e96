// Stand-in for the Bukkit API: colours and formats, each printed as the section sign and its code.
package org.bukkit;

public enum ChatColor
{
  BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE,
  MAGIC, BOLD, STRIKETHROUGH, UNDERLINE, ITALIC, RESET;

  static final String CODES = "0123456789abcdefklmnor";
  public String toString() { return "\u00a7" + CODES.charAt(ordinal()); }

  public static String translateAlternateColorCodes(char alt, String text)
  {
    char[] c = text.toCharArray();
    for (int i = 0; i + 1 < c.length; i++) if (c[i] == alt && CODES.indexOf(Character.toLowerCase(c[i + 1])) >= 0) { c[i] = '\u00a7'; c[i + 1] = Character.toLowerCase(c[i + 1]); }
    return new String(c);
  }
}
