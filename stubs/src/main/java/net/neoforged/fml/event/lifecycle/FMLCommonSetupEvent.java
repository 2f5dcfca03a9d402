package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

/** Stand-in for FML's common setup event, posted on each mod bus. */
public class FMLCommonSetupEvent extends Event {
}
