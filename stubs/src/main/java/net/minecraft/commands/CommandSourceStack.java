package net.minecraft.commands;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's CommandSourceStack. */
public class CommandSourceStack {
    /**
     * Always adds plain text to the client chat, whatever the source.
     */
    public void sendSystemMessage(Component message) { Minecraft.getInstance().chat.add(message.getString()); }
}
