// Stand-in for Minecraft's command source (not served here): a client command's source is the
// local player, who reads the feedback in chat.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        Minecraft.getInstance().player.sendSystemMessage(message.get());
    }
}
