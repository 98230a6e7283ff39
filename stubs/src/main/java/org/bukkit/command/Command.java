// Stand-in for Bukkit's Command: the command a sender ran, handed to its executor.
package org.bukkit.command;

public class Command
{
}
