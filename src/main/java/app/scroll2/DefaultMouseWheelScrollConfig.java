/*
 * Stateless shared SendNotificationCoroutine, available as INSTANCE.
 */
package app.scroll2;

public final class DefaultMouseWheelScrollConfig implements SendNotificationCoroutine {
    public static final DefaultMouseWheelScrollConfig INSTANCE = new DefaultMouseWheelScrollConfig();

}
