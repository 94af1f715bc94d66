package org.evdetro.simplexium.logic.throwing;

/**
 * Data Holder: Контекст параметров броска.
 *
 * <p>Хранит параметры броска, такие как сила и режим действия,
 * в одном объекте, чтобы передать их дальше по цепочке вызовов
 * (формируется в {@link ThrowLogic} при завершении броска).</p>
 */
public record ThrowContext(int power, boolean dropAll) {

    /** Создает нулевой или пустой контекст. */
    public static ThrowContext zero() {
        // Zero power with a single-item drop.
        return new ThrowContext(0, false);
    }
}
