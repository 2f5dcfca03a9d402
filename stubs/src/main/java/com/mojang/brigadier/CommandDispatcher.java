package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

/** Stand-in for Brigadier's CommandDispatcher. */
public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

    /** Runs a typed command (without its slash); an unknown or incomplete one throws. */
    public int execute(String input, S source) {
        LiteralArgumentBuilder<S> node = root;
        for (String word : input.trim().split("\\s+")) {
            node = node.children.get(word);
            if (node == null) break;
        }
        // Throws IllegalArgumentException here, where Brigadier throws its checked
        // CommandSyntaxException.
        if (node == null || node.command == null) {
            throw new IllegalArgumentException("Unknown or incomplete command: /" + input);
        }
        return node.command.applyAsInt(new CommandContext<>(source));
    }
}
