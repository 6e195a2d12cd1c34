// Stand-in for the Bukkit server API (Paper): only what the plugin calls.
package org.bukkit.command;

/**
 * A command declared in plugin.yml; the server runs it through its executor and tab completer.
 */
public final class PluginCommand extends Command {
    /**
     * Null until set, whereas Bukkit's PluginCommand starts with its owning plugin as executor.
     */
    private CommandExecutor executor;
    private TabCompleter tabCompleter;

    public PluginCommand(String name, String usage) {
        super(name, usage);
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public TabCompleter getTabCompleter() {
        return tabCompleter;
    }

    public void setTabCompleter(TabCompleter tabCompleter) {
        this.tabCompleter = tabCompleter;
    }
}
