// Stand-in for the loader's class of this name, written from the mod's calls; not the loader's code.
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/**
 * Common setup; work a listener enqueues runs after the event, on the main thread.
 */
public class FMLCommonSetupEvent extends Event implements IModBusEvent {
    private final List<Runnable> work = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable task) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        work.add(() -> {
            task.run();
            future.complete(null);
        });
        return future;
    }

    /** Runs the enqueued work; the loader calls it once the event has been posted. */
    public void runEnqueuedWork() {
        work.forEach(Runnable::run);
    }
}
