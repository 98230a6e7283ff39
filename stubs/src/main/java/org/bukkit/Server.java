// Stand-in for a Bukkit server: loads the plug-in named by plugin.yml, routes its commands, fires its events.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
    private final PluginManager pluginManager = new PluginManager();
    private final List<String> commands = new ArrayList<>();
    private final JavaPlugin plugin;

    public Server(File pluginsFolder) throws ReflectiveOperationException
    {
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, List<String>>>)description.get("commands")).forEach((name, command) ->
        {
            commands.add(name);
            // Bukkit lets a command leave out aliases; this stub needs an aliases list under each
            // command in plugin.yml.
            commands.addAll(command.get("aliases"));
        });
        plugin = (JavaPlugin)Class.forName((String)description.get("main")).getConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String)description.get("name")));
        plugin.onEnable();
    }

    public PluginManager getPluginManager()
    {
        return pluginManager;
    }

    // Fires the change, then gives what the plug-in left of the amount.
    public void giveExp(Player player, int amount) throws ReflectiveOperationException
    {
        PlayerExpChangeEvent event = new PlayerExpChangeEvent(player, amount);
        pluginManager.callEvent(event);
        player.giveExp(event.getAmount());
    }

    // Runs a command that plugin.yml declares.
    public void dispatchCommand(CommandSender sender, String line)
    {
        String[] words = line.split(" ");
        // Unlike Bukkit, which first tests any permission plugin.yml sets for the command, this
        // stub calls onCommand for each declared name or alias whatever the sender holds, and
        // ignores its result.
        if (commands.contains(words[0].toLowerCase()))
        {
            ((CommandExecutor)plugin).onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    // A console: "exp" lines give experience, others are commands.
    public static void main(String[] args) throws ReflectiveOperationException
    {
        Server server = new Server(new File("plugins"));
        for (Scanner input = new Scanner(System.in); input.hasNextLine();)
        {
            String line = input.nextLine();
            String[] words = line.split(" ");
            if (words[0].equals("exp"))
            {
                Player player = new Player(words[1], Integer.parseInt(words[2]), Float.parseFloat(words[3]),
                        Integer.parseInt(words[4]), Arrays.copyOfRange(words, 6, words.length));
                server.giveExp(player, Integer.parseInt(words[5]));
                System.out.println(words[1] + ": level " + player.getLevel() + ", bar " + player.getExp() + ", total "
                        + player.getTotalExperience());
                player.messages.forEach(System.out::println);
            }
            // The console holds every permission.
            else
            {
                server.dispatchCommand(permission -> true, line);
            }
        }
    }
}
