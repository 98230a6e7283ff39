// Stand-in for Bukkit's Player: keeps what it is set and sent.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
    private final String name;
    private final List<String> permissions;
    public final List<String> messages = new ArrayList<>();
    private int level;
    private float exp;
    private int totalExperience;

    public Player(String name, int level, float exp, int totalExperience, String... permissions)
    {
        this.name = name;
        this.level = level;
        this.exp = exp;
        this.totalExperience = totalExperience;
        this.permissions = Arrays.asList(permissions);
    }

    public String getName()
    {
        return name;
    }

    @Override
    public boolean hasPermission(String permission)
    {
        // Only the names given here count; Bukkit also grants a permission by its declared
        // default, such as to ops.
        return permissions.contains(permission);
    }

    public void sendMessage(String message)
    {
        messages.add(message);
    }

    public int getTotalExperience()
    {
        return totalExperience;
    }

    public void setTotalExperience(int totalExperience)
    {
        this.totalExperience = totalExperience;
    }

    public int getLevel()
    {
        return level;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public float getExp()
    {
        return exp;
    }

    public void setExp(float exp)
    {
        this.exp = exp;
    }

    // Adds to the total and the bar, levelling up each time the bar fills.
    public void giveExp(int amount)
    {
        totalExperience += amount;
        for (exp += (float)amount / getExpToLevel(); exp >= 1; exp /= getExpToLevel())
        {
            exp = (exp - 1) * getExpToLevel();
            level++;
        }
    }

    // The points the current level takes.
    public int getExpToLevel()
    {
        return level <= 15 ? 2 * level + 7 : level <= 30 ? 5 * level - 38 : 9 * level - 158;
    }
}
