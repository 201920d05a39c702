/*
 * Holds the state of NotificationActivity.registerNotifications across a suspension: a context,
 * two strings, an iterator, the current Association, a TssXmlHandler and four boolean flags.
 */
package app.ui.listeners;

import android.content.Context;

import app.bank.xml.TssXmlHandler;

import com.galneto.lib.classes.Association;
import com.galneto.semv2.activities.NotificationActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import java.util.Iterator;

// Suspend state for NotificationActivity.registerNotifications.
public final class NotificationLoadContinuation extends ContinuationImpl
{
    public Context L$0;
    public String L$1;
    public Iterator L$2;
    public Association L$3;
    public String L$4;
    public TssXmlHandler L$5;
    public boolean Z$0;
    public boolean Z$1;
    public boolean Z$2;
    public boolean Z$3;
    public int label;
    public Object result;
    public final NotificationActivity this$0;
    
    public NotificationLoadContinuation(final NotificationActivity this$0, final Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit of label is set before re-entering registerNotifications; the null and
        // false arguments are passed as they stand, and this object carries the saved fields plus
        // the resume value in result.
        this.label |= Integer.MIN_VALUE;
        return NotificationActivity.registerNotifications(this.this$0, null, false, false, false, false, this);
    }
}
