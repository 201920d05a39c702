// Stand-in for a minified androidx.room.InvalidationTracker.ObserverWrapper (r4.m_2): b = tables invalidated.
package r4;

public abstract class m_2 {
    public abstract void b(String[] tables);
}
