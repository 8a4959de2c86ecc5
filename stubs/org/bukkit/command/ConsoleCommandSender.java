// Stand-in for the Bukkit API of the Minecraft server: the server console as a command sender.
package org.bukkit.command;

import java.io.PrintStream;

public class ConsoleCommandSender implements CommandSender {
    private final PrintStream out;

    public ConsoleCommandSender(PrintStream out) {
        this.out = out;
    }

    /** Prints the message, colour codes stripped. */
    @Override
    public void sendMessage(String message) {
        out.println(message.replaceAll("§.", ""));
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }

    @Override
    public boolean isOp() {
        return true;
    }
}
