// Stand-in for Compose foundation's ScrollConfig (named app.scroll2.SendNotificationCoroutine here, a name the
// renaming reused): the mouse-wheel scroll settings that ScrollableMouseWheelNode holds; no member is called.
package app.scroll2;

public interface SendNotificationCoroutine {
}
