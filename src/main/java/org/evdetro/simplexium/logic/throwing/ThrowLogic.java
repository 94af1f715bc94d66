package org.evdetro.simplexium.logic.throwing;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.api.compatibility.key.Mapping;
import org.evdetro.simplexium.api.compatibility.network.Packets;
import org.evdetro.simplexium.api.entity.player.PlayerControls;
import org.evdetro.simplexium.network.ServerboundThrowItemPacket;

/**
 * Логика быстрого броска предметов (Power Drop).
 *
 * <p>Позволяет заряжать бросок удержанием клавиши выброса, отпускание кнопки
 * в свою очередь отправляет пакет {@link ServerboundThrowItemPacket} на сервер.</p>
 */
public class ThrowLogic {

    private static boolean isCharging = false;
    private static int chargeTicks = 0;

    /**
     * Срабатывает при нажатии или удержании клавиш.
     * Поглощает нажатия клавиши выброса, блокируя ванильное поведение.
     *
     * <p>Перехватывает событие {@link InputEvent.Key}.</p>
     */
    public static void onKeyInput(InputEvent.Key event) {
        Minecraft mc = Minecraft.getInstance();
        // With no player, or with a screen open, the key is left to vanilla handling.
        if (mc.player == null || mc.screen != null) return;

        if (Mapping.matches(mc.options.keyDrop, event)) {

            // Repeated key events while the key is held keep the charge running instead of
            // resetting it.
            if (!isCharging) {
                isCharging = true;
                chargeTicks = 0;
            }

            // Draining every queued click keeps the vanilla drop from firing while charging.
            while (mc.options.keyDrop.consumeClick()) {}
        }
    }

    /**
     * Считает ход зарядки и завершает бросок при отпускании клавиши.
     */
    public static void onClientTick() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        if (isCharging) {
            // Release is detected by polling each client tick. The charge counts the ticks the key
            // stays down.
            if (!mc.options.keyDrop.isDown()) {
                finishThrow();
            } else {
                chargeTicks++;
            }
        }
    }

    /** Формирует данные и освобождает состояние броска. */
    private static void finishThrow() {
        // Рассчет силы и параметров
        int power = calculatePower();
        boolean dropAll = PlayerControls.isDown();

        // Формируем данные для отправки
        ThrowContext context = new ThrowContext(power, dropAll);

        // Отправка пакета на сервер
        Packets.sendToServer(new ServerboundThrowItemPacket(context.power(), context.dropAll()));

        // Сброс локального состояния
        isCharging = false;
        // Resetting here lets the next press start a fresh charge.
        chargeTicks = 0;
    }

    /** Рассчитывает силу броска (0..maxPower) на основе длительности зарядки. */
    private static int calculatePower() {
        // A tap of under 5 ticks gives power 0. Example with ticksPerPower 10 and maxPower 5: 5 to
        // 9 ticks give 1 (raised from 0), 25 ticks give 2, and 60 ticks cap at 5.
        if (chargeTicks < 5) return 0;

        int power = chargeTicks / Config.INTERACTION.throwTicksPerPower;
        if (power > Config.INTERACTION.throwMaxPower) power = Config.INTERACTION.throwMaxPower;
        if (power < 1) power = 1;

        return power;
    }

    /**
     * Отрисовка числового значения силы зарядки
     * под перекрестием на экране игрока.
     *
     * <p>Перехватывает событие {@link RenderGuiEvent.Post}.</p>
     */
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (!isCharging) return;

        int power = calculatePower();
        // Power 0 draws nothing, so short taps show no overlay.
        if (power == 0) return;

        Minecraft mc = Minecraft.getInstance();
        int width = mc.getWindow().getGuiScaledWidth();
        int height = mc.getWindow().getGuiScaledHeight();

        Component text = Component.translatable("simplexium.overlay.throw_power", power);

        // Цвет: Белый (1-2), Жёлтый (от 3), Красный (MaxPower)
        int color = 0xFFFFFFFF;
        if (power >= 3) color = 0xFFFFFF00;
        // This is checked last, so the max-power color overrides yellow.
        if (power == Config.INTERACTION.throwMaxPower) color = 0xFFFF0000;

        int textWidth = mc.font.width(text);

        // Рисуем строку ниже перекрестия (центр + 20px)
        event.getGuiGraphics().drawString(mc.font, text, (width / 2) - (textWidth / 2), (height / 2) + 20, color, true);
    }
}
