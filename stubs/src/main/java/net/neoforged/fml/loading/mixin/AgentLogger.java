// Part of the stand-in loader: a stand-in for what the real game loader does to apply mixins,
// written for this project.
package net.neoforged.fml.loading.mixin;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;

import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;

/**
 * Mixin's logger: WARN and above go to stderr, the rest is dropped (stdout belongs to surefire).
 * It writes to the process's own stderr, not System.err: surefire swaps System.err for a buffered
 * channel whose content is lost when a failed mixin halts the JVM.
 */
final class AgentLogger extends LoggerAdapterAbstract {

    static final PrintStream STDERR = new PrintStream(new FileOutputStream(FileDescriptor.err), true);

    AgentLogger(String name) {
        super(name);
    }

    @Override
    public String getType() {
        return "Stand-in stderr logger";
    }

    @Override
    public void catching(Level level, Throwable t) {
        this.log(level, "Catching " + t, t);
    }

    @Override
    public void log(Level level, String message, Object... params) {
        FormattedMessage formatted = new FormattedMessage(message, params);
        this.log(level, formatted.getMessage(), formatted.getThrowable());
    }

    @Override
    public void log(Level level, String message, Throwable t) {
        if (level.ordinal() > Level.WARN.ordinal()) {
            return;
        }
        synchronized (STDERR) {
            STDERR.println("[" + this.getId() + "/" + level + "] " + message);
            if (t != null) {
                t.printStackTrace(STDERR);
            }
        }
    }

    @Override
    public <T extends Throwable> T throwing(T t) {
        this.log(Level.WARN, "Throwing " + t, t);
        return t;
    }
}
